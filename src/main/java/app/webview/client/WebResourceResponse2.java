/*
 * Exposes accessors for a resource response's body stream, MIME type, encoding, reason phrase,
 * status code and header map. As written, each accessor raises a NullPointerException through
 * throw null instead of returning.
 */
package app.webview.client;

import java.io.InputStream;
import java.util.Map;

public class WebResourceResponse2 {
    public InputStream getData() {
        throw null;
    }

    public String  getMimeType() {
        throw null;
    }

    public String getEncoding() {
        throw null;
    }

    public String getReasonPhrase() {
        throw null;
    }

    public int getStatusCode() {
        throw null;
    }

    public Map<String, String> getResponseHeaders() {
        throw null;
    }

}
