package app.power.monitor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.asset.util.LogUtils;

/**
 * Power-monitor records: the last battery fraction, the battery readings and the motion counts
 * since the last flush. A flush writes them as one JSON report to the log.
 */
public final class AppLogger {
    private static float level;
    private static JSONArray batteryRecords = new JSONArray();
    private static final JSONArray motionRecords = new JSONArray();
    private static long lastUploadTime;

    public static synchronized float getLevel() { return level; }

    public static synchronized void setLevel(float value) { level = value; }

    public static synchronized JSONArray getBatteryRecords() { return batteryRecords; }

    public static synchronized void setBatteryRecords(JSONArray records) { batteryRecords = records; }

    public static synchronized long getLastUploadTime() { return lastUploadTime; }

    public static synchronized void setLastUploadTime(long time) { lastUploadTime = time; }

    /** Adds one 30-minute window of per-slot motion counts, starting at {@code since}. */
    public static synchronized void addMotionRecords(long since, JSONArray counts) {
        try {
            motionRecords.put(new JSONObject().put("since", since).put("counts", counts));
        } catch (JSONException ignored) {
        }
    }

    public static synchronized void flushRecords() {
        JSONObject report;
        try {
            report = new JSONObject()
                    .put("level", (double) level)
                    .put("battery", batteryRecords)
                    .put("motion", new JSONArray(motionRecords.toString()))
                    .put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            return;
        }
        while (motionRecords.length() > 0) motionRecords.remove(0);
        LogUtils.info("AppLogger", report.toString());
    }
}
