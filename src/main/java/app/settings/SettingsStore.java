package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/** Numbered slots of bytes or ints kept in the app's private preferences file "settings_store". */
public final class SettingsStore {
    private static SharedPreferences prefs;

    public static synchronized void init(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("settings_store", Context.MODE_PRIVATE);
        }
    }

    /** The bytes stored in the slot, or null when none (or before init). */
    public static byte[] getBytesFor(int slot) {
        if (prefs == null) return null;
        String v = prefs.getString("b" + slot, null);
        return v == null ? null : Base64.decode(v, Base64.NO_WRAP);
    }

    public static void putBytesFor(int slot, byte[] bytes) {
        if (prefs == null) return;
        prefs.edit().putString("b" + slot, Base64.encodeToString(bytes, Base64.NO_WRAP)).apply();
    }

    /** The int stored in the slot, 0 when none. */
    public static int getIntFor(int slot) {
        return prefs == null ? 0 : prefs.getInt("i" + slot, 0);
    }

    public static void putIntFor(int slot, int value) {
        if (prefs == null) return;
        prefs.edit().putInt("i" + slot, value).apply();
    }
}
