/*
 * Empty type that WebEngine accepts and returns through setObserver and getObserver.
 */
package app.webview.core;

public interface CoreObserver {
}
