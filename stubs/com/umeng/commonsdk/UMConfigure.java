// Stand-in for Umeng's configuration entry (UMConfigure, part of an AAR not served here).
// It records the pre-init keys and reaches no server.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static String appKey;
    public static String channel;
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean initialized;

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        initialized = true;
    }
}
