package app.config.listener;

import app.config.info.AppDetails;
import app.config.info.ConfigInfo;

/** Answer of ItemSyncManager.retryLoad: the order found and the app it belongs to. */
public interface ConfigCallback {
    void onResult(ConfigInfo configInfo, AppDetails appDetails);
}
