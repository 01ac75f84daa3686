/*
 * Holds a static map from service interface to indexed implementations. Class loading registers
 * one LifecycleServiceImpl at index 0 under AppLifecycle. getRegistry returns that same shared
 * map, not a copy.
 */
package com.sdk.modules;

import android.util.SparseArray;

import app.lifecycle.service.LifecycleServiceImpl;
import app.core.framework.base.component.DefaultAnchor;
import app.sdk.base.common.service.lifecycle.AppLifecycle;

import java.util.HashMap;

public final class ModuleRegistry implements DefaultAnchor {

    public static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();

    static {
        SparseArray<Object> val0 = new SparseArray<>();
        val0.put(0, new LifecycleServiceImpl());
        registry.put(AppLifecycle.class, val0);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getRegistry() {
        return registry;
    }
}
