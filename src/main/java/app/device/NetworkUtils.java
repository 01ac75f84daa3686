/*
 * Classifies the device's current connection and answers other device network questions.
 * getNetworkType2 reads the active connection and yields -1 for an unmetered link, the telephony
 * network type for a metered one, and 0 otherwise. getNetStateByType maps that code to a NetState,
 * and getNetState, getNetStateName, isWifiConnected and isNetworkAllowed all build on that chain.
 * Separate helpers return the first non-loopback IPv4 address, plain or Base64-encoded, and a
 * five-character prefix of the subscriber ID.
 */
package app.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.network.AdNetType;
import com.miui.zeus.mimo.sdk.utils.network.NetState;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

public final class NetworkUtils {

    /**
     * Walks the interfaces and their addresses in enumeration order and returns the first IPv4
     * address that is not loopback. Finding no match, or any exception, yields null.
     */
    public static String getLocalIpAddress() {
        try {
            Iterator it = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (it.hasNext()) {
                NetworkInterface networkInterface = (NetworkInterface) it.next();
                Iterator it2 = Collections.list(networkInterface.getInetAddresses()).iterator();
                while (it2.hasNext()) {
                    InetAddress inetAddress = (InetAddress) it2.next();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * paramInt is a policy value passed unchanged to the AdNetType check for the current state.
     * NONE, and any state not tested below, returns false.
     */
    public static boolean isNetworkAllowed(Context context, int paramInt) {
        NetState local = getNetState(context);
        if (local == NetState.NONE) {
            return false;
        }
        if (local == NetState.WIFI) {
            // check wifi policy
            return AdNetType.isWifiAllowed(paramInt);
        }
        if (local == NetState.MN2G) {
            return AdNetType.is2GAllowed(paramInt);
        }
        if (local == NetState.MN3G) {
            return AdNetType.is3GAllowed(paramInt);
        }
        if (local == NetState.MN4G) {
            return AdNetType.is4GAllowed(paramInt);
        }
        return false;
    }

    // Queries the state but always reports a network as present.
    public static boolean hasNetwork(Context context) {
        getNetState(context);
        return true;
    }

    public static NetState getNetState(Context context) {
        int netType = getNetworkType2(context);
        return getNetStateByType(netType);
    }

    public static String getNetStateName(Context context) {
        return getNetState(context).name();
    }

    public static boolean isWifiConnected(Context context) {
        return NetState.WIFI.equals(getNetState(context));
    }

    // Returns -1 for an unmetered (wifi) connection, otherwise the telephony network type; 0 if none.
    public static int getNetworkType2(Context context) {

        // count is never changed, so the no-connection path and any exception both report 0, which
        // getNetStateByType maps to NONE.
        int count = 0;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 48));
            // get currently available connection object
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                // From API 16 the metered flag decides, so an unmetered cellular link also reads
                // as -1. Older versions treat connection type 1 (wifi) as -1 instead.
                if (Build.VERSION.SDK_INT >= 16) {
                    if (!connectivityManager.isActiveNetworkMetered()) {
                        return -1;
                    }
                } else if (activeNetworkInfo.getType() == 1) {
                    return -1;
                }
                // A metered connection falls through to the telephony network type. For example,
                // 13 (LTE) later maps to MN4G.
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 157));
                return telephonyManager.getNetworkType();
            }
        } catch (Exception e) {
            return count;
        }

        return count;
    }

    public static NetState getNetStateByType(int type) {

        // The cases group TelephonyManager network type constants by generation, for example 2
        // (EDGE) to MN2G, 3 (UMTS) to MN3G and 13 to MN4G. -1 is the unmetered marker from
        // getNetworkType2, and 0 or any unlisted type gives NONE.
        switch(type) {
            case -1:
                return NetState.WIFI;
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return NetState.MN2G;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return NetState.MN3G;
            case 13:
                return NetState.MN4G;
        }
        return NetState.NONE;
    }

    /**
     * Returns the first five characters of the subscriber ID. A null ID, an ID shorter than five
     * characters, or an exception while reading it gives null.
     */
    public static String getMccMnc(Context context) {
        String imsi = null;
        try {
            TelephonyManager telmgr = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 191));
            imsi = telmgr.getSubscriberId();
        } catch (Exception e) {
            imsi = null;
        }
        if (!TextUtils.isEmpty(imsi) && imsi.length() >= 5){
            return imsi.substring(0, 5);
        } else {
            return null;
        }
    }

    /**
     * Base64-encodes the address's default-charset bytes without line breaks. When no address is
     * found the result is null, and if encoding throws the result is an empty string.
     */
    public static String getEncodedLocalIp() {
        String encodedLocalIp = NetworkUtils.getLocalIpAddress();
        if (TextUtils.isEmpty(encodedLocalIp)) {
            return null;
        }
        try {
            return Base64.encodeToString(encodedLocalIp.getBytes(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
