// Stand-in for the Hume channel-reading SDK (vendor AAR, not available): no channel block is
// read, so it answers "" (as the SDK does for an APK without one).
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) { return ""; }
}
