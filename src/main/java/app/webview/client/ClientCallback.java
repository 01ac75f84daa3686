/*
 * Empty type that WebViewApi.setWebViewClient accepts as its client object.
 */
package app.webview.client;

public interface ClientCallback {

}
