package app.ads.core.sdk.auth;

/** Hands redeem/auth results (type, version, token) to the callback the game set. */
public class AuthReporter {
    public interface ReportCallback {
        void onReport(String type, String version, String token);
    }

    private static ReportCallback callback;

    public static void setCallback(ReportCallback cb) {
        callback = cb;
    }

    public static void report(String type, String version, String token) {
        if (callback != null) {
            callback.onReport(type, version, token);
        }
    }
}
