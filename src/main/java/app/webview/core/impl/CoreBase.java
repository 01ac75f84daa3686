/*
 * Abstract callback that also holds a public reference to another CoreCallback, which
 * DelegatingCore fills in.
 */
package app.webview.core.impl;

import app.webview.core.CoreCallback;

public abstract class CoreBase implements CoreCallback {
    public CoreCallback callback;

}
