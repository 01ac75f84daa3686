// Stand-in for the Xiaomi ad mediation SDK's MMAdError (vendor SDK, not available).
// nextLoadError is the stand-in's switch: when set, the next load of any loader fails with it.
package com.xiaomi.ad.mediation;

public class MMAdError {
    /** Stand-in switch: the error the next load answers with (cleared when taken); null = the load fills. */
    public static MMAdError nextLoadError;

    public int errorCode;
    public String externalErrorCode;
    public String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.externalErrorCode = String.valueOf(errorCode);
        this.errorMessage = errorMessage;
    }

    public static MMAdError takeNextLoadError() {
        MMAdError error = nextLoadError;
        nextLoadError = null;
        return error;
    }

    @Override
    public String toString() {
        return "MMAdError{" + errorCode + "," + externalErrorCode + "," + errorMessage + "}";
    }
}
