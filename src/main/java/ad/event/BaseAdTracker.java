/*
 * Builds an AdAction for an ad event that carries common app, network and time params, plus
 * optional tracking params and a pass-back value, and sends it through the Analytics tracker named
 * at construction. Subclasses call newAdAction, may add to the returned action, and then call
 * track2.
 */
package ad.event;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.Tracker;

import app.device.NetworkUtils;
import app.util.reflect.DeviceInfo;

/**
 * 构建带公共参数的广告事件并上报
 */
public class BaseAdTracker {

    public Context appContext;
    public Analytics analytics;
    public String trackerName;
    /**
     * Not assigned anywhere in this class, so it stays null unless a subclass or caller sets it.
     */
    public String actionName;

    public BaseAdTracker(Context context, String trackName) {
        // Keeping the application context rather than the passed one stops the tracker from
        // holding on to an activity.
        this.appContext = context.getApplicationContext();
        this.analytics = Analytics.getInstance(context);
        this.trackerName = trackName;
    }

    public void track2(AdAction adAction) {
        // The tracker is looked up by name on every call rather than cached.
        Tracker tracker = analytics.getTracker(trackerName);
        tracker.track(Base64DecryptUtils.decrypt(new byte[]{}, 31), adAction);
    }

    /**
     * With an empty actionName, the event name alone names the action; otherwise actionName is
     * used together with it. adEvent must be non-null because adEvent.name() is called. Six type
     * params are added only when trackingParams is non-null, and actionType and stateType are not
     * among them. The pass-back value is added only when it is non-empty.
     */
    public AdAction newAdAction(String actionName, AdEvent adEvent, TrackingParams trackingParams, String adPassBack) {

        AdAction action = null;
        if (TextUtils.isEmpty(actionName)) {
            action = Actions.newAdAction(adEvent.name());
        } else {
            action = Actions.newAdAction(actionName, adEvent.name());
        }
        addCommonParams(action);

        if (trackingParams != null) {
            action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 221), trackingParams.eventType);
            action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 82), trackingParams.styleType);
            action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 186), trackingParams.sourceType);
            action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 233), trackingParams.adType);
            action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 177), trackingParams.positionType);
            action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 191), trackingParams.videoType);
        }

        action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 64), adEvent.name());

        if (!TextUtils.isEmpty(adPassBack)) {
            action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 125), adPassBack);
        }
        return action;
    }

    public void addCommonParams(Action action) {
        // These values are read again for every action, including the network state and the
        // current time in epoch milliseconds.
        action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 216), NetworkUtils.getNetStateName(appContext))
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 128), appContext.getPackageName())
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 155), DeviceInfo.getAppVersionCode(appContext))
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 238), DeviceInfo.getAppVersionName(appContext))
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 168), System.currentTimeMillis());
    }

}
