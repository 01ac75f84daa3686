package app.module;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;

import app.ads.common.core.config.callback.IntegralListener;
import app.ads.core.base.module.impl.PaymentModule;
import app.asset.config.api.IntegralPage;
import app.asset.config.api.NewIntegralPage;
import app.asset.config.api.NotificationChecker;
import app.asset.modules.api.SdkInitService;
import app.asset.modules.api.SurveyModule;
import app.asset.modules.api.VersionChecker;
import app.dispatch.lifecycle.LifecycleDispatcher;
import app.dispatch.pay.order.OrderStateListener;
import app.init.module.AppState;
import app.init.module.ModuleInit;
import app.module.listener.ActivityHook;
import app.module.listener.LifecycleListener;
import app.module.listener.PageModule;
import app.module.listener.ResultHook;
import app.module.listener.SessionBridge;
import app.module.listener.SysInfoReporter;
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
    public static AppState pushModule;
    public static ModuleInit appLaunchModule;
    public static ModuleInit moduleInit;
    public static SurveyModule surveyModule;
    public static SysInfoReporter sysInfoReporter;
    public static VersionChecker versionChecker;
    public static SdkInitService sdkInitService;
    public static IntegralListener integralListener;
    public static IntegralPage integralPage;
    public static NewIntegralPage newIntegralPage;
    public static PaymentModule paymentModule;
    public static NotificationChecker notificationChecker;
    public static PageModule questionPage;
    public static PageModule surveyPage;
    public static OrderStateListener listener;
    public static StatsSink statsReporter;
    public static final Companion Companion = new Companion();

    /** The stats reporter app.asset.util.StatsReporter hands events to. */
    public interface StatsSink {
        void reportEvent(Context context, String event, HashMap<String, String> params);
    }

    /** The event reporter the device-info code reports through. */
    public interface EventReporter {
        void reportEvent(Context context, String event, HashMap<String, String> params);
    }

    public static final class Companion {
        public EventReporter reporter;

        public void reportEvent(Application app, String event, HashMap<String, String> params) {
            if (reporter != null) reporter.reportEvent(app, event, params);
        }
    }
}
