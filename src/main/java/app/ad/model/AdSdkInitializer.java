/*
 * Static entry point whose only step is forwarding the given context to CacheLoader.init.
 */
package app.ad.model;

import android.content.Context;

import app.ad.sdk.core.image.CacheLoader;

public class AdSdkInitializer {

    /**
     * Initializes the {@link CacheLoader}.
     *
     * @param context the context handed to the cache loader
     */
    public static void init(Context context) {
        CacheLoader.init(context);
    }
}
