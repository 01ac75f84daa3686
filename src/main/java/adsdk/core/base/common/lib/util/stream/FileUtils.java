package adsdk.core.base.common.lib.util.stream;

import android.text.TextUtils;

import java.io.File;

/** File checks of the ad SDK's cached creatives. */
public class FileUtils {
    /** A non-empty path naming an existing file. */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static boolean isValidPath(String path) {
        return exists(path);
    }
}
