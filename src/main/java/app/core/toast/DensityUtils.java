package app.core.toast;

import android.app.Activity;
import android.content.Context;

import app.util.reflect.DeviceInfo;

/** dp/px conversions; the bodies are app.util.reflect.DeviceInfo's (ConsentManager.dpToPx is the same). */
public final class DensityUtils {
    public static int dpToPx(Context context, float dp) {
        return DeviceInfo.dp2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DeviceInfo.dp2px(context, dp);
    }

    public static int toPixels(Context context, float dp) {
        return DeviceInfo.dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        return DeviceInfo.px2dp(context, px);
    }

    public static int toDp(Activity activity, float px) {
        return DeviceInfo.px2dp(activity, px);
    }
}
