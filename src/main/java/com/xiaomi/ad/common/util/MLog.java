package com.xiaomi.ad.common.util;

import android.util.Log;

/** Log of the ad SDK's common part. */
public class MLog {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
