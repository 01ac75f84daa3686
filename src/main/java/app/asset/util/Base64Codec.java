package app.asset.util;

import android.util.Base64;

/** Base64 text to bytes and back; decode answers null for text that is not Base64. */
public final class Base64Codec {

    public static byte[] decode(String value) {
        try {
            return Base64.decode(value, Base64.NO_WRAP);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
