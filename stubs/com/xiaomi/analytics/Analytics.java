// Stand-in for the Xiaomi analytics SDK's Analytics (vendor SDK, not available): hands out
// trackers that keep what they are given.
package com.xiaomi.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
    private static Analytics instance;
    private final Map<String, Tracker> trackers = new HashMap<>();
    private boolean debugOn;

    private Analytics() {}

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) instance = new Analytics();
        return instance;
    }

    public void setDebugOn(boolean on) { debugOn = on; }

    public synchronized Tracker getTracker(String configKey) {
        Tracker t = trackers.get(configKey);
        if (t == null) {
            t = new Tracker(configKey);
            trackers.put(configKey, t);
        }
        return t;
    }
}
