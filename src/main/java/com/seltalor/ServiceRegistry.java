/*
 * Holds one static map from a service class to a SparseArray of implementations. It is filled
 * once, when the class loads, with a LifecycleServiceImpl under LifecycleCallback at key 0.
 */
package com.seltalor;

import android.util.SparseArray;

import analytics.core.LifecycleServiceImpl;
import app.sdk.core.common.service.ServiceProvider;
import app.sdk.core.common.dispatch.lifecycle.LifecycleCallback;

import java.util.HashMap;

public final class ServiceRegistry implements ServiceProvider {

    public static final HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    static {
        SparseArray<Object> api2 = new SparseArray<>();
        api2.put(0, new LifecycleServiceImpl());
        services.put(LifecycleCallback.class, api2);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServices() {
        // Returns the shared static map itself, so a change made by one caller is seen by all.
        return services;
    }


}
