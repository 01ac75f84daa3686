/*
 * Wraps one SharedPreferences file in static methods. init must run before any other call, because
 * every accessor reads the static prefs field directly. Scalar keys are built by joining a scope
 * string and a name. String sets and maps use the given key unchanged, and maps are stored as JSON
 * text and read back as maps of string maps.
 */
package app.asset.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Utilities for SharedPreferences
 */
public class PrefsUtils {
    /**
     * Set by init and null until then.
     */
    public static SharedPreferences prefs;

    public static void init(Context context) {
        // Later calls keep the first file. Its name comes from HexDecryptUtils, and MODE_PRIVATE
        // limits the file to this app.
        if (prefs == null) {
            byte[] b = {};
            prefs = context.getSharedPreferences(HexDecryptUtils.decrypt(b, 133), Context.MODE_PRIVATE);
        }
    }

    public static String buildKey(String context, String key) {
        // No separator is inserted, so ("ab","c") and ("a","bc") both give "abc" and share one
        // entry.
        return context + key;
    }

    public static boolean contains(String context, String key) {
        return prefs.contains(buildKey(context, key));
    }

    public static String getString(String context, String key, String defaultValue) {
        return prefs.getString(buildKey(context, key), defaultValue);
    }

    public static int getInt(String context, String key, int defaultValue) {
        return prefs.getInt(buildKey(context, key), defaultValue);
    }

    public static long getLong(String context, String key, long defaultValue) {
        return prefs.getLong(buildKey(context, key), defaultValue);
    }

    public static boolean getBoolean(String context, String key, boolean defaultValue) {
        return prefs.getBoolean(buildKey(context, key), defaultValue);
    }

    public static void putString(String context, String key, String value) {
        // commit writes synchronously, blocking the caller until the write ends; the other scalar
        // setters behave the same way.
        prefs.edit().putString(buildKey(context, key), value).commit();
    }

    public static void putInt(String context, String key, int value) {
        prefs.edit().putInt(buildKey(context, key), value).commit();
    }

    public static void putLong(String context, String key, long value) {
        prefs.edit().putLong(buildKey(context, key), value).commit();
    }

    public static void putBoolean(String context, String key, boolean value) {
        prefs.edit().putBoolean(buildKey(context, key), value).commit();
    }

    public static Set<String> getStringSet(String context, Set<String> defaultValue) {
        // The scope string alone is the key here, without buildKey.
        return prefs.getStringSet(context, defaultValue);
    }

    public static void putStringSet(String context, Set<String> value) {
        // apply writes asynchronously, unlike the scalar setters.
        prefs.edit().putStringSet(context, value).apply();
    }

    public static HashMap<String, HashMap<String, String>> getMapOfMaps(String key) {
        // A missing entry reads as "", and the method then returns null rather than an empty map.
        String json = prefs.getString(key, "");
        int len = json.length();

        if (len > 0) {
            HashMap<String, HashMap<String, String>> map = new HashMap<>();
            try {
                JSONObject obj = new JSONObject(json);
                Iterator<String> it = obj.keys();
                String t;

                while (it.hasNext()) {
                    t = it.next();
                    // Each value is parsed again as a JSON object. For example, {"a":{"x":"1"}}
                    // yields a -> {x=1}, since getString returns the nested object as JSON text.
                    map.put(t, parseStringMap(obj.getString(t)));
                }
            } catch (JSONException e) {
                // A parse error partway through returns the entries read so far.
                e.printStackTrace();
            }

            return map;
        } else {
            return null;
        }
    }

    /**
     * Store a Map<Object, Object> to preferences
     *
     * @param key SharedPreference item key
     * @param map Map to insert into SharedPreferences
     * @param <K> Object must have a suitable toString() method
     * @param <V> Object must have a suitable toString() method
     */
    public static <K, V> void putMap(String key, Map<K, V> map) {
        SharedPreferences.Editor editor = prefs.edit();

        try {
            // If the conversion fails, putString is skipped but apply still runs, so the old value
            // stays.
            JSONObject obj = new JSONObject(map);
            editor.putString(key, obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        editor.apply();
    }

    public static HashMap<String, String> parseStringMap(String json) {
        HashMap<String, String> map = new HashMap<>();

        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> it = obj.keys();
            String t;

            while (it.hasNext()) {
                t = it.next();
                // Non-string values come back as text, so 5 becomes "5".
                map.put(t, obj.getString(t));
            }
        } catch (JSONException e) {
            // Invalid JSON yields an empty map, not null.
            e.printStackTrace();
        }

        return map;
    }

    public static void putInt2(String context, String key, int value) {
        // These aliases each delegate to the matching setter.
        putInt(context, key, value);
    }

    public static void putString2(String context, String key, String value) {
        putString(context, key, value);
    }

    public static void putLong2(String context, String key, long value) {
        putLong(context, key, value);
    }

    public static void putBoolean2(String context, String key, boolean value) {
        putBoolean(context, key, value);
    }
}
