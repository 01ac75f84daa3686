package app.core.base.sdk.session;

import java.util.HashMap;
import java.util.Map;

/** The session's server config: values by name, ready once a config was set. */
public final class SessionHandler {
    private static final SessionHandler INSTANCE = new SessionHandler();
    private final Map<String, String> config = new HashMap<>();
    private boolean ready;
    private boolean checkExempt;

    public static SessionHandler getInstance() { return INSTANCE; }

    public synchronized void setConfig(Map<String, String> values, boolean exempt) {
        config.clear();
        config.putAll(values);
        checkExempt = exempt;
        ready = true;
    }

    /** The value, or "" when absent. */
    public synchronized String getConfigValue(String key) {
        String v = config.get(key);
        return v == null ? "" : v;
    }

    public synchronized boolean isCheckExempt() { return checkExempt; }

    public synchronized boolean isReady() { return ready; }
}
