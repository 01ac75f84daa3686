package app.ads.common.core.config.callback;


/**
 * Integral (offer wall) module: one type for both IntegralListener imports of GameSdk's parts.
 * The game reports integral data to it; the module answers integral results through onIntegralResult.
 */
public interface IntegralListener {
    default void reportIntegral(String data) {
    }

    default void onIntegralResult(String code, String data) {
    }
}
