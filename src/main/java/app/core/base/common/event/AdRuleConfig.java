package app.core.base.common.event;

import android.app.Application;

import java.util.HashMap;

/** Holder of the event reporter the device-info code reports through (Kotlin-style companion). */
public final class AdRuleConfig {
    public static final Companion Companion = new Companion();

    public interface EventReporter {
        void reportEvent(Application app, String event, HashMap<String, String> params);
    }

    public static final class Companion {
        public EventReporter reporter;

        public void reportEvent(Application app, String event, HashMap<String, String> params) {
            if (reporter != null) reporter.reportEvent(app, event, params);
        }
    }
}
