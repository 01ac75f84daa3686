// Stand-in for com.tracker.event.EventTracker, an outside event-tracking SDK (not in the project).
// It sends nothing: each event is logged and kept in the order it came, so that a run can read it.
package com.tracker.event;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();
    public final List<String> events = new ArrayList<>();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void event(Context context, String id) {
        event(context, id, new HashMap<String, String>());
    }

    public void event(Context context, String id, HashMap<String, String> params) {
        String line = id + " " + params;
        events.add(line);
        Log.i("EventTracker", line);
    }
}
