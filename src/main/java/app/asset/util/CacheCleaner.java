/*
 * Deletes app storage directories and caller-given paths. cleanAll runs each directory cleaner in
 * a fixed order, then calls deleteByPath for every extra path. Every route ends in
 * deleteRecursively, which walks a directory depth-first, deletes and logs each file, and removes
 * the directory itself last. Two targets are built by wrapping the package name in decoded prefix
 * and suffix strings. The external cache is cleared only when the storage state matches a decoded
 * value.
 */
package app.asset.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

public class CacheCleaner {
    /**
     * The varargs paths are handled after all directory cleaners; a call with no extra paths
     * cleans only the directories.
     */
    public static void cleanAll(final Context context, final String ... strArr) {
        cleanCacheDir(context);
        cleanExternalCache(context);
        cleanAppDataDir(context);
        cleanExternalAppDir(context);
        cleanFilesDir(context);
        for (String str: strArr) {
            deleteByPath(str);
        }
    }

    public static void cleanExternalCache(final Context context) {
        // The state string returned by Environment is compared directly, so a non-matching state
        // skips the deletion entirely.
        if (Environment.getExternalStorageState().equals(Base64DecryptUtils.decrypt(new byte[]{}, 5))) {
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    public static void cleanFilesDir(final Context context) {
        deleteRecursively(context.getFilesDir());
    }

    public static void deleteByPath(final String str) {
        deleteRecursively(new File(str));
    }

    public static void cleanAppDataDir(final Context context) {
        String packageName = context.getPackageName();
        deleteRecursively(new File(HexDecryptUtils.decrypt(new byte[]{}, 196) + packageName + HexDecryptUtils.decrypt(new byte[]{}, 99)));
    }

    /**
     * Only directories are handled: a null, missing or plain-file argument is left untouched, so
     * deleteByPath on a single file removes nothing.
     */
    public static void deleteRecursively(final File file) {
        boolean isDirectory;
        String str;
        Exception e;
        if (file != null && file.exists() && file.isDirectory()) {
            for (File file2: file.listFiles()) {
                final StringBuilder sb = new StringBuilder();
                sb.append(HexDecryptUtils.decrypt(new byte[]{}, 236));
                sb.append(file2.getPath());
                Log.i(HexDecryptUtils.decrypt(new byte[]{}, 153), sb.toString());
                try {
                    if (file2.isDirectory()) {
                        deleteRecursively(file2);
                    } else {
                        isDirectory = file2.delete();
                        str = HexDecryptUtils.decrypt(new byte[]{}, 174);
                        Log.i(str, Base64DecryptUtils.decrypt(new byte[]{}, 119) + isDirectory);
                    }
                } catch (Exception e2) {
                    // A failure on one child is logged and the loop moves on to the next sibling.
                    e = e2;
                    final StringBuilder sb2 = new StringBuilder();
                    sb2.append(HexDecryptUtils.decrypt(new byte[]{}, 89));
                    sb2.append(e.toString());
                    Log.i(HexDecryptUtils.decrypt(new byte[]{}, 115), sb2.toString());
                }
            }
            // This runs after all children are processed; File.delete fails on a directory that
            // still holds entries, and its result is not checked.
            file.delete();
        }
    }

    public static void cleanCacheDir(final Context context) {
        deleteRecursively(context.getCacheDir());
    }

    public static void cleanExternalAppDir(final Context context) {
        String packageName = context.getPackageName();
        deleteRecursively(new File(HexDecryptUtils.decrypt(new byte[]{}, 181) + packageName + Base64DecryptUtils.decrypt(new byte[]{}, 122)));
    }
}
