// Stand-in for the GDT SDK's LogUtil (vendor SDK, not available): logcat.
package com.qq.e.comm.plugin.util;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String msg, Throwable t) { Log.d(tag, msg, t); }

    public static void log(String tag, String format, Object[] args) {
        Log.d(tag, format + " " + java.util.Arrays.toString(args));
    }
}
