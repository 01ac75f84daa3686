/*
 * Exposes an engine core's state Bundle, generic remote calls by method name and params, a
 * callback and observer pair, an active flag, and CoreFlags.
 */
package app.webview.core;

import android.os.Bundle;

public interface WebEngine {



    Bundle getState();
    Object callRemote(String method, Bundle params);
    void setCallback(CoreCallback callback);
    CoreCallback getCallback();
    void setObserver(CoreObserver observer);
    CoreObserver getObserver();
    boolean isActive();
    CoreFlags getFlags();
}
