package com.uwsxay;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.android.envcheck.EnvCheckManager;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bytedance.hume.readapk.HumeSDK;

import app.module.AdRuleConfig;
import app.core.toast.ToastUtils;
import app.asset.util.AssetUtils;
import app.asset.util.AesHelper;
import app.asset.util.Base64Codec;
import app.asset.util.ChannelUtils;
import app.asset.util.ConfigLoader2;
import app.asset.util.DeviceUtils;
import app.asset.util.HashUtils;
import app.asset.util.IpCityLocator;
import app.asset.util.LogUtils;
import app.asset.util.MmkvStore;
import app.asset.util.PrefsUtils;
import app.asset.util.StringConstants;
import app.asset.util.ThreadUtils;
import app.sdk.bootstrap.DeviceIdentity;
import app.sdk.bootstrap.SdkBootstrap;
import app.lifecycle.core.SdkManager;
import app.core.base.sdk.policy.ChannelPolicy;
import app.core.base.sdk.remote.RemoteConfig;
import app.core.base.sdk.session.SessionHandler;
import app.settings.SettingsStore;
import com.t.ar.RAXR;
import app.core.packer.reader.ApkChannelReader;
import app.ads.util.TextHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo {

    public static final int NET_TYPE_NONE = 0;
    public static final int NET_TYPE_MOBILE = 1;
    public static final int NET_TYPE_WIFI = 2;
    public static final int NET_TYPE_ETHERNET = 3;
    public static final int NET_TYPE_BLUETOOTH = 4;
    public static final int NET_TYPE_OTHER = 5;

    private static int rootState = -1;

    private static boolean serialPending = true;
    private static boolean channelListPending = true;
    private static boolean oaidPending = true;
    private static boolean deviceSerialPending = true;

    private static boolean activityFlag;

    private static final HashMap<String, String> MARKET_PACKAGES = new HashMap<>();

    private static boolean startedDelayedCheck;
    private static boolean startedInstallerCheck;
    private static String cachedWifiName = "";
    private static boolean firstWifiQuery = true;

    private static String rawChannel = "";
    private static String cachedChannel = "";

    private static String vpnCacheKey;
    private static String devModeCacheKey;
    private static String usbChargingCacheKey;
    private static String usbDebugCacheKey;
    private static String baseAppCacheKey;
    private static String installerCacheKey;

    public static final String FIXED_KEY_A;
    public static final String FIXED_KEY_B;
    public static final String FIXED_KEY_C;
    public static final String FIXED_KEY_D;

    private static JSONObject extraJson;

    private static Context appContext;

    static {
        MARKET_PACKAGES.put(Base64DecryptUtils.decrypt(new byte[]{}, 78),
                HexDecryptUtils.decrypt(new byte[]{}, 131));
        MARKET_PACKAGES.put(Base64DecryptUtils.decrypt(new byte[]{}, 3),
                HexDecryptUtils.decrypt(new byte[]{}, 192));
        MARKET_PACKAGES.put(HexDecryptUtils.decrypt(new byte[]{}, 147),
                HexDecryptUtils.decrypt(new byte[]{}, 147));
        MARKET_PACKAGES.put(Base64DecryptUtils.decrypt(new byte[]{}, 242),
                Base64DecryptUtils.decrypt(new byte[]{}, 30));
        MARKET_PACKAGES.put(HexDecryptUtils.decrypt(new byte[]{}, 24),
                HexDecryptUtils.decrypt(new byte[]{}, 96));
        MARKET_PACKAGES.put(HexDecryptUtils.decrypt(new byte[]{}, 13),
                Base64DecryptUtils.decrypt(new byte[]{}, 47));
        MARKET_PACKAGES.put(Base64DecryptUtils.decrypt(new byte[]{}, 107),
                HexDecryptUtils.decrypt(new byte[]{}, 174));
        MARKET_PACKAGES.put(HexDecryptUtils.decrypt(new byte[]{}, 81),
                HexDecryptUtils.decrypt(new byte[]{}, 99));
        MARKET_PACKAGES.put(HexDecryptUtils.decrypt(new byte[]{}, 151),
                HexDecryptUtils.decrypt(new byte[]{}, 147));
        MARKET_PACKAGES.put(Base64DecryptUtils.decrypt(new byte[]{}, 156),
                Base64DecryptUtils.decrypt(new byte[]{}, 230));
        MARKET_PACKAGES.put(Base64DecryptUtils.decrypt(new byte[]{}, 147),
                HexDecryptUtils.decrypt(new byte[]{}, 69));
        MARKET_PACKAGES.put(HexDecryptUtils.decrypt(new byte[]{}, 101),
                Base64DecryptUtils.decrypt(new byte[]{}, 207));
        vpnCacheKey = Base64DecryptUtils.decrypt(new byte[]{}, 142);
        devModeCacheKey = Base64DecryptUtils.decrypt(new byte[]{}, 98);
        usbChargingCacheKey = HexDecryptUtils.decrypt(new byte[]{}, 227);
        usbDebugCacheKey = Base64DecryptUtils.decrypt(new byte[]{}, 217);
        baseAppCacheKey = HexDecryptUtils.decrypt(new byte[]{}, 104);
        installerCacheKey = Base64DecryptUtils.decrypt(new byte[]{}, 166);
        FIXED_KEY_A = HexDecryptUtils.decrypt(new byte[]{}, 91);
        FIXED_KEY_B = HexDecryptUtils.decrypt(new byte[]{}, 185);
        FIXED_KEY_C = Base64DecryptUtils.decrypt(new byte[]{}, 142);
        FIXED_KEY_D = HexDecryptUtils.decrypt(new byte[]{}, 7);
    }

    private DeviceInfo() {
    }

    public static String getStoredToken() {
        return MmkvStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 219), "");
    }

    /**
     * 获取或创建持久设备ID
     */
    public static String getPersistentDeviceId() {
        if (!SdkManager.getInstance().isDeviceInfoAllowed()) {
            return "";
        }
        byte[] bytes = SettingsStore.getBytesFor(24);
        if (bytes != null && bytes.length > 0) {
            String storedId = new String(bytes);
            if (isBlankId(storedId)) {
                return "";
            }
            return storedId;
        }

        String id = app.asset.util.DeviceInfo.getSecureHardwareId(appContext);
        if (TextUtils.isEmpty(id) || isBlankId(id)) {
            id = getOrCreateUuid();
        }

        SettingsStore.putBytesFor(24, id.getBytes());
        return id;
    }

    public static String getOrFetchSerial() {
        if (!SdkManager.getInstance().isDeviceInfoAllowed()) {
            return "";
        }
        String serial = MmkvStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 180),
                HexDecryptUtils.decrypt(new byte[]{}, 162));
        if (TextUtils.equals(serial, HexDecryptUtils.decrypt(new byte[]{}, 142)) && serialPending) {
            serialPending = false;
            serial = app.asset.util.DeviceInfo.getMacAddress();
            MmkvStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 162), serial);
        }
        return serial;
    }

    /**
     * 使用URI打开应用
     */
    public static boolean openAppWithScheme(Activity activity, Map<String, String> schemeMap) {
        for (Map.Entry<String, String> entry : schemeMap.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue()))
                continue;
            if (isAppInstalled(appContext, entry.getKey())) {
                String uriStr = HexDecryptUtils.decrypt(new byte[]{}, 128) + entry.getValue();
                Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 22));
                intent.setPackage(entry.getKey());
                intent.setData(Uri.parse(uriStr));
                activity.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    public static String getCachedAltValue() {
        if (isChannelMismatch()) return "";
        return MmkvStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 48), "");
    }

    public static String getCachedAltValueB() {
        if (isChannelMismatch()) return "";
        return MmkvStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 185), "");
    }

    /**
     * 初始化方法
     */
    public static void init(Context context) {
        MmkvStore.init(context);
        PrefsUtils.init(context);
        appContext = context;
        SettingsStore.init(context);
        IpCityLocator.getInstance().fetchLocation();
        fetchAsyncIdentifier();
        String extraStored = MmkvStore.getMMKV().getString(Base64DecryptUtils.decrypt(new byte[]{}, 80), "");
        try {
            extraJson = extraStored.length() > 0 ? new JSONObject(extraStored) : new JSONObject();
        } catch (Throwable e) {
        }
    }

    public static boolean isPackageInstalled(String packageName) {
        try {
            return appContext.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getAppKey() {
        return ChannelUtils.getChannel(appContext);
    }

    public static int checkRootStatus() {
        if (rootState != -1) {
            return rootState;
        }

        String bsInfo = SessionHandler.getInstance().getConfigValue(HexDecryptUtils.decrypt(new byte[]{}, 221));
        if (TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 108), bsInfo)) {
            rootState = 1;
        } else if (TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 58), bsInfo)) {
            rootState = 0;
        } else {
            Application app = SdkManager.getInstance().getApplication();
            boolean hasRootMarker = AssetUtils.assetExists(HexDecryptUtils.decrypt(new byte[]{}, 166), app);
            rootState = hasRootMarker ? 1 : 0;
        }

        return rootState;
    }

    public static void saveIntValue(int value) {
        MmkvStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 32), value);
    }

    public static long getBootTimeOffset() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public static boolean isSimReady() {
        if (!SdkManager.getInstance().isDeviceInfoAllowed()) {
            return false;
        }
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 142));
        return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static String getFilesDirPath() {
        return appContext.getFilesDir().getAbsolutePath();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isPackageInstalled(packageName);
    }

    public static void saveCachedValueC(String value) {
        MmkvStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 203), value);
    }

    public static String getUsbChargingState() {
        return MmkvStore.getString(usbChargingCacheKey, "" + EnvCheckManager.isUsbCharging());
    }

    private static String readChannelMeta() {
        String channel = "";
        if (appContext != null) {
            channel = DeviceUtils.getMetaData(appContext, Base64DecryptUtils.decrypt(new byte[]{}, 187));
            if (TextUtils.isEmpty(channel))
                channel = DeviceUtils.getMetaData(appContext,
                        TextHelper.formatText(HexDecryptUtils.decrypt(new byte[]{}, 246)));
            rawChannel = DeviceUtils.getMetaData(appContext, HexDecryptUtils.decrypt(new byte[]{}, 71));
            if (!TextUtils.isEmpty(channel) && channel.length() > 30)
                return Base64DecryptUtils.decrypt(new byte[]{}, 27);
        }
        return channel;
    }

    public static String getSerialViaReflection() {
        String[] propertyNames = {};
        String serial = "";
        for (int i = 0; i < 3; i++) {
            String property = propertyNames[i];
            if (!TextUtils.isEmpty(serial)) {
                continue;
            }
            try {
                Class<?> systemProperties = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 43));
                Method get = systemProperties.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 205), String.class);
                serial = (String) get.invoke(null, property);
            } catch (Exception e) {
            }
        }
        return TextUtils.isEmpty(serial) ? Build.SERIAL : serial;
    }

    public static int getDefaultCode() {
        return 0;
    }

    public static String getStoredChannel() {
        String stored = MmkvStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 66), "");
        if (TextUtils.isEmpty(stored)) {
            stored = getChannel();
            MmkvStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 108), stored);
        }
        return stored;
    }

    public static String getMapValueOrEmpty(Map<String, String> map, String key) {
        if (map != null && map.containsKey(key)) {
            String value = map.get(key);
            return value != null ? value : "";
        }
        return "";
    }

    public static void copyToClipboard(final String text) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) getAppContext()
                        .getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 155));
                if (clipboard != null) {
                    ClipData clip = ClipData.newPlainText(HexDecryptUtils.decrypt(new byte[]{}, 251), text);
                    clipboard.setPrimaryClip(clip);
                }
            }
        });
    }

    public static String getLibraryVersion() {
        return DeviceIdentity.getInstance().getIdentity();
    }

    public static boolean openInstalledAppUri(Activity activity, String s) {
        String official = getChannel();
        String brand = Build.BRAND;

        ArrayList<String> browserPackages = resolveVendorPackages(new String[]{official}, brand);
        for (String browserPackage : browserPackages) {
            try {
                if (!TextUtils.isEmpty(browserPackage) && isAppInstalled(appContext, browserPackage)) {
                    String uriStr = Base64DecryptUtils.decrypt(new byte[]{}, 140) + s;
                    Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 249));
                    intent.setPackage(browserPackage);
                    intent.setData(Uri.parse(uriStr));
                    activity.startActivity(intent);
                    return true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static String getHardwareName() {
        return Build.HARDWARE;
    }

    public static String getOrCreateUuid() {
        byte[] bytes = SettingsStore.getBytesFor(20);
        if (bytes != null && bytes.length > 0) {
            return new String(bytes);
        }
        String uuid = UUID.randomUUID().toString();
        SettingsStore.putBytesFor(20, uuid.getBytes());
        return uuid;
    }

    public static String getChannelFromSdk() {
        String safeResult = "";
        if (appContext != null) {
            try {
                safeResult = ApkChannelReader.getChannel(appContext);
                if (safeResult.length() <= 0) {
                    return safeResult;
                }
                if (safeResult.length() <= 30) {
                    rawChannel = safeResult;
                    // a channel with a numeric suffix keeps only its prefix
                    if (safeResult.contains(Base64DecryptUtils.decrypt(new byte[]{}, 250))) {
                        String[] split = safeResult.split(HexDecryptUtils.decrypt(new byte[]{}, 11));
                        if (split.length == 2) {
                            try {
                                Integer.parseInt(split[1]);
                                safeResult = safeResult.split(Base64DecryptUtils.decrypt(new byte[]{}, 180))[0];
                            } catch (Exception e) {
                            }
                        }
                    }
                    return safeResult;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return safeResult;
            }
            return Base64DecryptUtils.decrypt(new byte[]{}, 44);
        }
        return safeResult;
    }

    public static String getStoredMmkvValue(Context context) {
        return MmkvStore.getMMKV().getString(Base64DecryptUtils.decrypt(new byte[]{}, 244), "");
    }

    public static String getOrCreateAppKey() {
        String stored = MmkvStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 173), "");
        if (TextUtils.isEmpty(stored)) {
            stored = getAppKey();
            MmkvStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 36), stored);
        }
        return stored;
    }

    public static int getStoredBootCount() {
        return MmkvStore.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 164), 0);
    }

    public static String getChannelFromHume() {
        String safeResult = "";
        if (appContext != null) {
            try {
                safeResult = HumeSDK.getChannel(appContext);
                if (safeResult.length() <= 0) {
                    return safeResult;
                }
                if (safeResult.length() <= 30) {
                    rawChannel = safeResult;
                    // a channel with a numeric suffix keeps only its prefix
                    if (safeResult.contains(Base64DecryptUtils.decrypt(new byte[]{}, 119))) {
                        String[] split = safeResult.split(Base64DecryptUtils.decrypt(new byte[]{}, 190));
                        if (split.length == 2) {
                            try {
                                Integer.parseInt(split[1]);
                                safeResult = safeResult.split(Base64DecryptUtils.decrypt(new byte[]{}, 37))[0];
                            } catch (Exception e) {
                            }
                        }
                    }
                    return safeResult;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return safeResult;
            }
            return Base64DecryptUtils.decrypt(new byte[]{}, 100);
        }
        return safeResult;
    }

    public static String decryptPayload(String encryptedPayload, String key) {
        if (TextUtils.isEmpty(encryptedPayload) || TextUtils.isEmpty(key)) {
            return "";
        }

        String deviceKey = HashUtils.digestToHex(getAppKey() + encryptedPayload);
        String keyName = StringConstants.thirdKey + deviceKey;
        String encodedData = AssetUtils.readAsset(keyName, appContext);
        if (!TextUtils.isEmpty(encodedData)) {
            return AesHelper.decryptBase64(encodedData, key);
        }

        return encodedData;
    }

    public static int getStoredIntCached() {
        if (appContext != null) {
            return MmkvStore.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 66), -1);
        }
        return -1;
    }

    public static int getMusicVolume() {
        AudioManager audio = (AudioManager) appContext.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 27));
        return audio != null ? audio.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    public static String signRequest(String timestamp, String body) {
        try {
            return ConfigLoader2.loadWithSeparator(SdkManager.getInstance().getContext(),
                    SdkManager.getInstance().getSignKey(), timestamp, body);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getEmptyString() {
        return "";
    }

    public static String getBuildId() {
        return Build.ID;
    }

    public static int getBatteryStatus() {
        IntentFilter ifilter = new IntentFilter(Base64DecryptUtils.decrypt(new byte[]{}, 157));
        Intent batteryStatus = appContext.registerReceiver(null, ifilter);
        if (batteryStatus != null) {
            int status = batteryStatus.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 27), -1);
            boolean isCharging = (status == 2 || status == 5);

            if (isCharging) {
                return batteryStatus.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 146), -1);
            }
        }
        return -1;
    }

    public static String buildDeviceInfoJson() {
        JSONObject nodemcuJson = new JSONObject();

        try {
            nodemcuJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 249), getVpnState());
            nodemcuJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 71), getDevModeState());
            nodemcuJson.put(HexDecryptUtils.decrypt(new byte[]{}, 124), getUsbChargingState());
            nodemcuJson.put(HexDecryptUtils.decrypt(new byte[]{}, 73), getUsbDebugState());
            nodemcuJson.put(HexDecryptUtils.decrypt(new byte[]{}, 200), getBaseAppState());
            nodemcuJson.put(HexDecryptUtils.decrypt(new byte[]{}, 218), getInstallerState());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return nodemcuJson.toString();
    }

    public static String getIdentifierFromLib() {
        return ChannelUtils.getAltChannel(appContext);
    }

    public static String getUuidChecksum() {
        return "" + computeHashChecksum(getOrCreateUuid().getBytes());
    }

    public static String getStoredValueSafe() {
        String val = "";
        try {
            val = MmkvStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 232), "");
        } catch (Exception e) {
        }
        return val;
    }

    public static String getStoredUsageKey() {
        return MmkvStore.getString(StringConstants.fifthKey, "");
    }

    public static String getStoredValueD() {
        return MmkvStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 52), "");
    }

    public static boolean tryOpenInstallerApp(String url) {
        try {
            String official = getChannel();
            String brand = Build.BRAND;

            List<String> candidates = resolveVendorPackages(new String[]{official}, brand);
            for (String pkg : candidates) {
                if (TextUtils.isEmpty(pkg)) continue;

                try {
                    String uriStr = Base64DecryptUtils.decrypt(new byte[]{}, 95) + url;
                    Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 31));
                    intent.setPackage(pkg);
                    intent.setData(Uri.parse(uriStr));
                    if (DeviceInfo.appContext.getPackageManager().queryIntentActivities(intent, 32).size() > 0) {
                        if (DeviceInfo.appContext instanceof Activity) {
                            DeviceInfo.appContext.startActivity(intent);
                            return true;
                        }
                        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 165),
                                HexDecryptUtils.decrypt(new byte[]{}, 18));
                        return false;
                    }
                } catch (Throwable e) {
                    LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 119),
                            HexDecryptUtils.decrypt(new byte[]{}, 42) + e.toString());
                }
            }
        } catch (Throwable e) {
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 120),
                    Base64DecryptUtils.decrypt(new byte[]{}, 17) + e.toString());
        }
        return false;
    }

    public static String getAppLabel() {
        String appLabel = "";
        if (appContext != null) {
            try {
                appLabel = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).applicationInfo
                        .loadLabel(appContext.getPackageManager()).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return appLabel;
    }

    public static String getStoredValueE() {
        return MmkvStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 250), "");
    }

    public static String getStoredValueF() {
        return MmkvStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 43), "");
    }

    public static String getStoredDeviceIdAlt() {
        String id = MmkvStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 41), "");
        if (TextUtils.isEmpty(id) && SdkManager.getInstance().getCurrentContext() != null) {
            reportAdvertisingId(SdkManager.getInstance().getCurrentContext());
        }
        if (isBlankId(id)) return "";
        return id;
    }

    public static String getChannel() {
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }

        String channelInfo = "";
        if (appContext != null) {
            channelInfo = getChannelFromHume();

            LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 148),
                    Base64DecryptUtils.decrypt(new byte[]{}, 184) + channelInfo);

            if (TextUtils.isEmpty(channelInfo)) {
                channelInfo = getChannelFromSdk();
            }

            LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 196),
                    HexDecryptUtils.decrypt(new byte[]{}, 238) + channelInfo);

            if (TextUtils.isEmpty(channelInfo)) {
                channelInfo = readChannelMeta();
            }

            LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 158),
                    Base64DecryptUtils.decrypt(new byte[]{}, 190) + channelInfo);

            if (TextUtils.isEmpty(channelInfo)) {
                channelInfo = HexDecryptUtils.decrypt(new byte[]{}, 149);
            }

            if (channelInfo.length() > 30) {
                channelInfo = Base64DecryptUtils.decrypt(new byte[]{}, 206);
            }
        }

        LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 71),
                Base64DecryptUtils.decrypt(new byte[]{}, 144) + channelInfo);
        cachedChannel = channelInfo;
        return channelInfo;
    }

    public static int isEmulatorLikely() {
        if (getStoredBootCount() == 0 && getOpenCount() == 1
                && !SessionHandler.getInstance().isCheckExempt()) {
            if (getSecureFlag() <= 0 && !isUsbPowered()) {
                String ssid = getWifiSsid().toLowerCase();
                if (!ssid.contains(StringConstants.secondKey) && !ssid.contains(StringConstants.firstKey)) {
                    return 1;
                }
            }
            return 0;
        }
        return 1;
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public static int getLibraryCode() {
        return DeviceUtils.getDefaultResourceId(appContext);
    }

    public static boolean isExternalStorageMounted(Context context) {
        String state = Environment.getExternalStorageState();
        return state.equals(HexDecryptUtils.decrypt(new byte[]{}, 84));
    }

    public static int getBatteryLevel() {
        IntentFilter batIntentFilter = new IntentFilter(Base64DecryptUtils.decrypt(new byte[]{}, 130));
        Intent batteryStatus = appContext.registerReceiver(null, batIntentFilter);
        return batteryStatus != null
                ? batteryStatus.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 223), -1) : 0;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getStoredValueG() {
        return MmkvStore.getString(StringConstants.fourthKey, "");
    }

    public static void saveIntValueB(int value) {
        MmkvStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 62), value);
    }

    public static String getSensorInfo() {
        SensorManager sm = (SensorManager) appContext.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 120));

        List<Sensor> sensorList = sm.getSensorList(Sensor.TYPE_ALL);
        StringBuilder sb = new StringBuilder();
        int i = 1;
        for (Sensor sensor : sensorList) {
            sb.append(i + Base64DecryptUtils.decrypt(new byte[]{}, 145));
            if (Build.VERSION.SDK_INT >= 24) {
                sb.append(HexDecryptUtils.decrypt(new byte[]{}, 129) + sensor.getId()
                        + HexDecryptUtils.decrypt(new byte[]{}, 12));
            }
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 10) + sensor.getType()
                    + Base64DecryptUtils.decrypt(new byte[]{}, 122));
            sb.append(HexDecryptUtils.decrypt(new byte[]{}, 209) + sensor.getName()
                    + HexDecryptUtils.decrypt(new byte[]{}, 48));
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 17) + sensor.getVersion()
                    + HexDecryptUtils.decrypt(new byte[]{}, 208));
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 151) + sensor.getVendor()
                    + HexDecryptUtils.decrypt(new byte[]{}, 89));
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 2) + sensor.getMaximumRange()
                    + Base64DecryptUtils.decrypt(new byte[]{}, 60));
            sb.append(HexDecryptUtils.decrypt(new byte[]{}, 109) + sensor.getMinDelay()
                    + HexDecryptUtils.decrypt(new byte[]{}, 73));
            sb.append(HexDecryptUtils.decrypt(new byte[]{}, 16) + sensor.getPower()
                    + Base64DecryptUtils.decrypt(new byte[]{}, 194));
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 94) + sensor.getResolution()
                    + Base64DecryptUtils.decrypt(new byte[]{}, 42));
            i++;
        }
        return sb.toString();
    }

    public static int getSecureFlag() {
        if (appContext != null) {
            return Settings.Secure.getInt(appContext.getContentResolver(),
                    Base64DecryptUtils.decrypt(new byte[]{}, 99), 0);
        }
        return 0;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getCellLocationInfo() {
        if (!SdkManager.getInstance().isDeviceInfoAllowed()) {
            return "";
        }
        String cellInfo = "";
        int lac;
        int ci;
        String mcc;
        String mnc;

        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) appContext
                    .getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 211));
            CellLocation cellLocation = mTelephonyManager.getCellLocation();

            if (cellLocation == null) {
                return "";
            }
            JSONObject nodemcuJson = new JSONObject();

            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                lac = gsmCellLocation.getLac();
                ci = gsmCellLocation.getCid();
                String sMcc = mTelephonyManager.getNetworkOperator();
                if (!TextUtils.isEmpty(sMcc) && sMcc.length() > 3) {
                    mcc = sMcc.substring(0, 3);
                    mnc = sMcc.substring(3);
                } else {
                    mnc = "";
                    mcc = "";
                }
            } else if (cellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                lac = cdmaCellLocation.getNetworkId();
                String sMcc = mTelephonyManager.getNetworkOperator();
                if (!TextUtils.isEmpty(sMcc) && sMcc.length() > 3) {
                    mcc = sMcc.substring(0, 3);
                    mnc = sMcc.substring(3);
                } else {
                    mnc = "";
                    mcc = "";
                }
                ci = cdmaCellLocation.getBaseStationId();
            } else {
                mnc = "";
                mcc = "";
                ci = 0;
                lac = 0;
            }

            try {
                nodemcuJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 201), "" + ci);
                nodemcuJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 252), mcc);
                nodemcuJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 245), mnc);
                nodemcuJson.put(HexDecryptUtils.decrypt(new byte[]{}, 143), "" + lac);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cellInfo = nodemcuJson.toString();
        } catch (Exception e) {
        }
        return cellInfo;
    }

    public static boolean openMarketDetail(Activity activity, String packageName) {
        try {
            String channel = getChannel();
            String brand = Build.BRAND;

            ArrayList<String> marketPackages = resolveVendorPackages(new String[]{channel}, brand);

            String uriStr = HexDecryptUtils.decrypt(new byte[]{}, 244) + packageName;
            Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 117));
            intent.setData(Uri.parse(uriStr));
            PackageManager packageManager = appContext.getPackageManager();
            for (String marketPackage : marketPackages) {
                try {
                    if (TextUtils.isEmpty(marketPackage)) continue;
                    intent.setPackage(marketPackage);
                    if (packageManager.queryIntentActivities(intent, 32).size() <= 0) {
                        intent.setPackage("");
                        continue;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    return false;
                }
                break;
            }
            activity.startActivity(intent);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void scheduleSerialCheck() {
        if (!startedDelayedCheck) {
            startedDelayedCheck = true;
            String backUpKey = DeviceUtils.getMetaData(SdkManager.getInstance().getContext(),
                    Base64DecryptUtils.decrypt(new byte[]{}, 123));
            if (TextUtils.isEmpty(backUpKey) || backUpKey.length() <= 3) {
                SdkManager.getInstance().reportStatus(5);
                return;
            }
            new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(12000L);
                        String cachedval = MmkvStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 39), "");
                        if (TextUtils.isEmpty(cachedval)) {
                            SdkManager.getInstance().reportStatus(1);
                        }
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            }.start();
        }
    }

    public static String getOrCreateCompositeId() {
        if (!SdkManager.getInstance().isDeviceInfoAllowed()) {
            return "";
        }
        byte[] bytes = SettingsStore.getBytesFor(22);
        if (bytes != null && bytes.length > 0) {
            return new String(bytes);
        }

        String serial1 = getSerialCached();
        String serial2 = getOrFetchSerial();

        if (serial1.length() == 0) {
            serial1 = getStoredDeviceIdAlt();
            if (serial1 == null || serial1.length() == 0) {
                serial1 = getPersistentDeviceId();
                if (serial1 == null || serial1.length() == 0) serial1 = getOrCreateUuid();
            }
        }
        String composite = HashUtils.digestToHex(serial1 + serial2);
        SettingsStore.putBytesFor(22, composite.getBytes());
        return composite;
    }

    public static String getStoredHashId() {
        int intvalue = SettingsStore.getIntFor(23);
        if (intvalue == 0) {
            String serial1 = getSerialCached();
            if (serial1.length() == 0) {
                serial1 = getStoredDeviceIdAlt();
                if (serial1.length() == 0)
                    return "";
            }
            String serial2 = getOrFetchSerial();
            intvalue = (int) computeHashChecksum((serial2 + serial1).getBytes());
            SettingsStore.putIntFor(23, intvalue);
        }
        return "" + intvalue;
    }

    private static List<String> fetchAppWhitelist(Context context) {
        String companyKey = RemoteConfig.getInstance().getValue(Base64DecryptUtils.decrypt(new byte[]{}, 199));
        String companyValue = RemoteConfig.getInstance().getValue(HexDecryptUtils.decrypt(new byte[]{}, 84));
        LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 75),
                Base64DecryptUtils.decrypt(new byte[]{}, 173) + companyKey);
        String filecontent = AssetUtils.readAsset(
                companyKey + Base64DecryptUtils.decrypt(new byte[]{}, 164) + companyValue, context);

        if (!TextUtils.isEmpty(companyKey) && !companyKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 112))) {
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 188),
                    Base64DecryptUtils.decrypt(new byte[]{}, 32) + filecontent);
            // the asset is Base64 encoded twice
            filecontent = new String(Base64Codec.decode(new String(Base64Codec.decode(filecontent.toString()))));
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 70),
                    Base64DecryptUtils.decrypt(new byte[]{}, 40) + filecontent);
        }
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 148),
                Base64DecryptUtils.decrypt(new byte[]{}, 55) + filecontent);

        List<String> providerPorts = null;
        if (!TextUtils.isEmpty(filecontent)) {
            providerPorts = new ArrayList<String>();
            String tag;
            String message;
            try {
                try {
                    JSONArray jsonArray = new JSONArray(filecontent);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String outportStr = jsonArray.getString(i);
                        LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 127),
                                HexDecryptUtils.decrypt(new byte[]{}, 127) + outportStr);
                        providerPorts.add(outportStr);
                    }
                    message = Base64DecryptUtils.decrypt(new byte[]{}, 47) + providerPorts.size();
                    tag = HexDecryptUtils.decrypt(new byte[]{}, 41);
                } catch (JSONException e) {
                    LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 13),
                            HexDecryptUtils.decrypt(new byte[]{}, 142) + e.toString());
                    message = Base64DecryptUtils.decrypt(new byte[]{}, 127) + providerPorts.size();
                    tag = HexDecryptUtils.decrypt(new byte[]{}, 98);
                }
            } catch (Throwable e) {
                LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 147),
                        HexDecryptUtils.decrypt(new byte[]{}, 110) + providerPorts.size());
                throw e;
            }
            LogUtils.trace(tag, message);
        }
        return providerPorts;
    }

    private static boolean isBlankId(String id) {
        return TextUtils.isEmpty(id.replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 151), "")
                .replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 215), "")
                .replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 64), ""));
    }

    public static void saveUsbCharging(String value) {
        MmkvStore.putString(usbChargingCacheKey, value);
    }

    private static ArrayList<String> resolveVendorPackages(String[] other, String brand) {
        String candidate = "";
        ArrayList<String> result = new ArrayList<String>();

        if (other != null && other.length > 0) {
            for (String stropt : other) {
                String otherstr = stropt.toLowerCase();
                String found;

                if (otherstr.contains(HexDecryptUtils.decrypt(new byte[]{}, 57))) {
                    found = MARKET_PACKAGES.get(HexDecryptUtils.decrypt(new byte[]{}, 119));
                    result.add(MARKET_PACKAGES.get(HexDecryptUtils.decrypt(new byte[]{}, 63)));
                } else if (otherstr.contains(HexDecryptUtils.decrypt(new byte[]{}, 127))) {
                    found = MARKET_PACKAGES.get(Base64DecryptUtils.decrypt(new byte[]{}, 0));
                } else if (otherstr.contains(HexDecryptUtils.decrypt(new byte[]{}, 159))) {
                    found = MARKET_PACKAGES.get(Base64DecryptUtils.decrypt(new byte[]{}, 243));
                } else if (otherstr.contains(HexDecryptUtils.decrypt(new byte[]{}, 0))) {
                    found = MARKET_PACKAGES.get(Base64DecryptUtils.decrypt(new byte[]{}, 138));
                } else if (otherstr.contains(Base64DecryptUtils.decrypt(new byte[]{}, 31))) {
                    found = MARKET_PACKAGES.get(Base64DecryptUtils.decrypt(new byte[]{}, 248));
                } else if (otherstr.contains(Base64DecryptUtils.decrypt(new byte[]{}, 55))) {
                    found = MARKET_PACKAGES.get(HexDecryptUtils.decrypt(new byte[]{}, 65));
                } else if (otherstr.contains(HexDecryptUtils.decrypt(new byte[]{}, 115))) {
                    found = MARKET_PACKAGES.get(HexDecryptUtils.decrypt(new byte[]{}, 115));
                } else if (otherstr.contains(HexDecryptUtils.decrypt(new byte[]{}, 20))) {
                    found = MARKET_PACKAGES.get(Base64DecryptUtils.decrypt(new byte[]{}, 195));
                } else if (otherstr.contains(HexDecryptUtils.decrypt(new byte[]{}, 9))) {
                    found = MARKET_PACKAGES.get(Base64DecryptUtils.decrypt(new byte[]{}, 28));
                } else if (otherstr.contains(Base64DecryptUtils.decrypt(new byte[]{}, 192))) {
                    found = MARKET_PACKAGES.get(HexDecryptUtils.decrypt(new byte[]{}, 147));
                } else if (otherstr.contains(HexDecryptUtils.decrypt(new byte[]{}, 102))) {
                    found = MARKET_PACKAGES.get(HexDecryptUtils.decrypt(new byte[]{}, 207));
                } else {
                    found = "";
                }
                result.add(found);
            }
        }
        if (!(result.size() > 0) && !TextUtils.isEmpty(brand)) {
            String brandLower = brand.toLowerCase();
            if (brandLower.contains(Base64DecryptUtils.decrypt(new byte[]{}, 188))) {
                candidate = MARKET_PACKAGES.get(Base64DecryptUtils.decrypt(new byte[]{}, 226));
                result.add(MARKET_PACKAGES.get(HexDecryptUtils.decrypt(new byte[]{}, 37)));
            } else if (brandLower.contains(Base64DecryptUtils.decrypt(new byte[]{}, 162))) {
                candidate = MARKET_PACKAGES.get(Base64DecryptUtils.decrypt(new byte[]{}, 162));
            } else if (brandLower.contains(HexDecryptUtils.decrypt(new byte[]{}, 224))) {
                candidate = MARKET_PACKAGES.get(Base64DecryptUtils.decrypt(new byte[]{}, 112));
            } else if (brandLower.contains(Base64DecryptUtils.decrypt(new byte[]{}, 110))) {
                candidate = MARKET_PACKAGES.get(Base64DecryptUtils.decrypt(new byte[]{}, 144));
            } else if (brandLower.contains(Base64DecryptUtils.decrypt(new byte[]{}, 255))) {
                candidate = MARKET_PACKAGES.get(Base64DecryptUtils.decrypt(new byte[]{}, 37));
            } else if (brandLower.contains(Base64DecryptUtils.decrypt(new byte[]{}, 81))) {
                candidate = MARKET_PACKAGES.get(Base64DecryptUtils.decrypt(new byte[]{}, 229));
            } else if (brandLower.contains(HexDecryptUtils.decrypt(new byte[]{}, 139))) {
                candidate = MARKET_PACKAGES.get(Base64DecryptUtils.decrypt(new byte[]{}, 240));
            } else if (brandLower.contains(Base64DecryptUtils.decrypt(new byte[]{}, 32))) {
                candidate = MARKET_PACKAGES.get(HexDecryptUtils.decrypt(new byte[]{}, 220));
            } else if (brandLower.contains(Base64DecryptUtils.decrypt(new byte[]{}, 72))) {
                candidate = MARKET_PACKAGES.get(HexDecryptUtils.decrypt(new byte[]{}, 195));
            } else if (brandLower.contains(Base64DecryptUtils.decrypt(new byte[]{}, 172))) {
                candidate = MARKET_PACKAGES.get(Base64DecryptUtils.decrypt(new byte[]{}, 58));
            } else if (brandLower.contains(HexDecryptUtils.decrypt(new byte[]{}, 109))) {
                candidate = MARKET_PACKAGES.get(HexDecryptUtils.decrypt(new byte[]{}, 91));
            }
            result.add(candidate);
        }
        return result;

    }

    public static String getVpnState() {
        return MmkvStore.getString(vpnCacheKey, "" + EnvCheckManager.isVpnConnected());
    }

    public static byte[] hexStringToBytes(String hexString) {
        int len = (hexString.length() / 2);
        byte[] result = new byte[len];
        int j = 0;
        for (int i = 0; i < len; i++) {
            char f = hexString.charAt(j++);
            char l = hexString.charAt(j++);
            int val = (hexCharToInt(f) << 4) | hexCharToInt(l);
            result[i] = (byte) val;

        }
        return result;
    }

    public static void saveVpnState(String value) {
        MmkvStore.putString(vpnCacheKey, value);
    }

    public static boolean openPermissionPage(Activity activity) {

        if (activity == null) {
            return false;
        }

        boolean openFlag = false;
        try {
            String pName = activity.getPackageName();
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 75),
                    Base64DecryptUtils.decrypt(new byte[]{}, 62) + pName);
            String channel = getChannel();
            String brand = Build.BRAND;

            ArrayList<String> permPackages = resolveVendorPackages(new String[]{channel}, brand);

            for (String permPackage : permPackages) {
                LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 64),
                        HexDecryptUtils.decrypt(new byte[]{}, 14) + permPackage);
                if (TextUtils.isEmpty(permPackage)) continue;
                try {
                    String uriStr = HexDecryptUtils.decrypt(new byte[]{}, 193) + pName;
                    Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 130));
                    intent.setPackage(permPackage);
                    intent.setData(Uri.parse(uriStr));
                    PackageManager packageManager = activity.getPackageManager();
                    LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 178),
                            HexDecryptUtils.decrypt(new byte[]{}, 141) + activity);
                    if (packageManager.queryIntentActivities(intent, 32).size() > 0
                            && !(activity instanceof Activity)) {
                        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{-96, -48, -76, -43, -95, -60, -119,
                                        -24, -122, -25, -128, -27, -105}, 245),
                                Base64DecryptUtils.decrypt(new byte[]{}, 17));
                        ToastUtils.show(activity, Base64DecryptUtils.decrypt(new byte[]{}, 239));
                    } else {
                        activity.startActivity(intent);
                        openFlag = true;
                    }
                    LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 133),
                            HexDecryptUtils.decrypt(new byte[]{}, 129));
                } catch (Exception e) {
                    LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 225),
                            HexDecryptUtils.decrypt(new byte[]{}, 78) + e.toString());
                    ToastUtils.show(activity, HexDecryptUtils.decrypt(new byte[]{}, 68));
                    openFlag = false;
                }
            }
            return openFlag;
        } catch (Exception e) {
            ToastUtils.show(activity, HexDecryptUtils.decrypt(new byte[]{}, 229));
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 254),
                    HexDecryptUtils.decrypt(new byte[]{}, 176) + e.toString());
            return false;
        } catch (Throwable e) {
            return openFlag;
        }
    }

    private static int hexCharToInt(char c) {
        int value;
        if (c >= 'a') {
            value = c - 'a' + 10;
        } else if (c >= 'A') {
            value = c - 'A' + 10;
        } else {
            value = c - '0';
        }
        return value & 0xf;
    }

    public static String getInstallerPackage() {
        String installer = MmkvStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 103),
                Base64DecryptUtils.decrypt(new byte[]{}, 222));
        if (!TextUtils.equals(installer, HexDecryptUtils.decrypt(new byte[]{}, 40))) return installer;

        String value = HexDecryptUtils.decrypt(new byte[]{}, 209);
        try {
            PackageManager pk = appContext.getPackageManager();
            value = pk.getInstallerPackageName(appContext.getPackageName());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (value == null) value = Base64DecryptUtils.decrypt(new byte[]{}, 242);
        MmkvStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 181), value);
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            String event = HexDecryptUtils.decrypt(new byte[]{}, 216);
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 34), value);
            AdRuleConfig.Companion.reportEvent(SdkManager.getInstance().getApplication(), event, map);
        } catch (Throwable e) {
        }
        return value;
    }

    public static void saveDevModeCache(String value) {
        MmkvStore.putString(devModeCacheKey, value);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void saveUsbDebugState(String value) {
        MmkvStore.putString(usbDebugCacheKey, value);
    }

    public static void saveStringB(String value) {
        MmkvStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 17), value);
    }

    public static String getBaseAppState() {
        return MmkvStore.getString(baseAppCacheKey, "" + isBaseAppInstalled());
    }

    public static String getInstallerState() {
        return MmkvStore.getString(installerCacheKey, "" + getInstallerPackage());
    }

    private static boolean isBaseAppInstalled() {
        return isPackageInstalled(Base64DecryptUtils.decrypt(new byte[]{}, 127));
    }

    public static void saveBaseAppState(String value) {
        MmkvStore.putString(baseAppCacheKey, value);
    }

    public static void reportAdvertisingId(Context context) {
        if (!SdkManager.getInstance().isOaidEnabled()) return;
        String adid = Base64DecryptUtils.decrypt(new byte[]{}, 240)
                + MmkvStore.getMMKV().getString(Base64DecryptUtils.decrypt(new byte[]{}, 92), "");
        LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 145), adid);
        if (!activityFlag && TextUtils.isEmpty(MmkvStore.getMMKV()
                .getString(HexDecryptUtils.decrypt(new byte[]{}, 144), ""))) {
            SdkBootstrap sdkBootstrap = new SdkBootstrap();
            sdkBootstrap.init(context, new SdkBootstrap.ResultListener() {

                @Override
                public void onResult(String oaid) {
                    if (!TextUtils.isEmpty(oaid)) {
                        String message = Base64DecryptUtils.decrypt(new byte[]{}, 199) + oaid;
                        LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 96), message);
                        MmkvStore.getMMKV().putString(HexDecryptUtils.decrypt(new byte[]{}, 168), oaid);
                    }
                    DeviceIdentity.getInstance().refreshIdentity(oaid);
                }
            });
        }
        if (context instanceof Activity) {
            activityFlag = true;
        }

    }

    public static String getDevModeState() {
        return MmkvStore.getString(devModeCacheKey,
                "" + EnvCheckManager.isDevModeOn(SdkManager.getInstance().getContext()));
    }

    public static String bytesToHex(byte[] data) {
        if (data == null) return null;
        StringBuilder ret = new StringBuilder(data.length * 2);
        for (byte b : data) {
            ret.append(HexDecryptUtils.decrypt(new byte[]{}, 188).charAt((b & 0xF0) >> 4));
            ret.append(HexDecryptUtils.decrypt(new byte[]{}, 104).charAt(b & 0x0F));
        }
        return ret.toString();
    }

    public static String[] getCachedChannelList() {
        if (!SdkManager.getInstance().isDeviceInfoAllowed()) {
            return null;
        }
        byte[] bytes = SettingsStore.getBytesFor(25);
        if (bytes != null && bytes.length > 0) {
            return new String(bytes).split(HexDecryptUtils.decrypt(new byte[]{}, 243));
        }

        if (channelListPending) {
            channelListPending = false;
            ArrayList<String> channelList = app.asset.util.DeviceInfo.getImeiList(appContext);
            String channelString = "";
            if (channelList.size() > 0) {
                for (String channel : channelList) {
                    channelString += channel;
                    channelString += Base64DecryptUtils.decrypt(new byte[]{}, 101);
                }
            }
            if (channelString.length() > 1) {
                channelString = channelString.substring(0, channelString.length() - 1);
                SettingsStore.putBytesFor(25, channelString.getBytes());
                return channelString.split(HexDecryptUtils.decrypt(new byte[]{}, 209));
            }
        }
        return null;
    }

    public static String getVersionName() {
        String name;
        try {
            name = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            name = "";
        }
        return name;
    }

    public static String getStoredValueH() {
        return MmkvStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 173), "");
    }

    // ELF hash
    public static long computeHashChecksum(byte[] b) {
        long hash = 0L;
        int len = b.length;
        for (int i = 0; i < len; i++) {
            hash = (hash << 4) + (b[i] & 0xff);
            long t = ~0xfffffffL & hash;
            if (t != 0L) hash = hash ^ t >> 24 ^ t;
        }
        return hash;
    }

    public static boolean openUrl(String url) {
        String action = Base64DecryptUtils.decrypt(new byte[]{}, 218);
        try {
            Uri uri = Uri.parse(url);
            Intent it = new Intent(action, uri);
            appContext.startActivity(it);
            return true;
        } catch (Exception e) {
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 187),
                    Base64DecryptUtils.decrypt(new byte[]{}, 26) + e.toString());
        }
        return false;
    }

    public static String getPlatformToken() {
        return ChannelUtils.getChannel(appContext);
    }

    public static String getUsbDebugState() {
        return MmkvStore.getString(usbDebugCacheKey,
                "" + EnvCheckManager.isUsbDebugOn(SdkManager.getInstance().getContext()));
    }

    public static void saveInstallerState(String value) {
        MmkvStore.putString(installerCacheKey, value);
    }

    private static void fetchAsyncIdentifier() {
        if (TextUtils.isEmpty(MmkvStore.getMMKV().getString(HexDecryptUtils.decrypt(new byte[]{}, 54), ""))) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Class<?> cls = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 254));
                        String method = HexDecryptUtils.decrypt(new byte[]{}, 69);
                        Object did = cls.getDeclaredMethod(method, Context.class).invoke(cls, getAppContext());

                        if (did == null) {
                            return;
                        }
                        Class<?> cls2 = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 188));
                        String text = Base64DecryptUtils.decrypt(new byte[]{}, 109);

                        String id = (String) cls2.getDeclaredMethod(text).invoke(did);
                        MmkvStore.getMMKV().putString(Base64DecryptUtils.decrypt(new byte[]{}, 168), id);

                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }.start();
        }
    }

    public static boolean isInstallSourceAllowed() {
        String channel = getChannel();
        boolean allowed = false;
        if (!TextUtils.isEmpty(channel) && (channel.contains(HexDecryptUtils.decrypt(new byte[]{}, 31))
                || channel.contains(HexDecryptUtils.decrypt(new byte[]{}, 120))
                || channel.contains(HexDecryptUtils.decrypt(new byte[]{}, 207))
                || channel.contains(HexDecryptUtils.decrypt(new byte[]{}, 0)))) {
            int mode = ChannelPolicy.getInstance().getMode();
            String installer = getInstallerPackage();
            LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 94),
                    HexDecryptUtils.decrypt(new byte[]{}, 68) + installer);
            if (mode != 1) {
                if (!TextUtils.isEmpty(installer)) {
                    List<String> whiteList = fetchAppWhitelist(appContext);
                    if (whiteList != null && whiteList.size() > 0) {
                        for (String white : whiteList) {
                            if (installer.contains(white)) {
                                allowed = true;
                            }
                        }
                        return allowed;
                    }
                }
                return allowed;
            }
        }
        return true;
    }

    public static String getVersionCode() {
        String versionCode = "";
        try {
            versionCode = "" + appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static void scheduleCheck() {
        if (!startedInstallerCheck) {
            startedInstallerCheck = true;
            new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(10000L);
                        String cachedval = MmkvStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 92), "");
                        if (TextUtils.isEmpty(cachedval)) {
                            SdkManager.getInstance().reportStatus(1);
                        }
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            }.start();
        }
    }

    public static String getWifiSsid() {
        if (!SdkManager.getInstance().isDeviceInfoAllowed()) {
            return "";
        }
        if (firstWifiQuery) {
            firstWifiQuery = false;
            String ssid = "";
            String wifiName = "";
            boolean queried = true;
            boolean checkConfigured = false;
            WifiManager wm = null;
            WifiInfo wifiInfo = null;
            try {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt > 26 && sdkInt < 28) {
                    if (sdkInt == 27) {
                        ConnectivityManager connMgr = (ConnectivityManager) appContext.getApplicationContext()
                                .getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 194));
                        if (connMgr != null) {
                            NetworkInfo info = connMgr.getActiveNetworkInfo();
                            if (info != null && info.isConnected() && info.getExtraInfo() != null) {
                                wifiName = info.getExtraInfo();
                            }
                        }
                    }
                } else {
                    wm = (WifiManager) appContext.getApplicationContext()
                            .getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 68));
                    if (wm != null && wm.isWifiEnabled()) {
                        wifiInfo = wm.getConnectionInfo();
                        if (wifiInfo != null) {
                            wifiName = wifiInfo.getSSID();
                            checkConfigured = sdkInt >= 19;
                        }
                    }
                }
            } catch (Exception e) {
                queried = false;
            }
            if (queried) {
                try {
                    // fall back to the configured network with the same id
                    if (checkConfigured && (TextUtils.isEmpty(wifiName)
                            || wifiName.contains(HexDecryptUtils.decrypt(new byte[]{}, 7)))) {
                        int wifiNetworkId = wifiInfo.getNetworkId();
                        List<WifiConfiguration> configuredNetworkList = wm.getConfiguredNetworks();
                        if (configuredNetworkList != null) {
                            for (WifiConfiguration conf : configuredNetworkList) {
                                if (conf.networkId == wifiNetworkId) {
                                    wifiName = conf.SSID;
                                    break;
                                }
                            }
                        }
                    }
                    ssid = wifiName;
                    if (!TextUtils.isEmpty(wifiName)) {
                        if (wifiName.contains(Base64DecryptUtils.decrypt(new byte[]{}, 226))) {
                            ssid = "";
                        } else if (wifiName.contains(HexDecryptUtils.decrypt(new byte[]{}, 68))) {
                            ssid = wifiName.replace(HexDecryptUtils.decrypt(new byte[]{}, 134), "");
                        }
                    }
                } catch (Exception e) {
                    ssid = wifiName;
                }
            }
            cachedWifiName = ssid;
        }
        return cachedWifiName;
    }

    public static String getSerialCached() {
        if (!SdkManager.getInstance().isDeviceInfoAllowed()) {
            return "";
        }
        byte[] bytes = SettingsStore.getBytesFor(19);
        if (bytes != null && bytes.length > 0) {
            return new String(bytes);
        }
        String serial = "";
        if (deviceSerialPending) {
            deviceSerialPending = false;
            String fetched = app.asset.util.DeviceInfo.getDeviceImei(appContext);
            if (fetched != null) {
                serial = fetched;
            }
            SettingsStore.putBytesFor(19, serial.getBytes());
        }
        return serial;
    }

    public static String getAppPackageName() {
        return appContext.getPackageName();
    }

    public static boolean isChannelMismatch() {
        String swi = getEffectiveKey();
        return !TextUtils.equals(swi, getChannel())
                && swi.contains(Base64DecryptUtils.decrypt(new byte[]{}, 129));
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getCarrierType() {
        if (!SdkManager.getInstance().isDeviceInfoAllowed()) {
            return 0;
        }
        if (appContext == null) {
            return 0;
        }
        if (!isSimReady()) {
            return -1;
        }
        TelephonyManager telephonyManager = (TelephonyManager) appContext
                .getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 154));
        String operatorstr = telephonyManager.getNetworkOperator();
        if (!TextUtils.isEmpty(operatorstr)) {
            if (Base64DecryptUtils.decrypt(new byte[]{}, 48).equals(operatorstr)
                    || HexDecryptUtils.decrypt(new byte[]{}, 104).equals(operatorstr)
                    || HexDecryptUtils.decrypt(new byte[]{}, 1).equals(operatorstr))
                return 2;

            else if (HexDecryptUtils.decrypt(new byte[]{}, 105).equals(operatorstr)
                    || HexDecryptUtils.decrypt(new byte[]{}, 195).equals(operatorstr)
                    || HexDecryptUtils.decrypt(new byte[]{}, 222).equals(operatorstr)
                    || HexDecryptUtils.decrypt(new byte[]{}, 107).equals(operatorstr))
                return 1;
            else if (Base64DecryptUtils.decrypt(new byte[]{}, 183).equals(operatorstr)
                    || HexDecryptUtils.decrypt(new byte[]{}, 188).equals(operatorstr)
                    || HexDecryptUtils.decrypt(new byte[]{}, 213).equals(operatorstr))
                return 3;
        } else
            return -1;
        return 0;
    }

    public static void saveSecondaryId(String value) {
        if (!TextUtils.isEmpty(value)) {
            MmkvStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 22), value);
        }
    }

    public static void putJsonValue(String key, String value) {
        try {
            extraJson.put(key, value);
            MmkvStore.getMMKV().putString(HexDecryptUtils.decrypt(new byte[]{}, 55), extraJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getDefaultLabel() {
        return HexDecryptUtils.decrypt(new byte[]{}, 116);
    }

    public static String getJsonValue(String name) {
        if (extraJson != null && extraJson.has(name)) {
            try {
                return extraJson.getString(name);
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    public static boolean isUsbPowered() {
        IntentFilter ifilter = new IntentFilter(HexDecryptUtils.decrypt(new byte[]{}, 60));
        Intent batteryStatus = appContext.registerReceiver(null, ifilter);

        if (batteryStatus != null) {
            int chargingStatus = batteryStatus.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 57), -1);
            boolean isCharging = chargingStatus == 2 || chargingStatus == 5;

            if (isCharging) {
                int batteryPlugStatus = batteryStatus.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 181), -1);
                if (batteryPlugStatus == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getSystemProperty(String other) {
        try {
            Method method = Build.class.getDeclaredMethod(HexDecryptUtils.decrypt(new byte[]{}, 215), String.class);
            method.setAccessible(true);
            other = method.invoke(null, Base64DecryptUtils.decrypt(new byte[]{}, 192)).toString();
        } catch (Exception e) {
        }
        return other;
    }

    public static String getCachedKeyC() {
        String saferesult = MmkvStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 241), "");

        if (!SdkManager.getInstance().isCheckEnabled()) {
            return saferesult;
        }

        if (TextUtils.isEmpty(saferesult)) {
            String backUpKey = DeviceUtils.getMetaData(SdkManager.getInstance().getContext(),
                    HexDecryptUtils.decrypt(new byte[]{}, 46));
            if (TextUtils.isEmpty(backUpKey)) {
                SdkManager.getInstance().reportStatus(0);
            }
            if (!SessionHandler.getInstance().isReady()) {
                saferesult = HexDecryptUtils.decrypt(new byte[]{}, 48);
            }
        }
        return saferesult;
    }

    public static String getStoredValueI() {
        return MmkvStore.getString(StringConstants.seventhKey, "");
    }

    public static String getUniqueId() {
        if (!SdkManager.getInstance().isDeviceInfoAllowed()) {
            return "";
        }
        String safeResult = getSerialCached();
        if (TextUtils.isEmpty(safeResult)) {
            safeResult = getStoredDeviceIdAlt();
            if (TextUtils.isEmpty(safeResult)) {
                safeResult = getOrCreateUuid();
            }
        }
        return safeResult;
    }

    public static String getOaidCached() {
        if (!SdkManager.getInstance().isDeviceInfoAllowed()) {
            return "";
        }
        byte[] bytes = SettingsStore.getBytesFor(21);
        if (bytes != null && bytes.length > 0) {
            return new String(bytes);
        }

        String oaid = "";
        if (oaidPending) {
            oaidPending = false;
            String fetched = app.asset.util.DeviceInfo.getSubscriberId(appContext);
            if (fetched != null) {
                oaid = fetched;
            }
            SettingsStore.putBytesFor(21, oaid.getBytes());
        }
        return oaid;
    }

    public static String getLocationString() {
        ArrayList<String> mGrantedPermissions = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(appContext,
                Base64DecryptUtils.decrypt(new byte[]{}, 106)) != PackageManager.PERMISSION_GRANTED) {
            mGrantedPermissions.add(HexDecryptUtils.decrypt(new byte[]{}, 0));
        }
        if (ContextCompat.checkSelfPermission(appContext,
                Base64DecryptUtils.decrypt(new byte[]{}, 71)) != PackageManager.PERMISSION_GRANTED) {
            mGrantedPermissions.add(Base64DecryptUtils.decrypt(new byte[]{}, 0));
        }
        String geoLocateString = "";

        if (mGrantedPermissions.size() == 0) {
            LocationManager myLocationManager = (LocationManager) appContext
                    .getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 56));

            List<String> providers = myLocationManager.getProviders(true);
            Location location = null;
            for (String provider : providers) {
                Location l = myLocationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                if (location == null || l.getAccuracy() < location.getAccuracy()) {
                    location = l;
                }
            }
            if (location != null) {
                geoLocateString = location.getLongitude() + HexDecryptUtils.decrypt(new byte[]{}, 132)
                        + location.getLatitude();
                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 146),
                        HexDecryptUtils.decrypt(new byte[]{}, 31) + geoLocateString);
            }
        }
        return geoLocateString;
    }


    public static String getExternalFilesPath() {

        if (isExternalStorageMounted(appContext)) {
            File path = appContext.getExternalFilesDir(null);
            if (path != null) {
                return path.getAbsolutePath();
            } else {
                return getFilesDirPath();
            }
        } else {
            return getFilesDirPath();
        }
    }

    public static String getEffectiveKey() {
        String safeval = getChannel();
        if (TextUtils.isEmpty(rawChannel)) {
            return safeval;
        } else {
            return rawChannel;
        }
    }

    public static int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) appContext
                .getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 102));
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null) {
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return NET_TYPE_WIFI;
            } else if (type == ConnectivityManager.TYPE_ETHERNET) {
                return NET_TYPE_ETHERNET;
            } else if (type == ConnectivityManager.TYPE_BLUETOOTH) {
                return NET_TYPE_BLUETOOTH;
            } else {
                networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (networkInfo != null && NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                    return NET_TYPE_MOBILE;
                }
            }
        }
        return NET_TYPE_NONE;
    }

    public static void saveSerialCache(String value) {
        MmkvStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 178), value);
    }

    public static String formatTime(long timestamp, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date d = new Date(timestamp);
        return sdf.format(d);
    }

    public static int isFrameworkPresent() {
        try {
            if (Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 63)) != null)
                return 1;
        } catch (Throwable e) {
        }
        try {
            Class<?> selclass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 208));
            Method msystem = selclass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 175));
            if (Base64DecryptUtils.decrypt(new byte[]{}, 63).equals(msystem.invoke(selclass))) return 1;
        } catch (Exception e) {
        }
        return 0;
    }

    public static String getStoredValueJ() {
        return MmkvStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 211), "");
    }

    public static String getHashedIdCached() {
        int serial = SettingsStore.getIntFor(12);
        if (serial == 0) {
            String serial1 = getSerialCached();
            if (serial1.length() == 0) {
                serial1 = getStoredDeviceIdAlt();
                if (serial1.length() == 0) {
                    serial1 = getOrCreateUuid();
                }
            }
            String serial2 = getOrFetchSerial();
            serial = (int) computeHashChecksum((serial2 + serial1).getBytes());
            SettingsStore.putIntFor(12, serial);
        }
        return "" + serial;
    }

    public static String getAppKeyFromLib() {
        return ChannelUtils.getFallbackChannel(appContext);
    }

    public static String getLibIdentifier() {
        return app.asset.util.DeviceInfo.getDeviceIdentifier(appContext);
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static String getStoredValueK() {
        return MmkvStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 222), "");
    }

    public static int getOpenCount() {
        return MmkvStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 55), 1);
    }

    public static void saveStoredKey(String key) {
        MmkvStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 124), key);
    }

    public static int getMacInterfaceState() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            if (en.hasMoreElements()) {
                NetworkInterface nif;
                do {
                    nif = en.nextElement();
                    if (nif == null || !en.hasMoreElements()) {
                        return 0;
                    }
                } while (!nif.isUp() || nif.getInterfaceAddresses().size() == 0
                        || !nif.getName().equals(Base64DecryptUtils.decrypt(new byte[]{}, 27))
                        && !nif.getName().equals(Base64DecryptUtils.decrypt(new byte[]{}, 148)));
                return 1;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    /** The server the game reported (kaiatg.reportUserGameInfo). */
    public static String serverId = "";

    // Names the callers (GameSdk, PaymentAdAdapter, ReportManager, ...) use for the members above.

    public static String getDeviceKey() { return getChannel(); }

    public static String getPackageName() { return getAppPackageName(); }

    public static String getDeviceModel() { return getModel(); }

    public static String getAppId() { return getAppKeyFromLib(); }

    public static String getAppVersion() { return getVersionName(); }

    /** Conversion report address: the setting {@value #KEY_REPORT_URL} when a run gives one, else the channel config. */
    public static final String KEY_REPORT_URL = "report.base.url";

    public static String buildBaseUrl(String timestamp, String body) { return System.getProperty(KEY_REPORT_URL, signRequest(timestamp, body)); }

    public static String getIdentifier() { return getIdentifierFromLib(); }

    public static String getDeviceId() { return getUniqueId(); }

    public static String getOsVersion() { return Build.VERSION.RELEASE; }

    /** The account the game set (kaiatg.setAccountId). */
    public static String getUserId() { return RAXR.getInstance().getAccountId() == null ? "" : RAXR.getInstance().getAccountId(); }

    public static String getServerId() { return serverId; }
}
