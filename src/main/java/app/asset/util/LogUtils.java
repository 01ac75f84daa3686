/*
 * Thin wrappers that forward every message to the shared LogManager. All of them pass Log.DEBUG
 * whatever their name, only debugWithThrowable forwards a Throwable, and log is an alias for info.
 */
package app.asset.util;

import android.util.Log;

import iII111i.ii1I11iI.i1ii11iI.i1II.logging.LogManager;

public final class LogUtils {

    public static void info(String tag, String info) {
        LogManager.getInstance().log(Log.DEBUG, tag, info, null);
    }

    public static void debug(String tag, String debug) {
        LogManager.getInstance().log(Log.DEBUG, tag, debug, null);
    }

    public static void debugWithThrowable(final String tag, final String info, Throwable e) {
        LogManager.getInstance().log(Log.DEBUG, tag, info, e);
    }

    public static void trace(String tag, String trace) {
        LogManager.getInstance().log(Log.DEBUG, tag, trace, null);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }
}
