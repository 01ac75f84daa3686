// Stand-in for com.analytics.AnalyticsBridge, an outside analytics plug-in hook (not in the project): nothing to prepare here.
package com.analytics;

public final class AnalyticsBridge {
    public static void prepare() {
    }
}
