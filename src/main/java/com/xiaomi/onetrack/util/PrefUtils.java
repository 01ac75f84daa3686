package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.onetrack.core.AppContext;

/** SharedPreferences of the tracking SDK: the global config, its expiry and the cached tokens. */
public class PrefUtils {
    private static final String PREFS_NAME = "onetrack_prefs";
    private static final String KEY_CONFIG_DATA = "config_data";
    private static final String KEY_CONFIG_VERSION = "config_version";
    private static final String KEY_CONFIG_EXPIRE = "config_expire_time";
    private static final String KEY_TOKEN_CONFIG = "token_config";
    private static final String KEY_LAST_UPDATE = "token_update_time";
    private static final String KEY_LAST_TIMESTAMP = "last_event_time";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_ACCOUNT = "user_account";

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getAppVersion() {
        return AppContext.getAppVersion();
    }

    public static String getUserId() {
        return prefs().getString(KEY_USER_ID, "");
    }

    public static String getUserAccount() {
        return prefs().getString(KEY_USER_ACCOUNT, "");
    }

    public static String getConfigData() {
        return prefs().getString(KEY_CONFIG_DATA, "");
    }

    public static void setConfigData(String data) {
        prefs().edit().putString(KEY_CONFIG_DATA, data).apply();
    }

    public static void setConfigVersion(String version) {
        prefs().edit().putString(KEY_CONFIG_VERSION, version).apply();
    }

    public static long getConfigExpireTime() {
        return prefs().getLong(KEY_CONFIG_EXPIRE, 0L);
    }

    public static void setConfigExpireTime(long time) {
        prefs().edit().putLong(KEY_CONFIG_EXPIRE, time).apply();
    }

    public static String readConfig() {
        return prefs().getString(KEY_TOKEN_CONFIG, "");
    }

    public static void saveConfig(String config) {
        prefs().edit().putString(KEY_TOKEN_CONFIG, config).apply();
    }

    public static void saveLastUpdateTime(long time) {
        prefs().edit().putLong(KEY_LAST_UPDATE, time).apply();
    }

    public static void setLastTimestamp(long time) {
        prefs().edit().putLong(KEY_LAST_TIMESTAMP, time).apply();
    }
}
