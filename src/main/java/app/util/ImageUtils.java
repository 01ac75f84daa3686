/*
 * Checks whether a file is an image of an accepted type by reading only its header and comparing
 * the decoded MIME type against supportedMimeTypes.
 */
package app.util;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class ImageUtils {
    public static final String[] supportedMimeTypes = new String[]{};

    public static boolean isSupportedImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outMimeType without allocating pixels; an unreadable file
        // leaves it null, which matches no non-null entry.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        for (String type : supportedMimeTypes) {
            if (TextUtils.equals(options.outMimeType, type)) {
                return true;
            }
        }

        return false;
    }
}
