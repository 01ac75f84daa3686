/*
 * Marker interface over Android's ValueCallback that adds no methods.
 */
package app.web.settings;

import android.webkit.ValueCallback;

public interface ValueCallbackCompat<T>  extends ValueCallback<T> {
}
