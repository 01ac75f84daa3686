/*
 * Keeps one static map, filled once at class load, from the ActivityProvider interface to a
 * SparseArray holding an ActivityProviderImpl at key 0. getServiceMap returns that same shared map
 * on every call.
 */
package com.service;

import android.util.SparseArray;

import app.ads.banner.ActivityProvider;
import app.sdk.core.service.dispatch.ServiceProvider;

import java.util.HashMap;

public final class ServiceRegistry implements ServiceProvider
{
    public static final HashMap<Class, SparseArray<Object>> serviceMap;

    static
    {
        serviceMap = new HashMap<>();
        SparseArray<Object> array0 = new SparseArray<>();
        array0.put(0, new component.service.impl.activity.ActivityProviderImpl());
        serviceMap.put(ActivityProvider.class, array0);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServiceMap() {
        return serviceMap;
    }
}
