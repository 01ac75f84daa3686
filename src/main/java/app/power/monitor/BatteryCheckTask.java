/*
 * Polls the battery level and reschedules itself every 3 minutes. Each run registers the receiver
 * to get the sticky BATTERY_CHANGED intent and converts level/scale to a fraction. It stores that
 * fraction in AppLogger and appends it to the battery records. Once 30 minutes have passed since
 * the last upload, the records are flushed and replaced.
 */
package app.power.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.json.JSONArray;

import app.power.scheduler.TaskScheduler;

public final class BatteryCheckTask implements Runnable {

    public BroadcastReceiver batteryReceiver;
    public final Context context;
    public final TaskScheduler scheduler;


    public BatteryCheckTask(Context ctx, TaskScheduler scheduler) {
        context = ctx;
        this.scheduler = scheduler;

        batteryReceiver = new BatteryChangeReceiver(this);
    }

    @Override
    public void run() {
        Intent batteryIntent = null;
        try {
            batteryIntent = context.registerReceiver(
                    batteryReceiver,
                    new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        } catch (Exception e) {

        }
        // Returning here skips both the unregister and the reschedule, so polling stops.
        if (batteryIntent == null) {
            return;
        }

        int level = batteryIntent.getIntExtra("level", 0);
        int scale = batteryIntent.getIntExtra("scale", 1);

        // For example, level 57 and scale 100 give 0.57; when the extras are missing, the result
        // is 0.0.
        float batteryLevel = level * 1.0F / scale;

        float currentBatteryLevel = AppLogger.getLevel();
        AppLogger.setLevel(batteryLevel);

        // A previous level of 0.0 means this is the first reading, so nothing is flushed.
        if (currentBatteryLevel == 0.0F) {
            try {
                AppLogger.getBatteryRecords().put(AppLogger.getLevel());
            } catch (Exception e) {
            }
        } else {
            try {
                AppLogger.getBatteryRecords().put(AppLogger.getLevel());
            } catch (Exception e) {
            }
            if (System.currentTimeMillis() - AppLogger.getLastUploadTime() >= 30 * 60 * 1000) {   // 30 minutes
                AppLogger.flushRecords();
                AppLogger.setLastUploadTime(System.currentTimeMillis());
                AppLogger.setBatteryRecords(new JSONArray());
            }
        }

        context.unregisterReceiver(batteryReceiver);

        this.scheduler.schedule(this, 1000 * 60 * 3L);  // 3 minutes
    }
}
