/*
 * Supplies a ProviderSource lookup table, built in a static initializer when the class loads, that
 * maps ActivityHook to a single LifecycleBridge instance.
 */
package com.callalin;

import android.util.SparseArray;

import app.device.params.LifecycleBridge;
import app.sdk.base.common.dispatch.ProviderSource;
import app.module.listener.ActivityHook;

import java.util.HashMap;

/**
 * Maps each registered interface to its implementations, keyed by index.
 */
public final class SecondaryModuleRegistry implements ProviderSource {

    public static final HashMap<Class, SparseArray<Object>> providers =
            new HashMap<Class, SparseArray<Object>>();

    static {
        SparseArray<Object> hooks = new SparseArray<Object>();
        hooks.put(0, new LifecycleBridge());
        providers.put(ActivityHook.class, hooks);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> providers() {
        // Returns the live static map itself, so any change one caller makes to it is seen by
        // every other caller.
        return providers;
    }
}
