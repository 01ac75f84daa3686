package com.xiaomi.onetrack;

import android.content.Context;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.cache.ConfigManager;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.core.EventData;
import com.xiaomi.onetrack.core.ReceiverRegistrar;
import com.xiaomi.onetrack.event2.TrackEvent;
import com.xiaomi.onetrack.scheduler2.EventStore;
import com.xiaomi.onetrack.util.DeviceInfo;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.SyncConfig;

import app.download.worker.TaskExecutor;

import org.json.JSONObject;

import java.util.Map;

/**
 * Entry of the event-tracking SDK: {@link #createInstance} starts the pipeline (context, event
 * store, receivers, global config), {@link #track} builds an event off the caller's thread and
 * hands it to {@link EventStore}, which stores, batches and uploads it.
 */
public class OneTrack {
    private static final String TAG = "OneTrack";

    private final Configuration config;
    private final SyncConfig syncConfig = new SyncConfig(false);
    private volatile boolean privacyAccepted;

    public interface IEventHook {
        boolean isRecommendEvent(String eventName);
    }

    public enum Mode {
        APP("app"), SDK("sdk");

        private final String type;

        Mode(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum NetType {
        NOT_CONNECTED, WIFI, ETHERNET, UNKNOWN, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G
    }

    private OneTrack(Configuration config) {
        this.config = config;
    }

    public static OneTrack createInstance(Context context, Configuration config) {
        AppContext.init(context, config.getAppId());
        DeviceInfo.setInternational(config.isInternational());
        EventStore.init(AppContext.getContext());
        ReceiverRegistrar.init(AppContext.getContext());
        ConfigManager.schedule();
        return new OneTrack(config);
    }

    public static void setAccessNetworkEnable(Context context, boolean enable) {
        DeviceInfo.setNetworkAccessEnabled(enable);
    }

    public static void setDebugMode(boolean debug) {
        Logger.setDebug(debug);
    }

    public static void setDisable(boolean disable) {
        DeviceInfo.setDisabled(disable);
    }

    public static void setTestMode(boolean test) {
    }

    public void setCustomPrivacyPolicyAccepted(boolean accepted) {
        this.privacyAccepted = accepted;
    }

    /** Records one event; nothing is recorded before the privacy policy was accepted. */
    public void track(final String eventName, final Map<String, Object> properties) {
        if (!privacyAccepted) {
            Logger.warn(TAG, "privacy policy not accepted, event dropped: " + eventName);
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                EventStore.getInstance().submit(buildEvent(eventName, properties));
            }
        });
    }

    /** The event as stored: the common part from {@link EventData#buildEventParams} and the caller's properties. */
    public TrackEvent buildEvent(String eventName, Map<String, Object> properties) {
        try {
            JSONObject params = new JSONObject();
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 120),
                    EventData.buildEventParams(eventName, config, null, syncConfig, false, false));
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 89),
                    properties == null ? new JSONObject() : new JSONObject(properties));
            return new TrackEvent(eventName, config.getAppId(), config.getAppId(), params.toString());
        } catch (Exception e) {
            Logger.error(TAG, "build event failed: " + eventName, e);
            return new TrackEvent(eventName, config.getAppId(), config.getAppId(), "{}");
        }
    }
}
