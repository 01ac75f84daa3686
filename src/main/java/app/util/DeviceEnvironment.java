package app.util;

import android.content.Context;
import android.os.Build;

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
}
