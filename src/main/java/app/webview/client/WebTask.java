/*
 * Abstract unit of work whose subclasses define execute(), which takes no arguments and returns
 * nothing.
 */
package app.webview.client;

public abstract class WebTask {
    public abstract void execute();
}
