/*
 * Symmetric encryption and decryption of byte arrays and strings with a secret key, plus a digest
 * of a string's sorted characters. The string helpers turn content and key into bytes with the
 * platform default charset and pass them to the byte-level cipher methods. The ciphertext is then
 * wrapped as URL-safe Base64 or as hex, and the matching decrypt methods undo that text encoding
 * first. Every cipher method catches any exception, logs it and returns null, so callers must
 * check for null. One static key generator, set up in the static initializer, backs generateKey.
 */
package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.io.IoUtils;
import com.xiaomi.onetrack.util.Logger;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加解密工具
 */
public class AesCipherUtils {

    private static final String separatorKey = HexDecryptUtils.decrypt(new byte[]{}, 213);

    /**
     * Uses the shared generator initialised for 128-bit keys, so each call returns a fresh 16-byte
     * key; if the static initializer failed, keyGenerator is null and this throws
     * NullPointerException.
     */
    public static byte[] generateKey() {
        return keyGenerator.generateKey().getEncoded();
    }

    /**
     * The raw key bytes become the key material directly, so their length must be one the cipher
     * accepts; on any failure the exception and the ciphertext and key lengths are logged and null
     * is returned.
     */
    public static byte[] decryptAes(byte[] ciphertext, byte[] key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(key, HexDecryptUtils.decrypt(new byte[]{}, 40));
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 77));
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return cipher.doFinal(ciphertext);
        } catch (Exception e) {
            Logger.logThrowable(HexDecryptUtils.decrypt(new byte[]{}, 50), Base64DecryptUtils.decrypt(new byte[]{}, 127), e);

            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 204), HexDecryptUtils.decrypt(new byte[]{}, 197) + ciphertext.length
                    + HexDecryptUtils.decrypt(new byte[]{}, 50) + key.length);
        }
        return null;
    }

    /**
     * Parses two hex characters per byte, high nibble first: "1f" gives 1*16+15 = 31, and "ff"
     * gives 255, stored as -1 by the byte cast. An odd trailing character is ignored because the
     * length is halved, and null or empty input returns null. A non-hex character makes
     * Integer.parseInt throw NumberFormatException, which escapes decryptHexToString because this
     * runs outside any try.
     */
    private static byte[] hexToBytes(String hexString) {
        if (hexString == null || hexString.length() < 1) {
            return null;
        }
        byte[] hex = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length() / 2; i++) {
            int high = Integer.parseInt(hexString.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexString.substring(i * 2 + 1, i * 2 + 2), 16);
            hex[i] = (byte) (high * 16 + low);
        }
        return hex;
    }

    /**
     * Both content and key use String.getBytes() with the platform default charset, so decryption
     * must run under the same charset to rebuild identical key bytes.
     */
    private static byte[] encryptStringBytes(String content, String key) {
        return encryptAes(content.getBytes(), key.getBytes());
    }

    /**
     * Mirrors decryptAes: the key bytes go straight into the key spec, and any failure is logged
     * and yields null rather than an exception.
     */
    public static byte[] encryptAes(byte[] content, byte[] key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(key, HexDecryptUtils.decrypt(new byte[]{}, 152));
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 52));
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return cipher.doFinal(content);
        } catch (Exception e) {
            Logger.logThrowable(Logger.buildTag(HexDecryptUtils.decrypt(new byte[]{}, 41)), HexDecryptUtils.decrypt(new byte[]{}, 13), e);
        }
        return null;
    }

    /**
     * Unlike decryptAes, the key arrives as a string and goes through toBytes; a null key gives a
     * null array, SecretKeySpec then throws, and the method logs it and returns null.
     */
    private static byte[] decryptWithKeyString(byte[] content, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(toBytes(key), HexDecryptUtils.decrypt(new byte[]{}, 140));
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 143));
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return cipher.doFinal(content);
        } catch (Exception e) {
            Logger.logThrowable(Logger.buildTag(Base64DecryptUtils.decrypt(new byte[]{}, 89)), Base64DecryptUtils.decrypt(new byte[]{}, 55), e);
        }
        return null;
    }

    private static byte[] toBytes(String content) {
        return content != null ? content.getBytes() : null;
    }

    /**
     * Decodes with the same URL_SAFE | NO_WRAP flags that encryptToBase64 writes, so the two
     * round-trip; Base64.decode runs before the try in decryptWithKeyString, so malformed input
     * throws IllegalArgumentException to the caller instead of returning null.
     */
    public static String decryptBase64ToString(String base64String, String key) {
        byte[] plain = decryptWithKeyString(Base64.decode(base64String, Base64.URL_SAFE | Base64.NO_WRAP), key);
        return plain != null ? new String(plain) : null;
    }

    public static String decryptHexToString(String hexString, String key) {
        byte[] plain = decryptWithKeyString(hexToBytes(hexString), key);
        return plain != null ? new String(plain) : null;
    }

    /**
     * Uses the URL-safe alphabet with no line breaks, matching the flags decryptBase64ToString
     * decodes with.
     */
    public static String encryptToBase64(String content, String key) {
        return Base64.encodeToString(encryptStringBytes(content, key), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Hex output here is what decryptHexToString expects, two characters per ciphertext byte.
     */
    public static String encryptToHex(String content, String key) {
        return IoUtils.toHex(encryptStringBytes(content, key));
    }

    /**
     * Appends KeyStoreCipher.emptyString, sorts the characters ascending and hashes the result
     * with digestHexOfString, so inputs that are anagrams of each other give the same digest. A
     * null input is concatenated as the four characters of "null". Any exception is logged and ""
     * is returned.
     */
    public static String sortedDigest(String input) {
        String digest = "";
        try {
            char[] charArray = (input + KeyStoreCipher.emptyString).toCharArray();
            // Rounds i up to length-2 fully sort the prefix without touching the last slot, and
            // the last round inserts the final character into place; e.g. "cab" becomes "acb"
            // after i=1 and "abc" after i=2.
            for (int i = 0; i < charArray.length; i++) {
                for (int j = 0; j < charArray.length - 1; j++) {
                    if (charArray[i] < charArray[j]) {
                        char temp = charArray[i];
                        charArray[i] = charArray[j];
                        charArray[j] = temp;
                    }
                }
            }
            digest = DigestUtils.digestHexOfString(new String(charArray));
        } catch (Exception e) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 234), "" + HexDecryptUtils.decrypt(new byte[]{}, 186));
        }
        return digest;
    }

    /**
     * Stays null if the static initializer fails, which generateKey does not guard against.
     */
    private static KeyGenerator keyGenerator;
    private static final String defaultSeed = HexDecryptUtils.decrypt(new byte[]{}, 100);
    private static final String transformName = HexDecryptUtils.decrypt(new byte[]{}, 225);

    static {
        try {
            // Runs once per class load; a failure here is only logged, leaving keyGenerator null.
            keyGenerator = KeyGenerator.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 74));
            keyGenerator.init(128);
        } catch (Exception e) {
            Logger.logThrowable(Logger.buildTag(HexDecryptUtils.decrypt(new byte[]{}, 26)), Base64DecryptUtils.decrypt(new byte[]{}, 60), e);
        }
    }

}
