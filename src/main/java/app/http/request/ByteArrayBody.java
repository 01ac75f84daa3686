/*
 * Wraps an in-memory byte array as a request payload whose length is the array size and whose
 * content type is the given media type.
 */
package app.http.request;

import app.http.util.IoUtils;
import app.http.config.Defaults;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**请求body*/
@SuppressWarnings({"unused"})
public class ByteArrayBody implements RequestBody {

    public final byte[] bytes;
    public final String mediaType;

    public ByteArrayBody(byte[] bytes) {
        this(bytes, Charset.forName(Defaults.DEFAULT_CHARSET));
    }

    public ByteArrayBody(byte[] bytes, Charset charset) {
        // Without an explicit media type the body is labelled "application/stream".
        this(bytes, charset, "application/stream");
    }

    public ByteArrayBody(byte[] bytes, Charset charset, String mediaType) {
        this.bytes = bytes;
        this.mediaType = mediaType;
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        IoUtils.write(outputStream, bytes);
    }

    @Override
    public String getContentType() {
        return mediaType;
    }

    @Override
    public long getContentLength() {
        // A null array reports length 0, which execute copies into the Content-Length header.
        return bytes == null ? 0L : bytes.length;
    }
}
