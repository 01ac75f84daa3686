/*
 * Sends one HTTP request through HttpURLConnection and wraps the outcome in an HttpResponse.
 * execute uses the default timeout and delegates to executeWithTimeout, which calls
 * openConnection; that sets headers, method and timeouts, writes a form body for POST through
 * writeBody, then connects. A 301 or 302 is followed once by reopening with the same request
 * object, and a body stream is attached only to a 200 reply, gunzipped when the content encoding
 * matches. The static initializer runs once at class load and replaces the process-wide default
 * HTTPS socket factory, which affects every HttpsURLConnection created afterwards.
 */
package app.cache.request;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import app.util.Logger;
import app.util.TimeUtils;
import app.util.stream.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class DefaultHttpTransport implements DefaultAnchor {

    /**
     * Three times TimeUtils.TIMEOUT_UNIT, used directly as the millisecond value for both the
     * connect and the read timeout.
     */
    public static final int DEFAULT_TIMEOUT = TimeUtils.TIMEOUT_UNIT * 3;

    // Installs a default SSL socket factory that restricts the enabled protocols of every created socket.
    static {
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(new SSLSocketFactory() {
                // Real socket factory; every call below is forwarded to it and its sockets then go
                // through configureSocket.
                public SSLSocketFactory delegate;

                {
                    // Passing null to init makes the context use the platform's default key
                    // managers, trust managers and random source.
                    SSLContext sSLContext = SSLContext.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 49));
                    sSLContext.init(null, null, null);
                    delegate = sSLContext.getSocketFactory();
                }

                @Override
                public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
                    // Each createSocket overload follows the same pattern: build through the
                    // delegate, then configure before returning.
                    return configureSocket(delegate.createSocket(host, port));
                }

                @Override
                public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
                    return configureSocket(delegate.createSocket(host, port, localHost, localPort));
                }

                @Override
                public Socket createSocket(InetAddress host, int port) throws IOException {
                    return configureSocket(delegate.createSocket(host, port));
                }

                @Override
                public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
                    return configureSocket(delegate.createSocket(address, port, localAddress, localPort));
                }

                @Override
                public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
                    return configureSocket(delegate.createSocket(s, host, port, autoClose));
                }

                // Cipher suite queries pass straight through, so only the protocol list differs
                // from the delegate.
                @Override
                public String[] getDefaultCipherSuites() {
                    return delegate.getDefaultCipherSuites();
                }

                @Override
                public String[] getSupportedCipherSuites() {
                    return delegate.getSupportedCipherSuites();
                }

                public final Socket configureSocket(Socket socket) {
                    // Only SSL sockets are changed; a null or plain socket is returned untouched.
                    if (socket != null && socket instanceof SSLSocket) {
                        ((SSLSocket) socket).setEnabledProtocols(new String[]{});
                    }
                    return socket;
                }
            });
        } catch (KeyManagementException e) {
            // If building the context fails, setDefaultSSLSocketFactory is never reached, so the
            // platform default stays in place and class loading still completes.
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Exceptions are swallowed here, so openConnection still goes on to connect even if the body
     * was only partly written or not written at all.
     */
    public final void writeBody(HttpURLConnection conn, HttpRequest httpRequest) {
        OutputStreamWriter out = null;
        try {
            conn.setDoOutput(true);
            // A null or empty list writes no body, although output has already been enabled.
            List<StringPair> postParamerters = httpRequest.f();
            if (postParamerters != null && postParamerters.size() > 0) {
                StringBuilder params = new StringBuilder();
                for (int i = 0; i < postParamerters.size(); i++) {
                    StringPair pair = postParamerters.get(i);
                    // Pairs that are null, or whose name or value is empty, are left out of the
                    // body entirely.
                    if (pair == null || TextUtils.isEmpty(pair.getFirst()) || TextUtils.isEmpty(pair.getSecond())) {
                        //do nothing
                    } else {
                        params.append(URLEncoder.encode(pair.getFirst(), HexDecryptUtils.decrypt(new byte[]{}, 78)));
                        params.append(HexDecryptUtils.decrypt(new byte[]{}, 15));
                        params.append(URLEncoder.encode(pair.getSecond(), HexDecryptUtils.decrypt(new byte[]{}, 27)));
                        params.append(Base64DecryptUtils.decrypt(new byte[]{}, 116));
                    }
                }
                // Removes one character, the end of the separator appended after the last kept
                // pair; if every pair was skipped, params stays empty and an empty body is still
                // written.
                if (params.length() > 0) {
                    params = params.deleteCharAt(params.length() - 1);
                }
                out = new OutputStreamWriter(conn.getOutputStream());
                out.write(params.toString());
                out.flush();
            }
        } catch (Exception e) {
        } finally {
            StreamUtils.closeQuietly(out);
        }
    }

    /**
     * Headers, method and timeouts must be set before the body is written, because getOutputStream
     * connects the connection and later setters would then fail.
     */
    public final HttpURLConnection openConnection(String httpRequestUrl, HttpRequest httpRequest, int timeout) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(httpRequestUrl).openConnection();
        List<StringPair> headers = httpRequest.b();
        if (headers != null) {
            for (StringPair header : headers) {
                conn.setRequestProperty(header.getFirst(), header.getSecond());
            }
        }
        // Any method other than GET gets the second verb, but only POST sends a body.
        conn.setRequestMethod(httpRequest.d() == HttpRequest.Method.GET ? Base64DecryptUtils.decrypt(new byte[]{}, 6) : Base64DecryptUtils.decrypt(new byte[]{}, 77));
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        if (httpRequest.d() == HttpRequest.Method.POST) {
            writeBody(conn, httpRequest);
        }
        // This is a no-op when writeBody already opened the output stream and so connected.
        conn.connect();
        return conn;
    }

    @Override
    public HttpResponse execute(HttpRequest httpRequest) {
        // The interface entry point always uses DEFAULT_TIMEOUT.
        return executeWithTimeout(httpRequest, DEFAULT_TIMEOUT);
    }

    /**
     * Returns null rather than throwing on any failure, so callers must check for null before
     * checking isSuccess.
     */
    public HttpResponse executeWithTimeout(HttpRequest httpRequest, int timeout) {
        try {
            HttpURLConnection conn = openConnection(httpRequest.a(), httpRequest, timeout);
            int code = conn.getResponseCode();
            String message = conn.getResponseMessage();
            // Follows a single redirect.
            if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP) {
                // The target header is read before disconnecting; if it is missing, new URL(null)
                // throws, and the catch below returns null.
                String redirectHttpRequestUrl = conn.getHeaderField(HexDecryptUtils.decrypt(new byte[]{}, 204));
                conn.disconnect();
                Logger.info(Base64DecryptUtils.decrypt(new byte[]{}, 156), HexDecryptUtils.decrypt(new byte[]{}, 162) + code
                        + HexDecryptUtils.decrypt(new byte[]{}, 223) + message
                        + HexDecryptUtils.decrypt(new byte[]{}, 70) + redirectHttpRequestUrl + HexDecryptUtils.decrypt(new byte[]{}, 233));
                // The redirected request reuses the original headers, method and body; a second
                // 301 or 302 is not followed and comes back as a non-200 response with no body.
                conn = openConnection(redirectHttpRequestUrl, httpRequest, timeout);
                code = conn.getResponseCode();
                message = conn.getResponseMessage();
            }
            String str;
            StringBuilder stringBuilder = new StringBuilder();
            // The log line leaves out the reason phrase when the server sent none.
            if (TextUtils.isEmpty(message)) {
                str = HexDecryptUtils.decrypt(new byte[]{}, 40);
                stringBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 4)).append(code);
            } else {
                str = HexDecryptUtils.decrypt(new byte[]{}, 124);
                stringBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 49)).append(code)
                        .append(HexDecryptUtils.decrypt(new byte[]{}, 41)).append(message);
            }
            Logger.info(str, stringBuilder.toString());
            // For any non-200 status, including other 2xx codes, the body is not read and is null
            // in the response.
            if (code != HttpURLConnection.HTTP_OK) {
                return new HttpResponse(code, message, 0, null);
            }
            InputStream bodyInputStream = conn.getInputStream();
            // Lower-casing the header makes the check below match the encoding name regardless of
            // its case.
            if (!TextUtils.isEmpty(conn.getContentEncoding())) {
                String contentEncoding = conn.getContentEncoding().toLowerCase(Locale.getDefault());
                if (!TextUtils.isEmpty(contentEncoding) && contentEncoding.indexOf(HexDecryptUtils.decrypt(new byte[]{}, 44)) >= 0) {
                    bodyInputStream = new GZIPInputStream(conn.getInputStream());
                }
            }
            // The caller owns bodyInputStream and is responsible for closing it; a gzip header
            // error in the GZIPInputStream constructor lands in the catch below.
            return new HttpResponse(code, message, conn.getContentLength(), bodyInputStream);
        } catch (Exception e) {
            Logger.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 211), Base64DecryptUtils.decrypt(new byte[]{}, 195), e);
            return null;
        }
    }

}
