package app.lifecycle.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Minimal SdkManager written by the UTIL helper (only the members the UTIL files call, plus the
 * two state setters the start uses); the start issue's SdkManager replaces it.
 */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    private Application application;
    private Activity activity;
    private int lastStatus = -1;

    public static SdkManager getInstance() { return INSTANCE; }

    public void applicationOnCreate(Application app) { application = app; }

    public void setActivity(Activity a) { activity = a; }

    public Application getApplication() { return application; }

    public Context getAppContext() { return application; }

    public Context getContext() { return application; }

    public Activity getCurrentActivity() { return activity; }

    public Context getCurrentContext() { return activity != null ? activity : application; }

    public boolean isDeviceInfoAllowed() { return true; }

    public boolean isOaidEnabled() { return true; }

    public boolean isCheckEnabled() { return true; }

    public boolean getSignKey() { return false; }

    public void reportStatus(int status) { lastStatus = status; }
}
