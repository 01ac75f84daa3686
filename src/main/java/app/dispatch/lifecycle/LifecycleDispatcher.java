package app.dispatch.lifecycle;

import android.app.Application;
import android.content.Context;

import app.dispatch.activity.ActivityHost;

/**
 * The start-task dispatcher in AdRuleConfig.lifecycleDispatcher (registered by com.sdk.components.ComponentRegistry).
 */
public interface LifecycleDispatcher {
    void registerLifecycle(ActivityHost host);

    void attachApplication(Application application);

    void initialize(Context context);
}
