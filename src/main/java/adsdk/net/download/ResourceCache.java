/*
 * Process-wide cache that pairs an AdInstance disk store with a Downloader and hands both to the
 * AdCallback superclass. initialize must run before getInstance, which returns null until then.
 */
package adsdk.net.download;

import android.content.Context;

import com.android.lib.string.decrypt.HexDecryptUtils;

import app.cache.download.AdCallback;
import app.cache.download.AdInstance;
import app.util.DirUtils;

public class ResourceCache extends AdCallback {
    /**
     * Volatile so that, under the double-checked locking in initialize, other threads see a fully
     * constructed instance.
     */
    public static volatile ResourceCache instance = null;

    public static ResourceCache getInstance() {
        return instance;
    }

    public ResourceCache(KeyValueStore store, LoaderBase downloader) {
        super(store, downloader);
    }

    public static void initialize(Context context) {
        // Later calls do nothing, and their context is ignored.
        if (instance == null) {
            synchronized (ResourceCache.class) {
                if (instance == null) {
                    String dir = DirUtils.getDirectory(context, HexDecryptUtils.decrypt(new byte[]{}, 131));
                    // 100 × 1024 × 1024 = 104,857,600 bytes, the capacity passed to
                    // AdInstance.open.
                    long capacity = 100 * 1024 * 1024;

                    AdInstance diskCache = AdInstance.open(dir, capacity);
                    Downloader downloader = new Downloader(context);

                    instance =  new ResourceCache(diskCache, downloader);
                }
            }
        }
    }
}
