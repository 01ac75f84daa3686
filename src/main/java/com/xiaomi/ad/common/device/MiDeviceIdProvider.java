/*
 * Supplies the device id by delegating to ReflectionDeviceHelper, which gives null if its
 * reflective setup failed. hasDeviceIdentifiers is true only when two system properties are both
 * non-empty.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.DeviceUtil;

public class MiDeviceIdProvider extends DeviceIdProvider {
    @Override
    public String getDeviceId(Context context) {
        return ReflectionDeviceHelper.getDeviceId(context);
    }

    public static boolean hasDeviceIdentifiers() {
        return !TextUtils.isEmpty(DeviceUtil.getSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 143))) && !TextUtils.isEmpty(DeviceUtil.getSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 88)));
    }
}
