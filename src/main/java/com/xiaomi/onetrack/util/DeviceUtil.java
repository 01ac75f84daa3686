/*
 * Gathers device identifiers and hardware facts for the analytics layer: 15- and 14-character IMEI
 * lists, serial number, subscriber ids, OAID and GAID, model and ROM properties, screen size and
 * storage size. Most platform calls go through reflection on classes and members whose names come
 * from decrypt calls. The static initializer resolves the shared accessors once, and the helpers
 * reuse them. Raw identifiers are cached in static fields once a non-empty value is found, and
 * each hashed variant is derived from its raw getter. loadImeiList fills firstImei and secondImei,
 * and queryImeiList fills primaryImei. Lookup failures are logged and returned as "" or null,
 * while the storage readers let StatFs exceptions propagate; GAIDClient talks to a bound service
 * over raw Binder, and RomInfo checks a package signature and ROM version sources.
 */
package com.xiaomi.onetrack.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.util.oaid.OaidManager;
import com.xiaomi.ad.common.io.IoUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Static-only helpers. The caches below are plain process-wide fields, apart from the volatile
 * IMEI ones, so concurrent first calls can each compute a value and overwrite the same field.
 */
public class DeviceUtil {
    private static String unusedVariantD;
    private static String secondImeiVariantD;
    private static String primaryImeiVariantE;
    private static String unusedCache;
    private static String serialVariantE;
    private static Boolean systemSignedCache;
    private static String deviceTypeCache;
    /**
     * Set after the first permitted IMEI load even when that load found nothing, so loadImeiList
     * never queries the platform again in this process.
     */
    private static volatile boolean imeiLoaded;
    /**
     * Result of that first load, stored as is, so it may be null or empty.
     */
    private static volatile List<String> loadedImeiList;
    public static final int IMEI_LENGTH = 15;
    public static final int SUBSCRIBER_ID_MIN_LENGTH = 6;
    private static final String NULL_KEY = null;
    private static final String NULL_VALUE = null;
    private static final int SUBSCRIBER_ID_MAX_LENGTH = 15;
    private static final int MEID_LENGTH = 14;
    /**
     * Smallest and second-smallest entries of the sorted list from loadImeiList; only that method
     * writes them.
     */
    private static volatile String firstImei;
    private static volatile String secondImei;
    /**
     * Written only by queryImeiList, and only with 14-character values; it is separate from
     * firstImei.
     */
    private static String primaryImei;
    private static String miuiVersionCache;
    private static String serialNumber;
    private static String cachedOaid;
    private static String cachedGaid;
    private static String imeiVariantB;
    private static String secondImeiVariantB;
    private static String primaryImeiVariantB;
    private static String serialVariantB;
    private static String imeiVariantC;
    private static String secondImeiVariantE;
    /**
     * Static method taking one String; while it is null, readSystemProperty returns null for every
     * key.
     */
    private static Method systemPropertyGetter;
    /**
     * Object returned by a no-argument static factory, used as the receiver for the three methods
     * resolved after it.
     */
    private static Object imeiServiceInstance;
    private static Method imeiListGetter;
    private static Method imeiListGetterAlt;
    private static Method imeiByIndexViaService;
    private static Method telephonyImeiByIndex;
    private static final String DECRYPTED_CONSTANT;

