// Stand-in for the MiMo ad SDK's GsonHolder (vendor SDK, not available): one shared Gson.
package com.miui.zeus.mimo.sdk.utils;

import com.google.gson.Gson;

public class GsonHolder {
    private static final Gson GSON = new Gson();

    public static Gson b() {
        return GSON;
    }
}
