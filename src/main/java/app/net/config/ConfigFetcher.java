package app.net.config;

import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpClientManager;
import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpResponse;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * CD-key lookup: asks the key server for the hosts a key unlocks. The server address is a setting
 * (serverUrl); the feature counts as enabled only when one is set.
 */
public class ConfigFetcher {
    /** Base URL of the CD-key server; set by the host. */
    public static volatile String serverUrl;

    public interface InfoCallback {
        void onInfo(ServerConfig config);
    }

    public static class ServerConfig {
        public String primaryHost;
        public String fallbackHost;
        public String secondaryHost;
    }

    public static boolean isEnabled() {
        return serverUrl != null && !serverUrl.isEmpty();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** Looks the key up on a worker thread; the callback gets the hosts (empty when the lookup fails). */
    public static void fetchInfoAsync(final String key, final InfoCallback callback) {
        new Thread(() -> {
            ServerConfig config = new ServerConfig();
            config.primaryHost = "";
            config.fallbackHost = "";
            config.secondaryHost = "";
            if (isEnabled()) {
                HttpResponse response = HttpClientManager.getInstance().getSync(serverUrl + "?key=" + encode(key));
                if (response.getCode() == 200) {
                    try {
                        JSONObject json = new JSONObject(response.getBody());
                        config.primaryHost = json.optString("primaryHost", "");
                        config.fallbackHost = json.optString("fallbackHost", "");
                        config.secondaryHost = json.optString("secondaryHost", "");
                    } catch (Exception ignored) {
                    }
                }
            }
            callback.onInfo(config);
        }, "ConfigFetcher").start();
    }
}
