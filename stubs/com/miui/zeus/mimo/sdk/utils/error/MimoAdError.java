// Stand-in for the MiMo ad SDK's MimoAdError (vendor SDK, not available): an error code and message.
package com.miui.zeus.mimo.sdk.utils.error;

public class MimoAdError {
    public int ERROR_CODE;
    public String ERROR_MSG;

    public MimoAdError(int code, String msg) {
        ERROR_CODE = code;
        ERROR_MSG = msg;
    }
}
