/*
 * Empty type returned by WebViewApi's state saving, restoring and back-forward list copying.
 */
package app.webview.client;

public interface WebResponse {

}
