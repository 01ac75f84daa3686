package app.asset.util;

import android.content.Context;

/**
 * Reads a value of the channel config bundle by group and key (ConfigStore.findGroupValue); ""
 * when either is empty or absent. The flag says whether the caller wants the signed address; the
 * bundle holds one value per key, so it does not change the lookup.
 */
public final class ConfigLoader2 {
    public static String loadWithSeparator(Context context, boolean signed, String group, String key) {
        return ConfigStore.getInstance(context).findGroupValue(group, key);
    }
}
