// Stand-in for the com.stats event tracker SDK (outside code, not available): keeps each tracked
// event (name and arguments) in memory, in order; sends nothing.
package com.stats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventTracker {
    public static final List<String> names = new ArrayList<>();
    public static final List<Map<String, Object>> arguments = new ArrayList<>();

    public static synchronized void trackEvent(String eventName, Map<String, Object> args) {
        names.add(eventName);
        arguments.add(args == null ? new HashMap<>() : new HashMap<>(args));
    }
}
