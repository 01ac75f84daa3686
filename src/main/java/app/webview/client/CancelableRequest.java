/*
 * Adds nothing to Interruptible, so any CancelableRequest offers exactly one cancel() method.
 */
package app.webview.client;

public interface CancelableRequest extends Interruptible {
}
