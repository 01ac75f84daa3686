/*
 * Empty type that serves as the engine callback, held by CoreBase and passed through WebEngine.
 */
package app.webview.core;

public interface CoreCallback {
}
