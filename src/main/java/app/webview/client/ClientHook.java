/*
 * Declares no methods, so implementing it adds only a type.
 */
package app.webview.client;

public interface ClientHook {
}
