/*
 * Wraps one named SharedPreferences file from the app context with typed getters and setters. Each
 * write opens its own editor and calls apply, so the value is visible in memory at once and is
 * written to disk in the background.
 */
package app.util;

import android.content.SharedPreferences;

public class PrefsStore {
    public SharedPreferences prefs;

    public PrefsStore(String name) {
        // Mode 0 is Context.MODE_PRIVATE; SdkGlobals.getAppContext() must return a usable context
        // by the time an instance is built.
        prefs = SdkGlobals.getAppContext().getSharedPreferences(name, 0);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
