package ads.core;

/**
 * Holds whether the ad configuration has arrived; the splash overlay starts once it has.
 */
public class AdConfigLoader {
    private static final AdConfigLoader instance = new AdConfigLoader();
    private boolean ready;
    private boolean started;

    public static AdConfigLoader shared() {
        return instance;
    }

    public synchronized void onConfigLoaded() {
        ready = true;
    }

    /** True once, the first time it is asked after the config has arrived. */
    public synchronized boolean startIfReady() {
        if (!ready || started) {
            return false;
        }
        started = true;
        return true;
    }
}
