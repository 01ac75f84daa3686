package com.ads.sdk.core.impl.util.stream;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

/** File helpers of the ad click code. */
public class FileUtils {

    /** True when the path names an existing .apk file. */
    public static boolean isApkFile(String path) {
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".apk") && new File(path).isFile();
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
