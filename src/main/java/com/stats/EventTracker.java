package com.stats;

import com.xiaomi.ad.common.onetrack.OneTrackHelper;

import java.util.Map;

/** The ad SDK's event tracker: an event with its params goes to the tracker the SDK started (OneTrackHelper). */
public class EventTracker {
    public static void trackEvent(String name, Map<String, Object> params) {
        OneTrackHelper.getInstance().track(name, params);
    }
}
