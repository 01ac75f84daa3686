/*
 * Declares one callback that receives a context, a CacheLoader and an AdCallback.
 */
package app.ad.listener;

import android.content.Context;

import app.ad.sdk.core.image.AdCallback;
import app.ad.sdk.core.image.CacheLoader;

@Deprecated
public interface LoadListener {

	void onLoad(Context context, CacheLoader loader, AdCallback callback);

}
