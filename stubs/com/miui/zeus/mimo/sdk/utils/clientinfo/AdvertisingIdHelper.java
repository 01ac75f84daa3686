/*
 * Stand-in for the Xiaomi MiMo ad SDK's AdvertisingIdHelper, which reads the Google advertising id
 * through Google Play services (not present here). It answers as a device without Play services: no id.
 */
package com.miui.zeus.mimo.sdk.utils.clientinfo;

public final class AdvertisingIdHelper {
    private static final AdvertisingIdHelper INSTANCE = new AdvertisingIdHelper();

    public static AdvertisingIdHelper d() {
        return INSTANCE;
    }

    /** The advertising id, empty when none can be read. */
    public String c() {
        return "";
    }
}
