package app.asset.modules.api;

import android.content.Context;


public interface SdkInitService {
    void start(Context context);
}
