package app.sdk.report.core.config;

import app.asset.util.MmkvStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the ad reporter's operation events and carries the time spent in the ad SDK's screens
 * ({@link #uploadReport}) with the next reported event.
 */
public class EventReporter {
    private static final String AD_TIME = "ad_report_ad_time";
    private static EventReporter instance;
    private long adTime;

    public static synchronized EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    public HashMap<String, Object> buildEventMap(int opid, String eventName, String remark) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("opid", opid);
        map.put("name", eventName);
        map.put("remark", remark);
        return map;
    }

    public void loadFromPrefs() {
        adTime = MmkvStore.getLong(AD_TIME, 0);
    }

    public synchronized void handleCallback(String eventName, Map<String, Object> params) {
        if (adTime > 0) {
            params.put("ad_time", adTime);
            adTime = 0;
            MmkvStore.putLong(AD_TIME, 0);
        }
    }

    public synchronized void uploadReport(int millis) {
        adTime += millis;
        MmkvStore.putLong(AD_TIME, adTime);
    }
}
