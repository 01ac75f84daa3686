package app.lifecycle.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.selnedor.NoticeActivity;

import app.net.config.UpdateConfig;

/**
 * Holds the program's application, its current activity and the SDK start state,
 * fed by LifecycleManager's lifecycle fan-out.
 */
public final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    private Application application;
    private Activity activity;
    private boolean debugMode;
    private boolean background;
    private boolean initialized;
    private int lastStatus = -1;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        this.application = application;
    }

    public void applicationOnCreate(Application application) {
        this.application = application;
    }

    public void activityOnCreate(Activity activity) {
        this.activity = activity;
    }

    public void activityOnResume(Activity activity) {
        this.activity = activity;
        this.background = false;
    }

    public void activityOnPause(Activity activity) {
        this.background = true;
    }

    public void init() {
        initialized = true;
    }

    public Application getApplication() {
        return application;
    }

    public Context getAppContext() {
        return application;
    }

    public Context getContext() {
        return activity != null ? activity : getAppContext();
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    public Activity getCurrentActivity() {
        return activity;
    }

    public Context getCurrentContext() {
        return getContext();
    }

    public boolean isDeviceInfoAllowed() {
        return true;
    }

    public boolean isOaidEnabled() {
        return true;
    }

    public boolean isCheckEnabled() {
        return true;
    }

    public boolean getSignKey() {
        return false;
    }

    public void reportStatus(int status) {
        lastStatus = status;
    }

    /** Opens the user agreement page: the first link of the consent screen (UpdateConfig.launchInstall). */
    public void showUserAgreement() {
        UpdateConfig.obtain().launchInstall(activity, 0);
    }

    /** Opens the privacy policy page: the second link of the consent screen (UpdateConfig.launchStore). */
    public void showPrivacyPolicy() {
        UpdateConfig.obtain().launchStore(activity, 0);
    }

    /** Shows the notice of the agreement config (UpdateConfig.getNotice) in the notice banner. */
    public void showNotice() {
        Intent intent = new Intent(activity, NoticeActivity.class);
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 177), UpdateConfig.obtain().getNotice());
        activity.startActivity(intent);
    }
}
