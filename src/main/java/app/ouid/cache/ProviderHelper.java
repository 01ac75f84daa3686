/*
 * Static shortcuts that ask the shared OuidCache instance for its enabled state and its ouid
 * value.
 */
package app.ouid.cache;

import android.content.Context;

public class ProviderHelper {

    public static boolean isAvailable(Context context) {
        return OuidCache.getInstance(context).isEnabled();
    }

    public static String getValue(Context context) {
        return OuidCache.getInstance(context).getOuid();
    }

}
