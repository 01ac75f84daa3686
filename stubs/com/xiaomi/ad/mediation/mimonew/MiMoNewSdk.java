// Stand-in for the Xiaomi ad mediation SDK's entry point (vendor SDK, not available): init answers
// success, or failure with initErrorCode when a test sets it (non-zero).
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    /** Stand-in switch: non-zero makes init fail with this code. */
    public static int initErrorCode;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        if (initErrorCode != 0) {
            listener.onFailed(initErrorCode);
        } else {
            listener.onSuccess();
        }
    }
}
