/*
 * Runs one HTTP exchange: subclasses open the connection, report the status code and disconnect,
 * while this class writes the body and turns the reply into a Response. execute must run first,
 * because it stores the opened connection in the shared field that writeBody and readResponse then
 * read. For POST, the length and type headers are set on the Request before openConnection
 * receives it. Each built Response keeps a reference to this transport so the connection can be
 * disconnected later.
 */
package app.http.request;

import app.http.util.IoUtils;
import app.http.exception.RequestException;
import app.http.exception.ResponseException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unused"})
public abstract class HttpTransport {
    // Assigned by execute from openConnection; writeBody and readResponse use it, so they must
    // not run before execute has assigned it.
    public URLConnection connection;

    public abstract URLConnection openConnection(Request request) throws Exception;

    public abstract int getResponseCode() throws IOException;

    public abstract void disconnect() throws Exception;

    // A null body writes nothing. Any failure, including an I/O error, surfaces as
    // RequestException, and the raw output stream is closed quietly afterwards.
    public final void writeBody(RequestBody body) throws RequestException {
        if (body == null) return;
        try {
            OutputStream os = this.connection.getOutputStream();
            body.writeTo(IoUtils.buffer(os));
            IoUtils.closeQuietly(os);
        } catch (Exception e) {
            throw new RequestException(e);
        }
    }

    // A request whose method was never set reaches here as null and fails with a
    // NullPointerException.
    public boolean isPost(Request.Method method) {
        return method.equals(Request.Method.POST);
    }

    // A null key, which HttpURLConnection uses for the status line, is skipped by addAll's
    // empty-name check, and so is any field whose values are all empty.
    public final Headers toHeaders(Map<String, List<String>> headers) {
        Headers result = new Headers();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            result.addAll(entry.getKey(), entry.getValue());
        }
        return result;
    }

    // Only POST rewrites headers and sends the body; a GET ignores any body. For a 12-byte
    // ByteArrayBody the headers become Content-Length "12" and Content-Type "application/stream",
    // replacing caller values. With null headers, nothing is set but the body is still written.
    public Response execute(Request request) throws Exception {
        if (isPost(request.getMethod())) {
            Headers headers = request.getHeaders();
            RequestBody body = request.getBody();
            if (body != null && headers != null) {
                headers.set("Content-Length", Long.toString(body.getContentLength()));
                headers.set("Content-Type", body.getContentType());
            }
            this.connection = openConnection(request);
            writeBody(body);
        } else {
            this.connection = openConnection(request);
        }
        return readResponse(request);
    }

    // Any code of 400 or above yields a bare Response. A lower code yields a Response with headers
    // and a stream body only for streamed requests; otherwise the stream is closed, the transport
    // disconnected, and null returned.
    public final Response readResponse(Request request) throws ResponseException {
        try {
            int code = getResponseCode();
            // Error status: respond without headers or body
            if (code >= HttpURLConnection.HTTP_BAD_REQUEST) {
                Response.Builder builder = Response.newBuilder();
                builder.code(code);
                builder.headers(null);
                builder.body(null);
                builder.connection(this);
                return builder.build();
            } else {
                // The input stream is opened for every success code, even when the result is then
                // discarded.
                BufferedInputStream bis = IoUtils.buffer(this.connection.getInputStream());
                if (!request.isStreamed()) {
                    IoUtils.closeQuietly(bis);
                    bis.close();
                    disconnect();
                    // AsyncRequest reports this null as failure code 20003.
                    return null;
                } else {
                    Headers headers = toHeaders(this.connection.getHeaderFields());
                    String contentType = headers.getContentType();
                    StreamResponseBody body = new StreamResponseBody(contentType, bis);
                    Response.Builder builder = Response.newBuilder();
                    builder.code(code);
                    builder.headers(headers);
                    builder.body(body);
                    builder.connection(this);
                    return builder.build();
                }
            }
        } catch (SocketTimeoutException e) {
            throw new ResponseException(String.format("Read data time out: %1$s.", this.connection.getURL().toString()), e);
        } catch (Exception e2) {
            if (e2 instanceof ResponseException) {
                throw new ResponseException(e2);
            } else {
                e2 = new Exception(request.getUrl(), e2);
                throw new ResponseException(e2);
            }
        }
    }

}
