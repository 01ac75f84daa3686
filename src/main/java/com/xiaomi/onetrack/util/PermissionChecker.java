package com.xiaomi.onetrack.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Permission checks before the telephony reads of {@link DeviceUtil}. */
class PermissionChecker {
    /** May the IMEI/MEID be read. */
    static boolean a(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /** May subscriber ids and the serial be read. */
    static boolean b(Context context) {
        return a(context);
    }
}
