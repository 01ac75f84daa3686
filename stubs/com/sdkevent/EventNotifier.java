// Stand-in for the server-backed PvP module's notifier com.sdkevent.EventNotifier (not in the project).
// It hands answers to the EventCallback the code set.
package com.sdkevent;

public class EventNotifier {
    public interface EventCallback { void onEvent(int eventType, String module, String params); }

    private static EventCallback callback;

    public static void setCallback(EventCallback cb) { callback = cb; }

    public static void notify(int eventType, String module, String params) {
        if (callback != null) callback.onEvent(eventType, module, params);
    }
}
