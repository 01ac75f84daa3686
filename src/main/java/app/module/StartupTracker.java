package app.module;

import android.app.Application;
import android.os.SystemClock;

/**
 * Notes when the application was created, for the start timing.
 */
public enum StartupTracker {
    INSTANCE;

    public Application application;
    public long appCreateTime;

    public void trackAppCreate(Application application) {
        this.application = application;
        this.appCreateTime = SystemClock.elapsedRealtime();
    }
}
