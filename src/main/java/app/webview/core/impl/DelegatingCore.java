/*
 * Abstract base whose constructor stores the given client, null included, in the inherited
 * callback field.
 */
package app.webview.core.impl;

import app.webview.core.CoreCallback;

public abstract class DelegatingCore extends CoreBase {
    public DelegatingCore(CoreCallback client) {
        callback = client;
    }

}
