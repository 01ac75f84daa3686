package app.ads.dispatch.core.rule.action;

/** Told by the session bridge whether its actions are loaded. */
public interface ActionCallback {
    void onLoaded(boolean success);
}
