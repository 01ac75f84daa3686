/*
 * Reads and writes whole files. writeString appends a decoded suffix to the text and passes the
 * bytes to writeBytes. writeBytes overwrites the file and deletes it if writing fails. readString
 * loads the whole file into a String. Streams in both directions are released through
 * IoUtils.closeQuietly in finally blocks.
 */
package com.xiaomi.ad.common.io;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.ad.common.util.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {

    public static boolean writeString(String str, File file) {
        if (str == null) {
            return false;
        }

        // The suffix comes from Base64DecryptUtils. getBytes uses the platform default charset,
        // the same one readString decodes with.
        String last = Base64DecryptUtils.decrypt(new byte[]{}, 153);
        return writeBytes((str + last).getBytes(), file);
    }

    public static String readString(File file) {
        if (file == null) {
            return null;
        }
        String str = null;
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            // available() sizes the buffer from the bytes the stream reports as readable without
            // blocking, and one read fills it. On an IOException the method returns null instead
            // of partial text.
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            str = new String(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(stream);
        }
        return str;
    }

    /**
     * Null bytes return false before the file is opened, so the existing content stays as it was.
     */
    public static boolean writeBytes(byte[] bytes, File file) {
        if (bytes == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            out.flush();
        } catch (Exception e) {
            String tag = Base64DecryptUtils.decrypt(new byte[]{}, 248);
            String msg = Base64DecryptUtils.decrypt(new byte[]{}, 191);
            MLog.e(tag, msg, e);
            // A failed write deletes the file so that a half-written file is not left behind. The
            // caller then gets false.
            if (file.exists()) {
                file.delete();
            }
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
        return true;
    }
}
