package com.jz.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.lifecycle2.InfoCallback;
import app.lifecycle2.PluginInfo;

import java.util.HashMap;

/**
 * Base of the social agents (WeChat, QQ, ... plugins) that SocialManager loads by class name.
 * An agent names its type through getVersion(); an action the agent does not override answers
 * its callback with no result (null), the same answer SocialManager gives when there is no agent.
 */
public abstract class LifecycleDelegate {

    public abstract int getVersion();

    /** Runs the task on the main thread (agents are added to SocialManager from there). */
    public void postTask(Context context, Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
    public void onConfigChanged(Activity activity, Configuration configuration) {}
    public void onAttach(Activity activity) {}
    public void onRestart(Activity activity) {}
    public void onStop(Activity activity) {}
    public void onStart(Activity activity) {}
    public void onResume(Activity activity) {}
    public void onDestroyed(Activity activity) {}
    public void onPause(Activity activity) {}
    public void onNewIntent(Activity activity, Intent intent) {}
    public void onSaveState(Activity activity, Bundle bundle) {}

    public void handlePermissions(int code, String[] permissions, String title, String message, InfoCallback callback) {
        callback.onInfo(null);
    }

    /** Result of the last login, or null. */
    public PluginInfo getRouter() { return null; }

    /** User info of the logged-in user, or null. */
    public PluginInfo getProvider() { return null; }

    public void requestDeeplink(HashMap<String, String> params, InfoCallback callback) { callback.onInfo(null); }

    public Boolean isAvailable() { return false; }
    public boolean isReady() { return false; }
    public boolean isEnabled() { return false; }
    public boolean isActive() { return false; }

    public void logEvent(String name, String path) {}

    /** Login. */
    public void bindCallback(InfoCallback callback) { callback.onInfo(null); }

    /** Login of the given login type. */
    public void notifyCode(int loginType, InfoCallback callback) { callback.onInfo(null); }

    /** Logout. */
    public void release() {}

    /** Opens the agent's application. */
    public void reset() {}

    public void sendEvent(String corpId, String url, InfoCallback callback) { callback.onInfo(null); }

    public void storeParams(HashMap<String, String> params) {}

    /** Share. */
    public void processParams(HashMap<String, String> params, InfoCallback callback) { callback.onInfo(null); }

    /** User info. */
    public void register(InfoCallback callback) { callback.onInfo(null); }

    /** User info of the given type. */
    public void handleResult(InfoCallback callback, int infoType) { callback.onInfo(null); }
}
