/*
 * Holds one tracked event: name, access key, instance id, priority, creation time, timestamp and a
 * JSON params object. It also builds the common JSON parameter block attached to events. Instances
 * are filled either by the public setters, as subclasses do, or through Builder, whose static
 * getters feed the private constructor. The two static build methods read device, region, session,
 * configuration and preference state and write them under the key names held in ParamKeys.
 * buildEventParams serves events named by the caller, while buildApiEventParams takes most
 * per-event values from an ApiEvent.
 */
package com.xiaomi.onetrack.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.api.ApiEvent;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.DeviceInfo;
import com.xiaomi.onetrack.util.PrefUtils;
import com.xiaomi.onetrack.util.FormatUtils;
import com.xiaomi.onetrack.util.SessionManager;
import com.xiaomi.onetrack.util.oaid.OaidManager;
import com.xiaomi.onetrack.util.SyncConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class EventData {
    public final static int TYPE_NORMAL = 0;
    public final static int TYPE_REALTIME = 1;
    public final static int TYPE_DEBUG = 2;

    private final static String TAG = null;

    /**
     * Set only through setTimestamp or the builder; TrackEvent sets createTime but leaves this at
     * 0.
     */
    private long timestamp;
    private String eventName; //事件名称
    private String accessKey;
    private String instanceId;
    private long createTime;
    private int priority;
    /**
     * Event payload; isValid requires it to be non-null and to contain two specific keys.
     */
    private JSONObject params;

    public EventData() {
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public JSONObject getParams() {
        return params;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns true only when params exists, holds both required keys, and eventName and accessKey
     * are non-null and non-empty. Any exception while checking is logged and turned into false, so
     * callers never see a throw from here. Example: a TrackEvent whose JSON failed to parse has
     * params null and fails the first test.
     */
    public boolean isValid() {
        try {
            return params != null && params.has(HexDecryptUtils.decrypt(new byte[]{}, 120)) && params.has(HexDecryptUtils.decrypt(new byte[]{}, 89)) && !TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(accessKey);
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 19), HexDecryptUtils.decrypt(new byte[]{}, 60), e);
            return false;
        }
    }

    /**
     * Copies every Builder field through its static getters. The JSONObject reference is kept as
     * is, so later changes to the builder's object are visible in the event.
     */
    private EventData(Builder builder) {
        timestamp = Builder.getTimestamp(builder);
        eventName = Builder.getEventName(builder);
        accessKey = Builder.getAccessKey(builder);
        instanceId = Builder.getInstanceId(builder);
        priority = Builder.getPriority(builder);
        params = Builder.getParams(builder);
        createTime = Builder.getCreateTime(builder);
    }

    /**
     * Delegates with an empty plugin id, which makes putPluginId fall back to the configuration's
     * plugin id.
     */
    public static JSONObject buildEventParams(String eventName,
                                              Configuration mConfig,
                                              OneTrack.IEventHook mIEventHook,
                                              SyncConfig syncConfig,
                                              boolean isManual,
                                              boolean isAdEvent) throws JSONException {
        return buildEventParams(eventName, mConfig, mIEventHook, "", syncConfig, isManual, isAdEvent);
    }

    /**
     * Builds a fresh parameter object for one event. When isManual is true it skips every device
     * identifier, the session, plugin id, user identity and international flag; all other fields
     * are written in both cases. mConfig and syncConfig are dereferenced unconditionally, so both
     * must be non-null, and a JSONException from any put propagates to the caller.
     */
    public static JSONObject buildEventParams(String eventName,
                                              Configuration mConfig,
                                              OneTrack.IEventHook mIEventHook,
                                              String pluginId,
                                              SyncConfig syncConfig,
                                              boolean isManual,
                                              boolean isAdEvent) throws JSONException {
        JSONObject jsonParams = new JSONObject();
        Context context = AppContext.getContext();
        jsonParams.put(EventData.ParamKeys.keyEventName, eventName);
        if (!isManual) {
            // The system region wins when the device reports one; only otherwise does the
            // configured international setting decide.
            final boolean isInternational = DeviceInfo.isSystemRegionAvailable()
                    ? DeviceInfo.isInternationalRegion()
                    : mConfig.isInternational();
            // 海外版本不取IMEI和OAID信息
            if (isInternational) {
                // Overseas, the advertising id is read only for events the hook marks as
                // recommended, and written only when non-empty; with no hook nothing is added.
                if (mIEventHook != null && mIEventHook.isRecommendEvent(eventName)) {
                    // 如果是海外推荐事件，才获取GAID
                    final String gaid = DeviceUtil.getGaid(context);
                    if (!TextUtils.isEmpty(gaid)) {
                        jsonParams.put(EventData.ParamKeys.keyRecommendId, gaid);
                    }
                }
            } else {
                // Domestic events carry the first IMEI and the OAID instead. These puts are
                // unconditional, though a null value leaves the key absent because JSONObject.put
                // removes the mapping for null.
                String imei = DeviceUtil.getFirstImei(context);
                jsonParams.put(EventData.ParamKeys.keyImei, imei);
                jsonParams.put(EventData.ParamKeys.keyOaid, OaidManager.getInstance().getOaid(context));
            }
            jsonParams.put(EventData.ParamKeys.keySessionId, SessionManager.getInstance().getSessionId());
            // A non-empty explicit plugin id overrides the configured one.
            putPluginId(jsonParams, mConfig, pluginId);
            // User id and account come from stored preferences here, unlike the API variant, which
            // reads them from the event.
            putIdentity(jsonParams, context);
            jsonParams.put(EventData.ParamKeys.keyIsInternational, DeviceInfo.getInternationalFlag());
        }
        jsonParams.put(EventData.ParamKeys.keyDeviceModel, DeviceUtil.getModel());
        jsonParams.put(EventData.ParamKeys.keyOsVersion, DeviceInfo.getOsVersion());
        jsonParams.put(EventData.ParamKeys.keySdkVersion, Base64DecryptUtils.decrypt(new byte[]{}, 40));
        jsonParams.put(EventData.ParamKeys.keyRomVersion, DeviceInfo.getRomVersion());
        jsonParams.put(EventData.ParamKeys.keyRomType, DeviceInfo.getRomType());
        jsonParams.put(EventData.ParamKeys.keyRegion, DeviceInfo.getRegion());
        jsonParams.put(EventData.ParamKeys.keyPackageName, AppContext.getPackageName());
        // Event time is the moment the parameters are built, not when the event happened; the API
        // variant uses the event's own timestamp.
        jsonParams.put(EventData.ParamKeys.keyEventTime, System.currentTimeMillis());
        jsonParams.put(EventData.ParamKeys.keyNetworkType, DeviceInfo.getNetworkType());
        // Stores the NetworkUtils network type under keyLocation, alongside the DeviceInfo network
        // type written above.
        jsonParams.put(EventData.ParamKeys.keyLocation, NetworkUtils.getNetworkType(context).toString());
        jsonParams.put(EventData.ParamKeys.keyTimeZone, DeviceInfo.getTimeZone());
        jsonParams.put(EventData.ParamKeys.keyBuildTag, Base64DecryptUtils.decrypt(new byte[]{}, 209));
        // Ad events take the configuration's ad-event app id, others its regular app id; the ad
        // flag itself is written just below.
        if (isAdEvent) {
            jsonParams.put(EventData.ParamKeys.keyAppId, mConfig.getAdEventAppId());
        } else {
            jsonParams.put(EventData.ParamKeys.keyAppId, mConfig.getAppId());
        }
        jsonParams.put(EventData.ParamKeys.keyIsAdEvent, isAdEvent);
        jsonParams.put(EventData.ParamKeys.keyCountry, AppContext.getCountry());
        // Falls back to a fixed default channel when the configured one is null or empty.
        String channel = !TextUtils.isEmpty(mConfig.getChannel()) ? mConfig.getChannel() : Base64DecryptUtils.decrypt(new byte[]{}, 1);
        jsonParams.put(EventData.ParamKeys.keyChannel, channel);
        // A missing mode defaults to OneTrack.Mode.APP.
        String mode = (mConfig.getMode() != null) ? mConfig.getMode().getType() : OneTrack.Mode.APP.getType();
        jsonParams.put(EventData.ParamKeys.keyMode, mode);
        jsonParams.put(EventData.ParamKeys.keyAppVersion, FormatUtils.formatVersion(PrefUtils.getAppVersion()));
        // The debug key is present only in debug mode; otherwise it is omitted rather than set to
        // false.
        if (Logger.debugMode)
            jsonParams.put(EventData.ParamKeys.keyDebugFlag, true);
        // Written for manual and automatic events alike, so syncConfig is required even when
        // isManual is true.
        jsonParams.put(EventData.ParamKeys.keySyncFlag, syncConfig.getSyncFlag());
        jsonParams.put(EventData.ParamKeys.keyUdid, DeviceUtil.getUdid());
        jsonParams.put(EventData.ParamKeys.keyIsManual, isManual);
        return jsonParams;
    }


    /**
     * Same layout as buildEventParams, but the event name, timestamp, app id, channel and user
     * identity come from the ApiEvent. The plugin id always comes from the configuration, the ad
     * app id is never used, and a tracking flag is added at the end. event must be non-null.
     */
    public static JSONObject buildApiEventParams(ApiEvent event,
                                                 Configuration mConfig,
                                                 OneTrack.IEventHook mIEventHook,
                                                 SyncConfig syncConfig,
                                                 boolean isManual,
                                                 boolean isAdEvent) throws JSONException {
        JSONObject jsonParams = new JSONObject();
        Context context = AppContext.getContext();
        jsonParams.put(EventData.ParamKeys.keyEventName, event.getEventName());
        if (!isManual) {
            final boolean isInternational = DeviceInfo.isSystemRegionAvailable()
                    ? DeviceInfo.isInternationalRegion()
                    : mConfig.isInternational();
            // 海外版本不取IMEI和OAID信息
            if (isInternational) {
                if (mIEventHook != null && mIEventHook.isRecommendEvent(event.getEventName())) {
                    // 如果是海外推荐事件，才获取GAID
                    final String gaid = DeviceUtil.getGaid(context);
                    if (!TextUtils.isEmpty(gaid)) {
                        jsonParams.put(EventData.ParamKeys.keyRecommendId, gaid);
                    }
                }
            } else {
                String imei = DeviceUtil.getFirstImei(context);
                jsonParams.put(EventData.ParamKeys.keyImei, imei);
                jsonParams.put(EventData.ParamKeys.keyOaid, OaidManager.getInstance().getOaid(context));
            }
            jsonParams.put(EventData.ParamKeys.keySessionId, SessionManager.getInstance().getSessionId());
            jsonParams.put(EventData.ParamKeys.keyPluginId, mConfig.getPluginId());
            // User identity is written only if the event has both a non-empty id and a non-empty
            // account; otherwise neither key appears.
            if (!TextUtils.isEmpty(event.getUserId()) && !TextUtils.isEmpty(event.getUserAccount())) {
                jsonParams.put(ParamKeys.keyUserId, event.getUserId());
                jsonParams.put(ParamKeys.keyUserAccount, event.getUserAccount());
            }
            jsonParams.put(EventData.ParamKeys.keyIsInternational, DeviceInfo.getInternationalFlag());
        }
        // Written before the device fields here, whereas buildEventParams writes it after the app
        // id; key order does not affect lookups in a JSONObject.
        jsonParams.put(ParamKeys.keyIsAdEvent, isAdEvent);
        jsonParams.put(EventData.ParamKeys.keyDeviceModel, DeviceUtil.getModel());
        jsonParams.put(EventData.ParamKeys.keyOsVersion, DeviceInfo.getOsVersion());
        jsonParams.put(ParamKeys.keySdkVersion, Base64DecryptUtils.decrypt(new byte[]{}, 23));
        jsonParams.put(EventData.ParamKeys.keyRomVersion, DeviceInfo.getRomVersion());
        jsonParams.put(EventData.ParamKeys.keyRomType, DeviceInfo.getRomType());
        jsonParams.put(EventData.ParamKeys.keyRegion, DeviceInfo.getRegion());
        jsonParams.put(EventData.ParamKeys.keyPackageName, AppContext.getPackageName());
        // Uses the event's recorded timestamp, so a delayed send keeps the original time.
        jsonParams.put(EventData.ParamKeys.keyEventTime, event.getTimestamp());
        jsonParams.put(EventData.ParamKeys.keyNetworkType, DeviceInfo.getNetworkType());
        jsonParams.put(EventData.ParamKeys.keyLocation, NetworkUtils.getNetworkType(context).toString());
        jsonParams.put(EventData.ParamKeys.keyTimeZone, DeviceInfo.getTimeZone());
        jsonParams.put(EventData.ParamKeys.keyBuildTag, Base64DecryptUtils.decrypt(new byte[]{}, 8));
        // The app id comes from the event even when isAdEvent is true.
        jsonParams.put(EventData.ParamKeys.keyAppId, event.getAppId());
        jsonParams.put(EventData.ParamKeys.keyCountry, AppContext.getCountry());
        // A null or empty event channel falls back to a fixed default.
        final String channel = !TextUtils.isEmpty(event.getChannel()) ? event.getChannel() : Base64DecryptUtils.decrypt(new byte[]{}, 199);
        jsonParams.put(EventData.ParamKeys.keyChannel, channel);
        // Same APP fallback as buildEventParams, written as a single expression.
        final String mode = (mConfig.getMode() != null ? mConfig.getMode() : OneTrack.Mode.APP).getType();
        jsonParams.put(EventData.ParamKeys.keyMode, mode);
        jsonParams.put(EventData.ParamKeys.keyAppVersion, FormatUtils.formatVersion(PrefUtils.getAppVersion()));
        if (Logger.debugMode)
            jsonParams.put(EventData.ParamKeys.keyDebugFlag, true);
        jsonParams.put(EventData.ParamKeys.keySyncFlag, syncConfig.getSyncFlag());
        jsonParams.put(EventData.ParamKeys.keyUdid, DeviceUtil.getUdid());
        jsonParams.put(EventData.ParamKeys.keyIsManual, isManual);
        jsonParams.put(EventData.ParamKeys.keyTrackingFlag, HexDecryptUtils.decrypt(new byte[]{}, 162));
        return jsonParams;
    }

    /**
     * Writes both user keys or neither. Example: a stored id with an empty account adds nothing.
     */
    private static void putIdentity(JSONObject jsonParams, Context context) throws JSONException {
        final String userId = PrefUtils.getUserId();
        final String userAccount = PrefUtils.getUserAccount();
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userAccount)) {
            jsonParams.put(ParamKeys.keyUserId, userId);
            jsonParams.put(ParamKeys.keyUserAccount, userAccount);
        }
    }

    /**
     * A null or empty pluginId means the value from Configuration.getPluginId() is used.
     */
    private static void putPluginId(JSONObject jsonParams, Configuration mConfig, String pluginId) throws JSONException {
        if (!TextUtils.isEmpty(pluginId)) {
            jsonParams.put(EventData.ParamKeys.keyPluginId, pluginId);
        } else {
            jsonParams.put(EventData.ParamKeys.keyPluginId, mConfig.getPluginId());
        }
    }

    /**
     * Key names shared by both build methods. They are static, non-final fields initialised once
     * when the class loads, so reassigning one changes the key for every later event.
     */
    public static class ParamKeys {

        public static String keyEventName = HexDecryptUtils.decrypt(new byte[]{}, 127);
        public static String keyImei = HexDecryptUtils.decrypt(new byte[]{}, 40);
        public static String keyOaid = Base64DecryptUtils.decrypt(new byte[]{}, 65);
        public static String keyDeviceId = HexDecryptUtils.decrypt(new byte[]{}, 15);
        public static String keyRecommendId = Base64DecryptUtils.decrypt(new byte[]{}, 117);
        public static String keyAaid = HexDecryptUtils.decrypt(new byte[]{}, 13);
        public static String keySessionId = Base64DecryptUtils.decrypt(new byte[]{}, 222);
        public static String keyDeviceModel = Base64DecryptUtils.decrypt(new byte[]{}, 209);
        public static String keyOsVersion = Base64DecryptUtils.decrypt(new byte[]{}, 31);
        public static String keySdkVersion = Base64DecryptUtils.decrypt(new byte[]{}, 43);
        public static String keyRomVersion = Base64DecryptUtils.decrypt(new byte[]{}, 219);
        public static String keyRomType = Base64DecryptUtils.decrypt(new byte[]{}, 156);
        public static String keyRegion = HexDecryptUtils.decrypt(new byte[]{}, 119);
        public static String keyAppId = Base64DecryptUtils.decrypt(new byte[]{}, 209);
        public static String keyPackageName = Base64DecryptUtils.decrypt(new byte[]{}, 185);
        public static String keyCountry = Base64DecryptUtils.decrypt(new byte[]{}, 148);
        public static String keyChannel = Base64DecryptUtils.decrypt(new byte[]{}, 123);
        public static String keyEventTime = Base64DecryptUtils.decrypt(new byte[]{}, 204);
        public static String keyNetworkType = HexDecryptUtils.decrypt(new byte[]{}, 26);
        public static String keyLocation = HexDecryptUtils.decrypt(new byte[]{}, 87);
        public static String keyTimeZone = Base64DecryptUtils.decrypt(new byte[]{}, 168);
        public static String keyPluginId = Base64DecryptUtils.decrypt(new byte[]{}, 226);
        public static String keyBuildTag = HexDecryptUtils.decrypt(new byte[]{}, 100);
        public static String keyUserId = Base64DecryptUtils.decrypt(new byte[]{}, 217);
        public static String keyUserAccount = HexDecryptUtils.decrypt(new byte[]{}, 210);
        public static String keyIsInternational = Base64DecryptUtils.decrypt(new byte[]{}, 90);
        public static String keyMode = HexDecryptUtils.decrypt(new byte[]{}, 205);
        public static String keyAppVersion = HexDecryptUtils.decrypt(new byte[]{},
                78);
        public static String keyDebugFlag = Base64DecryptUtils.decrypt(new byte[]{}, 110);
        public static String keySyncFlag = HexDecryptUtils.decrypt(new byte[]{}, 239);
        public static String keyUdid = Base64DecryptUtils.decrypt(new byte[]{}, 217);
        public static String keyIsAdEvent = Base64DecryptUtils.decrypt(new byte[]{}, 114);
        public static String keyIsManual = Base64DecryptUtils.decrypt(new byte[]{}, 192);
        public static String keyReserved = Base64DecryptUtils.decrypt(new byte[]{}, 192);
        public static String keyTrackingFlag = HexDecryptUtils.decrypt(new byte[]{}, 159);
    }


    /**
     * Fluent builder: each setter returns the same builder so calls can be chained, and unset
     * fields keep Java defaults (0 or null). build can be called repeatedly, each time making a
     * new EventData from the current values.
     */
    public static class Builder {
        private long timestamp;
        private String accessKey;
        private String instanceId;
        private String eventName;
        private long createTime;
        private int priority;
        private JSONObject params;

        /**
         * These static accessors let the private EventData constructor read the builder's private
         * fields.
         */
        public static long getTimestamp(Builder builder) {
            return builder.timestamp;
        }

        public static String getEventName(Builder builder) {
            return builder.eventName;
        }

        public static String getAccessKey(Builder builder) {
            return builder.accessKey;
        }

        public static String getInstanceId(Builder builder) {
            return builder.instanceId;
        }

        public static int getPriority(Builder builder) {
            return builder.priority;
        }

        public static JSONObject getParams(Builder builder) {
            return builder.params;
        }

        public static long getCreateTime(Builder builder) {
            return builder.createTime;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setAccessKey(String accessKey) {
            this.accessKey = accessKey;
            return this;
        }

        public Builder setInstanceId(String instanceId) {
            this.instanceId = instanceId;
            return this;
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }


        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setParams(JSONObject params) {
            this.params = params;
            return this;
        }

        /**
         * Each call returns a new EventData, but all of them share the same params object if one
         * was set.
         */
        public EventData build() {
            return new EventData(this);
        }

    }


}
