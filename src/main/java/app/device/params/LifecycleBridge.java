package app.device.params;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.torletor.agent.SocialManager;

import app.lifecycle.core.SdkManager;
import app.module.listener.ActivityHook;

/**
 * The ActivityHook slot's listener (registered by com.callalin.SecondaryModuleRegistry): gives the pay SDK the
 * host activity it shows on, and hands activity results and new intents to the social agents.
 */
public class LifecycleBridge implements ActivityHook {
    @Override
    public void onNewIntent(Intent intent) {
        SocialManager.getInstance().activityOnNewIntent(SdkManager.getInstance().getActivity(), intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        SocialManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onContextReady(Context context) {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onAttach(Application application, Context base) {
    }

    @Override
    public void onAppCreate(Application application) {
    }

    @Override
    public void onCreate(Activity activity) {
        PaymentSdk.sharedInstance().init(activity);
    }

    @Override
    public void onResume(Activity activity) {
        PaymentSdk.sharedInstance().init(activity);
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }
}
