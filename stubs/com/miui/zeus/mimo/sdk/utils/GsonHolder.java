// Stand-in for the MiMo ad SDK's GsonHolder (vendor SDK, not available): the SDK's shared Gson.
package com.miui.zeus.mimo.sdk.utils;

import com.google.gson.Gson;

public final class GsonHolder {
    private static final Gson GSON = new Gson();

    private GsonHolder() {}

    public static Gson b() {
        return GSON;
    }
}
