// Stand-in for com.tencent.mmkv.MMKV (an AAR with native code, not on Maven Central).
// A working key-value store: each MMKV id is kept in the app's SharedPreferences file "mmkv_<id>"
// under the root directory set by initialize(Context).
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Map;
import java.util.Set;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context appContext;
    private static String rootDir;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        rootDir = new File(appContext.getFilesDir(), "mmkv").getAbsolutePath();
        return rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default", SINGLE_PROCESS_MODE);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public int getInt(String key, int defaultValue) { return prefs.getInt(key, defaultValue); }
    public long getLong(String key, long defaultValue) { return prefs.getLong(key, defaultValue); }
    public float getFloat(String key, float defaultValue) { return prefs.getFloat(key, defaultValue); }
    public boolean getBoolean(String key, boolean defaultValue) { return prefs.getBoolean(key, defaultValue); }
    public String getString(String key, String defaultValue) { return prefs.getString(key, defaultValue); }

    public boolean putInt(String key, int value) { return prefs.edit().putInt(key, value).commit(); }
    public boolean putLong(String key, long value) { return prefs.edit().putLong(key, value).commit(); }
    public boolean putFloat(String key, float value) { return prefs.edit().putFloat(key, value).commit(); }
    public boolean putBoolean(String key, boolean value) { return prefs.edit().putBoolean(key, value).commit(); }
    public boolean putString(String key, String value) { return prefs.edit().putString(key, value).commit(); }

    public boolean contains(String key) { return prefs.contains(key); }
    public void remove(String key) { prefs.edit().remove(key).commit(); }
    public void clearAll() { prefs.edit().clear().commit(); }

    @SuppressWarnings("unchecked")
    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> e : all.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Integer) editor.putInt(e.getKey(), (Integer) v);
            else if (v instanceof Long) editor.putLong(e.getKey(), (Long) v);
            else if (v instanceof Float) editor.putFloat(e.getKey(), (Float) v);
            else if (v instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) v);
            else if (v instanceof String) editor.putString(e.getKey(), (String) v);
            else if (v instanceof Set) editor.putStringSet(e.getKey(), (Set<String>) v);
        }
        editor.commit();
        return all.size();
    }
}
