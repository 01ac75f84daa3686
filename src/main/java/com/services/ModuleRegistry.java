/*
 * Supplies a ProviderSource lookup table, built in a static initializer when the class loads, that
 * maps ServiceApi to a single DefaultServiceApi instance.
 */
package com.services;

import android.util.SparseArray;

import app.network.sign.DefaultServiceApi;
import app.sdk.base.common.dispatch.ProviderSource;
import app.sdk.base.common.dispatch.hooks.ServiceApi;

import java.util.HashMap;

/**
 * Maps each registered interface to its implementations, keyed by index.
 */
public final class ModuleRegistry implements ProviderSource {

    public static final HashMap<Class, SparseArray<Object>> providers =
            new HashMap<Class, SparseArray<Object>>();

    static {
        SparseArray<Object> apis = new SparseArray<Object>();
        // Index 0 is the only slot filled, so a lookup of any other index in this SparseArray
        // finds nothing.
        apis.put(0, new DefaultServiceApi());
        providers.put(ServiceApi.class, apis);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> providers() {
        return providers;
    }
}
