// Stand-in for the image-loader module API the JAD ad SDK shades under app.ad.sdk.core (library not available).
// Disk cache in the internal cache folder.
package app.ad.sdk.core.cache;

import android.content.Context;

import java.io.File;

public class InternalDiskCache extends DiskCacheFactory {
    private final Context context;

    public InternalDiskCache(Context context, String name, long maxSize) {
        super(name, maxSize);
        this.context = context;
    }

    @Override
    protected File getBaseDir() {
        return context.getCacheDir();
    }
}
