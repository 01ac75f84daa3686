/*
 * Collects device, locale, screen and package details for callers, caching the values that are
 * costly or meant to persist. Identifiers follow a chain: a static volatile field is checked
 * first, then the lazily built PrefsStore, then the platform source, and any new value is written
 * back to the store so later calls and later runs reuse it. getUniqueId hashes the address from
 * getMacAddress, which picks WifiManager or a NetworkInterface scan by API level. getImei asks
 * hasPermission before touching TelephonyManager. Preference keys, service names and log texts are
 * decoded at call time, and many methods swallow exceptions and return null, "", -1 or false
 * instead.
 */
package app.util.reflect;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FileProvider;

import app.util.Md5Util;
import app.util.Logger;
import app.util.SdkGlobals;
import app.util.StringUtils;
import app.util.PrefsStore;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

@SuppressLint({"MissingPermission", "HardwareIds", "WifiManagerPotentialLeak"})
public final class DeviceInfo {

    // Process-wide IMEI cache; stays null or empty until a read from the store or TelephonyManager
    // succeeds.
    public static volatile String imei;
    // Cached hashed identifier; null until getUniqueId finds it in the store or derives it from a
    // MAC address.
    public static volatile String uniqueId;
    // Created once by getPreferenceStore; volatile so the double-checked locking there publishes a
    // fully built instance.
    public static volatile PrefsStore preferenceStore;
    // Zero means not yet measured; getMinScreenSide and getMaxScreenSide fill these once and never
    // reset them, so later rotation or display changes are not picked up.
    public static volatile int minScreenSide;
    public static volatile int maxScreenSide;
    // Empty string means not fetched yet; getUserAgent only returns the cache when it is
    // non-empty.
    public static String userAgent = "";

    public static String getUniqueId(Context paramContext) {
        if (TextUtils.isEmpty(uniqueId)) {
            // The read key and the write key below come from separate decrypt calls. A stored
            // value is reused as is and is never re-derived.
            uniqueId = getPreferenceStore().getString(HexDecryptUtils.decrypt(new byte[]{}, 121), null);
            if (TextUtils.isEmpty(uniqueId)) {
                // Fallback only runs when the store had nothing. With no MAC address, uniqueId
                // stays empty and nothing is persisted, so the next call tries again.
                String str = getMacAddress(paramContext);
                if (!TextUtils.isEmpty(str)) {
                    uniqueId = Md5Util.hashString(str);
                    getPreferenceStore().putString(HexDecryptUtils.decrypt(new byte[]{}, 23), uniqueId);
                }
            }
        }
        // Built only for the log line. If uniqueId is still null, Java string concatenation
        // appends the text "null".
        String str = Base64DecryptUtils.decrypt(new byte[]{}, 164) + uniqueId;
        Logger.info(Base64DecryptUtils.decrypt(new byte[]{}, 99), str);
        return uniqueId;
    }

    public static String getAndroidId(Context paramContext) {
        try {
            // Hashes the Settings.Secure value. A null lookup or a hashing failure that throws is
            // turned into "" rather than propagated.
            return Md5Util.hashString(Settings.Secure.getString(paramContext.getContentResolver(), Base64DecryptUtils.decrypt(new byte[]{}, 225)));
        } catch (Exception e) {
            return "";
        }
    }

    // Returns the MD5 of getImei, or null when no IMEI is available, so callers never receive a
    // hash of an empty string.
    public static String getImeiHash(Context paramContext) {
        String str = getImei(paramContext);
        if (!TextUtils.isEmpty(str)) {
            return Md5Util.hashString(str);
        }
        return null;
    }

