/*
 * Builds three JSON objects that describe the runtime: locale, network state and device
 * identifiers; hardware and OS build details; and one package with its version code. Each builder
 * fills a new JSONObject, taking keys from the two decrypt helpers and values from the device,
 * network and environment helpers. The builders share no state and can be called in any order.
 * When a put or helper call throws, the error is logged and the partly filled object is returned
 * instead of the exception.
 */
package app.binding;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.clientinfo.AdvertisingIdHelper;

import app.device.NetworkUtils;
import app.util.reflect.DeviceInfo;
import app.util.DeviceEnvironment;
import app.util.Logger;
import app.util.RandomIdGenerator;
import app.util.SdkGlobals;

import java.util.Locale;

import org.json.JSONObject;

public final class DeviceInfoJson {
    public static JSONObject buildBasicInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 196), DeviceInfo.getLocaleString());
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 10), DeviceInfo.getLanguage2());
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 249), DeviceInfo.getCountryCode());
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 18), DeviceInfo.getOsProperty());
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 93), NetworkUtils.getNetworkType2(context));
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 226), NetworkUtils.getNetStateName(context));
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 81), NetworkUtils.getMccMnc(context));
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 248), RandomIdGenerator.generateRandomId());
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 217), SdkGlobals.isEnabled());
            // A true flag adds only the advertising-helper value and a reflected boolean. A false
            // flag adds the hardware IDs, Android ID, local IP and provider values instead, so the
            // two identifier sets never appear together.
            if (DeviceEnvironment.isFlagFour()) {
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 36), AdvertisingIdHelper.d().c());
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 64), DeviceEnvironment.readBooleanViaReflection(context));
            } else {
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 16), DeviceInfo.getImeiHash(context));
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 52), DeviceInfo.getUniqueId(context));
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 72), DeviceEnvironment.readStringViaReflection(context));
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 133), DeviceInfo.getAndroidId(context));
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 109), NetworkUtils.getEncodedLocalIp());
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 255), DeviceEnvironment.getProviderInfo(context));
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 242), DeviceEnvironment.getProviderExtra(context));
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 255), DeviceEnvironment.getProviderAlt(context));
            }
            // This runs after either branch, so the key is present whenever no earlier call has
            // thrown.
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 161), DeviceInfo.getExtraInfo());
            return json;
        } catch (Exception e) {
            Logger.errorWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 188), HexDecryptUtils.decrypt(new byte[]{}, 165), e);
            return json;
        }
    }

    public static JSONObject buildDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 165), DeviceInfo.getDeviceDescriptor(context));
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 205), DeviceInfo.getMaxScreenSide(context));
            // The cast truncates any fraction, so a density of 2.75 would be stored as 2.
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 66), (int) DeviceInfo.getDensity(context));
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 102), Build.MODEL);
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 254), Build.DEVICE);
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 131), DeviceInfo.getReleaseVersion(context));
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 97), DeviceInfo.getIncrementalVersion());
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 203), DeviceInfo.getRomSignature());
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 89), DeviceEnvironment.getVariantName());
            // Lower-casing with Locale.US makes the value independent of the device locale, for
            // example the Turkish dotless i.
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 59), Build.MANUFACTURER.toLowerCase(Locale.US));
            // The same flag also decides whether the two build values below are added.
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 141), DeviceEnvironment.isFlagFour());
            // This value is a fixed decrypted constant, not read from the device.
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 138), HexDecryptUtils.decrypt(new byte[]{}, 45));
            // On a false flag the object ends with the constant above, and the two build values
            // are left out.
            if (DeviceEnvironment.isFlagFour()) {
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 92), DeviceInfo.getBuildProperty());
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 124), DeviceInfo.getBuildProp());
            }
            return json;
        } catch (Exception e) {
            Logger.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 132), Base64DecryptUtils.decrypt(new byte[]{}, 150), e);
            return json;
        }
    }

    public static JSONObject buildCurrentAppInfo(Context context) {
        // A null context returns null before getPackageName is called, because that call would
        // otherwise throw a NullPointerException.
        if (context == null) {
            return null;
        }
        return buildAppInfo(context, context.getPackageName());
    }

    public static JSONObject buildAppInfo(Context context, String packageName) {
        // Bad input returns null rather than an empty object, so callers can tell rejected input
        // apart from a failure partway through, which still returns an object.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 245), DeviceInfo.getRomName());
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 56), packageName);
            // The version code is looked up for the given package name, which need not be the
            // calling app's own package.
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 14), DeviceInfo.getPackageVersionCode(context, packageName));
            return json;
        } catch (Exception e) {
            // As in the other builders, a failure is logged and whatever keys were already put are
            // returned.
            Logger.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 207), HexDecryptUtils.decrypt(new byte[]{}, 231), e);
            return json;
        }
    }
}
