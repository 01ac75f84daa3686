package app.lifecycle.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import ads.core.AdManager;
import app.sdk.base.common.service.lifecycle.AppLifecycle;

@ServiceImpl
public class LifecycleServiceImpl implements AppLifecycle {
    @Override
    public void onInit(Context context) {
        AdManager.getInstance().init();
    }

    @Override
    public void onSdkInit() {
        AdManager.getInstance();
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context context) {
        AdManager.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onApplicationCreate(Application application) {
        AdManager.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        AdManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        AdManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        AdManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityStart(Activity activity) {
        AdManager.getInstance().activityOnStart(activity);
    }
}
