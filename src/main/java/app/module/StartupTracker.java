package app.module;

import android.app.Application;

/**
 * Notes when the application was created, for the start timing.
 */
public enum StartupTracker {
    INSTANCE;

    public void trackAppCreate(Application application) {
    }
}
