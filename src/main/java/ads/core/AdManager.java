package ads.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * The ad SDK's manager. Start-path members only (the ads issue completes it): it follows the
 * application and the activity in front, and notes when the ad SDK was initialised.
 */
public class AdManager {
    private static volatile AdManager instance;

    public Application application;
    public Activity currentActivity;
    public boolean initialized;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        initialized = true;
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        this.application = application;
    }

    public void applicationOnCreate(Application application) {
        this.application = application;
    }

    public void activityOnCreate(Activity activity) {
        currentActivity = activity;
    }

    public void activityOnStart(Activity activity) {
        currentActivity = activity;
    }

    public void activityOnResume(Activity activity) {
        currentActivity = activity;
    }

    public void activityOnPause(Activity activity) {
    }
}
