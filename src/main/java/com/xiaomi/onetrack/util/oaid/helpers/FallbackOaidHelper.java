package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;

import com.xiaomi.onetrack.util.oaid.aidl.IOaidService;

/** OAID from the MSA supplementary device-id service (absent on other devices: ""). */
public class FallbackOaidHelper {
    private static final String PACKAGE = "com.asus.msa.SupplementaryDID";
    private static final String ACTION = "com.asus.msa.action.ACCESS_DID";

    public String getOaid(Context context) {
        return ServiceBinder.query(context, PACKAGE, ACTION, binder -> new IOaidService.Proxy(binder).getOaid());
    }
}
