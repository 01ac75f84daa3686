package app.asset.core.sdk.config;

import android.content.Context;

import java.util.HashMap;

/** Holder of the stats reporter that app.asset.util.StatsReporter hands events to. */
public final class AdRuleConfig {
    public static StatsSink statsReporter;

    public interface StatsSink {
        void reportEvent(Context context, String event, HashMap<String, String> params);
    }
}