    // Resolves the reflective accessors used by the property and IMEI helpers.
    static {
        // Each lookup has its own try, so a class missing on one build still leaves the other
        // accessors usable; a failed field stays null and callers skip that route.
        try {
            systemPropertyGetter = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 121))
                    .getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 72), String.class);
        } catch (Throwable e) {
            Logger.b(Base64DecryptUtils.decrypt(new byte[]{}, 174), Base64DecryptUtils.decrypt(new byte[]{}, 87) + e.getMessage());
        }

        try {
            Class<?> imeiServiceClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 125));
            // invoke(null) works because the factory is static; if it throws, the getMethod calls
            // after it in this block are skipped and all three getters stay null.
            imeiServiceInstance = imeiServiceClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{90, 81, 66, 48, 77, 70, 85, 122, 85, 105, 100, 76, 80, 119, 61, 61, 10}, 2)).invoke(null);
            imeiListGetter = imeiServiceClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 177));
            imeiListGetterAlt = imeiServiceClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{115, 100, 83, 103, 55, 89, 106, 104, 104, 99, 109, 103, 48, 54, 99, 61, 10}, 214));
            imeiByIndexViaService = imeiServiceClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 62), int.class);
        } catch (Throwable e) {
            Logger.b(Base64DecryptUtils.decrypt(new byte[]{}, 21), Base64DecryptUtils.decrypt(new byte[]{}, 153) + e.getMessage());
        }

        try {
            // Resolved only on API 21 and above, so getImeisBySlot returns null on older releases.
            if (Build.VERSION.SDK_INT >= 21) {
                telephonyImeiByIndex = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 205))
                        .getMethod(HexDecryptUtils.decrypt(new byte[]{}, 133), int.class);
            }
        } catch (Throwable e) {
            Logger.b(Base64DecryptUtils.decrypt(new byte[]{}, 89), HexDecryptUtils.decrypt(new byte[]{}, 10) + e.getMessage());
        }

        DECRYPTED_CONSTANT = Base64DecryptUtils.decrypt(new byte[]{}, 211);
    }

    /**
     * Fallback IMEI reader used by loadImeiList below API 21. Static factory methods on a
     * reflected class return TelephonyManager instances. Devices that isSpecialDevice does not
     * match read one id, and matched ones read slots 0 and 1 through two separately named
     * factories. Ids failing isValidImei15 are dropped, so the list can be empty. Any Throwable,
     * including a null manager from a factory, gives null instead.
     */
    @SuppressLint({"MissingPermission"})
    private static List<String> getImeisLegacy(Context context) {
        try {
            List<String> imeiList = new ArrayList();
            Class<?> classTelephonyMgr = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 204));
            if (!isSpecialDevice()) {
                Method getDeviceIdMethod = classTelephonyMgr.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 186));
                String imeiPart = ((TelephonyManager)getDeviceIdMethod.invoke((Object)null)).getDeviceId();
                if (isValidImei15(imeiPart)) {
                    imeiList.add(imeiPart);
                }

                return imeiList;
            }

            // Slot indexes are passed boxed as int 0 and 1, matching the Integer.TYPE parameter
            // looked up here.
            Method getDeviceIdMethod = classTelephonyMgr.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 171), Integer.TYPE);
            TelephonyManager telephonyMgrFirst = (TelephonyManager)getDeviceIdMethod.invoke((Object)null, 0);
            String firstImeiPart = telephonyMgrFirst.getDeviceId();
            Method getSecondDeviceIdMethod = classTelephonyMgr.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 57), Integer.TYPE);
            TelephonyManager telephonyMgrSecond = (TelephonyManager)getSecondDeviceIdMethod.invoke((Object)null, 1);
            String secondImeiPart = telephonyMgrSecond.getDeviceId();
            if (isValidImei15(firstImeiPart)) {
                imeiList.add(firstImeiPart);
            }

            if (isValidImei15(secondImeiPart)) {
                imeiList.add(secondImeiPart);
            }

            return imeiList;
        } catch (Throwable e) {
            Logger.a(HexDecryptUtils.decrypt(new byte[]{}, 204), HexDecryptUtils.decrypt(new byte[]{}, 171) + e.getMessage());
            return null;
        }
    }

    /**
     * Slot reader for API 21 and above. It calls telephonyImeiByIndex on the system
     * TelephonyManager for slot 0 always, and for slot 1 only when isSpecialDevice is true. The
     * result is null when the accessor was not resolved or a call throws. Otherwise it is a list
     * of zero to two valid 15-character ids in slot order.
     */
    private static List<String> getImeisBySlot(Context context) {
        if (telephonyImeiByIndex != null) {
            try {
                List<String> imeiList = new ArrayList();
                TelephonyManager telephonyMgr = (TelephonyManager)context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 46));
                String firstImei = (String)telephonyImeiByIndex.invoke(telephonyMgr, 0);
                if (isValidImei15(firstImei)) {
                    imeiList.add(firstImei);
                }

                if (isSpecialDevice()) {
                    String secondImei = (String)telephonyImeiByIndex.invoke(telephonyMgr, 1);
                    if (isValidImei15(secondImei)) {
                        imeiList.add(secondImei);
                    }
                }

                return imeiList;
            } catch (Exception e) {
                Logger.a(Base64DecryptUtils.decrypt(new byte[]{}, 163), Base64DecryptUtils.decrypt(new byte[]{}, 254) + e.getMessage());
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 14-character id query behind getSortedImeiString and getPrimaryImei, gated by
     * PermissionChecker.a. It first tries imeiListGetterAlt and keeps that list only if it is
     * non-empty and every entry passes isValidImei14. The list is sorted in place, so primaryImei
     * becomes its smallest entry. Otherwise one id is read through a no-argument TelephonyManager
     * method and returned as a one-element list. The result is null when neither route gives a
     * valid id.
     */
    @SuppressLint({"MissingPermission"})
    private static List<String> queryImeiList(Context context) {
        if (PermissionChecker.a(context)) {
            if (imeiListGetterAlt != null) {
                try {
                    List<String> imeiList = (List)imeiListGetterAlt.invoke(imeiServiceInstance);
                    // One bad entry rejects the whole list. For example, a 15-character IMEI mixed
                    // with a 14-character id sends control to the TelephonyManager fallback.
                    if (imeiList != null && imeiList.size() > 0 && !hasInvalidImei14(imeiList)) {
                        Collections.sort(imeiList);
                        primaryImei = (String)imeiList.get(0);
                        return imeiList;
                    }
                } catch (Exception e) {
                    Logger.a(HexDecryptUtils.decrypt(new byte[]{}, 103), HexDecryptUtils.decrypt(new byte[]{}, 94) + e.getMessage());
                }
            }

            try {
                Class<?> classTelephonyMgr = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 114));
                TelephonyManager telephonyMgr = (TelephonyManager)context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 247));
                String meid = "";
                if (classTelephonyMgr != null) {
                    Method getMeidMethod;
                    // The method name is picked by API level, one decrypted name for 26 and above
                    // and another below. Both take no arguments and are invoked on the system
                    // TelephonyManager.
                    if (Build.VERSION.SDK_INT >= 26) {
                        getMeidMethod = classTelephonyMgr.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 107));
                        if (getMeidMethod != null) {
                            meid = (String)getMeidMethod.invoke(telephonyMgr);
                        }
                    } else {
                        getMeidMethod = classTelephonyMgr.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 8));
                        if (getMeidMethod != null) {
                            meid = (String)getMeidMethod.invoke(telephonyMgr);
                        }
                    }
                }

                // meid starts as "", so a failed lookup is caught before this point, and a null
                // result fails the length check; both end in null.
                if (isValidImei14(meid)) {
                    List<String> imeiList = new ArrayList();
                    imeiList.add(meid);
                    primaryImei = meid;
                    return imeiList;
                }
            } catch (Throwable e) {
                Logger.a(HexDecryptUtils.decrypt(new byte[]{}, 232), HexDecryptUtils.decrypt(new byte[]{}, 226) + e.getMessage());
            }
        }

        return null;
    }

    /**
     * Masks the screen-layout size bits with 15. Values 3 and 4 are the large and xlarge classes,
     * so small and normal screens give false.
     */
    private static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }

    private static boolean isTvDevice(Context context) {
        // True when RomInfo.isSystemSigned holds, or when the UI mode type (its low four bits)
        // equals 4, the television type in Configuration.
        return RomInfo.isSystemSigned(context) || (context.getResources().getConfiguration().uiMode & 15) == 4;
    }

    /**
     * Public wrapper over readSystemProperty, so it returns null when the reflective getter is
     * missing or throws.
     */
    public static String getSystemProperty(String key) {
        return readSystemProperty(key);
    }

    /**
     * Lazily caches the hex string from DigestUtils.md5HexOfString of getFirstImei. An empty IMEI
     * is not cached, so each call retries, but once loadImeiList has run, the retry only reads its
     * stored result.
     */
    public static String getEncodedFirstImeiB(Context context) {
        if (!TextUtils.isEmpty(imeiVariantB)) {
            return imeiVariantB;
        } else {
            String firstImei = getFirstImei(context);
            if (!TextUtils.isEmpty(firstImei)) {
                imeiVariantB = DigestUtils.md5HexOfString(firstImei);
                return imeiVariantB;
            } else {
                return "";
            }
        }
    }

    /**
     * Same lazy pattern as the B variant, using DigestUtils.sha256HexOfString and the imeiVariantC
     * field.
     */
    public static String getEncodedFirstImeiC(Context context) {
        if (!TextUtils.isEmpty(imeiVariantC)) {
            return imeiVariantC;
        } else {
            String firstImei = getFirstImei(context);
            if (!TextUtils.isEmpty(firstImei)) {
                imeiVariantC = DigestUtils.sha256HexOfString(firstImei);
                return imeiVariantC;
            } else {
                return "";
            }
        }
    }

    /**
     * Same lazy pattern, using DigestUtils.sha1HexOfString and caching in unusedVariantD.
     */
    public static String getEncodedFirstImeiD(Context context) {
        if (!TextUtils.isEmpty(unusedVariantD)) {
            return unusedVariantD;
        } else {
            String firstImei = getFirstImei(context);
            if (!TextUtils.isEmpty(firstImei)) {
                unusedVariantD = DigestUtils.sha1HexOfString(firstImei);
                return unusedVariantD;
            } else {
                return "";
            }
        }
    }

    /**
     * secondImei is filled by loadImeiList only when the sorted list has two or more entries, so a
     * single-id result gives "" here.
     */
    public static String getSecondImei(Context context) {
        if (!TextUtils.isEmpty(secondImei)) {
            return secondImei;
        } else {
            loadImeiList(context);
            if (!TextUtils.isEmpty(secondImei)) {
                return secondImei;
            } else {
                return "";
            }
        }
    }

    /**
     * Hex string from DigestUtils.md5HexOfString of getSecondImei, cached in secondImeiVariantB
     * when non-empty.
     */
    public static String getEncodedSecondImeiB(Context context) {
        if (!TextUtils.isEmpty(secondImeiVariantB)) {
            return secondImeiVariantB;
        } else {
            String secondImei = getSecondImei(context);
            if (!TextUtils.isEmpty(secondImei)) {
                secondImeiVariantB = DigestUtils.md5HexOfString(secondImei);
                return secondImeiVariantB;
            } else {
                return "";
            }
        }
    }

    /**
     * The DigestUtils.sha256HexOfString result is cached in secondImeiVariantE, which is the field
     * this getter both checks and writes.
     */
    public static String getEncodedSecondImeiC(Context context) {
        if (!TextUtils.isEmpty(secondImeiVariantE)) {
            return secondImeiVariantE;
        } else {
            String secondImei = getSecondImei(context);
            if (!TextUtils.isEmpty(secondImei)) {
                secondImeiVariantE = DigestUtils.sha256HexOfString(secondImei);
                return secondImeiVariantE;
            } else {
                return "";
            }
        }
    }

    /**
     * DigestUtils.sha1HexOfString of getSecondImei, cached in secondImeiVariantD.
     */
    public static String getEncodedSecondImeiD(Context context) {
        if (!TextUtils.isEmpty(secondImeiVariantD)) {
            return secondImeiVariantD;
        } else {
            String secondImei = getSecondImei(context);
            if (!TextUtils.isEmpty(secondImei)) {
                secondImeiVariantD = DigestUtils.sha1HexOfString(secondImei);
                return secondImeiVariantD;
            } else {
                return "";
            }
        }
    }

    /**
     * This and the E variant derive from getPrimaryImei, which holds only 14-character values from
     * queryImeiList. A device with only 15-character IMEIs can therefore give "" here while
     * getEncodedFirstImeiB is non-empty.
     */
    public static String getEncodedPrimaryImeiB(Context context) {
        if (!TextUtils.isEmpty(primaryImeiVariantB)) {
            return primaryImeiVariantB;
        } else {
            String firstImei = getPrimaryImei(context);
            if (!TextUtils.isEmpty(firstImei)) {
                primaryImeiVariantB = DigestUtils.md5HexOfString(firstImei);
                return primaryImeiVariantB;
            } else {
                return "";
            }
        }
    }

    /**
     * DigestUtils.sha256HexOfString of getPrimaryImei, cached in primaryImeiVariantE.
     */
    public static String getEncodedPrimaryImeiE(Context context) {
        if (!TextUtils.isEmpty(primaryImeiVariantE)) {
            return primaryImeiVariantE;
        } else {
            String primaryImei = getPrimaryImei(context);
            if (!TextUtils.isEmpty(primaryImei)) {
                primaryImeiVariantE = DigestUtils.sha256HexOfString(primaryImei);
                return primaryImeiVariantE;
            } else {
                return "";
            }
        }
    }

    /**
     * Caches RomInfo.getRomVersion only when it is non-empty. An empty result repeats the Settings
     * read and file reads on every call.
     */
    public static String getMiuiVersion(Context context) {
        if (!TextUtils.isEmpty(miuiVersionCache)) {
            return miuiVersionCache;
        } else {
            String romVersion = RomInfo.getRomVersion(context);
            if (!TextUtils.isEmpty(romVersion)) {
                miuiVersionCache = romVersion;
                return romVersion;
            } else {
                return "";
            }
        }
    }

    /**
     * Caching wrapper over getSerial; getSerial also writes serialNumber itself when it finds a
     * valid value.
     */
    public static String getSerialNumber(Context context) {
        if (!TextUtils.isEmpty(serialNumber)) {
            return serialNumber;
        } else {
            String serial = getSerial(context);
            if (!TextUtils.isEmpty(serial)) {
                serialNumber = serial;
                return serial;
            } else {
                return "";
            }
        }
    }

    /**
     * Stores the DigestUtils.md5HexOfString result of getSerialNumber in serialVariantB.
     */
    public static String getEncodedSerialC(Context context) {
        if (!TextUtils.isEmpty(serialVariantB)) {
            return serialVariantB;
        } else {
            String serialNumber = getSerialNumber(context);
            if (!TextUtils.isEmpty(serialNumber)) {
                serialVariantB = DigestUtils.md5HexOfString(serialNumber);
                return serialVariantB;
            } else {
                return "";
            }
        }
    }

    /**
     * Stores the DigestUtils.sha256HexOfString result of getSerialNumber in serialVariantE.
     */
    public static String getEncodedSerialE(Context context) {
        if (!TextUtils.isEmpty(serialVariantE)) {
            return serialVariantE;
        } else {
            String serialNumber = getSerialNumber(context);
            if (!TextUtils.isEmpty(serialNumber)) {
                serialVariantE = DigestUtils.sha256HexOfString(serialNumber);
                return serialVariantE;
            } else {
                return "";
            }
        }
    }

    /**
     * Two sources, tried in order. The first is ContentResolver.getType for a Uri built from a
     * decrypted string. The second is a static reflective method that takes the ContentResolver.
     * The first non-empty String is cached and returned. A non-String or empty result, or any
     * Throwable, gives "" and caches nothing, so the next call queries again.
     */
    public static String getCachedOaid(Context context) {
        if (!TextUtils.isEmpty(cachedOaid)) {
            return cachedOaid;
        } else {
            try {
                String providerUri = HexDecryptUtils.decrypt(new byte[]{}, 40);
                // The returned type string is taken as the id itself; no cursor is opened.
                String oaid = context.getContentResolver().getType(Uri.parse(providerUri));
                if (!TextUtils.isEmpty(oaid)) {
                    cachedOaid = oaid;
                    return oaid;
                }

                Class<?> oaidHelperCls = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 79));
                Method gaidMethod = oaidHelperCls.getDeclaredMethod(HexDecryptUtils.decrypt(new byte[]{}, 90), ContentResolver.class);
                Object oaidResult = gaidMethod.invoke((Object)null, context.getContentResolver());
                if (oaidResult instanceof String && !TextUtils.isEmpty((String)oaidResult)) {
                    cachedOaid = (String)oaidResult;
                    return cachedOaid;
                }
            } catch (Throwable e) {
                Logger.a(HexDecryptUtils.decrypt(new byte[]{}, 244), Base64DecryptUtils.decrypt(new byte[]{}, 54) + e.getMessage());
            }

            return "";
        }
    }

    /**
     * The limit check runs only while nothing is cached. It and GAIDClient.getGaid each bind and
     * unbind the service separately, so a cold call can wait on two bindings. A true limit flag
     * gives "" and leaves the cache empty.
     */
    public static String getGaid(Context context) {
        if (!TextUtils.isEmpty(cachedGaid)) {
            return cachedGaid;
        } else if (GAIDClient.isLimitAdTracking(context)) {
            return "";
        } else {
            String gaid = GAIDClient.getGaid(context);
            if (!TextUtils.isEmpty(gaid)) {
                cachedGaid = gaid;
                return gaid;
            } else {
                return "";
            }
        }
    }

    /**
     * Clears the cache, so the next getGaid repeats the limit check and the binding.
     */
    public static void clearGaidCache() {
        cachedGaid = null;
    }

    /**
     * Checks run in order: isMiuiSystem, then isTvDevice, and the first match caches its decrypted
     * label. The fallback label is returned without caching, so on a device matching neither, both
     * checks run again on every call.
     */
    public static String getDeviceType(Context context) {
        if (!TextUtils.isEmpty(deviceTypeCache)) {
            return deviceTypeCache;
        }

        if (isMiuiSystem()) {
            deviceTypeCache = Base64DecryptUtils.decrypt(new byte[]{}, 28);
            return deviceTypeCache;
        }

        if (isTvDevice(context)) {
            deviceTypeCache = Base64DecryptUtils.decrypt(new byte[]{}, 49);
            return deviceTypeCache;
        }

        return Base64DecryptUtils.decrypt(new byte[]{}, 100);
    }

    public static boolean isSystemSigned(Context context) {
        // The Boolean is cached here, and RomInfo keeps its own signature cache as well, so the
        // package lookup is normally done once.
        if (systemSignedCache == null) {
            systemSignedCache = RomInfo.isSystemSigned(context);
        }

        return systemSignedCache;
    }

    public static String getOaid(Context context) {
        // Delegates to OaidManager; this path does not use getCachedOaid's provider lookup or its
        // cache.
        return OaidManager.getInstance().getOaid(context);
    }

    /**
     * Height is passed to the format first, so a portrait 1080 by 2400 panel gives 2400 and then
     * 1080. getRealSize (API 17 and above) includes the system decoration areas; getSize on older
     * releases excludes them.
     */
    public static String getScreenResolution(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 80));
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealSize(point);
        } else {
            display.getSize(point);
        }

        return String.format(HexDecryptUtils.decrypt(new byte[]{}, 54), point.y, point.x);
    }

    /**
     * Hashes each non-empty entry of loadImeiList with DigestUtils.md5HexOfString in the sorted
     * order. Null or empty input gives an empty list, never null.
     */
    public static List<String> getEncodedImeiList(Context context) {
        List<String> imeiList = loadImeiList(context);
        List<String> encodedImeiList = new ArrayList();
        if (imeiList != null && !imeiList.isEmpty()) {
            for(int i = 0; i < imeiList.size(); ++i) {
                if (!TextUtils.isEmpty((CharSequence)imeiList.get(i))) {
                    // When no entry is skipped, index i equals the current size, so each hash is
                    // appended in order.
                    encodedImeiList.add(i, DigestUtils.md5HexOfString((String)imeiList.get(i)));
                }
            }
        }

        return encodedImeiList;
    }

    /**
     * Central 15-character IMEI loader, gated by PermissionChecker.a. Without permission nothing
     * is read, the fields keep their values, and null is returned. The first permitted call tries
     * getImeiListRaw, then the slot or legacy reader chosen by API 21. It stores the result and
     * sets imeiLoaded, and later calls return that stored list directly. The list is sorted in
     * place first, so "first" means lexicographically smallest: [867…, 352…] gives firstImei 352….
     */
    @SuppressLint({"MissingPermission"})
    public static List<String> loadImeiList(Context context) {
        List<String> imeiList = null;
        if (PermissionChecker.a(context)) {
            if (imeiLoaded) {
                return loadedImeiList;
            }

            // The service list arrives here only when every entry passed isValidImei15; otherwise
            // null sends control to the per-slot readers.
            imeiList = getImeiListRaw();
            if (imeiList == null || imeiList.isEmpty()) {
                imeiList = Build.VERSION.SDK_INT >= 21 ? getImeisBySlot(context) : getImeisLegacy(context);
            }

            // The stored reference is the same list object that is sorted below, so later callers
            // also see it sorted.
            loadedImeiList = imeiList;
            imeiLoaded = true;
        }

        if (imeiList != null && !imeiList.isEmpty()) {
            Collections.sort(imeiList);
            firstImei = (String)imeiList.get(0);
            if (imeiList.size() >= 2) {
                secondImei = (String)imeiList.get(1);
            }
        }

        return imeiList;
    }

    /**
     * Skipped on devices that isLegacyDevice matches. A non-empty list is returned only when every
     * entry is a valid 15-character IMEI. Exceptions are logged and give null.
     */
    private static List<String> getImeiListRaw() {
        if (imeiListGetter != null && !isLegacyDevice()) {
            try {
                List<String> imeiList = (List)imeiListGetter.invoke(imeiServiceInstance);
                if (imeiList != null && imeiList.size() > 0 && !hasInvalidImei15(imeiList)) {
                    return imeiList;
                }
            } catch (Exception e) {
                Logger.a(Base64DecryptUtils.decrypt(new byte[]{}, 172), HexDecryptUtils.decrypt(new byte[]{}, 27) + e.getMessage());
            }
        }

        return null;
    }

    /**
     * Takes queryImeiList's 14-character list, sorts it with ListComparator, replaces each entry
     * with DigestUtils.digestHexOfString, and returns List.toString, such as "[h1, h2]". It
     * returns "" when the query gives null or anything throws. As a side effect, primaryImei may
     * be set.
     */
    public static String getSortedImeiString(Context context) {
        try {
            List<String> imeiList = queryImeiList(context);
            if (imeiList != null) {
                Collections.sort(imeiList, new ListComparator());

                for(int i = 0; i < imeiList.size(); ++i) {
                    imeiList.set(i, DigestUtils.digestHexOfString((String)imeiList.get(i)));
                }

                return imeiList.toString();
            }
        } catch (Throwable e) {
            Logger.b(Base64DecryptUtils.decrypt(new byte[]{}, 243), HexDecryptUtils.decrypt(new byte[]{}, 145), e);
        }

        return "";
    }

    /**
     * Gated by PermissionChecker.b. It returns null without that check, on SecurityException, and
     * on any other Throwable. Devices matched by isSpecialDevice always get two entries, slot 0
     * then slot 1, with "" for an invalid id; other devices get at most one. Matched devices are
     * routed by API: static per-slot factories below 22, getSubscriberIdPair for 22 to 28, and
     * getSubscriberIdPairNew for 29 and above.
     */
    @SuppressLint({"MissingPermission"})
    public static List<String> getSubscriberIds(Context context) {
        if (!PermissionChecker.b(context)) {
            return null;
        } else {
            List<String> subscriberIdList = new ArrayList();

            try {
                if (isSpecialDevice()) {
                    Class<?> subscriberIdsCls = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 95));
                    int sdkInt = Build.VERSION.SDK_INT;
                    String subscriberId1;
                    String subscriberId2;
                    if (sdkInt >= 22) {
                        TelephonyManager manager = (TelephonyManager)context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 217));
                        SubscriptionManager subscriptionManager = (SubscriptionManager)context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 23));
                        Class<?> subscriptionManagerCls = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 220));
                        if (sdkInt < 29) {
                            // The helper is called twice, once for each index, so its reflective
                            // lookups and platform calls all run twice, and the two ids come from
                            // separate calls.
                            subscriberId1 = getSubscriberIdPair(subscriberIdsCls, subscriptionManagerCls, manager, subscriptionManager)[0];
                            subscriberId2 = getSubscriberIdPair(subscriberIdsCls, subscriptionManagerCls, manager, subscriptionManager)[1];
                        } else {
                            subscriberId1 = getSubscriberIdPairNew(subscriberIdsCls, subscriptionManagerCls, manager, subscriptionManager)[0];
                            subscriberId2 = getSubscriberIdPairNew(subscriberIdsCls, subscriptionManagerCls, manager, subscriptionManager)[1];
                        }
                    } else {
                        TelephonyManager telephonyManager1 = (TelephonyManager)subscriberIdsCls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 169), Integer.TYPE).invoke((Object)null, 0);
                        subscriberId1 = telephonyManager1.getSubscriberId();
                        TelephonyManager telephonyManager2 = (TelephonyManager)subscriberIdsCls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 217), Integer.TYPE).invoke((Object)null, 1);
                        subscriberId2 = telephonyManager2.getSubscriberId();
                    }

                    // Invalid ids become "" instead of being dropped, so index 1 always stands for
                    // slot 1.
                    String subscriberId1Ex = isValidSubscriberId(subscriberId1) ? subscriberId1 : "";
                    subscriberIdList.add(subscriberId1Ex);
                    String subscriberId2Ex = isValidSubscriberId(subscriberId2) ? subscriberId2 : "";
                    subscriberIdList.add(subscriberId2Ex);
                    return subscriberIdList;
                }

                TelephonyManager manager = (TelephonyManager)context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 28));
                String subscriberId = manager.getSubscriberId();
                if (isValidSubscriberId(subscriberId)) {
                    subscriberIdList.add(subscriberId);
                }

                return subscriberIdList;
            } catch (SecurityException e) {
                Logger.a(HexDecryptUtils.decrypt(new byte[]{}, 212), Base64DecryptUtils.decrypt(new byte[]{}, 109));
                return null;
            } catch (Throwable e) {
                Logger.b(Base64DecryptUtils.decrypt(new byte[]{}, 51), Base64DecryptUtils.decrypt(new byte[]{}, 238) + e.getMessage());
                return null;
            }
        }
    }

    /**
     * For each slot, a SubscriptionManager method gives an id array, and a per-subscription
     * TelephonyManager method reads the subscriber id for its first element. API 21 uses long ids
     * and later releases use int ids. An exception leaves any entry not yet filled as null.
     */
    private static String[] getSubscriberIdPair(Class<?> subscriberIdsCls, Class<?> subscriptionManagerCls, TelephonyManager telephonyManager, SubscriptionManager subscriptionManager) {
        String[] ids = new String[2];

        try {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt == 21) {
                long[] firstSubId = (long[])subscriptionManagerCls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 232), Integer.TYPE).invoke(subscriptionManager, 0);
                ids[0] = (String)subscriberIdsCls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 227), Long.TYPE).invoke(telephonyManager, firstSubId[0]);
            } else {
                int[] firstSubId = (int[])subscriptionManagerCls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 151), Integer.TYPE).invoke(subscriptionManager, 0);
                ids[0] = (String)subscriberIdsCls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 144), Integer.TYPE).invoke(telephonyManager, firstSubId[0]);
            }

            // If slot 0 fails isValidSubscriberId and the index accessor from the static
            // initializer exists, both entries are filled from that accessor and returned
            // unchecked; getSubscriberIds validates them afterwards.
            if (!isValidSubscriberId(ids[0]) && imeiByIndexViaService != null && imeiServiceInstance != null) {
                ids[0] = (String)imeiByIndexViaService.invoke(imeiServiceInstance, 0);
                ids[1] = (String)imeiByIndexViaService.invoke(imeiServiceInstance, 1);
                return ids;
            }

            if (sdkInt == 21) {
                long[] secondSubId = (long[])subscriptionManagerCls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 6), Integer.TYPE).invoke(subscriptionManager, 1);
                ids[1] = (String)subscriberIdsCls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 142), Long.TYPE).invoke(telephonyManager, secondSubId[0]);
            } else {
                int[] secondSubId = (int[])subscriptionManagerCls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 247), Integer.TYPE).invoke(subscriptionManager, 1);
                ids[1] = (String)subscriberIdsCls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 187), Integer.TYPE).invoke(telephonyManager, secondSubId[0]);
            }
        } catch (Exception e) {
            Logger.a(Base64DecryptUtils.decrypt(new byte[]{}, 148), Base64DecryptUtils.decrypt(new byte[]{}, 103) + e);
        }

        return ids;
    }

    /**
     * Each slot has its own try, unlike getSubscriberIdPair, so a failure on slot 0 still lets
     * slot 1 be read. An absent or failed slot stays null, and getSubscriberIds turns that into
     * "".
     */
    private static String[] getSubscriberIdPairNew(Class<?> subscriberIdsCls, Class<?> subscriptionManagerCls, TelephonyManager telephonyManager, SubscriptionManager subscriptionManager) {
        String[] ids = new String[2];

        try {
            int[] firstSubId = (int[])subscriptionManagerCls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 128), Integer.TYPE).invoke(subscriptionManager, 0);
            // A null array skips the read. An empty array makes index 0 throw, which the catch
            // below logs.
            if (firstSubId != null) {
                ids[0] = (String)subscriberIdsCls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 173), Integer.TYPE).invoke(telephonyManager, firstSubId[0]);
            }
        } catch (Exception e) {
            Logger.b(Base64DecryptUtils.decrypt(new byte[]{}, 193), HexDecryptUtils.decrypt(new byte[]{}, 33) + e);
        }

        try {
            int[] secondSubId = (int[])subscriptionManagerCls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 103), Integer.TYPE).invoke(subscriptionManager, 1);
            if (secondSubId != null) {
                ids[1] = (String)subscriberIdsCls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 242), Integer.TYPE).invoke(telephonyManager, secondSubId[0]);
            }
        } catch (Exception e) {
            Logger.b(Base64DecryptUtils.decrypt(new byte[]{}, 243), HexDecryptUtils.decrypt(new byte[]{}, 177) + e);
        }

        return ids;
    }

    /**
     * True when a decrypted system property equals a decrypted value, or when Build.DEVICE equals
     * one of seven decrypted names. The IMEI and subscriber readers use it to decide whether to
     * query a second slot. Nothing is cached, so every call reads the property again.
     */
    private static boolean isSpecialDevice() {
        if (HexDecryptUtils.decrypt(new byte[]{}, 45).equals(readSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 243)))) {
            return true;
        }

        String currentDevice = Build.DEVICE;
        return HexDecryptUtils.decrypt(new byte[]{}, 208).equals(currentDevice) || HexDecryptUtils.decrypt(new byte[]{}, 110).equals(currentDevice) || HexDecryptUtils.decrypt(new byte[]{}, 251).equals(currentDevice) || Base64DecryptUtils.decrypt(new byte[]{}, 132).equals(currentDevice) || Base64DecryptUtils.decrypt(new byte[]{}, 108).equals(currentDevice) || HexDecryptUtils.decrypt(new byte[]{}, 115).equals(currentDevice) || HexDecryptUtils.decrypt(new byte[]{}, 79).equals(currentDevice);
    }

    /**
     * Always false on API 21 and above. Below that, Build.DEVICE, a decrypted property and
     * Build.MODEL are compared with decrypted names. Because && binds tighter than ||, the third
     * device name counts only together with its property check.
     */
    private static boolean isLegacyDevice() {
        if (Build.VERSION.SDK_INT >= 21) {
            return false;
        } else {
            String currentDevice = Build.DEVICE;
            String secondaryDevice = readSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 87));
            return Base64DecryptUtils.decrypt(new byte[]{}, 233).equals(currentDevice) || Base64DecryptUtils.decrypt(new byte[]{}, 137).equals(currentDevice) || HexDecryptUtils.decrypt(new byte[]{}, 216).equals(currentDevice) && HexDecryptUtils.decrypt(new byte[]{}, 227).equals(readSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 104))) || HexDecryptUtils.decrypt(new byte[]{}, 207).equals(secondaryDevice) || Base64DecryptUtils.decrypt(new byte[]{}, 122).equals(secondaryDevice) || Base64DecryptUtils.decrypt(new byte[]{}, 241).equals(secondaryDevice) || Base64DecryptUtils.decrypt(new byte[]{}, 254).equals(secondaryDevice) || HexDecryptUtils.decrypt(new byte[]{}, 28).equals(Build.MODEL);
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** The Android id of this device (sent with the per-event config request). */
    public static String getDeviceId() {
        // A null setting and any exception both become "", so callers never receive null.
        try {
            String id = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** The vendor UDID; it comes from a vendor device-id service, which this device has not. */
    public static String getUdid() {
        return "";
    }

    /**
     * On API 26 and above this requires PermissionChecker.b and calls a no-argument static method
     * reflectively; below 26 it reads Build.SERIAL. An empty value or one decrypted sentinel gives
     * "". A valid value is also written to serialNumber, the cache that getSerialNumber uses.
     */
    @SuppressLint({"MissingPermission"})
    public static String getSerial(Context context) {
        String serial = "";
        if (Build.VERSION.SDK_INT >= 26) {
            if (PermissionChecker.b(context)) {
                try {
                    Class<?> buildClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 220));
                    Method getSerialMethod = buildClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 144));
                    if (getSerialMethod != null) {
                        serial = (String)getSerialMethod.invoke((Object)null);
                    }
                } catch (Throwable e) {
                    Logger.a(HexDecryptUtils.decrypt(new byte[]{}, 38), Base64DecryptUtils.decrypt(new byte[]{}, 218) + e.getMessage());
                }
            }
        } else {
            serial = Build.SERIAL;
        }

        if (!TextUtils.isEmpty(serial) && !HexDecryptUtils.decrypt(new byte[]{}, 65).equals(serial)) {
            serialNumber = serial;
            return serial;
        } else {
            return "";
        }
    }

    /**
     * Replaces every subscriber entry, including "" placeholders, with
     * DigestUtils.digestHexOfString and returns List.toString. A null list from getSubscriberIds,
     * or a Throwable, gives "".
     */
    public static String getEncodedSubscriberIds(Context context) {
        try {
            List<String> subscriberIds = getSubscriberIds(context);
            if (subscriberIds != null) {
                for(int i = 0; i < subscriberIds.size(); ++i) {
                    subscriberIds.set(i, DigestUtils.digestHexOfString((String)subscriberIds.get(i)));
                }

                return subscriberIds.toString();
            }
        } catch (Throwable e) {
            Logger.b(Logger.a(HexDecryptUtils.decrypt(new byte[]{}, 22)), Base64DecryptUtils.decrypt(new byte[]{}, 69), e);
        }

        return "";
    }

    /**
     * Same lazy pattern as getSecondImei, reading firstImei, which loadImeiList sets whenever the
     * list is non-empty.
     */
    public static String getFirstImei(Context context) {
        if (!TextUtils.isEmpty(firstImei)) {
            return firstImei;
        } else {
            loadImeiList(context);
            if (!TextUtils.isEmpty(firstImei)) {
                return firstImei;
            } else {
                return "";
            }
        }
    }

    public static String getDeviceName() {
        try {
            String marketName = readSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 194));
            // Falls back to Build.MODEL when the property is empty or null, for example when
            // systemPropertyGetter was never resolved.
            return TextUtils.isEmpty(marketName) ? getModel() : marketName;
        } catch (Exception e) {
            Logger.b(Base64DecryptUtils.decrypt(new byte[]{}, 83), HexDecryptUtils.decrypt(new byte[]{}, 0), e);
            return "";
        }
    }

    public static String getRomName() {
        // Can return null, because readSystemProperty does so when its getter is missing or
        // throws.
        return readSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 144));
    }

    public static String getDeviceCodename() {
        try {
            String deviceCode = SystemPropertyReader.a(HexDecryptUtils.decrypt(new byte[]{}, 9), "");
            // Uses Build.DEVICE when SystemPropertyReader.a returns an empty value.
            return TextUtils.isEmpty(deviceCode) ? Build.DEVICE : deviceCode;
        } catch (Exception e) {
            Logger.b(Base64DecryptUtils.decrypt(new byte[]{}, 250), HexDecryptUtils.decrypt(new byte[]{}, 106), e);
            return "";
        }
    }

    /**
     * Has no try block, so an exception from SystemPropertyReader.a reaches the caller;
     * getBuildProperty catches and returns "" instead.
     */
    public static String getOsProperty() {
        return SystemPropertyReader.a(HexDecryptUtils.decrypt(new byte[]{}, 138), "");
    }

    public static String getBuildProperty() {
        try {
            return SystemPropertyReader.a(HexDecryptUtils.decrypt(new byte[]{}, 228), "");
        } catch (Exception e) {
            Logger.b(Logger.a(HexDecryptUtils.decrypt(new byte[]{}, 241)), Base64DecryptUtils.decrypt(new byte[]{}, 207), e);
            return "";
        }
    }

    public static String getBrandProperty() {
        // Can return null in the same cases as getRomName.
        return readSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 206));
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Two probes, tried in order. The first reads a public static field as a Boolean. The second
     * calls a static getBoolean(String, boolean) with default false. A missing class, field or
     * method, or a null field value that fails unboxing, is logged and moves on to the next probe.
     * The result is false when both fail.
     */
    private static boolean isMiuiSystem() {
        try {
            Class<?> sysPropsClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 78));
            if (sysPropsClass != null) {
                Field isMiuiField = sysPropsClass.getField(Base64DecryptUtils.decrypt(new byte[]{}, 141));
                return (Boolean)isMiuiField.get((Object)null);
            }
        } catch (Throwable e) {
            Logger.b(Base64DecryptUtils.decrypt(new byte[]{}, 111), Base64DecryptUtils.decrypt(new byte[]{}, 29) + e.getMessage());
        }

        try {
            Class<?> fbClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 224));
            if (fbClass != null) {
                Method getBooleanMethod = fbClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 64), String.class, Boolean.TYPE);
                return (Boolean)getBooleanMethod.invoke((Object)null, HexDecryptUtils.decrypt(new byte[]{}, 220), false);
            }
        } catch (Throwable e) {
            Logger.b(HexDecryptUtils.decrypt(new byte[]{}, 190), HexDecryptUtils.decrypt(new byte[]{}, 77) + e.getMessage());
        }

        return false;
    }

    /**
     * Backed only by queryImeiList, which keeps no loaded flag. While primaryImei is empty, every
     * call runs the full query again.
     */
    private static String getPrimaryImei(Context context) {
        if (!TextUtils.isEmpty(primaryImei)) {
            return primaryImei;
        } else {
            queryImeiList(context);
            if (!TextUtils.isEmpty(primaryImei)) {
                return primaryImei;
            } else {
                return "";
            }
        }
    }

    private static boolean isValidImei15(String imei) {
        // Needs exactly 15 characters and no match with the decrypted regular expression; null
        // fails. String.matches tests the whole string, so the pattern must cover the entire
        // value.
        return imei != null && imei.length() == 15 && !imei.matches(Base64DecryptUtils.decrypt(new byte[]{}, 194));
    }

    private static boolean isValidImei14(String imei) {
        // Same rule as isValidImei15, but for exactly 14 characters.
        return imei != null && imei.length() == 14 && !imei.matches(HexDecryptUtils.decrypt(new byte[]{}, 26));
    }

    private static boolean hasInvalidImei15(List<String> imeiList) {
        // Returns true at the first failing entry. An empty list gives false, which is why callers
        // also check size.
        for (String imei : imeiList) {
            if (!isValidImei15(imei)) {
                return true;
            }
        }

        return false;
    }

    private static boolean hasInvalidImei14(List<String> imeiList) {
        for (String imei : imeiList) {
            if (!isValidImei14(imei)) {
                return true;
            }
        }

        return false;
    }

    private static boolean isValidSubscriberId(String subscriberId) {
        // Accepts 6 to 15 characters that do not match the decrypted pattern as a whole, so a
        // 5-character or 16-character value fails.
        return subscriberId != null && subscriberId.length() >= 6 && subscriberId.length() <= 15 && !subscriberId.matches(HexDecryptUtils.decrypt(new byte[]{}, 150));
    }

    private static String readSystemProperty(String property) {
        try {
            Method getter = systemPropertyGetter;
            if (getter != null) {
                // String.valueOf turns a null return from the getter into the text "null". Null
                // itself comes back only when the getter is missing or throws.
                return String.valueOf(getter.invoke((Object)null, property));
            }
        } catch (Exception e) {
            Logger.a(HexDecryptUtils.decrypt(new byte[]{}, 41), HexDecryptUtils.decrypt(new byte[]{}, 174) + e.getMessage());
        }

        return null;
    }

    /**
     * Total bytes of the external storage directory divided by 2^30 with integer division, so
     * 64,000,000,000 bytes gives 59. The Long getters on API 18 and above avoid int overflow on
     * large volumes.
     */
    public static long getTotalStorageGb() {
        StatFs stats = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize;
        long blockCount;
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = stats.getBlockSizeLong();
            blockCount = stats.getBlockCountLong();
        } else {
            blockSize = (long)stats.getBlockSize();
            blockCount = (long)stats.getBlockCount();
        }

        long totalStorage = blockSize * blockCount;
        return totalStorage / 1073741824L;
    }

    /**
     * Available bytes go through scaleStorageSize, so unlike getTotalStorageGb this uses powers of
     * 1000.
     */
    public static long getAvailableStorageGb() {
        StatFs stats = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize;
        long blockCount;
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = stats.getBlockSizeLong();
            blockCount = stats.getAvailableBlocksLong();
        } else {
            blockSize = (long)stats.getBlockSize();
            blockCount = (long)stats.getAvailableBlocks();
        }

        long availableStorage = blockSize * blockCount;
        return scaleStorageSize(availableStorage);
    }

    /**
     * The total size is rounded up by roundUpStorage to a whole gigabyte count and formatted with
     * a decrypted pattern.
     */
    public static String getTotalStorageText() {
        StatFs stats = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize;
        long blockCount;
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = stats.getBlockSizeLong();
            blockCount = stats.getBlockCountLong();
        } else {
            blockSize = (long)stats.getBlockSize();
            blockCount = (long)stats.getBlockCount();
        }

        long totalStorage = blockSize * blockCount;
        long rounded = roundUpStorage(totalStorage);
        return String.format(HexDecryptUtils.decrypt(new byte[]{}, 238), rounded);
    }

    /**
     * Divides by 1000 at most three times, each time only while the value is above 900, then
     * truncates. For example, 64e9 becomes 64e6, then 64,000, then 64; 850 stays 850; 2e12 stops
     * at 2,000 after three divisions.
     */
    public static long scaleStorageSize(long sizeBytes) {
        float size = (float)sizeBytes;
        if (size > 900.0F) {
            size /= 1000.0F;
        }

        if (size > 900.0F) {
            size /= 1000.0F;
        }

        if (size > 900.0F) {
            size /= 1000.0F;
        }

        return (long)size;
    }

    /**
     * Sizes of at least 8e9 bytes go to the next power of two of the whole-gigabyte count: 100e9
     * gives 100, log2 is 6.64, the ceiling is 7, so the result is 128. Smaller sizes add one
     * gigabyte after truncation, so 5.5e9 gives 6. The result is in gigabytes of 1e9 bytes.
     */
    private static long roundUpStorage(long sizeBytes) {
        long base = 1000000000L;
        long rounded;
        if (sizeBytes >= base * 8L) {
            rounded = (long)Math.pow(2.0D, Math.ceil(Math.log((double)(sizeBytes / base)) / Math.log(2.0D))) * base;
        } else {
            rounded = (sizeBytes / base + 1L) * base;
        }

        // Truncating division can leave the power of two too small. For 8.5e9 the count is 8 and
        // 8e9 is below 8.5e9, so nextStorageUnit gives 16e9 and the result is 16.
        if (rounded < sizeBytes) {
            rounded = nextStorageUnit(sizeBytes);
        }

        return rounded / base;
    }

    /**
     * Walks the candidates 1, 2, 4 … 512, 1000, 2000 … 512,000, 1e6 … and returns the first one
     * that is at least sizeBytes. For 8.5e9 it passes 8e9 and returns 16e9.
     */
    private static long nextStorageUnit(long sizeBytes) {
        long base = 1L;
        long multiplier = 1L;

        // Steps through 1, 2, 4 ... 512 per power of 1000 until the size is reached.
        while (true) {
            long candidate = base * multiplier;
            if (candidate >= sizeBytes) {
                return candidate;
            }

            // After 512 the shift gives 1024, which is above 512, so base resets to 1 and the
            // multiplier moves to the next power of 1000. 1024 itself is never returned.
            base <<= 1;
            if (base > 512L) {
                multiplier *= 1000L;
                base = 1L;
            }
        }
    }

    /**
     * Reads the advertising id from a bound service using raw Binder transactions. Each public
     * call checks that the service package is installed, binds, waits up to 30 seconds for the
     * binder, makes one transaction and unbinds. The connection callback arrives on the main
     * thread, so a caller waiting on that thread would sit out the full timeout.
     */
    public static class GAIDClient {
        private static final String nullConstant = null;

        private GAIDClient() {
        }

        public static String getGaid(Context context) {
            if (!isServicePackageInstalled(context)) {
                Logger.a(HexDecryptUtils.decrypt(new byte[]{}, 137), Base64DecryptUtils.decrypt(new byte[]{}, 113));
                return "";
            } else {
                AdvertisingConnection gaidConn = new AdvertisingConnection();

                try {
                    Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 53));
                    intent.setPackage(Base64DecryptUtils.decrypt(new byte[]{}, 203));
                    // Flag 1 is Context.BIND_AUTO_CREATE. A false return means the bind did not
                    // succeed, and "" is returned.
                    if (!context.bindService(intent, gaidConn, 1)) {
                        return "";
                    }

                    // A timeout surfaces from awaitBinder as InterruptedException, which the catch
                    // below turns into "".
                    AdvertisingIdProxy idProxy = new AdvertisingIdProxy(gaidConn.awaitBinder());
                    return idProxy.getAdvertisingId();
                } catch (Exception e) {
                    Logger.a(Base64DecryptUtils.decrypt(new byte[]{}, 235), Base64DecryptUtils.decrypt(new byte[]{}, 139), e);
                    return "";
                } finally {
                    // Runs on every exit from the try, including the early return after
                    // bindService.
                    context.unbindService(gaidConn);
                }
            }
        }

        /**
         * Same binding sequence as getGaid, but sends transaction 2 with the flag true. A missing
         * package or any failure counts as not limited, so getGaid goes on to request the id.
         */
        public static boolean isLimitAdTracking(Context context) {
            if (!isServicePackageInstalled(context)) {
                Logger.a(Base64DecryptUtils.decrypt(new byte[]{}, 129), Base64DecryptUtils.decrypt(new byte[]{}, 234));
                return false;
            } else {
                AdvertisingConnection gaidConn = new AdvertisingConnection();

                try {
                    Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 194));
                    intent.setPackage(Base64DecryptUtils.decrypt(new byte[]{}, 215));
                    if (!context.bindService(intent, gaidConn, 1)) {
                        return false;
                    }

                    AdvertisingIdProxy idProxy = new AdvertisingIdProxy(gaidConn.awaitBinder());
                    return idProxy.isLimitAdTrackingEnabled(true);
                } catch (Exception e) {
                    Logger.a(Base64DecryptUtils.decrypt(new byte[]{}, 211), HexDecryptUtils.decrypt(new byte[]{}, 209), e);
                    return false;
                } finally {
                    context.unbindService(gaidConn);
                }
            }
        }

        private static boolean isServicePackageInstalled(Context context) {
            try {
                context.getPackageManager().getPackageInfo(HexDecryptUtils.decrypt(new byte[]{}, 132), 16384);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /**
         * Client-side proxy built by hand. It writes an interface token from a decrypted string
         * and uses transaction codes 1 and 2, which must match the remote service. A null binder
         * returns "" or false without any transaction.
         */
        public static final class AdvertisingIdProxy implements IInterface {
            private IBinder remote;

            public AdvertisingIdProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getAdvertisingId() throws RemoteException {
                if (this.remote == null) {
                    return "";
                } else {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();

                    try {
                        data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 92));
                        this.remote.transact(1, data, reply, 0);
                        // readException rethrows an exception that the service wrote into the
                        // reply, before the result is read.
                        reply.readException();
                        return reply.readString();
                    } finally {
                        // Both parcels come from the Parcel pool and are recycled in finally,
                        // whether the call succeeds or throws.
                        reply.recycle();
                        data.recycle();
                    }
                }
            }

            public boolean isLimitAdTrackingEnabled(boolean flag) throws RemoteException {
                if (this.remote == null) {
                    return false;
                } else {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();

                    try {
                        data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 42));
                        // The boolean is sent as int 1 or 0, and a non-zero reply int is read as
                        // true.
                        data.writeInt(flag ? 1 : 0);
                        this.remote.transact(2, data, reply, 0);
                        reply.readException();
                        return reply.readInt() != 0;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                }
            }
        }

        /**
         * Passes the binder from the service callback to the waiting thread through this object's
         * monitor, with a 30,000 ms limit on the wait.
         */
        public static final class AdvertisingConnection implements ServiceConnection {
            private static final int TIMEOUT_MS = 30000;
            private IBinder binder;
            private boolean disconnected;

            private AdvertisingConnection() {
                this.disconnected = false;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                synchronized(this) {
                    this.binder = service;
                    this.notifyAll();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Written without the lock; awaitBinder reads both fields before it takes the
                // lock.
                this.disconnected = true;
                this.binder = null;
            }

            /**
             * Returns at once if already connected. Otherwise, unless a disconnect was seen, it
             * waits once for up to TIMEOUT_MS and throws InterruptedException if no binder
             * arrived. After a disconnect it returns null, and the proxy turns that into "" or
             * false.
             */
            public IBinder awaitBinder() throws InterruptedException {
                if (this.binder != null) {
                    return this.binder;
                } else {
                    if (this.binder == null && !this.disconnected) {
                        synchronized(this) {
                            this.wait(30000L);
                            if (this.binder == null) {
                                throw new InterruptedException(Base64DecryptUtils.decrypt(new byte[]{}, 239));
                            }
                        }
                    }

                    return this.binder;
                }
            }
        }
    }

    /**
     * Signature comparison and ROM version lookup used by DeviceUtil.
     */
    public static class RomInfo {
        private static Signature[] cachedSignatures;
        private static final Signature systemSignature = new Signature(Base64DecryptUtils.decrypt(new byte[]{}, 174));
        private static final String keyPrimary = HexDecryptUtils.decrypt(new byte[]{}, 207);
        private static final String keySecondary = Base64DecryptUtils.decrypt(new byte[]{}, 61);
        private static final String keyTertiary = HexDecryptUtils.decrypt(new byte[]{}, 100);
        private static final String keyQuaternary = Base64DecryptUtils.decrypt(new byte[]{}, 88);
        private static final String keyQuinary = Base64DecryptUtils.decrypt(new byte[]{}, 231);

        private RomInfo() {
        }

        /**
         * The package's first signature is looked up once and kept in a one-element array. A
         * failed lookup stores null, and that null is kept too, so the answer then stays false for
         * the whole process. The signature is compared with one built from a decrypted string.
         */
        public static boolean isSystemSigned(Context ctx) {
            if (cachedSignatures == null) {
                Signature pkgSig = getPackageSignature(ctx);
                cachedSignatures = new Signature[]{pkgSig};
            }

            return cachedSignatures[0] != null && cachedSignatures[0].equals(systemSignature);
        }

        /**
         * Sources, tried in order: a Settings.Global key on API 17 and above, then one source
         * chosen from Build.PRODUCT, detectRomType and a property. That source is either a system
         * property or the first line of one of three files. The value is trimmed, and failures
         * give "".
         */
        public static String getRomVersion(Context context) {
            if (Build.VERSION.SDK_INT >= 17) {
                try {
                    String miuiVersion = Settings.Global.getString(context.getContentResolver(), HexDecryptUtils.decrypt(new byte[]{}, 111));
                    if (!TextUtils.isEmpty(miuiVersion)) {
                        return miuiVersion;
                    }
                } catch (Exception e) {
                }
            }

            try {
                String product = Build.PRODUCT;
                String ilVersion = DeviceUtil.getSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 79));
                String romType = detectRomType();
                boolean isTogether;
                // isTogether is true when romType equals the decrypted type and the product is
                // neither of two listed names, or when the product equals a third name. In every
                // other case it is true only for one more fixed product name.
                if ((!TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 94), romType) || HexDecryptUtils.decrypt(new byte[]{}, 203).equals(product) || HexDecryptUtils.decrypt(new byte[]{}, 192).equals(product)) && !HexDecryptUtils.decrypt(new byte[]{}, 174).equals(product)) {
                    isTogether = Base64DecryptUtils.decrypt(new byte[]{88, 106, 57, 77, 76, 85, 56, 106, 81, 105, 120, 80, 76, 103, 61, 61, 10}, 61).equals(product);
                } else {
                    isTogether = true;
                }

                String romVersion;
                // The first match wins. One product reads a system property. Another product, but
                // only with a matching ilVersion, or a further product, reads the first file.
                // Everything else lets isTogether choose between the other two files.
                if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 142), product)) {
                    romVersion = DeviceUtil.getSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 129));
                } else if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 51), product) && TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 93), ilVersion) || TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 75), product)) {
                    romVersion = readFirstLine(HexDecryptUtils.decrypt(new byte[]{}, 160));
                } else if (isTogether) {
                    romVersion = readFirstLine(HexDecryptUtils.decrypt(new byte[]{}, 137));
                } else {
                    romVersion = readFirstLine(HexDecryptUtils.decrypt(new byte[]{}, 123));
                }

                return !TextUtils.isEmpty(romVersion) ? romVersion.trim() : "";
            } catch (Exception e) {
                Logger.a(Base64DecryptUtils.decrypt(new byte[]{}, 239), HexDecryptUtils.decrypt(new byte[]{}, 244), e);
                return "";
            }
        }

        private static Signature getPackageSignature(Context context) {
            try {
                // Flag 64 is PackageManager.GET_SIGNATURES. Any exception, including package not
                // found, gives null.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(Base64DecryptUtils.decrypt(new byte[]{}, 238), 64);
                return getFirstSignature(packageInfo);
            } catch (Exception e) {
                return null;
            }
        }

        private static Signature getFirstSignature(PackageInfo packageInfo) {
            Signature[] signatures = packageInfo != null ? packageInfo.signatures : null;
            return signatures != null && signatures.length > 0 ? signatures[0] : null;
        }

        /**
         * Reads only the first line through a 512-character buffer. A missing or unreadable file
         * is logged and gives "". closeQuietly runs in finally whether or not the file was opened.
         */
        private static String readFirstLine(String filePath) {
            String result = "";
            BufferedReader reader = null;

            try {
                try {
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)), 512);
                    String line = reader.readLine();
                    if (line != null) {
                        result = result + line;
                    }
                } catch (Exception e) {
                    Logger.b(HexDecryptUtils.decrypt(new byte[]{}, 161), HexDecryptUtils.decrypt(new byte[]{}, 10), e);
                }
            } finally {
                IoUtils.closeQuietly(reader);
            }

            return result;
        }

        /**
         * Calls a static no-argument method reflectively, then calls a method on its result and
         * parses that value as an int. The int is compared with four static fields of another
         * class, and the first equal field picks the label. Any failure gives "".
         */
        static String detectRomType() {
            String romType = "";

            try {
                Class<?> buildClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 22));
                Method getDeviceMethod = buildClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 134));
                // Passing the class as the receiver has no effect, because Method.invoke ignores
                // the receiver for static methods.
                Object buildDevice = getDeviceMethod.invoke(buildClass);
                Method getDeviceIdMethod = buildClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 205));
                int deviceId = Integer.parseInt(String.valueOf(getDeviceIdMethod.invoke(buildDevice)));
                Class<?> deviceConstants = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 162));
                // A missing field makes getStaticFieldValue return null, String.valueOf turns that
                // into "null", and parseInt throws. The catch below then ends the whole chain with
                // "", so the remaining fields are not tried.
                if (deviceId == Integer.parseInt(String.valueOf((Object)getStaticFieldValue(deviceConstants, HexDecryptUtils.decrypt(new byte[]{}, 117))))) {
                    romType = HexDecryptUtils.decrypt(new byte[]{}, 60);
                } else if (deviceId == Integer.parseInt(String.valueOf((Object)getStaticFieldValue(deviceConstants, Base64DecryptUtils.decrypt(new byte[]{}, 22))))) {
                    romType = Base64DecryptUtils.decrypt(new byte[]{}, 139);
                } else if (deviceId == Integer.parseInt(String.valueOf((Object)getStaticFieldValue(deviceConstants, Base64DecryptUtils.decrypt(new byte[]{}, 16))))) {
                    romType = Base64DecryptUtils.decrypt(new byte[]{}, 44);
                } else if (deviceId == Integer.parseInt(String.valueOf((Object)getStaticFieldValue(deviceConstants, Base64DecryptUtils.decrypt(new byte[]{}, 17))))) {
                    romType = HexDecryptUtils.decrypt(new byte[]{}, 209);
                }
            } catch (Throwable e) {
                Logger.a(HexDecryptUtils.decrypt(new byte[]{}, 137), Base64DecryptUtils.decrypt(new byte[]{}, 247) + e.getMessage());
            }

            return romType;
        }

        /**
         * Reads a static field, including non-public ones via setAccessible, and gives null on
         * failure. The cast to T is unchecked, so a wrong type shows up only where the caller uses
         * the value.
         */
        private static <T> T getStaticFieldValue(Class<?> clazz, String fieldName) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                return (T) field.get((Object)null);
            } catch (Exception e) {
                Logger.b(HexDecryptUtils.decrypt(new byte[]{}, 43), Base64DecryptUtils.decrypt(new byte[]{}, 115), e);
                return null;
            }
        }
    }
}
