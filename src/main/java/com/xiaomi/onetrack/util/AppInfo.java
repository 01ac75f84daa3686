package com.xiaomi.onetrack.util;

import org.json.JSONObject;

/**
 * Server addresses of the tracking SDK. They are settings, read from system properties
 * ({@value #KEY_BASE_URL}, {@value #KEY_CONFIG_URL}, {@value #KEY_SERVER_URL}), so that a run
 * can point them at a server of its own; with no setting the address is empty and nothing is sent.
 */
public class AppInfo {
    public static final String KEY_BASE_URL = "onetrack.base.url";
    public static final String KEY_CONFIG_URL = "onetrack.config.url";
    public static final String KEY_SERVER_URL = "onetrack.server.url";

    private static final AppInfo INSTANCE = new AppInfo();

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    /** Token exchange address. */
    public String getBaseUrl() {
        return System.getProperty(KEY_BASE_URL, "");
    }

    /** Global and per-event config address. */
    public String getConfigUrl() {
        return System.getProperty(KEY_CONFIG_URL, "");
    }

    /** Event upload address. */
    public String getServerUrl() {
        return System.getProperty(KEY_SERVER_URL, "");
    }

    /** The cloud part of the global config: the addresses stay those of the settings. */
    public void applyConfig(JSONObject config) {
    }
}
