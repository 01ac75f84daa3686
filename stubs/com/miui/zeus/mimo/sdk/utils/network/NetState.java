// Stand-in for the MiMo ad SDK's NetState (vendor SDK, not available).
package com.miui.zeus.mimo.sdk.utils.network;

public enum NetState { NONE, WIFI, MN2G, MN3G, MN4G }
