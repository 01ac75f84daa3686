/*
 * Holds an error code and message, defaulting to -1 and an empty string, and can be filled from a
 * MimoAdError.
 */
package app.model.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class ErrorInfo {

    public String errorMessage = "";

    public int errorCode = -1;

    public ErrorInfo() {
    }

    /**
     * Copies the error's ERROR_CODE and ERROR_MSG fields. A null argument throws
     * NullPointerException.
     */
    public ErrorInfo(MimoAdError errorInfo) {
        this.errorCode = errorInfo.ERROR_CODE;
        this.errorMessage = errorInfo.ERROR_MSG;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

}
