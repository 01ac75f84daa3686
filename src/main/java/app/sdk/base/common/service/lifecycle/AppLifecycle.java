package app.sdk.base.common.service.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.module.listener.LifecycleListener;

/**
 * Lifecycle service of the ad SDK (app.lifecycle.service.LifecycleServiceImpl, registered by
 * com.sdk.modules.ModuleRegistry); it takes a listener slot, whose calls reach its own methods.
 */
public interface AppLifecycle extends LifecycleListener {
    void onInit(Context context);

    void onSdkInit();

    void onApplicationAttachBaseContext(Application application, Context context);

    void onApplicationCreate(Application application);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityStart(Activity activity);

    @Override
    default void onContextReady(Context context) {
        onInit(context);
    }

    @Override
    default void onForeground() {
        onSdkInit();
    }

    @Override
    default void onAttach(Application application, Context base) {
        onApplicationAttachBaseContext(application, base);
    }

    @Override
    default void onAppCreate(Application application) {
        onApplicationCreate(application);
    }

    @Override
    default void onCreate(Activity activity) {
        onActivityCreate(activity);
    }

    @Override
    default void onResume(Activity activity) {
        onActivityResume(activity);
    }

    @Override
    default void onPause(Activity activity) {
        onActivityPause(activity);
    }

    @Override
    default void onDestroy(Activity activity) {
    }
}
