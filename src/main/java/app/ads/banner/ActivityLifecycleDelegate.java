/*
 * Passes a host activity's lifecycle callbacks into its own LifecycleRegistry and relays create,
 * resume, pause, new-intent and result calls to LifecycleManager. On resume and on each new
 * intent, handleDeepLink merges the intent's extras and URI query parameters into one map. It
 * hands that map to GameSdk when the target component matches the configured click URL. The
 * registry only advances through the events the host forwards, so each method must be called from
 * the matching activity callback.
 */
package app.ads.banner;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.asset.util.LogUtils;
import app.config2.SplashAdConfig;
import app.lifecycle.core.LifecycleManager;
import app.lifecycle.core.StatsReporter;
import ads.core.AdManager;

import java.util.HashMap;
import java.util.Set;

public class ActivityLifecycleDelegate {

    /**
     * Bound to the owner given at construction; getLifecycle returns it so the owner can expose it
     * as its own lifecycle.
     */
    public LifecycleRegistry lifecycleRegistry;

    public ActivityLifecycleDelegate(LifecycleOwner owner) {
        lifecycleRegistry = new LifecycleRegistry(owner);
    }

    public void onCreate(Bundle saveInstance, Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        LifecycleManager.onActivityStartStub(activity);

        StatsReporter.updateLevel(4);

        SplashAdConfig.getInstance().setupWindow(activity);
    }

    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    public void onNewIntent(Activity activty, Intent intent) {
        LifecycleManager.dispatchNewIntent(activty, intent);
        LogUtils.info(Base64DecryptUtils.decrypt(DLTOR, 70), Base64DecryptUtils.decrypt(DLTOR, 255) + intent);
        // The new intent is parsed here because getIntent in onResume returns whatever intent the
        // activity currently holds, which need not be this one.
        handleDeepLink(intent);
    }

    private static final byte[] DLTOR = new byte[]{};


    /**
     * A null intent, a missing or non-matching component, or absent extras all return without
     * reaching GameSdk; the match is a substring test of the component's class name against
     * getClickUrl().
     */
    public final void handleDeepLink(Intent intent) {
        if (intent == null) {
            return;
        }
        ComponentName component = intent.getComponent();
        if (component != null && component.getClassName().contains(SplashAdConfig.getInstance().getClickUrl())) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            for (String key : bundle.keySet()) {
                LogUtils.info(HexDecryptUtils.decrypt(DLTOR, 223), Base64DecryptUtils.decrypt(DLTOR, 237) + key + Base64DecryptUtils.decrypt(DLTOR, 40) + bundle.get(key));
                // Extras are read with getString, so a non-String value is stored as null even
                // though the log line shows it through get.
                params.put(key, bundle.getString(key));
            }
            Uri uri = intent.getData();
            if (uri != null) {
                Set<String> uriKeys = uri.getQueryParameterNames();
                for (String k : uriKeys) {
                    String value = uri.getQueryParameter(k);
                    // Query parameters go in after extras, so a repeated key takes the URI value:
                    // an extra id=5 with a query ?id=7 leaves id=7.
                    params.put(k, value);
                    LogUtils.info(HexDecryptUtils.decrypt(DLTOR, 155), HexDecryptUtils.decrypt(DLTOR, 66) + k + HexDecryptUtils.decrypt(DLTOR, 51) + value);

                }
            }
            // An extras bundle with no keys and no data URI leaves the map empty, and nothing is
            // sent.
            if (params.size() > 0) {
                GameSdk.getInstance().setDeeplinkParams(params);
            }
        }

    }

    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public void onActivityResult(
            Activity activity,
            int requestCode, int resultCode, Intent data) {
        LifecycleManager.dispatchActivityResult(activity, requestCode, resultCode, data);
    }


    public void onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        LogUtils.info(HexDecryptUtils.decrypt(DLTOR, 4), Base64DecryptUtils.decrypt(DLTOR, 246));
    }

    public void onPause(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);

        LifecycleManager.onActivityStopStub(activity);
    }

    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);

    }

    public void onFocusChanged(boolean hasFocus) {
        // Focus gain reaches the ad manager unless the hide flag equals 1; focus loss is ignored.
        int hidden = GameSdk.getInstance().getHideAdFlag();
        if (hasFocus && hidden != 1) {
            AdManager.getInstance().onFocusGained();
        }

    }

    public void onResume(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);

        LifecycleManager.onActivityCreateStub(activity);

        LogUtils.info(Base64DecryptUtils.decrypt(DLTOR, 82), Base64DecryptUtils.decrypt(DLTOR, 71));

        // The activity's current intent is read on every resume, so the same deep link is parsed
        // and sent again each time.
        Intent intent = activity.getIntent();

        handleDeepLink(intent);
    }

    public void release() {
    }
}
