/*
 * ClientBase subclass whose constructor passes only the listener host on to the base class.
 */
package app.web.settings;

import app.webview.core.engine.api.adapter.ClientBase;
import app.webview.client.ListenerHost;

import com.tencent.smtt.sdk.WebView;

public class WebViewClientImpl extends ClientBase {
    public WebViewClientImpl(ListenerHost listenerHost, WebView webView, WebViewClientAdapter webViewClientAdapter) {
        // Only listenerHost reaches ClientBase.
        super(listenerHost);
    }
}
