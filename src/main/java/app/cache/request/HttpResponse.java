/*
 * Holds the status code, reason message and body stream of one HTTP exchange; isSuccess is true
 * only for status 200, the only case in which the transport attaches a body.
 */
package app.cache.request;

import java.io.InputStream;
import java.net.HttpURLConnection;

public class HttpResponse {
    public int statusCode;
    public String message;
    public InputStream body;

    public HttpResponse(int statusCode, String message, long contentLength, InputStream inputStream) {
        this.statusCode = statusCode;
        this.message = message;
        this.body = inputStream;
    }

    public boolean isSuccess() {
        return statusCode == HttpURLConnection.HTTP_OK;
    }

    public String getMessage() {
        return message;
    }

    public InputStream getBody() {
        return body;
    }

    public int getStatusCode() {
        return statusCode;
    }

}
