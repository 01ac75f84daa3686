package app.device.task;

import app.asset.util.MmkvStore;
import app.sdk.report.core.config.ReportConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Settings of the ad event reporter (AdReporter): its switches and counters (kept in MMKV), the user's
 * extra parameters sent with each event, and the remote switches fetched from {@link #configUrl}.
 */
public class ConfigManager {
    /** Where the remote switches are read from; unset (nothing fetched) until a run points it at a server. */
    public static String configUrl;

    private static final String PREFIX = "ad_report_";
    private static final String RETRY_COUNT = "retry_count";
    private static final String LAST_ACTIVE = "last_active";
    private static ConfigManager instance;

    public HashMap userParams = new HashMap<String, Object>();
    private final HashMap<String, Object> localParams = new HashMap<>();
    private final HashMap<String, HashMap<String, String>> keyedParams = new HashMap<>();
    private JSONObject serverParams = new JSONObject();
    private String platformId;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public void saveInt(String key, int value) {
        MmkvStore.putInt(PREFIX + key, value);
    }

    public int getInt(String key, int defaultValue) {
        return MmkvStore.getInt(PREFIX + key, defaultValue);
    }

    /** How many times a failed upload is retried; 0 turns reporting off. */
    public int getRetryCount() {
        return getInt(RETRY_COUNT, 3);
    }

    public void fetchRemoteConfig() {
        final String url = configUrl;
        if (url == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(15000);
                    try (InputStream in = conn.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                        JSONObject reply = new JSONObject(out.toString("UTF-8"));
                        MmkvStore.putString(PREFIX + "server", reply.toString());
                        if (reply.has(RETRY_COUNT)) {
                            saveInt(RETRY_COUNT, reply.getInt(RETRY_COUNT));
                        }
                        loadServerParams();
                        ReportConfig.getInstance().fetchConfig();
                    } finally {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void loadServerParams() {
        try {
            serverParams = new JSONObject(MmkvStore.getString(PREFIX + "server", "{}"));
        } catch (Exception e) {
            serverParams = new JSONObject();
        }
    }

    public void loadLocalParams() {
        try {
            JSONObject saved = new JSONObject(MmkvStore.getString(PREFIX + "local", "{}"));
            for (Iterator<String> it = saved.keys(); it.hasNext(); ) {
                String key = it.next();
                localParams.put(key, saved.get(key));
            }
            userParams.putAll(localParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateLocalParams(Map<String, Object> params) {
        if (params == null) {
            return;
        }
        localParams.putAll(params);
        userParams.putAll(params);
        MmkvStore.putString(PREFIX + "local", new JSONObject(localParams).toString());
    }

    public void setPlatformId(String id) {
        this.platformId = id;
    }

    public void putParams(String key, HashMap<String, String> values) {
        keyedParams.put(key, values);
    }

    /** The extra fields of the launch events: the platform, the parameters put for this event and the server's. */
    public Map<String, Object> buildReportParams(String eventName, int flag) {
        HashMap<String, Object> params = new HashMap<>();
        if (platformId != null) {
            params.put("platform_id", platformId);
        }
        HashMap<String, String> put = keyedParams.get(eventName);
        if (put != null) {
            params.putAll(put);
        }
        JSONObject server = serverParams.optJSONObject(eventName);
        if (server != null) {
            for (Iterator<String> it = server.keys(); it.hasNext(); ) {
                String key = it.next();
                params.put(key, server.opt(key));
            }
        }
        params.put("flag", flag);
        return params;
    }

    public void recordLastActiveTime() {
        MmkvStore.putLong(PREFIX + LAST_ACTIVE, System.currentTimeMillis());
    }
}
