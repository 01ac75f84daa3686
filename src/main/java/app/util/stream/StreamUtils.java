/*
 * Stream helpers for closing without propagating errors and for reading an input stream fully into
 * a byte array. readBytes closes its streams through closeQuietly, so failures while closing are
 * logged rather than thrown to the caller.
 */
package app.util.stream;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

public final class StreamUtils {

    /**
     * A null argument is ignored. Any exception from close is logged with its throwable and then
     * swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                String tag = HexDecryptUtils.decrypt(new byte[]{}, 254);
                String defaultValue = HexDecryptUtils.decrypt(new byte[]{}, 40);
                Logger.errorWithThrowable(tag, defaultValue, e);
            }
        }
    }

    /**
     * Reads the whole stream and closes it.
     *
     * @return the bytes read, or null on error
     */
    public static byte[] readBytes(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream =  new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int length;
        try {
            // Copies in chunks of up to 8192 bytes until read reports end of stream.
            while ((length = inputStream.read(buffer, 0, buffer.length)) > 0) {
                byteArrayOutputStream.write(buffer, 0, length);
            }
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            String tag = HexDecryptUtils.decrypt(new byte[]{}, 129);
            String defaultValue = Base64DecryptUtils.decrypt(new byte[]{}, 32);
            Logger.errorWithThrowable(tag, defaultValue, e);
            return null;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(byteArrayOutputStream);
        }
    }

}
