/*
 * Declares one callback that receives a context and an ImageConfig to adjust.
 */
package app.ad.listener;

import android.content.Context;

import app.ad.sdk.core.image.ImageConfig;

@Deprecated
public interface ConfigListener {

	void onConfigure(Context context, ImageConfig config);

}
