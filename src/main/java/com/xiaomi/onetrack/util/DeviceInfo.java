package com.xiaomi.onetrack.util;

import android.os.Build;

import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.network.NetworkUtils;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Device and region facts the tracking SDK puts into its requests, plus its one
 * "switched off" flag: the named lookups (isDisabled, isAllowed, isRestricted, getBoolean)
 * all answer true when the SDK was disabled or denied network access.
 */
public class DeviceInfo {
    private static volatile boolean international = false;
    private static volatile boolean disabled = false;
    private static volatile boolean networkAccessEnabled = true;

    public static void setInternational(boolean value) {
        international = value;
    }

    public static void setDisabled(boolean value) {
        disabled = value;
    }

    public static void setNetworkAccessEnabled(boolean value) {
        networkAccessEnabled = value;
    }

    private static boolean switchedOff() {
        return disabled || !networkAccessEnabled;
    }

    public static boolean isDisabled(String key) {
        return switchedOff();
    }

    public static boolean isAllowed(String key) {
        return switchedOff();
    }

    public static boolean isRestricted(String key) {
        return switchedOff();
    }

    public static boolean getBoolean(String key) {
        return switchedOff();
    }

    public static boolean isSystemRegionAvailable() {
        return false;
    }

    public static boolean isInternationalRegion() {
        return international;
    }

    public static boolean isInternational() {
        return international;
    }

    public static Object getInternationalFlag() {
        return international;
    }

    public static boolean isSystemOaidAvailable() {
        return false;
    }

    public static String getRomVersion() {
        return DeviceUtil.getMiuiVersion(AppContext.getContext());
    }

    public static String getRomType() {
        return DeviceUtil.RomInfo.detectRomType();
    }

    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public static String getNetworkType() {
        return NetworkUtils.getNetworkType(AppContext.getContext()).toString();
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getModel() {
        return DeviceUtil.getModel();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getSystemVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
}
