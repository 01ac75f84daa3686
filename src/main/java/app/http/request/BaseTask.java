/*
 * Stores the request and picks its transport from the URL scheme, comparing case-insensitively:
 * HttpConnection for http and HttpsRequestConnection for https.
 */
package app.http.request;

import android.util.Log;

import app.util.Logger;
import iII111i.i1.i1II.i1II.upload.ErrorReporter;

import java.net.URL;

/**
 * <p>
 * BaseTask 是任务的基类，根据请求URL的协议选择对应的连接
 *
 */
public abstract class BaseTask {
    public HttpTransport connection;
    public Request request;

    public BaseTask(Request request) {
        try {
            this.request = request;
            String protocol = new URL(request.getUrl()).getProtocol();
            if ("http".equalsIgnoreCase(protocol)) {//Http协议
                this.connection = new HttpConnection();
            } else if ("https".equalsIgnoreCase(protocol)) {// Https协议
                this.connection = new HttpsRequestConnection();
            }
        } catch (Exception e) {
            // A malformed URL ends up here. connection stays null, as it also does for any other
            // scheme, and the failure is logged and reported with its stack trace.
            Logger.error("BaseTask", e.getMessage());
            ErrorReporter.report(ErrorReporter.SOURCE_NETWORK, ErrorReporter.TYPE_EXCEPTION,
                    20009, Log.getStackTraceString(e));
        }
    }

}
