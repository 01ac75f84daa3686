package app.module;

import android.util.Log;
import android.util.SparseArray;

import app.dispatch.lifecycle.LifecycleDispatcher;
import app.module.listener.ActivityHook;
import app.sdk.base.common.dispatch.ProviderSource;
import app.sdk.base.common.dispatch.hooks.ServiceApi;
import app.sdk.base.common.service.lifecycle.AppLifecycle;
import app.sdk.core.common.dispatch.lifecycle.LifecycleCallback;
import app.ads.banner.ActivityProvider;
import com.tracker.event.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the generated service registries by name and puts each registered implementation
 * into the AdRuleConfig slot of the interface it is registered under; the stats reporters hand their events to RAXR.
 */
public final class RegistryLoader {
    public static final String[] REGISTRIES = {
            "com.sdk.components.ComponentRegistry",
            "com.sdk.modules.ModuleRegistry",
            "com.seltalor.ServiceRegistry",
            "com.service.ServiceRegistry",
            "com.services.ModuleRegistry",
            "com.callalin.SecondaryModuleRegistry",
    };

    public static void load() {
        AdRuleConfig.statsReporter = EventTracker.getInstance();
        AdRuleConfig.Companion.reporter = EventTracker.getInstance();
        for (String name : REGISTRIES) {
            HashMap<Class, SparseArray<Object>> map;
            try {
                map = read(Class.forName(name).newInstance());
            } catch (ReflectiveOperationException | LinkageError e) {
                Log.w("RegistryLoader", "registry not loaded: " + name + " (" + e + ")");
                continue;
            }
            for (Map.Entry<Class, SparseArray<Object>> entry : map.entrySet()) {
                SparseArray<Object> impls = entry.getValue();
                for (int i = 0; i < impls.size(); i++) {
                    assign(entry.getKey(), impls.valueAt(i));
                }
            }
        }
    }

    private static HashMap<Class, SparseArray<Object>> read(Object registry) {
        if (registry instanceof app.core.framework.base.component.DefaultAnchor) {
            return ((app.core.framework.base.component.DefaultAnchor) registry).getRegistry();
        }
        if (registry instanceof ProviderSource) {
            return ((ProviderSource) registry).providers();
        }
        if (registry instanceof app.sdk.core.common.service.ServiceProvider) {
            return ((app.sdk.core.common.service.ServiceProvider) registry).getServices();
        }
        if (registry instanceof app.sdk.core.service.dispatch.ServiceProvider) {
            return ((app.sdk.core.service.dispatch.ServiceProvider) registry).getServiceMap();
        }
        return new HashMap<>();
    }

    private static void assign(Class key, Object impl) {
        if (key == LifecycleDispatcher.class) {
            AdRuleConfig.lifecycleDispatcher = (LifecycleDispatcher) impl;
        } else if (key == LifecycleCallback.class) {
            // analytics: its init runs only when the start config asks for logging (LifecycleManager.handleAppBackground)
            AdRuleConfig.secondListener = (LifecycleCallback) impl;
        } else if (key == AppLifecycle.class) {
            // ads: initialised once the start tasks have finished (handleAppBackground)
            AdRuleConfig.thirdListener = (AppLifecycle) impl;
        } else if (key == ActivityHook.class) {
            AdRuleConfig.fifthListener = (ActivityHook) impl;
        } else if (key == ServiceApi.class) {
            AdRuleConfig.serviceApi = (ServiceApi) impl;
        } else if (key == ActivityProvider.class) {
            ActivityProvider.setInstance((ActivityProvider) impl);
        } else {
            Log.w("RegistryLoader", "no slot for " + key.getName());
        }
    }
}
