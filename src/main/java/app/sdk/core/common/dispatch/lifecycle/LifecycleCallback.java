package app.sdk.core.common.dispatch.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.module.listener.LifecycleListener;

/**
 * Lifecycle service of the analytics core (analytics.core.LifecycleServiceImpl, registered by
 * com.seltalor.ServiceRegistry); it takes a listener slot, whose calls reach its own methods.
 */
public interface LifecycleCallback extends LifecycleListener {
    void preload();

    void onSdkInit(Context context);

    void onApplicationCreate(Application application);

    void onApplicationAttachBaseContext(Application application, Context base);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityDestroy(Activity activity);

    @Override
    default void onContextReady(Context context) {
        onSdkInit(context);
    }

    @Override
    default void onForeground() {
        preload();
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
        onActivityDestroy(activity);
    }
}
