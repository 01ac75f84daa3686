package app.lifecycle2;

import java.util.HashMap;
import java.util.Map;

/** A social agent's result: its name, version code and the values it returned. */
public class PluginInfo {
    private final String name;
    private final int versionCode;
    private final HashMap<String, String> values = new HashMap<>();

    public PluginInfo(String name, int versionCode, Map<String, String> values) {
        this.name = name;
        this.versionCode = versionCode;
        if (values != null) {
            this.values.putAll(values);
        }
    }

    /** Puts this result's values into the given map. */
    public void setExtras(HashMap<String, String> extras) {
        extras.putAll(values);
    }

    public String getName() {
        return name;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
