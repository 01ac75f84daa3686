// Stand-in for the GDT (Tencent ads) SDK's GDTADManager (vendor SDK, not available).
package com.qq.e.comm.plugin.manager;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private Context appContext;
    private final AppStatus appStatus = new AppStatus();

    public static GDTADManager getInstance() { return INSTANCE; }

    public void initWith(Context context, String appId) {
        appContext = context.getApplicationContext();
        appStatus.identifier = appId;
    }

    public Context getAppContext() { return appContext; }

    public AppStatus getAppStatus() { return appStatus; }

    public static class AppStatus {
        String identifier = "";
        public String getIdentifier() { return identifier; }
    }
}
