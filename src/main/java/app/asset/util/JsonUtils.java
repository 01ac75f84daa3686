/*
 * Reads an int or string from a JSONObject, returning the caller's default when the key is absent
 * or its value cannot be read as that type.
 */
package app.asset.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    public static int optInt(JSONObject json, String key, int defaultValue) {
        if (json.has(key)) {
            try {
                return json.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    public static String optString(JSONObject json, String key, String defaultValue) {
        if (json.has(key)) {
            try {
                return json.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }
}
