package app.http.util;

import app.util.stream.StreamUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/** Stream helpers of the request package. */
public final class IoUtils {

    public static OutputStream buffer(OutputStream outputStream) {
        return outputStream instanceof BufferedOutputStream ? outputStream : new BufferedOutputStream(outputStream);
    }

    public static BufferedInputStream buffer(InputStream inputStream) {
        return inputStream instanceof BufferedInputStream ? (BufferedInputStream) inputStream : new BufferedInputStream(inputStream);
    }

    public static void closeQuietly(Closeable closeable) {
        StreamUtils.closeQuietly(closeable);
    }

    public static String readString(InputStream inputStream) throws IOException {
        return readString(inputStream, Charset.defaultCharset().name());
    }

    public static String readString(InputStream inputStream, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int length;
        while ((length = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        return out.toString(charset);
    }

    /** Writes the bytes and flushes, so a buffered stream reaches the connection. */
    public static void write(OutputStream outputStream, byte[] bytes) throws IOException {
        if (bytes != null) {
            outputStream.write(bytes);
        }
        outputStream.flush();
    }
}
