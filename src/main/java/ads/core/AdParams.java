package ads.core;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** The values of an ad request given as a JSON object (from the native/Unity bridge). */
public class AdParams {
    public final Map<String, String> values = new HashMap<>();

    public AdParams() {
    }

    /** Reads every key of the JSON object; false when the text is no JSON object. */
    public boolean parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, object.optString(key));
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The value of a key, "" when the request has none. */
    public String get(String key) {
        return values.getOrDefault(key, "");
    }
}
