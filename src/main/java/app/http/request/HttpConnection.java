/*
 * Opens plain HTTP connections from a Request by copying its URL, timeouts, redirect policy,
 * method and headers onto an HttpURLConnection and then calling connect(). The connection is kept
 * in httpConnection, which getResponseCode and disconnect use afterwards, so openConnection must be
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
    public HttpURLConnection httpConnection;

    @Override
    public int getResponseCode() throws IOException {
        return httpConnection.getResponseCode();
    }

    @Override
    public void disconnect() throws Exception {
        if (null != httpConnection) {
            // Closes the response stream first, then tears down the connection. If httpConnection is
            // null, nothing was opened and the method does nothing.
            try {
                StreamUtils.closeQuietly(httpConnection.getInputStream());
            } finally {
                httpConnection.disconnect();
            }
        }
    }

    @Override
    public URLConnection openConnection(Request request) throws Exception {
        httpConnection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        httpConnection.setConnectTimeout(request.getConnectTimeout());
        httpConnection.setReadTimeout(request.getReadTimeout());
        httpConnection.setInstanceFollowRedirects(request.isFollowRedirects());
        Request.Method method = request.getMethod();
        httpConnection.setRequestMethod(method.toString());
        httpConnection.setDoInput(true);
        boolean isPost = isPost(method);
        // Output is enabled only when isPost accepts the method, so a body can be written only for
        // those requests.
        httpConnection.setDoOutput(isPost);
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
                httpConnection.setRequestProperty(kv.getKey(), kv.getValue());
        }
        httpConnection.connect();
        return httpConnection;
    }
}
