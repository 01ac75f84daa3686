package app.power.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver the battery check registers to obtain the sticky BATTERY_CHANGED intent; the task reads
 * that intent itself, so broadcasts arriving while registered need no handling.
 */
public final class BatteryChangeReceiver extends BroadcastReceiver {
    public BatteryChangeReceiver(BatteryCheckTask task) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
