package app.ads.sdk.core.redeem;

import app.ads.core.sdk.auth.AuthReporter;

/**
 * Redeem-code (CD key) info request. There is no redeem server here: the request is answered through
 * AuthReporter with the request's time and no token.
 */
public class DhmInfoRequester {
    public static void requestDhmInfo(String time) {
        AuthReporter.report("", time, "");
    }
}
