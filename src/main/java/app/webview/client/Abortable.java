/*
 * Offers the same single cancel() contract as Cancelable and Interruptible, under another type
 * name.
 */
package app.webview.client;

public interface Abortable {
    void cancel();
}
