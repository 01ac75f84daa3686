// Stand-in for androidx.multidex.MultiDex (AAR, not reachable here). A JVM class path needs no secondary dex.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    public static void install(Context context) {
    }
}
