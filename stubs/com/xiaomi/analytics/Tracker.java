// Stand-in for the Xiaomi analytics SDK's Tracker (vendor SDK, not available): logs and keeps
// each tracked action instead of sending it.
package com.xiaomi.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    private final String configKey;
    public final List<Action> tracked = new ArrayList<>();

    Tracker(String configKey) { this.configKey = configKey; }

    public void track(String appId, Action action) {
        track(appId, action, LogEvent.IdType.TYPE_DEFAULT);
    }

    public synchronized void track(String appId, Action action, LogEvent.IdType idType) {
        tracked.add(action);
        Log.i("Tracker", configKey + " " + appId + " " + idType + " " + action.getParams());
    }
}
