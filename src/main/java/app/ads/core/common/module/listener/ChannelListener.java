package app.ads.core.common.module.listener;


/** Listener of the channel module; the module calls onChannel with its data. */
public interface ChannelListener {
    default void onChannel(String data) {
    }
}
