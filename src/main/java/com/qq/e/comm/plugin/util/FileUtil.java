/*
 * Builds the directory layout for cached and stored files and provides small helpers to copy,
 * move, read, write, measure and delete files. Cache folders sit under the app cache directory:
 * the external one is preferred and the internal one is the fallback. Storage folders sit under a
 * private directory obtained through Context.getDir. Most cache getters build on getSdkCacheDir,
 * so every call recomputes the path and creates any missing folders with mkdirs. File names come
 * from hashing a key with HashUtil.hash, and I/O failures are caught and reported as null or false
 * instead of being thrown.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.constants.CharsetConstants;
import com.qq.e.comm.plugin.manager.GDTADManager;
import com.qq.e.comm.util.GDTLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * Log tag passed to LogUtil by getCachedFile and getVerifiedFile.
     */
    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 188);

    /**
     * Returns a subfolder of getSdkCacheDir and creates it when absent; the mkdirs result is not
     * checked, so the returned directory may still be missing on disk.
     */
    public static File getFileCacheDir() {
        File sdkCacheDir = getSdkCacheDir();
        File fileCacheDir;
        if (sdkCacheDir == null) {
            fileCacheDir = null;
        } else {
            fileCacheDir = new File(sdkCacheDir, Base64DecryptUtils.decrypt(new byte[]{}, 206));
            if (!fileCacheDir.exists()) {
                fileCacheDir.mkdirs();
            }
        }
        return fileCacheDir;
    }

    /**
     * Resolves through the application context, so the same path comes back whichever Context the
     * caller passes.
     */
    public static File getContextCacheDir(Context ctx) {
        File contextCacheDir = new File(ctx.getApplicationContext().getCacheDir(),
                Base64DecryptUtils.decrypt(new byte[]{}, 254));
        if (!contextCacheDir.exists()) {
            contextCacheDir.mkdirs();
        }
        return contextCacheDir;
    }

    /**
     * Returns the path unchanged when it is empty or the app identifier is empty; otherwise
     * appends a separator, dropped when the identifier already ends with a given suffix, and then
     * the hash of the identifier. For example, path "p" with identifier "x" becomes "p" +
     * separator + hash("x").
     */
    public static String appendSuffix(String path) {
        if (!TextUtils.isEmpty(path)) {
            String identifier = GDTADManager.getInstance().getAppStatus().getIdentifier();
            if (!TextUtils.isEmpty(identifier)) {
                boolean endsWith = identifier.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 134));
                path = new StringBuilder().append(path)
                        .append(endsWith ? "" : HexDecryptUtils.decrypt(new byte[]{}, 7))
                        .append(HashUtil.hash(identifier)).toString();
            }
        }
        return path;
    }

    /**
     * Deletes depth-first, removing children before their parent, because File.delete only removes
     * empty directories; null input and plain files passed as dir are ignored.
     */
    public static void deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                if (file.isDirectory()) {
                    deleteRecursively(file);
                } else {
                    file.delete();
                }
            }
            dir.delete();
        }
    }

    /**
     * Any exception from close is swallowed, so this can run in finally blocks without masking the
     * original outcome.
     */
    public static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
            }
        }
    }

    public static void closeQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Tries a plain rename first and, when that fails, streams the contents into the target
     * instead.
     */
    public static boolean moveFile(File src, File target) {
        if (src == null || target == null || !src.exists()) {
            return false;
        }
        if (src.renameTo(target)) {
            return true;
        }
        // Rename failed, fall back to copying the content
        FileInputStream in = null;
        // If the source cannot be opened, in stays null and copyStreamToFile then returns false.
        try {
            in = new FileInputStream(src);
        } catch (FileNotFoundException e) {
        }
        return copyStreamToFile(in, target);
    }

    /**
     * Returns false without touching the file when content is null or empty; any existing content
     * is overwritten using CharsetConstants.DEFAULT_CHARSET.
     */
    public static boolean writeStringToFile(File file, String content) {
        if (file != null && !TextUtils.isEmpty(content)) {
            try {
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(content.getBytes(CharsetConstants.DEFAULT_CHARSET));
                fos.flush();
                fos.close();
                return true;
            } catch (IOException e) {
            }
        }
        return false;
    }

    /**
     * The caller's stream is consumed and closed in every case once both arguments are non-null,
     * whether the copy succeeds or fails.
     */
    public static boolean copyStreamToFile(InputStream in, File file) {
        if (in != null && file != null) {
            FileOutputStream out = null;
            try {
                File parent = file.getParentFile();
                // Creates the missing parent directories first and gives up only when they are
                // absent and cannot be created.
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    return false;
                }
                out = new FileOutputStream(file);
                // Copies in 16 KB chunks, so memory use stays constant whatever the stream length.
                byte[] buffer = new byte[16384];
                while (true) {
                    int length = in.read(buffer);
                    // read returns -1 at end of stream; a zero-length read also ends the loop.
                    if (length <= 0) {
                        break;
                    }
                    out.write(buffer, 0, length);
                }
                return true;
            } catch (Throwable e) {
                String format = HexDecryptUtils.decrypt(new byte[]{}, 137);
                GDTLogger.d(String.format(format, file.getAbsolutePath()));
                return false;
            } finally {
                closeQuietly(in);
                closeQuietly(out);
            }
        }
        return false;
    }

    /**
     * Adds up file lengths recursively, where directory entries themselves count as zero; null or
     * non-directory input yields 0.
     */
    public static long calculateSize(File dir) {
        long size = 0L;
        if (dir != null && dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                size += file.isDirectory() ? calculateSize(file) : file.length();
            }
        }
        return size;
    }

    /**
     * Unlike the neighbouring getters, this only builds the path and never creates the folder.
     */
    public static File getAppCacheDir() {
        return new File(GDTADManager.getInstance().getAppContext().getCacheDir(),
                Base64DecryptUtils.decrypt(new byte[]{}, 32));
    }

    /**
     * Works like getContextCacheDir but under a different subfolder of the internal cache
     * directory.
     */
    public static File getContextExtraCacheDir(Context ctx) {
        File contextCacheDir = new File(ctx.getApplicationContext().getCacheDir(),
                Base64DecryptUtils.decrypt(new byte[]{}, 3));
        if (!contextCacheDir.exists()) {
            contextCacheDir.mkdirs();
        }
        return contextCacheDir;
    }

    /**
     * Returns the File even when it does not exist yet, so callers can check existence or write to
     * it; null comes back for an empty name, a missing cache folder or any exception.
     */
    public static File getCachedFile(String filename) {
        File cachedFile = null;
        try {
            File fileCacheDir = getFileCacheDir();
            if (!TextUtils.isEmpty(filename) && fileCacheDir != null && fileCacheDir.exists()) {
                File file = new File(fileCacheDir, filename);
                if (file.exists()) {
                    // An existing file gets its modification time set to now on every lookup.
                    file.setLastModified(System.currentTimeMillis());
                }
                cachedFile = file;
            }
        } catch (Exception e) {
            LogUtil.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 65), e);
        }
        return cachedFile;
    }

    /**
     * Returns the external cache directory, or the internal one when external storage is unavailable.
     */
    public static File getBaseCacheDir() {
        File externalCacheDir = GDTADManager.getInstance().getAppContext().getApplicationContext().getExternalCacheDir();
        File cacheDir = GDTADManager.getInstance().getAppContext().getApplicationContext().getCacheDir();
        return externalCacheDir == null ? cacheDir : externalCacheDir;
    }

    /**
     * Returns the cached file for the key only when its companion marker file exists as well.
     */
    public static File getVerifiedFile(String key) {
        // The data file is named by hashing the key, and its marker file shares that name plus a
        // fixed suffix.
        try {
            File dir = getVerifiedCacheDir();
            if (dir == null) {
                return null;
            }
            String name = getCacheFileName(key);
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            File metaFile = new File(dir, name + Base64DecryptUtils.decrypt(new byte[]{}, 59));
            File file = new File(dir, name);
            // Without the marker the data file is treated as absent, even if it exists.
            if (!metaFile.exists()) {
                return null;
            }
            // A marker without its data file is deleted, so later lookups stop at the marker
            // check.
            if (!file.exists()) {
                metaFile.delete();
                return null;
            }
            // Both timestamps are refreshed together so the pair keeps matching ages.
            file.setLastModified(System.currentTimeMillis());
            metaFile.setLastModified(System.currentTimeMillis());
            String message = Base64DecryptUtils.decrypt(new byte[]{}, 28);
            LogUtil.log(TAG, message, new Object[]{file.getName()});
            return file;
        } catch (Exception e) {
            LogUtil.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 172), e);
        }
        return null;
    }

    /**
     * Reads the whole file in a single read sized by available() and decodes it with
     * DEFAULT_CHARSET; returns null for a missing file or on IOException.
     */
    public static String readString(File file) {
        String value = null;
        if (file != null && file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                byte[] bytes = new byte[fis.available()];
                fis.read(bytes);
                value = new String(bytes, CharsetConstants.DEFAULT_CHARSET);
            } catch (IOException e) {

            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return value;
    }

    /**
     * Parent of getFileCacheDir, getAuxCacheDir, getVerifiedCacheDir and getSecondaryCacheDir,
     * under getBaseCacheDir.
     */
    public static File getSdkCacheDir() {
        File sdkCacheDir = new File(getBaseCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 164));
        if (!sdkCacheDir.exists()) {
            sdkCacheDir.mkdirs();
        }
        return sdkCacheDir;
    }

    /**
     * Same hash as getStorageFileName, so a given key maps to the same name in cache and storage.
     */
    public static String getCacheFileName(String key) {
        return HashUtil.hash(key);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; wrapping the absolute path in a new File points to the same
     * directory, and mkdirs runs on every call.
     */
    public static File getPrivateDir() {
        File privateDir = new File(GDTADManager.getInstance().getAppContext()
                .getDir(HexDecryptUtils.decrypt(new byte[]{}, 144), 0)
                .getAbsolutePath());
        privateDir.mkdirs();
        return privateDir;
    }

    /**
     * Builds the path only and does not create the file; returns null when the hash is empty.
     */
    public static File getFileForKey(String key) {
        File baseStorageDir = getBaseStorageDir();
        if (baseStorageDir != null) {
            String name = getCacheFileName(key);
            if (!TextUtils.isEmpty(name)) {
                return new File(baseStorageDir, name);
            }
        }
        return null;
    }

    public static File getBaseStorageDir() {
        File baseStorageDir = new File(getRootStorageDir(), Base64DecryptUtils.decrypt(new byte[]{}, 30));
        if (!baseStorageDir.exists()) {
            baseStorageDir.mkdirs();
        }
        return baseStorageDir;
    }

    public static String getStorageFileName(String key) {
        return HashUtil.hash(key);
    }

    public static File getAuxCacheDir() {
        File sdkCacheDir = getSdkCacheDir();
        File auxCacheDir;
        if (sdkCacheDir == null) {
            auxCacheDir = null;
        } else {
            auxCacheDir = new File(sdkCacheDir, HexDecryptUtils.decrypt(new byte[]{}, 223));
            if (!auxCacheDir.exists()) {
                auxCacheDir.mkdirs();
            }
        }
        return auxCacheDir;
    }

    /**
     * Joins the root storage path, the given subdirectory and a fixed file name; nothing is
     * created.
     */
    public static File getFileUnderSubdir(String subdir) {
        return new File(getFileInStorage(subdir).getAbsolutePath() + File.separator
                + HexDecryptUtils.decrypt(new byte[]{}, 113));
    }

    public static File getTempCacheDir() {
        File dir = new File(GDTADManager.getInstance().getAppContext().getCacheDir(),
                HexDecryptUtils.decrypt(new byte[]{}, 248));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getFileInBaseDir(String filename) {
        // Relies on File.toString giving getStorageDir's path for the concatenation.
        return new File(getStorageDir() + File.separator + filename);
    }

    public static File getStorageDir() {
        return new File(getRootStorageDir().getAbsolutePath() + File.separator
                + Base64DecryptUtils.decrypt(new byte[]{}, 8));
    }

    public static File getFileInStorage(String filename) {
        return new File(getRootStorageDir().getAbsolutePath() + File.separator + filename);
    }

    /**
     * Root for getBaseStorageDir, getStorageDir, getFileInStorage and getFileUnderSubdir;
     * Context.getDir creates the directory when it is absent.
     */
    public static File getRootStorageDir() {
        return GDTADManager.getInstance().getAppContext()
                .getDir(HexDecryptUtils.decrypt(new byte[]{}, 42), 0);
    }

    public static File getCacheSubDir() {
        File dir = new File(GDTADManager.getInstance().getAppContext().getCacheDir(),
                Base64DecryptUtils.decrypt(new byte[]{}, 175));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getLocalCacheDir() {
        File dir = new File(GDTADManager.getInstance().getAppContext().getCacheDir(),
                Base64DecryptUtils.decrypt(new byte[]{}, 244));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Holds the data and marker pairs checked by getVerifiedFile.
     */
    public static File getVerifiedCacheDir() {
        File sdkCacheDir = getSdkCacheDir();
        File verifiedCacheDir;
        if (sdkCacheDir == null) {
            verifiedCacheDir = null;
        } else {
            verifiedCacheDir = new File(sdkCacheDir, Base64DecryptUtils.decrypt(new byte[]{}, 117));
            if (!verifiedCacheDir.exists()) {
                verifiedCacheDir.mkdirs();
            }
        }
        return verifiedCacheDir;
    }

    public static File getSecondaryCacheDir() {
        File sdkCacheDir = getSdkCacheDir();
        File secondaryCacheDir;
        if (sdkCacheDir == null) {
            secondaryCacheDir = null;
        } else {
            secondaryCacheDir = new File(sdkCacheDir, HexDecryptUtils.decrypt(new byte[]{}, 82));
            if (!secondaryCacheDir.exists()) {
                secondaryCacheDir.mkdirs();
            }
        }
        return secondaryCacheDir;
    }
}
