package app.core.base.sdk.remote;

import java.util.HashMap;
import java.util.Map;

/** Values fetched from the remote config, by name. */
public final class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();
    private final Map<String, String> values = new HashMap<>();

    public static RemoteConfig getInstance() { return INSTANCE; }

    public synchronized void putValue(String key, String value) { values.put(key, value); }

    /** The value, or "" when absent. */
    public synchronized String getValue(String key) {
        String v = values.get(key);
        return v == null ? "" : v;
    }
}
