/*
 * Reports whether the device has an active network and sorts it into a OneTrack.NetType value,
 * both by asking ConnectivityManager for the active NetworkInfo. isNetworkConnected reads its
 * context from AppContext, while getNetworkType takes one from its caller. Both methods turn a
 * missing context, missing network info or thrown exception into a negative answer instead of
 * propagating it.
 */
package com.xiaomi.onetrack.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.util.Logger;

public class NetworkUtils {
    private static final String TAG = null;
    private static final int CODE_16 = 16;
    private static final int CODE_17 = 17;
    private static final int CODE_18 = 18;
    private static final int CODE_19 = 19;
    private static final int CODE_20 = 20;

    @SuppressLint({"MissingPermission"})
    public static boolean isNetworkConnected() {
        // With no application context set yet, the method falls through to false without touching
        // any system service.
        Context context = AppContext.getContext();
        if (context != null) {
            try {
                // The service name comes from a decrypted string; any failure here, including a
                // null manager, lands in the catch and yields false.
                ConnectivityManager con = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 243));
                // 获取网络连接信息
                NetworkInfo networkInfo = con.getActiveNetworkInfo();
                // A null NetworkInfo means there is no active network, so control drops to the
                // final return false.
                if (networkInfo != null) {
                    // 判断网络是否已连接或正连接
                    return networkInfo.isConnectedOrConnecting();
                }
            } catch (Exception e) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 132), Base64DecryptUtils.decrypt(new byte[]{}, 70));
                return false;
            }
        }
        return false;
    }

    public static OneTrack.NetType getNetworkType(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 190));
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            // Unlike isNetworkConnected, a network that is only connecting counts as NOT_CONNECTED
            // here.
            if (networkInfo == null || !networkInfo.isConnected()) {
                return OneTrack.NetType.NOT_CONNECTED;
            }
            // Type values follow ConnectivityManager: 1 is Wi-Fi, 0 is mobile and 9 is Ethernet;
            // any other type reports UNKNOWN.
            if (networkInfo.getType() == 1) {
                return OneTrack.NetType.WIFI;
            }
            if (networkInfo.getType() != 0) {
                if (networkInfo.getType() == 9) {
                    return OneTrack.NetType.ETHERNET;
                }
                return OneTrack.NetType.UNKNOWN;
            }
            // Only mobile networks reach here, and the subtype follows the TelephonyManager
            // network-type numbers. For example, 13 (LTE) yields MOBILE_4G and 20 (NR) yields
            // MOBILE_5G, while an unlisted value such as 0 gives UNKNOWN.
            switch (networkInfo.getSubtype()) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                case 16:
                    return OneTrack.NetType.MOBILE_2G;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                case 17:
                    return OneTrack.NetType.MOBILE_3G;
                case 13:
                case 18:
                case 19:
                    return OneTrack.NetType.MOBILE_4G;
                case 20:
                    return OneTrack.NetType.MOBILE_5G;
                default:
                    return OneTrack.NetType.UNKNOWN;
            }
        } catch (Exception e) {
            // A null context or any other failure is logged with its exception and reported as
            // UNKNOWN.
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 27), Base64DecryptUtils.decrypt(new byte[]{}, 8), e);
        }
        return OneTrack.NetType.UNKNOWN;
    }
}
