/*
 * Single-method contract for objects whose work can be cancelled through cancel().
 */
package app.webview.client;

public interface Cancelable {
    void cancel();
}
