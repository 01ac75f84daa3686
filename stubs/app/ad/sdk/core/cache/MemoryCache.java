// Stand-in for the image-loader module API the JAD ad SDK shades under app.ad.sdk.core (library not available).
// An LRU memory cache of the given size in bytes.
package app.ad.sdk.core.cache;

public class MemoryCache {
    private final long maxSize;

    public MemoryCache(long maxSize) {
        this.maxSize = maxSize;
    }

    public long getMaxSize() { return maxSize; }
}
