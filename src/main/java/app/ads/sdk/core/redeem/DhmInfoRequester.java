package app.ads.sdk.core.redeem;

import app.ads.core.sdk.auth.AuthReporter;
import app.net.config.ConfigFetcher;

/**
 * Redeem-code (CD key) info request: looks the tag up on the key server (ConfigFetcher) and answers
 * through AuthReporter in the order the CD-key answer reaches Unity (primary, fallback, secondary host).
 */
public class DhmInfoRequester {
    public static void requestDhmInfo(String time) {
        ConfigFetcher.fetchInfoAsync(time, config -> AuthReporter.report(config.fallbackHost, config.primaryHost, config.secondaryHost));
    }
}
