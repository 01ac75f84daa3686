/*
 * Holds one public array of class literals: 65 entries covering 64 distinct types, among them
 * activities, custom views, modules, bridges and registries from many packages. These include
 * EventReporter, MirrorTextView and ServiceRegistry from this document. No method in this class
 * reads or changes the array. Its only effect is to make every listed type a compile-time
 * dependency of this class, so removing or renaming any of them breaks compilation here.
 */
package com.app.registry;

import com.adapter.AdapterModule;
import com.additional.AdditionalModuleRegistry;
import com.zalrabex.web.ZalraBexActivity;
import com.ads.base.AdBaseAdapter;
import com.pelrirel.PelriRelActivity;
import com.analytics.AnalyticsBridge;
import com.base.module.BaseModule;
import com.telvirix.BridgeModule;
import com.cache.CacheModule;
import com.component.ComponentServiceRegistry;
import com.components.SdkComponentRegistry;
import com.config.ConfigModule;
import com.controller.ControllerModule;
import com.core.module.CoreModule;
import com.deeplink.DeeplinkActivity;
import com.uwsxay.DeviceInfo;
import com.dispatch.DispatchModule;
import com.element.ElementModule;
import com.bellarel.ExitDialogActivity;
import com.extension.ExtensionModule;
import com.talvelia.AnalyticsFacade;
import com.feature.FeatureModule;
import com.telvonex.GifMovieView;
import com.handler.HandlerModule;
import com.helper.HelperModule;
import com.sdk.init.SdkInitializer;
import com.launcher.LauncherModule;
import com.jz.lifecycle.LifecycleDelegate;
import com.loading.LoadingView;
import com.logbridge.LogBridge;
import com.login.LoginActivity;
import com.logreport.LogReporter;
import com.manager.ManagerModule;
import com.app.view.MirrorTextView;
import com.sdk.modules.ModuleRegistry;
import com.monitor.MonitorModule;
import com.nativeaccess.NativeAccessBridge;
import com.nativebridge.NativeBridge;
import com.dhxmgp.NativeConfig;
import com.fbvcac.NativeLoader;
import com.selnedor.NoticeActivity;
import com.plugin.PluginModule;
import com.sdk.provider.AppFileProvider;
import com.widget.AspectRatioView;
import com.account.RegisterActivity;
import com.sdk.components.ComponentRegistry;
import com.sdk.analytics.UmengAnalyticsAdapter;
import com.sdk.core.AdapterBase;
import com.telvirix.SdkBridge;
import com.callalin.SecondaryModuleRegistry;
import com.service.ServiceRegistry;
import app.ads.core.base.module.impl.SessionModule;
import com.nox.ui.SettingsActivity;
import com.torletor.agent.SocialManager;
import com.splash.view.SplashView;
import com.app.stats.EventReporter;
import com.storage.StorageModule;
import com.support.module.SupportModule;
import com.task.TaskModule;
import com.tracker.event.EventTracker;
import com.utility.UtilityModule;
import com.webcontent.WebContentActivity;
import com.web.WebViewActivity2;
import com.worker.WorkerModule;

/**
 * Has only the implicit no-argument constructor, which runs the field initializer below, so each
 * instance builds its own array.
 */
public class ClassRegistry {
    /**
     * A raw Class array that is neither static nor final, so a caller holding an instance can
     * reassign it or overwrite slots. Entries keep their written order. WebViewActivity2 sits in
     * two adjacent slots, the 19th and 20th, so the length is one more than the number of distinct
     * types. A new entry needs a matching import above unless its type is in com.app.registry.
     */
    public Class[] clzz = {
        SettingsActivity.class,
        SplashView.class,
        CoreModule.class,
        EventTracker.class,
        UmengAnalyticsAdapter.class,
        LifecycleDelegate.class,
        SocialManager.class,
        BaseModule.class,
        AdBaseAdapter.class,
        AdapterBase.class,
        SupportModule.class,
        AspectRatioView.class,
        LoadingView.class,
        GifMovieView.class,
        MirrorTextView.class,
        ExtensionModule.class,
        DeeplinkActivity.class,
        PelriRelActivity.class,
        WebViewActivity2.class,
        WebViewActivity2.class,
        NoticeActivity.class,
        FeatureModule.class,
        ZalraBexActivity.class,
        WebContentActivity.class,
        LoginActivity.class,
        RegisterActivity.class,
        PluginModule.class,
        ElementModule.class,
        ExitDialogActivity.class,
        HandlerModule.class,
        ManagerModule.class,
        AppFileProvider.class,
        HelperModule.class,
        ComponentRegistry.class,
        AdapterModule.class,
        ComponentServiceRegistry.class,
        ModuleRegistry.class,
        SecondaryModuleRegistry.class,
        SdkInitializer.class,
        ServiceRegistry.class,
        BridgeModule.class,
        ControllerModule.class,
        AdditionalModuleRegistry.class,
        WorkerModule.class,
        SdkComponentRegistry.class,
        DispatchModule.class,
        AnalyticsBridge.class,
        MonitorModule.class,
        AnalyticsFacade.class,
        SdkBridge.class,
        ConfigModule.class,
        NativeAccessBridge.class,
        SessionModule.class,
        NativeBridge.class,
        StorageModule.class,
        CacheModule.class,
        EventReporter.class,
        TaskModule.class,
        LogReporter.class,
        UtilityModule.class,
        LogBridge.class,
        NativeLoader.class,
        NativeConfig.class,
        DeviceInfo.class,
        LauncherModule.class
    };
}
