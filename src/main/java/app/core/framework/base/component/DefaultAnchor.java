package app.core.framework.base.component;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * A generated registry: interface -> its implementations by index.
 */
public interface DefaultAnchor {
    HashMap<Class, SparseArray<Object>> getRegistry();
}
