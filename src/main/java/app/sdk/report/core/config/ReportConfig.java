package app.sdk.report.core.config;

import app.asset.util.MmkvStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;

/**
 * The ad reporter's event rules from the server switches (ConfigManager): the events let through under the
 * A/B flag, and the sampled events (name → percent) that are reported only by chance.
 */
public class ReportConfig {
    private static ReportConfig instance;
    private final HashSet<String> allowed = new HashSet<>();
    private final HashMap<String, Integer> sampled = new HashMap<>();
    private final Random random = new Random();

    public static synchronized ReportConfig getInstance() {
        if (instance == null) {
            instance = new ReportConfig();
        }
        return instance;
    }

    public synchronized void fetchConfig() {
        allowed.clear();
        sampled.clear();
        try {
            JSONObject server = new JSONObject(MmkvStore.getString("ad_report_server", "{}"));
            JSONArray allow = server.optJSONArray("allow");
            for (int i = 0; allow != null && i < allow.length(); i++) {
                allowed.add(allow.getString(i));
            }
            JSONObject sample = server.optJSONObject("sample");
            if (sample != null) {
                for (java.util.Iterator<String> it = sample.keys(); it.hasNext(); ) {
                    String name = it.next();
                    sampled.put(name, sample.getInt(name));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized boolean isNotBlocked(String eventName) {
        return allowed.contains(eventName);
    }

    /** The sampling percent of the event, or -1 when it is not sampled. */
    public synchronized int matchList(String eventName) {
        Integer rate = sampled.get(eventName);
        return rate == null ? -1 : rate;
    }

    /** Reports a sampled event when the draw falls within its percent. */
    public void recordEvent(int rate, String eventName, Map<String, Object> params) {
        if (random.nextInt(100) < rate) {
            app.device.storage.SyncManager.getInstance().insertRecord(eventName, new JSONObject(params == null ? new HashMap<String, Object>() : params).toString());
        }
    }
}
