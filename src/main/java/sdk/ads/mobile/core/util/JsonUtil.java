package sdk.ads.mobile.core.util;

import org.json.JSONException;
import org.json.JSONObject;

/** Puts values into a JSONObject without throwing. */
public class JsonUtil {
    public static void put(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static void put(JSONObject json, String key, int value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
