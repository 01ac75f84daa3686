package ad.tracker;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the ad a landing page is opened for, by ad id: the click code stores it here before it starts the
 * landing-page activity with that id.
 */
public class AdExposureTracker {
    public static final ConcurrentHashMap<Long, BaseAdInfo> ads = new ConcurrentHashMap<>();

    public static void track(long id, BaseAdInfo adInfo) {
        cacheAdInfo(id, adInfo);
    }

    public static void cacheAdInfo(long id, BaseAdInfo adInfo) {
        if (adInfo != null) {
            ads.put(id, adInfo);
        }
    }
}
