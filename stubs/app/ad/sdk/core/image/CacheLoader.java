// Stand-in for the image-loader module API the JAD ad SDK shades under app.ad.sdk.core (library not available).
// The loader itself: init keeps the application context.
package app.ad.sdk.core.image;

import android.content.Context;

public class CacheLoader {
    private static Context appContext;

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return appContext;
    }
}
