// Stand-in for the MiMo ad SDK's AdNetType (vendor SDK, not available): network kinds with their bit
// in a network-policy mask (1 = Wi-Fi, 2 = 2G, 4 = 3G, 8 = 4G), and bit tests on such a mask.
package com.miui.zeus.mimo.sdk.utils.network;

public enum AdNetType {
    NETWORK_WIFI(1), NETWORK_4G(8);

    public static final int WIFI = 1, MN2G = 2, MN3G = 4, MN4G = 8;

    private final int value;

    AdNetType(int value) { this.value = value; }

    public int value() { return value; }

    public static boolean isWifiAllowed(int mask) { return (mask & WIFI) != 0; }
    public static boolean is2GAllowed(int mask) { return (mask & MN2G) != 0; }
    public static boolean is3GAllowed(int mask) { return (mask & MN3G) != 0; }
    public static boolean is4GAllowed(int mask) { return (mask & MN4G) != 0; }
}
