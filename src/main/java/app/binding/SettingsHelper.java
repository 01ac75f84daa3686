/*
 * Wraps a static PrefsStore with a string getter, which falls back to an empty string, and a
 * string setter.
 */
package app.binding;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.util.PrefsStore;

public class SettingsHelper {
    public static PrefsStore store = new PrefsStore(Base64DecryptUtils.decrypt(new byte[]{}, 247));

    public static String getSavedValue() {
        return store.getString(HexDecryptUtils.decrypt(new byte[]{}, 95), "");
    }

    public static void saveValue(String value) {
        store.putString(Base64DecryptUtils.decrypt(new byte[]{}, 62), value);
    }
}
