package app.sdk.core.service.dispatch;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * A generated registry: interface -> its implementations by index.
 */
public interface ServiceProvider {
    HashMap<Class, SparseArray<Object>> getServiceMap();
}
