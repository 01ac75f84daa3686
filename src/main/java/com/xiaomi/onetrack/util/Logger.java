package com.xiaomi.onetrack.util;

import android.util.Log;

/**
 * Log wrapper of the tracking SDK. {@link #debugMode} is the SDK debug switch set by
 * {@code OneTrack.setDebugMode}: it zeroes the upload delays and marks events as debug.
 */
public class Logger {
    private static final String PREFIX = "OneTrack-";

    public static boolean debugMode = false;
    public static boolean debugEnabled = false;
    public static boolean enabled = false;
    public static boolean DEBUG = false;
    public static boolean isDebug = false;

    public static void setDebug(boolean debug) {
        debugMode = debug;
        debugEnabled = debug;
        enabled = debug;
        DEBUG = debug;
        isDebug = debug;
    }

    public static String buildTag(String tag) {
        return PREFIX + tag;
    }

    public static String formatTag(String tag) {
        return buildTag(tag);
    }

    public static String a(String tag) {
        return buildTag(tag);
    }

    private static void print(int level, String tag, String msg, Throwable t) {
        if (level < Log.INFO && !debugMode) {
            return;
        }
        Log.println(level, tag, t == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(t));
    }

    public static void v(String tag, String msg) { print(Log.VERBOSE, tag, msg, null); }
    public static void d(String tag, String msg) { print(Log.DEBUG, tag, msg, null); }
    public static void debug(String tag, String msg) { print(Log.DEBUG, tag, msg, null); }
    public static void logDebug(String tag, String msg) { print(Log.DEBUG, tag, msg, null); }
    public static void log(String tag, String msg) { print(Log.DEBUG, tag, msg, null); }
    public static void a(String tag, String msg) { print(Log.DEBUG, tag, msg, null); }
    public static void a(String tag, String msg, Throwable t) { print(Log.DEBUG, tag, msg, t); }
    public static void i(String tag, String msg) { print(Log.INFO, tag, msg, null); }
    public static void info(String tag, String msg) { print(Log.INFO, tag, msg, null); }
    public static void info(String tag, String msg, Throwable t) { print(Log.INFO, tag, msg, t); }
    public static void w(String tag, String msg) { print(Log.WARN, tag, msg, null); }
    public static void w(String tag, String msg, Throwable t) { print(Log.WARN, tag, msg, t); }
    public static void warn(String tag, String msg) { print(Log.WARN, tag, msg, null); }
    public static void warn(String tag, String msg, Throwable t) { print(Log.WARN, tag, msg, t); }
    public static void e(String tag, String msg) { print(Log.ERROR, tag, msg, null); }
    public static void e(String tag, String msg, Throwable t) { print(Log.ERROR, tag, msg, t); }
    public static void b(String tag, String msg) { print(Log.ERROR, tag, msg, null); }
    public static void b(String tag, String msg, Throwable t) { print(Log.ERROR, tag, msg, t); }
    public static void error(String tag, String msg) { print(Log.ERROR, tag, msg, null); }
    public static void error(String tag, String msg, Throwable t) { print(Log.ERROR, tag, msg, t); }
    public static void logError(String tag, String msg) { print(Log.ERROR, tag, msg, null); }
    public static void logError(String tag, String msg, Throwable t) { print(Log.ERROR, tag, msg, t); }
    public static void logException(String tag, String msg, Throwable t) { print(Log.ERROR, tag, msg, t); }
    public static void logThrowable(String tag, String msg, Throwable t) { print(Log.ERROR, tag, msg, t); }
}
