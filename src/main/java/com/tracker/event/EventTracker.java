package com.tracker.event;

import android.content.Context;

import com.t.ar.RAXR;

import java.util.HashMap;

/** Event entry of com.app.stats.EventReporter: the same dispatch as RAXR. */
public class EventTracker {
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
}
