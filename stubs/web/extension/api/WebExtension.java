/*
 * Stand-in for the web-engine extension type web.extension.api.WebExtension (outside code, used
 * only as a type by app.webview.client.WebViewApi).
 */
package web.extension.api;

public interface WebExtension {
}
