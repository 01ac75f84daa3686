package app.http.exception;

/** Reading a response failed. */
public class ResponseException extends Exception {
    public ResponseException(Throwable cause) {
        super(cause);
    }

    public ResponseException(String message, Throwable cause) {
        super(message, cause);
    }
}
