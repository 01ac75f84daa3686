package app.ads.core.common.module.manager;

import app.ads.common.core.config.callback.IntegralListener;


public interface IntegralManager {
    void setListener(IntegralListener listener);
}
