package app.power.monitor;

import org.json.JSONArray;

/**
 * Hands the motion counts of the window that just ended to AppLogger and flushes. The counts and
 * the window start are taken when the task is made, since the listener resets its log right after.
 */
public final class ScheduledSensorTask implements Runnable {
    private final JSONArray counts;
    private final long since;

    public ScheduledSensorTask(MotionSensorListener listener) {
        ActivityLog log = MotionSensorListener.getLog(listener);
        this.counts = log != null ? log.getRecords() : new JSONArray();
        this.since = MotionSensorListener.getLastBatteryCheckTime(listener);
    }

    @Override
    public void run() {
        AppLogger.addMotionRecords(since, counts);
        AppLogger.flushRecords();
    }
}
