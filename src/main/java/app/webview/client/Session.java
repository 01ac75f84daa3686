/*
 * Empty interface that declares no methods and carries only its type.
 */
package app.webview.client;

public interface Session {
}
