package app.ads.banner;

import android.content.Context;

/**
 * Mini-game ("xyx") config service. The registered implementation (ActivityProviderImpl in the
 * service registry) is used; without one the default implementation is made.
 */
public abstract class ActivityProvider {
    private static ActivityProvider instance;

    public static synchronized ActivityProvider getInstance() {
        if (instance == null) {
            instance = new component.service.impl.activity.ActivityProviderImpl();
        }
        return instance;
    }

    public static synchronized void setInstance(ActivityProvider provider) {
        instance = provider;
    }

    public abstract String getConfigString();

    public abstract void requestXyxConfig(Context context, String path);

    public abstract void reportClick(boolean isClick, String uuid);
}
