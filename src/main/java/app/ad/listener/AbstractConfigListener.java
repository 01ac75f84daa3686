/*
 * Adds an empty onConfigure on top of the empty onLoad base, so subclasses override only what they
 * need.
 */
package app.ad.listener;

import android.content.Context;

import app.ad.sdk.core.image.ImageConfig;

public abstract class AbstractConfigListener extends AbstractLoadListener implements ConfigListener {

	@Override
	public void onConfigure(Context context, ImageConfig config) {
	}

}
