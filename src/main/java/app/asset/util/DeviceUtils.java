/*
 * Groups stateless device helpers: screen size class, a label for the active network, resource ids
 * by name, manifest meta-data, immersive full-screen flags and decimal division.
 * getDefaultResourceId builds on getResourceId, and ChannelUtils reads its keys through
 * getMetaData. Most failures come back as 0 or "" rather than being thrown.
 */
package app.asset.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.math.BigDecimal;

public final class DeviceUtils {

    /*
     * Determines whether the device is a tablet or not
     */
    public static boolean isTablet(Context context) {
        // Masks screenLayout down to its size bits. The size constants are ordered, so both LARGE
        // and XLARGE count as tablet.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getNetworkType(Context context) {
        if (context != null) {
            byte[] b = {};
            // The service name comes from Base64DecryptUtils and the result is cast to
            // ConnectivityManager, so that name must resolve to the connectivity service.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(b, 27));
            // With no active network, or one that is neither connected nor connecting, control
            // falls through to the empty string at the end.
            NetworkInfo activeInfo = manager.getActiveNetworkInfo();

            if (activeInfo != null && activeInfo.isConnectedOrConnecting()) {
                // The type name is lower-cased before the comparison. On a match, one fixed label
                // is returned without reading the subtype.
                if (activeInfo.getTypeName().toLowerCase().equals(HexDecryptUtils.decrypt(b, 129))) {
                    return Base64DecryptUtils.decrypt(b, 80);
                } else {
                    // Returned for any subtype not listed below, including NETWORK_TYPE_UNKNOWN.
                    String otherType = HexDecryptUtils.decrypt(b, 166);

                    // Each listed TelephonyManager subtype maps to its own fixed string.
                    switch (activeInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            return Base64DecryptUtils.decrypt(b, 34);
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            return Base64DecryptUtils.decrypt(b, 111);
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                            return HexDecryptUtils.decrypt(b, 45);
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            return Base64DecryptUtils.decrypt(b, 135);
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            return HexDecryptUtils.decrypt(b, 203);
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                            return Base64DecryptUtils.decrypt(b, 241);
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            return HexDecryptUtils.decrypt(b, 90);
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return HexDecryptUtils.decrypt(b, 117);
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            return Base64DecryptUtils.decrypt(b, 68);
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                            return Base64DecryptUtils.decrypt(b, 174);
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            return Base64DecryptUtils.decrypt(b, 98);
                        default:
                            return otherType;
                    }
                }
            }
        }

        // A null context also ends here.
        return "";
    }

    /**
     * Searches only the app's own package resources. 0, which Resources.getIdentifier also returns
     * for an unknown name, is the not-found value.
     */
    public static int getResourceId(Context context, String name, String resType) {
        if (context != null) {
            int id;
            PackageManager manager = context.getPackageManager();

            try {
                // getResourcesForApplication can throw NameNotFoundException; the catch below
                // turns it into 0.
                Resources resources = manager.getResourcesForApplication(context.getPackageName());
                id = resources.getIdentifier(name, resType, context.getPackageName());
            } catch (PackageManager.NameNotFoundException e) {
                id = 0;
                e.printStackTrace();
            }

            return id;
        } else {
            return 0;
        }
    }

    public static int getDefaultResourceId(Context context) {
        if (context != null) {
            byte[] b = {};
            // Both the resource name and the type come from HexDecryptUtils.
            return getResourceId(context, HexDecryptUtils.decrypt(b, 87), HexDecryptUtils.decrypt(b, 93));
        } else {
            return 0;
        }
    }

    public static String getMetaData(Context context, String key) {
        String result = "";

        try {
            // Without GET_META_DATA the metaData bundle would not be filled in.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            // A missing key returns "". A present value is turned into text by concatenation, so
            // 123 comes back as "123". A manifest with no meta-data leaves metaData null; the
            // exception is caught below and "" is returned.
            if (info.metaData.get(key) != null) {
                result = info.metaData.get(key) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void setImmersiveMode(Activity activity) {
        // These flags exist from KitKat on; older devices are left untouched.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decor = activity.getWindow().getDecorView();

            // Hides the status and navigation bars and lays content out behind them.
            // IMMERSIVE_STICKY lets a swipe show the bars briefly without clearing the flags.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            decor.setSystemUiVisibility(flags);
        }
    }

    public static double divide(double dividend, double divisor, int scale) {
        // Going through Double.toString keeps the short decimal form, so 0.1 becomes exactly 0.1
        // instead of the long binary expansion new BigDecimal(0.1) gives.
        BigDecimal bg0 = new BigDecimal(Double.toString(dividend));
        BigDecimal bg1 = new BigDecimal(Double.toString(divisor));
        // Rounds half up to scale places: divide(10, 3, 2) gives 3.33 and divide(2, 3, 2) gives
        // 0.67. A zero divisor throws ArithmeticException.
        return bg0.divide(bg1, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
