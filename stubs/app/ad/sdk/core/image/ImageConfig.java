// Stand-in for the image-loader module API the JAD ad SDK shades under app.ad.sdk.core (library not available).
// The loader's builder options a module configures: memory and disk cache.
package app.ad.sdk.core.image;

import app.ad.sdk.core.cache.DiskCacheFactory;
import app.ad.sdk.core.cache.MemoryCache;

public class ImageConfig {
    private MemoryCache memoryCache;
    private DiskCacheFactory diskCache;

    public ImageConfig setMemoryCache(MemoryCache memoryCache) {
        this.memoryCache = memoryCache;
        return this;
    }

    public ImageConfig setDiskCache(DiskCacheFactory diskCache) {
        this.diskCache = diskCache;
        return this;
    }

    public MemoryCache getMemoryCache() { return memoryCache; }

    public DiskCacheFactory getDiskCache() { return diskCache; }
}
