package app.config2;

import java.util.HashMap;

/**
 * The program's local config (key/value entries, as XmlConfigParser reads them from the config XML).
 * Start-path members only; the screens and GameSdk add theirs as they come into the build.
 */
public final class SplashAdConfig {
    private static final SplashAdConfig INSTANCE = new SplashAdConfig();

    public final HashMap<String, String> entries = new HashMap<>();

    public static SplashAdConfig getInstance() {
        return INSTANCE;
    }

    /** Whether the banner may show; set from the program's config. */
    public boolean showBanner;

    public boolean isShowBanner() {
        return showBanner;
    }

    public String getConfigValue(String key) {
        String value = entries.get(key);
        return value == null ? "" : value;
    }
}
