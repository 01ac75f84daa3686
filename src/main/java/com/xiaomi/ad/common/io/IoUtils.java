/*
 * Stream helpers used by the file code. readBytes drains an InputStream into memory and closes it.
 * toHex renders bytes as two-digit hex pairs. The two closeQuietly overloads close or disconnect
 * without letting errors escape, which FileUtils relies on in its finally blocks.
 */
package com.xiaomi.ad.common.io;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class IoUtils {

    public static byte[] readBytes(InputStream inputStream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] bytes = new byte[8 * 1024];
        try {
            // Reads in 8 KB chunks until read returns 0 or -1. An exception makes the method
            // return null. The input stream is closed in every case, so callers must not reuse it.
            for (int count; (count = inputStream.read(bytes, 0, bytes.length)) > 0; ) {
                out.write(bytes, 0, count);
            }
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
            closeQuietly(out);
        }
        return null;
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sbu = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF turns a signed byte such as -1 into 255, giving "ff" rather than a
            // sign-extended value. While a result is shorter than two characters, a decoded string
            // is prepended to it.
            String hex = Integer.toHexString(b & 0xFF);
            while (hex.length() < 2) {
                hex = Base64DecryptUtils.decrypt(new byte[]{}, 185) + hex;
            }
            sbu.append(hex);
        }
        return sbu.toString();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * This is the null-tolerant counterpart for connections, which are disconnected rather than
     * closed.
     */
    public static void closeQuietly(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
