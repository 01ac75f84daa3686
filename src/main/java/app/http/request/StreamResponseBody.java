/*
 * A response body backed by the connection's input stream, decoded with the charset named in its
 * content type.
 */
package app.http.request;

import android.text.TextUtils;

import app.http.util.IoUtils;
import app.http.config.Defaults;

import java.io.BufferedInputStream;
import java.io.IOException;

@SuppressWarnings({"unused"})
public class StreamResponseBody implements ResponseBody {
    public String contentType;
    public BufferedInputStream stream;

    public StreamResponseBody(String contentType, BufferedInputStream stream) {
        this.contentType = contentType;
        this.stream = stream;
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public BufferedInputStream byteStream() throws IOException {
        // Returns the same stream object that string() reads, so both share one read position.
        return stream;
    }

    @Override
    public String string() throws IOException {
        // For a Content-Type of "application/json; charset=UTF-8" the charset is "UTF-8"; without
        // that parameter Defaults.DEFAULT_CHARSET is used.
        String charset = Headers.parseParameter(contentType, "charset", Defaults.DEFAULT_CHARSET);
        return TextUtils.isEmpty(charset) ? IoUtils.readString(stream) : IoUtils.readString(stream, charset);
    }
}
