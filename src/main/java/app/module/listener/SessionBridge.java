package app.module.listener;

import android.content.Context;

import app.ads.dispatch.core.rule.action.ActionCallback;

/** The session plug-in behind app.ads.banner.SessionManager (AdRuleConfig.bridge). */
public interface SessionBridge {
    void init(Context context, String value);

    void load(int limit, ActionCallback callback);

    void report(boolean success, String message);
}
