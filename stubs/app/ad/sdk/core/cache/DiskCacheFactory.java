// Stand-in for the image-loader module API the JAD ad SDK shades under app.ad.sdk.core (library not available).
// A disk cache of a named folder and a size in bytes.
package app.ad.sdk.core.cache;

import java.io.File;

public abstract class DiskCacheFactory {
    private final String name;
    private final long maxSize;

    protected DiskCacheFactory(String name, long maxSize) {
        this.name = name;
        this.maxSize = maxSize;
    }

    protected abstract File getBaseDir();

    public File getDirectory() {
        File base = getBaseDir();
        return base == null ? null : new File(base, name);
    }

    public long getMaxSize() { return maxSize; }
}
