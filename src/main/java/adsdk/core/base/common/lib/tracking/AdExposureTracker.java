package adsdk.core.base.common.lib.tracking;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.concurrent.ConcurrentHashMap;

/** Keeps the shown ads by id, so that the SDK's own activities (landing page, reward player) can read them. */
public class AdExposureTracker {
    public static final ConcurrentHashMap<Long, BaseAdInfo> ads = new ConcurrentHashMap<>();

    public static void track(long id, BaseAdInfo adInfo) {
        if (adInfo != null) {
            ads.put(id, adInfo);
        }
    }

    public static void cacheAdInfo(long id, BaseAdInfo adInfo) {
        track(id, adInfo);
    }

    public static BaseAdInfo get(long id) {
        return ads.get(id);
    }
}
