/*
 * Turns sensor events into per-slot movement counts and periodically requests a battery check. The
 * first event starts three timers. Every 3 seconds it adds 1 or 0 to the current ActivityLog slot,
 * and every 3 minutes it moves to the next slot. Every 30 minutes it schedules a
 * ScheduledSensorTask on the shared TaskScheduler and clears the log.
 */
package app.power.monitor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

import org.json.JSONException;

import app.power.scheduler.TaskScheduler;

public class MotionSensorListener implements SensorEventListener {
    /**
     * Epoch milliseconds; 0 means the interval has not started yet.
     */
    public long lastUploadTime;
    public ActivityLog log;

    public MotionSensorListener() {
        this.lastUploadTime = 0;
        this.lastMotionCheckTime = 0;
        this.lastBatteryCheckTime = 0;
    }

    public MotionSensorListener(BatteryCheckTask task) {
        this();
    }

    public long lastMotionCheckTime;
    public long lastBatteryCheckTime;

    public float lastX;
    public float lastY;
    public float lastZ;

    @Override
    public void onAccuracyChanged(Sensor sensor, int n) {
        Log.e("Sensor", "onAccuracyChanged:" + n);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Starting the timers from the first event keeps the interval checks below from firing
        // right away.
        if (this.lastUploadTime == 0) {
            this.lastUploadTime = System.currentTimeMillis();
        }
        if (this.lastBatteryCheckTime == 0) {
            this.lastBatteryCheckTime = System.currentTimeMillis();
        }
        if (this.lastMotionCheckTime == 0) {
            this.lastMotionCheckTime = System.currentTimeMillis();
        }
        if (this.log == null) {
            this.log = new ActivityLog(null);
        }
        // Intervals are checked only when an event arrives, so they are minimums; with no events
        // nothing is sampled.
        if (System.currentTimeMillis() - this.lastMotionCheckTime >= 3000) {
            try {
                // Counts 1 when the device moved noticeably since the last reading, else 0
                if (Math.abs(event.values[0]) + Math.abs(event.values[1]) + Math.abs(event.values[2]) >= 0.004F
                        && (event.values[0] != this.lastX || event.values[1] != this.lastY || event.values[2] != this.lastZ)) {
                    // A repeated reading counts 0 even if large, e.g. 0, 9.8, 0 twice in a row.
                    // The stored values start at 0.
                    this.log.accumulate(1);
                } else {
                    this.log.accumulate(0);
                }
            } catch (JSONException ignored) {
            }
            // This is set after the try, so a JSONException still restarts the 3-second window.
            this.lastMotionCheckTime = System.currentTimeMillis();
        }

        if (System.currentTimeMillis() - this.lastUploadTime >= 3 * 60 * 1000) {  // 3 minutes
            // Later samples go to a new index, and earlier slots keep their totals.
            this.log.increment();
            this.lastUploadTime = System.currentTimeMillis();
        }

        if (System.currentTimeMillis() - this.lastBatteryCheckTime >= 30 * 60 * 1000) {  // 30 minutes
            this.scheduleBatteryCheck();
            this.lastBatteryCheckTime = System.currentTimeMillis();
            // After scheduling, the log restarts empty at index 0.
            this.log.reset();
        }

        float[] values;
        values = event.values;
        // These are saved on every event, so a sample is compared with the immediately preceding
        // event.
        this.lastX = values[0];
        this.lastY = values[1];
        this.lastZ = values[2];
    }

    public final void scheduleBatteryCheck() {
        TaskScheduler scheduler = TaskScheduler.getInstance();
        // A new task wrapping this listener is created on every call.
        scheduler.execute(new ScheduledSensorTask(this));
    }

    public static long getLastBatteryCheckTime(MotionSensorListener sensorListener) {
        return sensorListener.lastBatteryCheckTime;
    }

    public static ActivityLog getLog(MotionSensorListener listener) {
        return listener.log;
    }

    public static void triggerBatteryCheck(MotionSensorListener listener) {
        listener.scheduleBatteryCheck();
    }
}
