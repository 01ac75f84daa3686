package app.sdk.base.common.dispatch;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * A generated registry: interface -> its implementations by index.
 */
public interface ProviderSource {
    HashMap<Class, SparseArray<Object>> providers();
}
