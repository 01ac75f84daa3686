package com.xiaomi.onetrack.util;

import android.text.TextUtils;

/** A system property, or the given default when it is unset. */
class SystemPropertyReader {
    static String a(String key, String def) {
        String value = DeviceUtil.getSystemProperty(key);
        return TextUtils.isEmpty(value) ? def : value;
    }
}
