package app.config.info;

import java.util.HashMap;
import java.util.Map;

/** An order as item sync reloads it: its values. */
public class ConfigInfo {
    private final HashMap<String, Object> values = new HashMap<>();

    public ConfigInfo(Map<String, ?> values) {
        if (values != null) {
            this.values.putAll(values);
        }
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
