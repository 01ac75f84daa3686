/*
 * Receives a URL together with two boolean flags through its single post method.
 */
package app.webview.client;

public interface EventSink {

    void post(String url, boolean firstFlag, boolean secondFlag);
}
