package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.xiaomi.onetrack.core.AppContext;

import java.security.MessageDigest;
import java.util.Arrays;

/** Base64 coding and key material of the tracking SDK. */
public class CodecUtils {
    private static final int SEED_LENGTH = 8;
    private static volatile byte[] seed;

    public static String encodeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    /** One line, no line breaks: a record of the log file. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String line) {
        return Base64.decode(line, Base64.NO_WRAP);
    }

    /** Key bytes of a token that {@link #encodeBase64} made (the app key of the token exchange). */
    public static byte[] toKeyBytes(String token) {
        return decodeBase64(token);
    }

    /**
     * Seed of the local storage key: 8 bytes taken from the MD5 of the app's package name,
     * so the key is the same in every run of the app; its hex form is the 16-byte AES key.
     */
    public static byte[] getSeed() {
        if (seed == null) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(AppContext.getPackageName().getBytes("UTF-8"));
                seed = Arrays.copyOf(digest, SEED_LENGTH);
            } catch (Exception e) {
                return new byte[SEED_LENGTH];
            }
        }
        return seed;
    }
}
