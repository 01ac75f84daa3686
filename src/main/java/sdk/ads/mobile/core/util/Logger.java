package sdk.ads.mobile.core.util;

/** The SDK's log, written to the program's log under the SDK's tag. */
public class Logger {
    public static final String TAG = "AdSdk";

    public static void warn(String message) {
        app.util.Logger.warn(TAG, message);
    }

    public static void info(String message) {
        app.util.Logger.info(TAG, message);
    }

    public static void error(String tag, String message) {
        app.util.Logger.error(TAG, tag + ": " + message);
    }
}
