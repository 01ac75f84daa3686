/*
 * Gathers device identifiers and display facts through static helpers: telephony identifiers,
 * screen size, the first usable local IP address and the hardware address of its interface, and a
 * secure settings value. Telephony identifiers are read only on API 28 (P) and below, and only
 * when a runtime permission is granted. The telephony and network methods catch failures and
 * return an empty string, an empty or partial list, a decoded default or null instead of throwing.
 * getMacAddress relies on getLocalIpAddress to choose the interface. Permission, service and
 * setting names come from the decrypt helpers at call time.
 */
package app.asset.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

public final class DeviceInfo {
    /** 权限不足时返回一个空的String类型的list。 */
    @SuppressLint("HardwareIds")
    public static ArrayList<String> getImeiList(Context ctx) {
        // Stays empty when the SDK is above P or the permission is denied, and keeps only what was
        // added before any exception.
        final ArrayList<String> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (ContextCompat.checkSelfPermission(ctx,
                    HexDecryptUtils.decrypt(new byte[]{}, 181))
                    == PackageManager.PERMISSION_GRANTED) {
                // Any exception, including a null manager or a refused read, is swallowed, so
                // callers get the entries gathered so far.
                try {
                    TelephonyManager telephonyManager =
                            (TelephonyManager)
                                    ctx.getSystemService(
                                            HexDecryptUtils.decrypt(
                                                    new byte[]{73, 33, 78, 32, 69}, 57));
                    // Before O one value comes from getDeviceId; from O on, slots 0 and 1 are
                    // queried with IMEI preferred and MEID as fallback, so the list holds two
                    // entries and an entry is null when both are null.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        if (telephonyManager.getDeviceId() != null) {
                            list.add(telephonyManager.getDeviceId());
                        }
                    } else {
                        for (int i = 0; i < 2; i++) {
                            list.add(
                                    telephonyManager.getImei(i) != null
                                            ? telephonyManager.getImei(i)
                                            : telephonyManager.getMeid(i));
                        }
                    }
                } catch (final Exception e) {
                }
            }
        }
        return list;
    }

    public static IntPair getScreenSize(Context context) {
        final IntPair size;
        // For an Activity the visible display frame of the window is measured, so system bars
        // overlapping it are left out; other contexts get the full default display metrics.
        if (context instanceof Activity) {
            final Rect rect = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            size = new IntPair(rect.width(), rect.height());
        } else {
            final WindowManager wm =
                    (WindowManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 33));
            if (wm != null) {
                final DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                size = new IntPair(metrics.widthPixels, metrics.heightPixels);
            } else {
                // With no WindowManager service the size is reported as 0 by 0 rather than null.
                size = new IntPair(0, 0);
            }
        }
        return size;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceImei(Context ctx) {
        // Returned unchanged when the SDK is above P, the permission is denied or reading throws.
        String deviceId = "";
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (ContextCompat.checkSelfPermission(ctx,
                    HexDecryptUtils.decrypt(new byte[]{}, 138))
                    == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager telephonyManager =
                            (TelephonyManager)
                                    ctx.getSystemService(
                                            Base64DecryptUtils.decrypt(
                                                    new byte[]{}, 140));
                    if (telephonyManager.getDeviceId() != null) {
                        deviceId = telephonyManager.getDeviceId();
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        if (telephonyManager.getDeviceId() != null) {
                            deviceId = telephonyManager.getDeviceId();
                        }
                    } else {
                        // From O the default-slot IMEI replaces any earlier value, with MEID as
                        // fallback, so the result can be null when both are null.
                        deviceId =
                                telephonyManager.getImei() != null
                                        ? telephonyManager.getImei()
                                        : telephonyManager.getMeid();
                    }
                } catch (final Exception e) {
                }
            }
        }
        return deviceId;
    }

    public static String getDeviceIdentifier(Context context) {
        // Returns one of two decoded constants, picked by whether DeviceUtils reports a tablet.
        if (DeviceUtils.isTablet(context)) {
            return HexDecryptUtils.decrypt(new byte[]{}, 30);
        }
        return Base64DecryptUtils.decrypt(new byte[]{}, 213);
    }

    /**
     * Walks interfaces and their addresses in enumeration order and returns the first one that is
     * not loopback and whose text lacks the decoded substring; null when none qualifies or
     * enumeration fails.
     */
    public static InetAddress getLocalIpAddress() {
        InetAddress ip = null;
        try {
            for (final Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                    en.hasMoreElements(); ) {
                final NetworkInterface networkInterface = en.nextElement();
                for (final Enumeration<InetAddress> enumIpAddress = networkInterface.getInetAddresses();
                        enumIpAddress.hasMoreElements(); ) {
                    ip = enumIpAddress.nextElement();
                    if (!ip.isLoopbackAddress()
                            && !ip.getHostAddress().contains(Base64DecryptUtils.decrypt(new byte[]{}, 100))) {
                        break;
                    } else {
                        // Resetting here keeps a rejected last address of an interface from being
                        // mistaken for a match by the outer break.
                        ip = null;
                    }
                }
                // A non-null ip means the inner loop broke on a match, so the outer loop stops
                // too.
                if (ip != null) {
                    break;
                }
            }
        } catch (final SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    @SuppressLint("HardwareIds")
    public static String getSecureHardwareId(Context context) {
        // Reads the Settings.Secure entry named by the decoded key; the value can be null when it
        // is unset.
        return Settings.Secure.getString(
                context.getContentResolver(), HexDecryptUtils.decrypt(new byte[]{}, 195));
    }

    @SuppressLint("HardwareIds")
    public static String getSubscriberId(Context context) {
        // Returned unchanged when the SDK is above P, the permission is denied or the read fails.
        String subscriberId = "";
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (ContextCompat.checkSelfPermission(context,
                    Base64DecryptUtils.decrypt(new byte[]{}, 214))
                    == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager telephonyManager =
                            (TelephonyManager) context
                                    .getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 24));
                    if (telephonyManager.getSubscriberId() != null) {
                        subscriberId = telephonyManager.getSubscriberId();
                    }
                } catch (final Exception e) {
                    System.out.println(e.toString());
                }
            }
        }
        return subscriberId;
    }

    public static String getMacAddress() {
        // This decoded default is returned whenever the lookup fails, for example when no local
        // address is found or the interface has no hardware address.
        String macAddress = HexDecryptUtils.decrypt(new byte[]{}, 119);
        try {
            final InetAddress ip =
                    getLocalIpAddress();
            final byte[] macBytes = NetworkInterface.getByInetAddress(ip).getHardwareAddress();
            final StringBuilder macAddressSb = new StringBuilder();
            for (int i = 0; i < macBytes.length; ++i) {
                if (i != 0) {
                    macAddressSb.append(':');
                }
                // Masking with 0xFF turns negative bytes into 0 to 255 before hex conversion;
                // one-digit results get a leading zero, so bytes 0x0A and 0xAA become 0A:AA after
                // the uppercase step.
                String byteHex = Integer.toHexString(macBytes[i] & 0xFF);
                String finalHex = byteHex.length() == 1 ? "0" + byteHex : byteHex;
                macAddressSb.append(finalHex);
            }
            macAddress = macAddressSb.toString().toUpperCase();
        } catch (Exception e) {
        }
        return macAddress;
    }
}
