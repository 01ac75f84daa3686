// Stand-in for the image-loader module API the JAD ad SDK shades under app.ad.sdk.core (library not available).
// Disk cache in the external cache folder (internal one when there is none).
package app.ad.sdk.core.cache;

import android.content.Context;

import java.io.File;

public class ExternalDiskCache extends DiskCacheFactory {
    private final Context context;

    public ExternalDiskCache(Context context, String name, long maxSize) {
        super(name, maxSize);
        this.context = context;
    }

    @Override
    protected File getBaseDir() {
        File external = context.getExternalCacheDir();
        return external != null ? external : context.getCacheDir();
    }
}
