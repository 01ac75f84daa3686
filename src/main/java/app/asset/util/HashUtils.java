/*
 * Turns a string's message digest into text in two ways. digestToHex formats each digest byte with
 * Integer.toHexString, while digestStringToHex maps each byte's two nibbles through the 16-entry
 * HEX_DIGITS table via bytesToHex and byteToHex. Both hash the platform-default bytes of the input
 * with an algorithm named by a decoded string.
 */
package app.asset.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.security.MessageDigest;

public final class HashUtils {
    public static final String[] HEX_DIGITS = {HexDecryptUtils.decrypt(new byte[]{-12}, 196), HexDecryptUtils.decrypt(new byte[]{122}, 75), HexDecryptUtils.decrypt(new byte[]{-69}, 137), Base64DecryptUtils.decrypt(new byte[]{}, 150), HexDecryptUtils.decrypt(new byte[]{-124}, 176), Base64DecryptUtils.decrypt(new byte[]{}, 171), Base64DecryptUtils.decrypt(new byte[]{}, 64), Base64DecryptUtils.decrypt(new byte[]{}, 22), Base64DecryptUtils.decrypt(new byte[]{}, 18), HexDecryptUtils.decrypt(new byte[]{-116}, 181), Base64DecryptUtils.decrypt(new byte[]{}, 28), HexDecryptUtils.decrypt(new byte[]{-106}, 244), Base64DecryptUtils.decrypt(new byte[]{}, 249), Base64DecryptUtils.decrypt(new byte[]{}, 164), HexDecryptUtils.decrypt(new byte[]{-1}, 154), Base64DecryptUtils.decrypt(new byte[]{}, 170)};

    public static String digestToHex(final String str) {
        try {
            byte[] digest = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{117, 118, 55, 76, 10}, 247)).digest(str.getBytes());
            StringBuilder builder = new StringBuilder();
            // OR-ing with 0xffffff00 forces an eight-character toHexString result, so byte 0x0A
            // becomes ffffff0a and substring(6) keeps 0a.
            for (byte b : digest) {
                // two lowercase hex digits per byte
                builder.append(Integer.toHexString(b & 0xff | 0xffffff00).substring(6));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including an unavailable algorithm, yields an empty string rather than
            // null.
            return "";
        }
    }

    public static String byteToHex(final byte b) {
        int i = b;
        // A negative byte is shifted into 0..255. For example, -86 becomes 170, which splits into
        // index 10 for the high nibble and 10 for the low one.
        if (b < 0) {
            i = b + 256;
        }
        final int i2 = i / 16;
        final int j = i % 16;
        final StringBuilder sb = new StringBuilder();
        sb.append(HEX_DIGITS[i2]);
        sb.append(HashUtils.HEX_DIGITS[j]);
        return sb.toString();
    }

    public static String digestStringToHex(final String str) {
        String s = null;
        try {
            // A null input makes this constructor throw, leaving s null, so null is returned.
            s = new String(str);
            s = bytesToHex(MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[0], 120)).digest(s.getBytes()));
        } catch (Exception ex) {
            // keeps the copied input if hashing fails
        }
        return s;
    }

    public static String bytesToHex(final byte[] array) {
        final StringBuffer sb = new StringBuffer();
        for (int n = 0; n < array.length; ++n) {
            sb.append(byteToHex(array[n]));
        }
        return sb.toString();
    }
}
