package app.util;

import android.content.Context;
import android.os.Build;

import com.xiaomi.onetrack.util.oaid.OaidManager;

/** Build facts the analytics and device-info reports branch on. */
public final class DeviceEnvironment {

    /** The fourth of BuildEnvironment's flags (the vendor marker). */
    public static boolean isFlagFour() {
        return BuildEnvironment.hasVendorMarker;
    }

    /** The id the reflective provider hands out (ReflectiveProviderLoader). */
    public static String readStringViaReflection(Context context) {
        return ReflectiveProviderLoader.loadExternalId(context);
    }

    public static String getVariantName() {
        return Build.TYPE;
    }

    /** Whether the reflective provider answers an id (readStringViaReflection). */
    public static boolean readBooleanViaReflection(Context context) {
        return readStringViaReflection(context) != null;
    }

    /** The system id provider's OAID (OaidManager; "" on the main thread or without the service). */
    public static String getProviderInfo(Context context) {
        return OaidManager.getInstance().getOaid(context);
    }

    /** The provider's VAID: no service in the program hands one out, so none is known. */
    public static String getProviderExtra(Context context) {
        return "";
    }

    /** The provider's AAID: no service in the program hands one out, so none is known. */
    public static String getProviderAlt(Context context) {
        return "";
    }
}
