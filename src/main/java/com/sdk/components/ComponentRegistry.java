/*
 * Maps an interface class to a SparseArray of implementations keyed by int index. At class load
 * the static block puts one AppModuleImpl at index 0 under LifecycleDispatcher. getRegistry hands
 * out the shared map itself.
 */
package com.sdk.components;

import android.util.SparseArray;

import app.startup2.AppModuleImpl;
import app.core.framework.base.component.DefaultAnchor;
import app.dispatch.lifecycle.LifecycleDispatcher;

import java.util.HashMap;

public final class ComponentRegistry implements DefaultAnchor {

    public static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();

    static {
        SparseArray<Object> val = new SparseArray<>();
        val.put(0, new AppModuleImpl());
        registry.put(LifecycleDispatcher.class, val);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getRegistry() {
        return registry;
    }
}
