package app.module.listener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * What LifecycleManager calls on each AdRuleConfig listener slot.
 */
public interface LifecycleListener {
    void onContextReady(Context context);

    void onForeground();

    void onAttach(Application application, Context base);

    void onAppCreate(Application application);

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);
}
