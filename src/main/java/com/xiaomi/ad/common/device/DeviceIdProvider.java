package com.xiaomi.ad.common.device;

import android.content.Context;

/** Source of a device id. */
public abstract class DeviceIdProvider {
    public abstract String getDeviceId(Context context);
}
