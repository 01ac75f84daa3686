/*
 * Builds app-private directories, creating them on demand: one under the external files directory
 * and a named subdirectory under internal files. It returns their absolute paths, and the
 * getDirectory overloads only forward to these two methods.
 */
package app.util;

import android.content.Context;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

final public class DirUtils {

    public static String getExternalDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null).getAbsolutePath(), HexDecryptUtils.decrypt(new byte[]{}, 56));
        // The result of mkdirs is ignored, so the path is returned even if creating the directory
        // failed.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getFilesSubDir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getDirectory(Context context) {
        return getExternalDir(context);
    }

    public static String getDirectory(Context context, String name) {
        return getFilesSubDir(context, name);
    }
}
