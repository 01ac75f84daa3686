package app.lifecycle.core;

import com.app.stats.EventReporter;

import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpClientManager;

/**
 * Start-level marks: 0 attach, 1 application create, 4 launcher activity create.
 * Keeps the furthest level the program's start has reached; reports events by key and fetches remote config.
 */
public final class StatsReporter {
    public static volatile int level = -1;

    public static void updateLevel(int newLevel) {
        if (newLevel > level) {
            level = newLevel;
        }
    }

    /** Reports an event by its key (the program's event reporter). */
    public static void reportKey(String key) {
        EventReporter.reportEvent(key);
    }

    /** Reports an event with its parameters (the program's event reporter). */
    public static void reportMap(String key, java.util.Map<String, String> params) {
        EventReporter.reportEventWithParams(key, new java.util.HashMap<>(params));
    }

    /** Answer of fetchRemote: the body of a successful response. */
    public interface FetchCallback {
        void onResult(String body);
    }

    /** GETs a remote config; the callback gets the body when the server answers 200. */
    public static void fetchRemote(String url, final FetchCallback callback) {
        HttpClientManager.getInstance().getAsync(url, null, response -> {
            if (response.getCode() == 200) {
                callback.onResult(response.getBody());
            }
        }, null);
    }
}
