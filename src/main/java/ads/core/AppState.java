package ads.core;

import android.app.Activity;
import android.app.Application;

/** What an ad platform plugin loads with: the application and the activity in front. */
public class AppState {
    public final Application application;
    public final Activity activity;

    public AppState(Application application, Activity activity) {
        this.application = application;
        this.activity = activity;
    }
}
