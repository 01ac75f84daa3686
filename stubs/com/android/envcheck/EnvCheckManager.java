// Stand-in for the vendor environment-check library (not available): reads what the Android
// framework tells about USB charging, VPN, developer options and USB debugging.
package com.android.envcheck;

import android.content.Context;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;

public class EnvCheckManager {
    private static Context context;

    public static void init(Context ctx) { context = ctx; }

    public static boolean isUsbCharging() {
        if (context == null) return false;
        android.content.Intent i = context.registerReceiver(null,
                new android.content.IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED));
        return i != null && i.getIntExtra(android.os.BatteryManager.EXTRA_PLUGGED, 0)
                == android.os.BatteryManager.BATTERY_PLUGGED_USB;
    }

    public static boolean isVpnConnected() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String n = ni.getName();
                if (ni.isUp() && (n.startsWith("tun") || n.startsWith("ppp"))) return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public static boolean isDevModeOn(Context ctx) {
        return ctx != null && Settings.Global.getInt(ctx.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    public static boolean isUsbDebugOn(Context ctx) {
        return ctx != null && Settings.Global.getInt(ctx.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }
}
