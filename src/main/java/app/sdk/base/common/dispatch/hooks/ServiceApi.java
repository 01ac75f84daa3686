package app.sdk.base.common.dispatch.hooks;

import android.content.Context;

/**
 * Service registered by com.services.ModuleRegistry (app.network.sign.DefaultServiceApi).
 */
public interface ServiceApi {
    void startAuth(Context context);
}
