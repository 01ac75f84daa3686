package sdk.ads.mobile.core;

import sdk.ads.mobile.core.custom.CustomController;

/** The SDK's start settings: the app key and the host's identifier controller. */
public class AdSdk {
    public static String appKey;
    public static CustomController customController;

    public static String getAppKey() {
        return appKey;
    }

    public static CustomController getCustomController() {
        return customController;
    }
}