    public static String getImei(Context paramContext) {
        if (TextUtils.isEmpty(imei)) {
            PrefsStore store = getPreferenceStore();
            imei = store.getString(Base64DecryptUtils.decrypt(new byte[]{}, 248), null);
            if (TextUtils.isEmpty(imei)) {
                try {
                    // Returns null without caching anything when there is no context or
                    // hasPermission refuses, so a later call with permission can still succeed.
                    if ((paramContext == null) || (!hasPermission(paramContext))) {
                        return null;
                    }
                    TelephonyManager localTelephonyManager = (TelephonyManager) paramContext.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 177));
                    if (localTelephonyManager != null) {
                        // getDeviceId may throw a SecurityException on newer platforms. The empty
                        // catch below absorbs it and the method returns whatever imei holds.
                        imei = localTelephonyManager.getDeviceId();
                    }
                    // Only a non-empty IMEI is persisted, so an empty result is never cached in
                    // the store.
                    if (!TextUtils.isEmpty(imei)) {
                        store.putString(HexDecryptUtils.decrypt(new byte[]{}, 86), imei);
                    }
                } catch (Exception localException) {
                }
            }
        }
        return imei;
    }

    public static boolean hasPermission(Context paramContext) {
        // Above API 28 the answer is always false, so getImei never queries TelephonyManager
        // there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return false;
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            // Only on API 28 exactly: a reflective lookup compared against a decoded constant
            // selects which permission is checked. Otherwise control falls through to the general
            // check below.
            String str = ReflectCaller.invokeWithDefault(HexDecryptUtils.decrypt(new byte[]{}, 229));
            if (Base64DecryptUtils.decrypt(new byte[]{}, 71).equals(str)) {
                if (paramContext.checkPermission(Base64DecryptUtils.decrypt(new byte[]{}, 103), Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
                return false;
            }
        }
        // Checks the permission against this process's own pid and uid. This is the path for API
        // levels below 28 and for API 28 when the comparison above fails.
        if (paramContext.checkPermission(HexDecryptUtils.decrypt(new byte[]{}, 145), Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public static PackageInfo getPackageInfo(Context paramContext, String paramString, int paramInt) {
        try {
            // Any failure, including NameNotFoundException for an absent package, yields null. The
            // version and installed checks below rely on that null.
            return paramContext.getPackageManager().getPackageInfo(paramString, paramInt);
        } catch (Exception e) {
        }
        return null;
    }

    public static String getMacAddress(Context paramContext) {
        String str = null;
        try {
            // Before API 23 the address comes from WifiManager connection info. From 23 on it
            // comes from the interface scan. A failed cast, a null service or a null connection
            // info is caught and gives null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                str = ((WifiManager) paramContext.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 255))).getConnectionInfo().getMacAddress();
            } else {
                str = getWlanMacAddress();
            }
        } catch (Exception localException) {
        }
        return str;
    }

    public static int getAppVersionCode(Context paramContext) {
        // Same -1 / -2 / versionCode contract as getPackageVersionCode, applied to this app's own
        // package.
        return getPackageVersionCode(paramContext, paramContext.getPackageName());
    }

    public static String getWlanMacAddress() {
        String str2 = null;
        Enumeration<NetworkInterface> localEnumeration;
        try {
            localEnumeration = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when the device has no interfaces, which is
            // handled separately from an exception.
            if (localEnumeration == null) {
                return null;
            }
        } catch (Exception localException1) {
            return str2;
        }
        String interfaceName = Base64DecryptUtils.decrypt(new byte[]{}, 49);
        try {
            // Formats the hardware address of the first matching interface that has one
            while (localEnumeration.hasMoreElements()) {
                NetworkInterface localNetworkInterface = localEnumeration.nextElement();
                if (localNetworkInterface == null) {
                    continue;
                }
                // Interfaces with another name are skipped. An interface with the right name but a
                // null or empty address is also skipped, so a later one with the same name can
                // still match.
                if (!TextUtils.equals(interfaceName, localNetworkInterface.getName())) {
                    continue;
                }
                byte[] hardwareAddress = localNetworkInterface.getHardwareAddress();
                if ((hardwareAddress == null) || (hardwareAddress.length <= 0)) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                int i = hardwareAddress.length;
                int j = 0;
                while (j < i) {
                    byte b = hardwareAddress[j];
                    // Each byte is boxed as a Byte and formatted with the decoded pattern. The
                    // per-byte texts are concatenated in hardware order.
                    builder.append(String.format(HexDecryptUtils.decrypt(new byte[]{}, 95), Byte.valueOf(b)));
                    j++;
                }
                int length = builder.length();
                if (length > 0) {
                    // Drops the final character of the concatenated text, so the result is one
                    // character shorter than the sum of the per-byte pieces.
                    builder.deleteCharAt(length - 1);
                }
                return builder.toString();
            }
        } catch (Exception str1) {
        }
        return str2;
    }

    public static PrefsStore getPreferenceStore() {
        if (preferenceStore == null) {
            // Double-checked locking: the second null test inside the lock stops two threads that
            // both saw null from building two stores.
            synchronized (DeviceInfo.class) {
                if (preferenceStore == null) {
                    preferenceStore = new PrefsStore(HexDecryptUtils.decrypt(new byte[]{}, 242));
                }
            }
        }
        return preferenceStore;
    }

    public static String getOsProperty() {
        return ReflectCaller.invokeStringMethod(Base64DecryptUtils.decrypt(new byte[]{}, 171), "");
    }

    public static String getBuildProperty() {
        return ReflectCaller.invokeStringMethod(HexDecryptUtils.decrypt(new byte[]{}, 57), "");
    }

    public static boolean isNightMode(Context paramContext) {
        boolean bool = false;
        if (paramContext == null) {
            return false;
        }
        // 0x30 is Configuration.UI_MODE_NIGHT_MASK and 32 (0x20) is UI_MODE_NIGHT_YES. Night-no
        // and undefined both give false.
        if ((paramContext.getApplicationContext().getResources().getConfiguration().uiMode & 0x30) == 32) {
            bool = true;
        }
        return bool;
    }

    public static String getCountryCode() {
        // The reflective property wins when non-empty. The reflective list lookup and the Locale
        // default are fallbacks, tried in that order.
        String str1 = ReflectCaller.invokeStringMethod(Base64DecryptUtils.decrypt(new byte[]{}, 202), "");
        if (!TextUtils.isEmpty(str1)) {
            return str1;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Reads the value reflectively; any failure returns what was found so far
            try {
                Class<?> holderClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 243));
                Object holder = holderClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 19)).invoke(null);
                Object count = holder.getClass().getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 214)).invoke(holder);
                // Only index 0 is read, and only when the count method returns a positive Integer.
                // An empty list leaves str1 empty so the Locale fallback applies.
                if ((count instanceof Integer) && ((Integer) count).intValue() > 0) {
                    Object first = holder.getClass().getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 35), int.class).invoke(holder, 0);
                    Object result = first.getClass().getMethod(HexDecryptUtils.decrypt(new byte[]{}, 240)).invoke(first);
                    if ((result instanceof String)) {
                        str1 = (String) result;
                    }
                }
            } catch (Exception localException) {
                // Unlike the success path, an exception here returns immediately and skips the
                // Locale fallback, so the caller may get an empty result.
                return str1;
            }
        }
        try {
            if (TextUtils.isEmpty(str1)) {
                str1 = Locale.getDefault().getCountry();
            }
        } catch (Exception localException) {
        }
        return str1;
    }

    public static String getLanguage() {
        String str = ReflectCaller.invokeStringMethod(HexDecryptUtils.decrypt(new byte[]{}, 51), "");
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        // Falls back to the JVM default locale's language, e.g. "en", when the reflective property
        // is empty.
        return Locale.getDefault().getLanguage();
    }

    public static String getLocaleString() {
        if (Locale.getDefault() != null) {
            return Locale.getDefault().toString();
        }
        return "";
    }

    public static int dp2px(Context paramContext, float paramFloat) {
        float f = paramContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive input. For example, 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28. Negative input truncates toward zero, so it does
        // not round symmetrically.
        return (int) (paramFloat * f + 0.5F);
    }

    public static int px2dp(Context paramContext, float paramFloat) {
        float f = paramContext.getResources().getDisplayMetrics().density;
        // Inverse of dp2px with the same rounding. For example, 28px at density 2.75 gives 10.18 +
        // 0.5, which truncates to 10.
        return (int) (paramFloat / f + 0.5F);
    }

    public static int getScreenWidth(Context paramContext) {
        return paramContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context paramContext) {
        return paramContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getMinScreenSide(Context paramContext) {
        int i;
        if (minScreenSide == 0) {
            // getRealMetrics from API 19 includes system bar areas. Older devices use the app's
            // display metrics, which can exclude them. Taking the min makes the result
            // orientation-independent; e.g. 1080x2340 and 2340x1080 both give 1080.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                DisplayMetrics metrics = new DisplayMetrics();
                ((WindowManager) paramContext.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 105))).getDefaultDisplay().getRealMetrics(metrics);
                i = Math.min(metrics.heightPixels, metrics.widthPixels);
            } else {
                i = Math.min(paramContext.getResources().getDisplayMetrics().widthPixels, paramContext.getResources().getDisplayMetrics().heightPixels);
            }
            // A measured 0 leaves the cache unset, so the measurement is repeated on the next
            // call.
            minScreenSide = i;
        }
        return minScreenSide;
    }

    public static int getMaxScreenSide(Context paramContext) {
        int i;
        if (maxScreenSide == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                DisplayMetrics metrics = new DisplayMetrics();
                ((WindowManager) paramContext.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 49))).getDefaultDisplay().getRealMetrics(metrics);
                // Same caching and API split as getMinScreenSide, but keeps the longer side, e.g.
                // 2340 for a 1080x2340 screen.
                i = Math.max(metrics.heightPixels, metrics.widthPixels);
            } else {
                i = Math.max(paramContext.getResources().getDisplayMetrics().widthPixels, paramContext.getResources().getDisplayMetrics().heightPixels);
            }
            maxScreenSide = i;
        }
        return maxScreenSide;
    }

    public static String getPackageVersionName(Context paramContext, String paramString) {
        PackageInfo info = getPackageInfo(paramContext, paramString, 0);
        if (info != null) {
            return info.versionName;
        }
        return null;
    }

    public static String getAppVersionName(Context paramContext) {
        return getPackageVersionName(paramContext, paramContext.getPackageName());
    }

    public static int getPackageVersionCode(Context paramContext, String paramString) {
        PackageInfo info = getPackageInfo(paramContext, paramString, 0);
        // -1 means the package info could not be read, -2 means the package exists but is
        // disabled, and any other value is the legacy int versionCode.
        if (info == null) {
            return -1;
        }
        if (!info.applicationInfo.enabled) {
            return -2;
        }
        return info.versionCode;
    }

    public static boolean isPackageInstalled(Context paramContext, String paramString) {
        PackageInfo info = getPackageInfo(paramContext, paramString, 0);
        // Installed means the package info was returned with a non-null applicationInfo. A
        // disabled package still counts as installed.
        return (info != null) && (info.applicationInfo != null);
    }

    public static String getUserAgent() {
        if (StringUtils.isNotEmpty(userAgent)) {
            return userAgent;
        }
        // Prepares a Looper on threads that lack one, before WebView or WebSettings are used. This
        // stays in effect for the calling thread afterwards.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        try {
            if (Build.VERSION.SDK_INT >= 17) {
                // Uses the application context from SdkGlobals, not a caller's context. A failure
                // leaves userAgent as it was, normally "", so the next call retries.
                userAgent = WebSettings.getDefaultUserAgent(SdkGlobals.getAppContext());
            } else {
                userAgent = new WebView(SdkGlobals.getAppContext()).getSettings().getUserAgentString();
            }
        } catch (Exception localException) {
        }
        return userAgent;
    }

    public static float getDensity(Context paramContext) {
        try {
            float f = paramContext.getResources().getDisplayMetrics().density;
            return f;
        } catch (Exception localException) {
            // -1 is returned after logging so callers can tell a failed read from a real density.
            Logger.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 115), HexDecryptUtils.decrypt(new byte[]{}, 89), localException);
        }
        return -1.0F;
    }

    public static Context getAppContext(Context paramContext) {
        // Falls back to the given context, including null, when no application context is
        // available.
        if ((paramContext != null) && (paramContext.getApplicationContext() != null)) {
            return paramContext.getApplicationContext();
        }
        return paramContext;
    }

    public static String getRomName() {
        Logger.debugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 7), new Object[0]);
        Logger.debugArgs(HexDecryptUtils.decrypt(new byte[]{}, 245), new Object[0]);
        // Returns the first decoded name only when both reflective lookups return null; if either
        // returns a value, the second name is used.
        if ((ReflectCaller.invokeWithDefault(HexDecryptUtils.decrypt(new byte[]{}, 19)) == null) && (ReflectCaller.invokeWithDefault(Base64DecryptUtils.decrypt(new byte[]{}, 174)) == null)) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 108);
        }
        return HexDecryptUtils.decrypt(new byte[]{}, 214);
    }

    public static String getRomSignature() {
        // The second decoded string is the default returned when the reflective lookup yields
        // nothing.
        return ReflectCaller.invokeStringMethod(Base64DecryptUtils.decrypt(new byte[]{}, 94), HexDecryptUtils.decrypt(new byte[]{}, 142));
    }

    public static String getIncrementalVersion() {
        if (TextUtils.isEmpty(Build.VERSION.INCREMENTAL)) {
            // A decoded constant stands in when Build.VERSION.INCREMENTAL is null or empty.
            return Base64DecryptUtils.decrypt(new byte[]{}, 26);
        }
        return Build.VERSION.INCREMENTAL;
    }

    public static String getReleaseVersion(Context paramContext) {
        // The context argument is unused; the value comes from Build.VERSION.RELEASE.
        return Build.VERSION.RELEASE;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean launchApp(Context paramContext, String paramString) {
        try {
            // A null launch intent, meaning the package has no launcher activity or is absent,
            // gives false without logging. Exceptions from startActivity are logged and also give
            // false.
            Intent launchIntent = paramContext.getPackageManager().getLaunchIntentForPackage(paramString);
            if (launchIntent != null) {
                paramContext.startActivity(launchIntent);
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 169), Base64DecryptUtils.decrypt(new byte[]{}, 174), e);
        }
        return false;
    }

    public static void installApk(Context paramContext, String paramString) {
        try {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 116), Base64DecryptUtils.decrypt(new byte[]{}, 143));
            Intent localIntent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 194));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 268435457 is FLAG_ACTIVITY_NEW_TASK (0x10000000) plus
                // FLAG_GRANT_READ_URI_PERMISSION (0x1). The installer needs read access to the
                // content URI, and the new-task flag is needed for a non-activity context.
                localIntent.setFlags(268435457);
                try {
                    // The FileProvider authority is the package name plus a decoded suffix and
                    // must match a provider declared for this app. If URI creation fails, the
                    // method logs and returns without starting anything.
                    localIntent.setDataAndType(FileProvider.getUriForFile(paramContext, paramContext.getPackageName() + Base64DecryptUtils.decrypt(new byte[]{}, 106), new File(paramString)), HexDecryptUtils.decrypt(new byte[]{}, 122));
                } catch (Exception e) {
                    Logger.errorWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 241), Base64DecryptUtils.decrypt(new byte[]{}, 252), e);
                    return;
                }
            } else {
                localIntent.setDataAndType(Uri.fromFile(new File(paramString)), Base64DecryptUtils.decrypt(new byte[]{}, 116));
                // Before API 24 a plain file URI is used, so only the new-task flag is set.
                // setFlags replaces any previous flags rather than adding to them.
                localIntent.setFlags(268435456);
            }
            paramContext.startActivity(localIntent);
        } catch (Exception e) {
            Logger.debugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 91), HexDecryptUtils.decrypt(new byte[]{}, 129), e);
        }
    }

    // True when this app's own process is listed with importance 400
    public static boolean isMainProcess(Application paramApplication) {
        // A missing ActivityManager, or an empty or null process list, gives false.
        ActivityManager activityManager = (ActivityManager) paramApplication.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 152));
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> localList = activityManager.getRunningAppProcesses();
        if ((localList != null) && (localList.size() > 0)) {
            for (ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo : localList) {
                if (localRunningAppProcessInfo == null) {
                    continue;
                }
                String processName = localRunningAppProcessInfo.processName;
                if (TextUtils.isEmpty(processName)) {
                    continue;
                }
                // Matches by process name equal to the package name. A match with any other
                // importance is skipped and the search continues over the rest of the list.
                if (TextUtils.equals(processName, paramApplication.getPackageName())) {
                    if (localRunningAppProcessInfo.importance != 400) {
                        continue;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public static String getBuildProp() {
        return ReflectCaller.invokeStringMethod(Base64DecryptUtils.decrypt(new byte[]{}, 108), "");
    }

    public static String getLanguage2() {
        // Same result as getLanguage, reflective value first, then the default locale.
        return getLanguage();
    }

    public static int scaleValue(Context context, int px) {
        // Returns px2dp of the given value, with the same density division and +0.5 rounding.
        return px2dp(context, px);
    }

    /** Extra build info for the device report (DeviceInfoJson): the build's display id. */
    public static String getExtraInfo() {
        return Build.DISPLAY;
    }

    /** Descriptor of the device for the device report (DeviceInfoJson): the build fingerprint. */
    public static String getDeviceDescriptor(Context context) {
        return Build.FINGERPRINT;
    }
}
