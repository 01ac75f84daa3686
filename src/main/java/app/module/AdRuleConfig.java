package app.module;

import app.dispatch.lifecycle.LifecycleDispatcher;
import app.module.listener.ActivityHook;
import app.module.listener.LifecycleListener;
import app.module.listener.ResultHook;
import app.module.listener.SessionBridge;
import app.module.listener.UsageTracker;
import app.sdk.base.common.dispatch.hooks.ServiceApi;

/**
 * The plug-in slots the program's services fill at start (RegistryLoader); null while nothing is registered.
 */
public final class AdRuleConfig {
    public static LifecycleListener firstListener;
    public static LifecycleListener secondListener;
    public static LifecycleListener thirdListener;
    public static ResultHook fourthListener;
    public static ActivityHook fifthListener;
    public static LifecycleListener sixthListener;
    public static LifecycleListener seventhListener;
    public static LifecycleDispatcher lifecycleDispatcher;
    public static ServiceApi serviceApi;
    public static SessionBridge bridge;
    public static UsageTracker usageTracker;
}
