/*
 * Hashes strings and byte arrays with message digests and renders the results as hex. String
 * inputs are first encoded with a named charset by getBytesWithCharset. The bytes then go through
 * a MessageDigest obtained fresh on each call, and toHexString and encodeHex write the result as
 * lowercase or uppercase hex. digestHexOfString and digestHexOfBytes form a separate path that
 * formats through BigInteger and returns "" instead of throwing.
 */
package com.xiaomi.onetrack.crypto;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具类
 */
public class DigestUtils {

    private static final char[] upperHexDigits = new char[]{'0', '1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
    private static final char[] lowerHexDigits = new char[]{'0', '1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};

    private static final String defaultCharset = HexDecryptUtils.decrypt(new byte[]{}, 131);

    /**
     * Turns the checked NoSuchAlgorithmException into an unchecked RuntimeException carrying only
     * the message, so callers need no throws clause but lose the original stack trace.
     */
    public static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * A new MessageDigest is built per call, so no digest state is shared between calls or
     * threads.
     */
    private static MessageDigest md5Digest() {
        return getDigest(Base64DecryptUtils.decrypt(new byte[]{}, 240));
    }

    private static MessageDigest sha1Digest() {
        return getDigest(HexDecryptUtils.decrypt(new byte[]{}, 29));
    }

    private static MessageDigest sha256Digest() {
        return getDigest(Base64DecryptUtils.decrypt(new byte[]{}, 118));
    }

    /**
     * All hex variants in this class pass true to toHexString, so their output is lowercase.
     */
    public static byte[] md5BytesOfString(String content) {
        return md5BytesOfBytes(getBytesWithCharset(content, Base64DecryptUtils.decrypt(new byte[]{}, 72)));
    }

    public static String md5HexOfString(String content) {
        return toHexString(md5BytesOfString(content), true);
    }

    public static byte[] md5BytesOfBytes(byte[] content) {
        return md5Digest().digest(content);
    }

    public static String md5HexOfBytes(byte[] content) {
        return toHexString(md5BytesOfBytes(content), true);
    }

    public static String sha1HexOfString(String content) {
        return toHexString(sha1BytesOfString(content), true);
    }

    public static byte[] sha1BytesOfString(String content) {
        return sha1BytesOfBytes(getBytesWithCharset(content, Base64DecryptUtils.decrypt(new byte[]{}, 133)));
    }

    public static String sha256HexOfString(String content) {
        return toHexString(sha256BytesOfString(content), true);
    }

    public static byte[] sha256BytesOfString(String content) {
        return sha256Digest().digest(getBytesWithCharset(content, HexDecryptUtils.decrypt(new byte[]{}, 182)));
    }

    public static byte[] sha1BytesOfBytes(byte[] content) {
        return sha1Digest().digest(content);
    }

    public static String sha1HexOfBytes(byte[] content) {
        return toHexString(sha1BytesOfBytes(content), true);
    }

    /**
     * Returns null both for null content and for an unsupported charset name, so callers cannot
     * tell the two cases apart.
     */
    private static byte[] getBytesWithCharset(String content, String charset) {
        if (content == null) {
            return null;
        }
        try {
            return content.getBytes(charset);
        } catch (UnsupportedEncodingException uee) {
            return null;
        }
    }

    /**
     * Each byte becomes exactly two characters, so a 16-byte digest yields a 32-character string.
     */
    public static String toHexString(byte[] data, boolean lowerCase) {
        return new String(encodeHex(data, lowerCase ? lowerHexDigits : upperHexDigits));
    }

    /**
     * Masks before shifting so the sign-extended byte contributes no extra bits: byte -1 (0xFF)
     * gives indices 15 and 15, written "ff" with the lowercase table.
     */
    private static char[] encodeHex(byte[] data, char[] toDigits) {
        int l = data.length;
        char[] out = new char[l << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
            out[j++] = toDigits[0x0F & data[i]];
        }
        return out;
    }

    /**
     * Null or empty content returns "" without hashing; other content is encoded with the platform
     * default charset, unlike the charset-named helpers above.
     */
    public static String digestHexOfString(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        } else {
            return digestHexOfBytes(content.getBytes());
        }
    }

    /**
     * Reads the digest as a positive BigInteger (signum 1) so a leading byte with the high bit set
     * does not make it negative, formats it and lowercases it. Null bytes or any failure give "",
     * and failures are also logged.
     */
    public static String digestHexOfBytes(byte[] bytes) {
        String result = "";
        if (bytes != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 81));
                digest.update(bytes);
                BigInteger bigInt = new BigInteger(1, digest.digest());
                result = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 160), bigInt);
            } catch (Exception e) {
                Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 32), Base64DecryptUtils.decrypt(new byte[]{}, 7) + e);
                result = "";
            }
        }
        return result.toLowerCase();
    }


}
