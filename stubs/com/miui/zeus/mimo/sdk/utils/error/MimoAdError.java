// Stand-in for the MiMo ad SDK's MimoAdError (vendor SDK, not available): an error code and message.
package com.miui.zeus.mimo.sdk.utils.error;

public class MimoAdError {
    public int ERROR_CODE;
    public String ERROR_MSG;

    public static final MimoAdError ERROR_2001 = new MimoAdError(2001, "network error");
    public static final MimoAdError ERROR_3000 = new MimoAdError(3000, "resource download failed");
    public static final MimoAdError ERROR_3001 = new MimoAdError(3001, "render failed");
    public static final MimoAdError ERROR_3008 = new MimoAdError(3008, "ad info is null");

    public MimoAdError(int code, String msg) {
        ERROR_CODE = code;
        ERROR_MSG = msg;
    }
}
