/*
 * Wraps the OneTrack analytics client in a lazily created process-wide singleton. init must run
 * before track. init builds the tracker from a Configuration and sets the global OneTrack flags.
 * track forwards each event with its parameters to that tracker and logs the event name. Calling
 * track before init fails, because tracker is still null.
 */
package com.xiaomi.ad.common.onetrack;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;

import ad.sdk.core.config.AdInstance;

import java.util.Map;

public class OneTrackHelper {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads. The second null check inside the lock keeps two racing callers from
     * creating two instances.
     */
    public static volatile OneTrackHelper instance;

    public OneTrack tracker;

    public static OneTrackHelper getInstance() {
        if (instance == null) {
            synchronized (OneTrackHelper.class) {
                if (instance == null) {
                    instance = new OneTrackHelper();
                }
            }
        }
        return instance;
    }

    public void init(Context ctx) {
        // The application context is passed everywhere, so an Activity given as ctx is not held by
        // the tracker.
        OneTrack.setAccessNetworkEnable(ctx.getApplicationContext(), true);
        // Runs OneTrack in SDK mode with its exception catcher and automatic activity tracking
        // turned off. The channel and app id come from decoded strings.
        Configuration configuration = new Configuration.Builder().setExceptionCatcherEnable(false).setMode(OneTrack.Mode.SDK).setChannel(HexDecryptUtils.decrypt(new byte[]{}, 143)).setAutoTrackActivityAction(false).setAppId(HexDecryptUtils.decrypt(new byte[]{}, 220)).build();
        tracker = OneTrack.createInstance(ctx.getApplicationContext(), configuration);
        tracker.setCustomPrivacyPolicyAccepted(true);
        // Debug mode follows the ad SDK's AdInstance setting, while disable and test mode are
        // always forced off.
        OneTrack.setDebugMode(AdInstance.getInstance().debugMode);
        OneTrack.setDisable(false);
        OneTrack.setTestMode(false);

        MLog.i(HexDecryptUtils.decrypt(new byte[]{}, 85), HexDecryptUtils.decrypt(new byte[]{}, 49));
    }

    public void track(final String name, final Map<String, Object> params) {
        tracker.track(name, params);
        String what = Base64DecryptUtils.decrypt(new byte[]{}, 222);
        MLog.i(Base64DecryptUtils.decrypt(new byte[]{}, 53), what + name);
    }
}
