/*
 * Converts strings to and from Base64 through Base64Codec using the platform default charset; a
 * null decode result becomes "".
 */
package app.asset.util;

public final class StringCodecUtils {

    public static String decodeBase64(String value) {
        byte[] raw = Base64Codec.decode(value);
        return raw != null ? new String(raw) : "";
    }

    public static String encodeBase64(String value) {
        return Base64Codec.encode(value.getBytes());
    }
}
