package com.yh.dgrj.mig;

import android.app.Application;
import android.content.Context;

import app.asset.util.MmkvStore;
import app.asset.util.PrefsUtils;
import app.settings.SettingsStore;
import app.lifecycle.core.LifecycleManager;
import app.module.RegistryLoader;
import app.util.SdkGlobals;
import com.uwsxay.DeviceInfo;

public class App extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        RegistryLoader.load();
        LifecycleManager.attachApplication(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SdkGlobals.init(this);
        PrefsUtils.init(this);
        SettingsStore.init(this);
        DeviceInfo.init(this);
        MmkvStore.init(this);
        LifecycleManager.dispatchAppCreate(this);
    }
}
