package app.analytics.umeng;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

/** Umeng helpers of the Umeng analytics plugin. */
public class UmengEventTracker {

    /** Starts Umeng with the key and channel given at pre-init. */
    public static void initAnalytics(Context context) {
        UMConfigure.init(context, UMConfigure.appKey, UMConfigure.channel, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    /** The event's parameters as Umeng takes them (object values); null gives an empty map. */
    public static HashMap buildDeviceParams(HashMap<String, String> params) {
        HashMap<String, Object> data = new HashMap<>();
        if (params != null) {
            data.putAll(params);
        }
        return data;
    }
}
