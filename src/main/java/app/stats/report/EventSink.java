package app.stats.report;

import java.util.HashMap;

/** Receives the server's answer to one conversion report. */
public interface EventSink {
    void onEvent(int code, String data, String key, HashMap<String, Object> event);
}
