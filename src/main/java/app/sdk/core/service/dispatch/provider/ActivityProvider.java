package app.sdk.core.service.dispatch.provider;

import android.content.Context;

/**
 * Mini-game config service registered by com.service.ServiceRegistry.
 */
public interface ActivityProvider {
    String getConfigString();

    void requestXyxConfig(Context context, String path);

    void reportClick(boolean clicked, String uuid);
}
