package app.asset.config.api;

import android.content.Context;


public interface ServiceApi {
    void startAuth(Context context);
}
