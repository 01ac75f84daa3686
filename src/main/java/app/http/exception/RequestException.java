package app.http.exception;

/** Writing a request failed. */
public class RequestException extends Exception {
    public RequestException(Throwable cause) {
        super(cause);
    }
}
