package app.lifecycle;

import android.app.Activity;

import app.lifecycle.core.SdkManager;

/**
 * The activity the ad code works over. The program's lifecycle fan-out (LifecycleManager) already
 * keeps the current activity in {@link SdkManager}; this reads it from there.
 */
public class ActivityTracker {
    public static final ActivityTracker instance = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return SdkManager.getInstance().getCurrentActivity();
    }

    public Activity getTopActivity() {
        return getCurrentActivity();
    }

    public Activity getLaunchActivity() {
        return getCurrentActivity();
    }
}
