/*
 * Encrypts log messages with RC4, keyed by the UTF-8 bytes of a string, and appends them to a file
 * through one shared buffered stream. appendLog encrypts with encryptRc4, then writes the given
 * date bytes, the ciphertext and a separator, or the plain message when encryption returns null,
 * and flushes on every call. The static stream stays open between calls and is reopened only after
 * a size rollover. encryptFramed prefixes ciphertext with its length as three ASCII digits.
 */
package app.logs;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedLogWriter {
    /**
     * Opened lazily by appendLog and closed only when the file passes the size limit.
     */
    public static OutputStream stream;

    public static byte[] encrypt(String key, String text) {
        try {
            byte[] textBytes = text.getBytes(StandardCharsets.UTF_8);

            Cipher rc4 = Cipher.getInstance("RC4");
            SecretKeySpec rc4Key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "RC4");

            rc4.init(Cipher.ENCRYPT_MODE, rc4Key);
            // A fresh cipher per call restarts the keystream for each message, and update returns
            // ciphertext as long as the input.
            return rc4.update(textBytes);
        } catch (Throwable e) {
            Log.e("LOG_FILE", "encrypt exception:" + e.getMessage());
            // Callers treat null as failure.
            return null;
        }
    }
    public static synchronized void appendLog(File logFile, String key, byte[] date, String logMssg, boolean closeFiles) {
        byte[] encryptedBytes = encryptRc4(key, logMssg);
        String strToPrint = null;
        byte[] bytesToPrint = null;


        if (encryptedBytes != null) {
            bytesToPrint = encryptedBytes;
        } else {
            strToPrint = logMssg;
        }

        try {
            logFile.getParentFile().mkdirs();

            // Rollover at 2,097,152 bytes closes the shared stream and recreates the file empty,
            // so the next open starts fresh.
            if (logFile.isFile() && logFile.exists() && logFile.length() > 2*1024*1024) { //2 MB
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable ex2) {
                    }
                    stream = null;
                }
                logFile.delete();
                logFile.createNewFile();
            }

            if (stream == null) {
                // closeFiles is the append flag, so true keeps existing content and false
                // truncates, but only when the stream is being opened.
                FileOutputStream fos = new FileOutputStream(logFile, closeFiles);
                stream = new BufferedOutputStream(fos);
            }

            // без шифрования пишется исходная строка
            if (strToPrint != null) {
                // The plain path writes no date and no separator.
                stream.write(strToPrint.getBytes());
            } else {
                stream.write(date);
                stream.write(bytesToPrint);
                // пустая строка-разделитель после записи
                stream.write(new byte[]{0x0a, 0x0a});
            }
        } catch (Throwable ex) {
            // ошибки записи игнорируются
        } finally {
            // Flushing in finally pushes whatever was buffered even if a write threw, while the
            // stream itself stays open.
            if (stream != null) {
                try {
                    stream.flush();
                } catch (Throwable ex1) {
                }
            }

        }
    }
    public static byte[] encryptRc4(String key, String text) {
        try {
            byte[] textBytes = text.getBytes(StandardCharsets.UTF_8);

            Cipher rc4 = Cipher.getInstance("RC4");
            SecretKeySpec rc4Key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "RC4");

            rc4.init(Cipher.ENCRYPT_MODE, rc4Key);
            return rc4.update(textBytes);
        } catch (Throwable e) {
            Log.e("LOG_FILE", "encrypt exception:" + e.getMessage());
            return null;
        }
    }

    // Добавляет к зашифрованным данным их трехзначную длину
    public static byte[] encryptFramed(String key, String message) {
        try {
            byte[] encryptedBytes = encrypt(key, message);
            // Three digits hold at most 999. If encrypt returned null, reading length throws and
            // the catch returns null.
            if (encryptedBytes.length > 999) {
                return null;
            }
            // For 42 bytes this gives "042", stored as the bytes '0', '4', '2' ahead of the
            // ciphertext, 45 bytes in all.
            String lenStr = String.format("%03d", encryptedBytes.length);
            byte[] fullBytes = new byte[encryptedBytes.length+3];
            fullBytes[0] = (byte) lenStr.charAt(0);
            fullBytes[1] = (byte) lenStr.charAt(1);
            fullBytes[2] = (byte) lenStr.charAt(2);
            System.arraycopy(encryptedBytes, 0, fullBytes, 3, encryptedBytes.length);

            return fullBytes;
        } catch (Exception e) {
            return null;
        }
    }


    public static String currentTimestamp() {
        // Milliseconds since the epoch as a decimal string.
        return String.valueOf(System.currentTimeMillis());
    }




}
