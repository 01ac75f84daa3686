/*
 * Exposes a response payload either as decoded text or as a raw buffered stream, and can be
 * closed.
 */
package app.http.request;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;

/**获取返回结果*/
@SuppressWarnings({"unused"})
public interface ResponseBody extends Closeable {
    String string() throws IOException;

    BufferedInputStream byteStream() throws IOException;
}
