package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;

import com.xiaomi.onetrack.util.oaid.aidl.IIdSupplier;

/** OAID from the identifier service of Huawei's mobile services (absent on other devices: ""). */
public class PrimaryOaidHelper {
    private static final String PACKAGE = "com.huawei.hwid";
    private static final String ACTION = "com.uodis.opendevice.OPENIDS_SERVICE";

    public String getOaid(Context context) {
        return ServiceBinder.query(context, PACKAGE, ACTION, binder -> new IIdSupplier.Proxy(binder).getOaid());
    }
}
