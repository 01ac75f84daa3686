/*
 * Runs a Request on an executor thread, using the request and transport inherited from BaseTask.
 * It calls execute, reports the result or failure to its listener, then always disconnects the
 * transport. Failure codes are 20002 for a missing transport, 20003 for a null response and 20004
 * for any thrown exception.
 */
package app.http.request;

import app.util.Logger;

public class AsyncRequest extends BaseTask implements Runnable {
    public Listener listener;

    public AsyncRequest(Request request) {
        super(request);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // A missing transport is reported as a failure without attempting the request.
            if (connection == null) {
                if (listener != null) {
                    listener.onFailure(20002, "request error");
                }
            } else {
                Response response = connection.execute(request);
                if (response == null) {
                    if (listener != null) {
                        listener.onFailure(20003, "response is null");
                    }
                } else {
                    if (listener != null) {
                        listener.onResponse(response);
                    }
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                // The message may be null for exceptions created without one.
                listener.onFailure(20004, e.getMessage());
            }
        } finally {
            // Disconnect runs after onResponse has returned, so a listener must consume the
            // response body before returning.
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    Logger.error("AsyncReq", e.getMessage());
                }
            }
        }
    }

    public interface Listener {
        void onFailure(int code, String error);

        void onResponse(Response response);
    }
}
