package app.ads.dispatch.core.rule.action;

/** Told by the session bridge when its actions are loaded (SessionManager.initialize passes an empty one). */
public interface ActionCallback {
}
