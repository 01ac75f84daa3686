// Stand-in for the native ad-position library behind com.fbvcac.NativeLoader (a JNI .so, not in the project).
// No ad configuration is loaded: positions are unknown, nothing is open; enabling the feature reports the load
// through the listener the code set.
package com.fbvcac;

import java.util.HashSet;
import java.util.Set;

public class NativeLoader {
    public interface LoaderListener {
        void onProgress(int progress);

        void onLoaded();
    }

    private static LoaderListener listener;
    private static final Set<String> autoPositions = new HashSet<>();

    public static void setListener(LoaderListener l) { listener = l; }

    public static void enableFeature(boolean enabled) {
        if (enabled && listener != null) {
            listener.onProgress(100);
            listener.onLoaded();
        }
    }

    public static void setAutoPos(String pos) { autoPositions.add(pos); }

    public static void closeAutoPos(String pos) { autoPositions.remove(pos); }

    public static String getAdPositionParam(String adPos, String key) { return ""; }

    public static String queryAdKey(String adKey, int a, int b, int c, int d, int e) { return ""; }

    /** Decodes a configured unit id; with no native library the id is taken as it is. */
    public static String decode(String value) { return value; }

    public static int getVideoLimit() { return 0; }

    public static boolean isAdOpen(String adType, int stage) { return false; }

    public static boolean isAdTypeSupported(String adType) { return false; }

    public static boolean isGameRenderAd(String adId) { return false; }

    public static String getAdType(String adId) { return ""; }

    public static boolean checkBanner(String adId) { return false; }

    public static boolean needsClose(String uuid) { return false; }
}
