/*
 * Wraps a ConfigStore built from the SdkManager app context and offers three string lookups. Each
 * lookup returns an empty string, not the default, when the store is null. Instances come from the
 * Singleton registry through getFacade.
 */
package app.prefs;

import app.asset.util.ConfigStore;
import app.core.base.Singleton;
import app.lifecycle.core.SdkManager;

public class PrefsFacade extends Singleton {
    public ConfigStore prefStore = null;

    public PrefsFacade() {
        super();
        prefStore = ConfigStore.getInstance(SdkManager.getInstance().getAppContext());
    }

    public static PrefsFacade getFacade() {
        return (PrefsFacade) Singleton.getInstance(PrefsFacade.class);
    }

    public String readValue(String key, String defaultValue) {
        if (prefStore == null) {
            return "";
        }
        return prefStore.findGroupValue(key, defaultValue);
    }

    public String readValueWithFlag(String key, boolean flag) {
        if (prefStore == null) {
            return "";
        }
        return prefStore.resolve(key, flag);
    }

    public String readPlainValue(String key) {
        if (prefStore == null) {
            return "";
        }
        return prefStore.lookup(key);
    }
}
