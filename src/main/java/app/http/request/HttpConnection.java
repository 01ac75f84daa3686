/*
 * Opens plain HTTP connections from a Request by copying its URL, timeouts, redirect policy,
 * method and headers onto an HttpURLConnection and then calling connect(). The connection is kept
 * in connection3, which getResponseCode and disconnect use afterwards, so openConnection3 must be
 * called first.
 */
package app.http.request;

import android.os.Build;

import app.util.stream.StreamUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 该类用于管理HTTP连接
 *
 */
public class HttpConnection extends HttpTransport {
    public HttpURLConnection connection3;

    @Override
    public int getResponseCode() throws IOException {
        return connection3.getResponseCode();
    }

    @Override
    public void disconnect() throws Exception {
        if (null != connection3) {
            // Closes the response stream first, then tears down the connection. If connection3 is
            // null, nothing was opened and the method does nothing.
            try {
                StreamUtils.closeQuietly(connection3.getInputStream());
            } finally {
                connection3.disconnect();
            }
        }
    }

    @Override
    public URLConnection openConnection3(Request request) throws Exception {
        String url = request.getUrl();
        URL url3 = new URL(url);
        connection3 = (HttpURLConnection) url3.openConnection();
        connection3.setConnectTimeout(request.getConnectTimeout());
        connection3.setReadTimeout(request.getReadTimeout());
        connection3.setInstanceFollowRedirects(request.isFollowRedirects());
        Request.Method2 method = request.getMethod();
        connection3.setRequestMethod(method.toString());
        connection3.setDoInput(true);
        boolean isPost = isPost(method);
        // Output is enabled only when isPost accepts the method, so a body can be written only for
        // those requests.
        connection3.setDoOutput(isPost);
        final Headers headers = request.getHeaders();
        if (headers != null) {
            List<String> connection = headers.getAll("Connection");
            if (Build.VERSION.SDK_INT > 19) {
                if (null != connection && !connection.isEmpty()) {
                    headers.set("Connection", connection.get(0));
                }
            }
            // Each header becomes one request property. setRequestProperty replaces any earlier
            // value set for the same key.
            Map<String, String> params = Headers.toSingleValueMap(headers);
            for (Map.Entry<String, String> kv : params.entrySet())
                connection3.setRequestProperty(kv.getKey(), kv.getValue());
        }
        connection3.connect();
        return connection3;
    }
}
