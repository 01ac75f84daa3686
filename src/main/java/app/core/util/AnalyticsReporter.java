/*
 * Builds custom analytics actions that describe an event, then hands them to the analytics SDK's
 * trackers on an I/O executor. reportSimple and reportAd both go through buildAction, which adds
 * the event fields, elapsed time and device params. They then go through sendAction, which drops
 * the action when reporting is disabled or its inputs are missing. The enabled flag and the
 * Analytics instance are static and shared across the process. The Analytics instance is created,
 * and its debug mode set, when the class first loads.
 */
package app.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.LogEvent;
import com.xiaomi.analytics.Tracker;

import app.device.NetworkUtils;
import app.task.LoggedTask;
import app.util.DeviceEnvironment;
import app.util.Logger;
import app.util.SdkGlobals;
import app.util.ThreadUtils;

public final class AnalyticsReporter {
    /**
     * sendAction reads this on each call, so setEnabled affects every report made after it.
     */
    public static boolean enabled = true;
    public static Analytics analytics = Analytics.getInstance(SdkGlobals.getAppContext());

    static {
        analytics.setDebugOn(SdkGlobals.isDebugMode());
    }

    public static void reportSimple(String tagType, String eventName, String source, long startTime, String extra){
        // A simple event has no asset URL or ad id, so both are passed as empty strings.
        Action action = buildAction(tagType, "", startTime, SdkGlobals.getAppContext(), eventName, source, "", extra);
        sendAction(HexDecryptUtils.decrypt(new byte[]{}, 46), action);
    }

    public static void reportAd(String tagType, BaseAdInfo adInfo, String eventName, String source, long startTime, String extra) {
        Context ctx = SdkGlobals.getAppContext();
        // Unlike reportSimple, this fills buildAction's logoUrl and id arguments from the ad, with
        // the numeric id converted by String.valueOf.
        Action action = buildAction(tagType, adInfo.getFirstAssetUrl(), startTime, ctx, eventName, source, String.valueOf(adInfo.getId()), extra);
        sendAction(Base64DecryptUtils.decrypt(new byte[]{}, 248), action);
    }

    public static void sendAction(final String tag, final Action action) {
        if (!enabled) return;
        // A null action, or a null or empty tag, is logged as an error and not tracked.
        if (action==null || TextUtils.isEmpty(tag)) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 248), Base64DecryptUtils.decrypt(new byte[]{}, 142));
            return;
        }

        // Tracking runs off the calling thread
        ThreadUtils.ioExecutor.execute(new LoggedTask(HexDecryptUtils.decrypt(new byte[]{}, 175), Base64DecryptUtils.decrypt(new byte[]{}, 79)) {
            @Override
            public void execute() throws Exception {
                // The tracker is looked up inside the task, so getAnalytics is read when the task
                // runs. Any exception here is caught and logged by LoggedTask.run instead of
                // reaching the executor.
                Tracker tracker = getAnalytics().getTracker(tag);
                tracker.track(HexDecryptUtils.decrypt(new byte[]{}, 245), action, getIdType());
            }
        });
    }

    public static void addDeviceParams(Context ctx, Action action) {
        String pkgName = ctx.getPackageName();
        action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 153), pkgName)
             .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 186), Base64DecryptUtils.decrypt(new byte[]{}, 84))
             .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 213), NetworkUtils.getNetworkType2(ctx))
             .addParam(HexDecryptUtils.decrypt(new byte[]{}, 50), SdkGlobals.getSessionId())
             .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 76), HexDecryptUtils.decrypt(new byte[]{}, 173));
    }

    public static Action buildAction(String tagType, String logoUrl, long startTime, Context ctx, String eventName, String source, String id, String extra) {
        // Elapsed milliseconds since startTime. For example, a startTime of 1000 and a current
        // time of 1350 give 350. A startTime of 0 yields the whole current epoch time.
        long time = System.currentTimeMillis() - startTime;
        Action action = Actions.newCustomAction()
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 42), tagType)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 143), eventName)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 38), logoUrl)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 81), time)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 73), source)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 115), id)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 73), extra);
        addDeviceParams(ctx, action);

        return action;
    }

    public static LogEvent.IdType getIdType() {
        return resolveIdType();
    }

    public static LogEvent.IdType resolveIdType() {
        if (DeviceEnvironment.isFlagFour()) {
            return LogEvent.IdType.TYPE_GUID;
        } else {
            return LogEvent.IdType.TYPE_DEFAULT;
        }
    }

    public static void setEnabled(boolean enabled) {
        AnalyticsReporter.enabled = enabled;
    }

    public static Analytics getAnalytics() {
        return analytics;
    }
}
