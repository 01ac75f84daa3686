// Stand-in for Umeng's configuration entry (UMConfigure, part of an AAR not served here).
// It records the pre-init keys and reaches no server.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static String appKey;
    public static String channel;

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }
}
