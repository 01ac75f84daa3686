package app.ads.core.common.module.manager;

import app.ads.core.common.module.listener.ChannelListener;


public interface ChannelManager {
    void setListener(ChannelListener listener);
}
