package com.tracker.event;

import android.content.Context;

import com.t.ar.RAXR;

import app.module.AdRuleConfig;

import java.util.HashMap;
import java.util.Map;

/** Event entry of com.app.stats.EventReporter and the start's stats reporters (AdRuleConfig): the same dispatch as RAXR. */
public class EventTracker implements AdRuleConfig.StatsSink, AdRuleConfig.EventReporter {
    private static EventTracker instance;

    public static synchronized EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public void event(Context context, String eventId) {
        RAXR.getInstance().event(context, eventId);
    }

    public void event(Context context, String eventId, HashMap<String, String> map) {
        RAXR.getInstance().event(context, eventId, map);
    }

    @Override
    public void reportEvent(Context context, String event, HashMap<String, String> params) {
        event(context, event, params);
    }

    public void event(Context context, String eventId, Map<String, ?> map) {
        HashMap<String, String> values = new HashMap<>();
        for (Map.Entry<String, ?> e : map.entrySet()) {
            values.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        event(context, eventId, values);
    }
}
