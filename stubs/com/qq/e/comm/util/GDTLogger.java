// Stand-in for the GDT SDK's GDTLogger (vendor SDK, not available): logcat.
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {
    public static void d(String msg) { Log.d("gdt_ad_mob", msg); }
}
