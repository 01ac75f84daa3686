package app.ad.listener;

/**
 * Combines the {@link LoadListener} and {@link ConfigListener} callbacks.
 */
@Deprecated
public interface FullLoadListener extends LoadListener, ConfigListener {

}
