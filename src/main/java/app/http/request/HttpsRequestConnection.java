/*
 * Opens HTTPS connections from a Request. The URL, timeouts, redirect policy, method and headers
 * are copied onto an HttpsURLConnection, then a TlsSocketFactory and a host verifier are installed
 * and connect() is called. The opened connection is kept in httpsConnection, which getResponseCode and
 * disconnect read later, so openConnection must run first on each instance. The verifier refuses
 * any hostname listed in the static blockedHosts array and otherwise defers to the platform's
 * default check.
 */
package app.http.request;

import android.os.Build;
import android.text.TextUtils;

import app.util.stream.StreamUtils;
import vendor.sdk.network.client.ssl.TlsSocketFactory;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 该类用于管理HTTPS连接
 */
public final class HttpsRequestConnection extends HttpTransport {

    public HttpsURLConnection httpsConnection;
    /**
     * Shared by every instance and read on each verification. The empty default blocks nothing, so
     * only the default hostname check applies. Matching uses exact string equality.
     */
    public static String[] blockedHosts = new String[0];

    public static String[] getBlockedHosts() {
        return blockedHosts;
    }

    public static final HostnameVerifier createHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // A null or empty hostname is rejected before the list lookup or the default
                // verification runs.
                if (TextUtils.isEmpty(hostname)) {
                    return false;
                }
                // 拒绝被屏蔽的主机，其余主机仍需通过系统默认的主机名校验
                return !Arrays
                        .asList(getBlockedHosts()).contains(hostname)
                        && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }

    @Override
    public int getResponseCode() throws IOException {
        return httpsConnection.getResponseCode();
    }

    @Override
    public void disconnect() throws Exception {
        if (httpsConnection != null) {
            try {
                StreamUtils.closeQuietly(httpsConnection.getInputStream());
            } finally {
                httpsConnection.disconnect();
            }
        }
    }

    @Override
    public URLConnection openConnection(Request request) throws Exception {
        httpsConnection = (HttpsURLConnection) new URL(request.getUrl()).openConnection();
        httpsConnection.setConnectTimeout(request.getConnectTimeout());
        httpsConnection.setReadTimeout(request.getReadTimeout());
        httpsConnection.setInstanceFollowRedirects(request.isFollowRedirects());
        Request.Method method = request.getMethod();
        httpsConnection.setRequestMethod(method.toString());
        httpsConnection.setDoInput(true);
        boolean isPost = isPost(method);
        httpsConnection.setDoOutput(isPost);
        httpsConnection.setUseCaches(false);
        final Headers headers = request.getHeaders();
        if (headers != null) {
            List<String> connection = headers.getAll("Connection");
            // On API levels above 19, a multi-valued Connection header is reset to its first value
            // before the headers are flattened below; for example, [keep-alive, close] becomes
            // keep-alive. On API 19 and lower the values are left as they are.
            if (Build.VERSION.SDK_INT > 19) {
                if (null != connection && !connection.isEmpty()) {
                    headers.set("Connection", connection.get(0));
                }
            }
            Map<String, String> params = Headers.toSingleValueMap(headers);
            for (Map.Entry<String, String> kv : params.entrySet()) {
                httpsConnection.setRequestProperty(kv.getKey(), kv.getValue());
            }
        }

        TlsSocketFactory factory = new TlsSocketFactory();
        httpsConnection.setSSLSocketFactory(factory);

        httpsConnection.setHostnameVerifier(createHostnameVerifier());

        httpsConnection.connect();
        return httpsConnection;
    }
}
