/*
 * Gives LoadListener an empty onLoad, so subclasses override it only when needed.
 */
package app.ad.listener;

import android.content.Context;

import app.ad.sdk.core.image.AdCallback;
import app.ad.sdk.core.image.CacheLoader;

public abstract class AbstractLoadListener implements LoadListener {

	@Override
	public void onLoad(Context context, CacheLoader loader, AdCallback callback) {
	}

}
