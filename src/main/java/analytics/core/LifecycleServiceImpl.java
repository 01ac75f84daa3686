/*
 * Connects the SDK lifecycle callbacks to AnalyticsManager. Each LifecycleCallback method forwards
 * to the matching method on the shared manager instance.
 */
package analytics.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.sdk.core.common.dispatch.lifecycle.LifecycleCallback;

@ServiceImpl
public class LifecycleServiceImpl implements LifecycleCallback {

    @Override
    public void preload() {
        // Only creates the singleton; no configuration or modules are loaded.
        AnalyticsManager.getInstance();
    }

    @Override
    public void onSdkInit(Context context) {
        // init loads init-class modules only if onApplicationCreate has already parsed the
        // configuration.
        AnalyticsManager.getInstance().init();
    }

    @Override
    public void onApplicationCreate(Application application) {
        // Loads the configuration and the application-class modules.
        AnalyticsManager.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context base) {
        AnalyticsManager.getInstance().applicationAttachBaseContext(application, base);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        AnalyticsManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        AnalyticsManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        AnalyticsManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        AnalyticsManager.getInstance().activityOnDestroy(activity);
    }
}
