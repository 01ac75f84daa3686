/*
 * Configures image caching with a 20 MB memory cache and a disk cache named JADImages. The disk
 * cache goes on external storage when it is mounted and on internal storage otherwise. Loading is
 * left as a no-op.
 */
package app.ad.model;

import android.content.Context;
import android.os.Environment;

import app.ad.listener.FullLoadListener;
import app.ad.sdk.core.cache.ExternalDiskCache;
import app.ad.sdk.core.cache.InternalDiskCache;
import app.ad.sdk.core.cache.MemoryCache;
import app.ad.sdk.core.image.AdCallback;
import app.ad.sdk.core.image.CacheLoader;
import app.ad.sdk.core.image.ImageConfig;

public final class ImageCacheSetup implements FullLoadListener {

	/**
	 * Any exception while querying the storage state counts as not mounted, so configuration falls
	 * back to the internal disk cache.
	 */
	public static boolean isExternalStorageMounted() {
		try {
			return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		} catch (Exception ex) {
			return false;
		}
	}

	@Override
	public void onConfigure(Context context, ImageConfig config) {
		// 20 MB
		long maxCacheSize = 20971520;
		config.setMemoryCache(new MemoryCache(maxCacheSize));

		if (isExternalStorageMounted()) {
			ExternalDiskCache diskCache = new ExternalDiskCache(context, "JADImages", 20971520);
			config.setDiskCache(diskCache);
		} else {
			InternalDiskCache diskCache = new InternalDiskCache(context, "JADImages", maxCacheSize);
			config.setDiskCache(diskCache);
		}
	}

	@Override
	public void onLoad(Context context, CacheLoader loader, AdCallback callback) {

	}
}
