package com.yh.dgrj.mig;

import android.app.Application;
import android.content.Context;

import app.asset.util.PrefsUtils;
import app.lifecycle.core.LifecycleManager;
import app.module.RegistryLoader;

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
        PrefsUtils.init(this);
        LifecycleManager.dispatchAppCreate(this);
    }
}
