/*
 * Answers runtime questions for the SDK: whether reporting may happen (both tokens present and the
 * device not restricted), whether uploads are paused, whether the network is connected, and how
 * long to wait before a retry. The paused flag is shared static state read and written through
 * synchronized accessors.
 */
package com.xiaomi.onetrack.cache;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.crypto.ConfigManager;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.DeviceInfo;
import com.xiaomi.onetrack.util.Logger;

/**
 * OneTrack SDK运行时配置开关管理
 */
public class OneTrackSwitch {
    private static String tag = HexDecryptUtils.decrypt(new byte[]{}, 238);
    private static volatile boolean paused = false;
    private static volatile boolean ready = true;

    public static boolean canReport() {
        try {
            String[] tokens = ConfigManager.getInstance().getTokens();
            // Any exception here, such as a token array shorter than two entries, is logged and
            // yields false.
            boolean hasToken = !TextUtils.isEmpty(tokens[0]) && !TextUtils.isEmpty(tokens[1]);
            boolean imeiMode = DeviceInfo.isRestricted(tag);
            return hasToken && !imeiMode;
        } catch (Exception e) {
            Logger.logException(tag, HexDecryptUtils.decrypt(new byte[]{}, 95), e);
        }
        return false;
    }

    public static synchronized boolean isPaused() {
        return paused;
    }

    public static boolean isSupported() {
        return NetworkUtils.isNetworkConnected();
    }

    public static int getRetryInterval(int statusCode) {
        // In debug mode retries are immediate and the configured intervals are skipped.
        if (Logger.debugMode) {
            Logger.log(tag, Base64DecryptUtils.decrypt(new byte[]{}, 119));
            return 0;
        }
        int interval = 60000;
        try {
            // The entry at statusCode + 1 is used, so statusCode 0 reads entry 1; a missing or
            // null entry throws and leaves the 60000 default.
            interval = (Integer) com.xiaomi.onetrack.cache.ConfigManager.getIntervals().get(statusCode + 1);
        } catch (Exception ignored) {
            // keep the default interval
        }
        Logger.log(tag, Base64DecryptUtils.decrypt(new byte[]{}, 192) + interval);
        return interval;
    }

    public static synchronized void setPaused(boolean paused) {
        OneTrackSwitch.paused = paused;
    }
}
