package com.xiaomi.onetrack.core;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Locale;

/** The application context and app identity the tracking SDK works with; set by {@code OneTrack.createInstance}. */
public class AppContext {
    private static volatile Context context;
    private static volatile String appId = "";

    public static void init(Context ctx, String id) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (id != null) {
            appId = id;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    public static Context getApplicationContext() {
        return context;
    }

    public static String getPackageName() {
        return context != null ? context.getPackageName() : "";
    }

    public static String getAppId() {
        return appId;
    }

    public static String getCountry() {
        Locale locale = context != null ? context.getResources().getConfiguration().getLocales().get(0) : Locale.getDefault();
        return locale.getCountry();
    }

    public static String getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Identifies the sending app in the upload request. */
    public static String getHeaderValue() {
        return appId;
    }
}
