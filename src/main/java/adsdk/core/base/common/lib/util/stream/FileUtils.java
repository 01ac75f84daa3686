package adsdk.core.base.common.lib.util.stream;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

/** File helpers of the ad SDK: checks of cached creatives and downloaded packages. */
public class FileUtils {
    /** A non-empty path naming an existing file. */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static boolean isValidPath(String path) {
        return exists(path);
    }

    /** True when the path names an existing .apk file. */
    public static boolean isApkFile(String path) {
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".apk") && exists(path);
    }

    /** Opens the file for appending (making it and its folder when missing), so that it exists afterwards. */
    public static boolean appendText(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
