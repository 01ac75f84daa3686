// Stand-in for the ad SDK's global config singleton (ad.sdk.core.config.AdInstance, vendor SDK not available).
// Only the member the project reads; debugMode stays false unless a run sets it.
package ad.sdk.core.config;

public class AdInstance {
    private static final AdInstance INSTANCE = new AdInstance();

    public boolean debugMode;

    public static AdInstance getInstance() {
        return INSTANCE;
    }
}
