/*
 * An abstract adapter that routes each ad operation to one of six role-specific agent fields,
 * chosen by the ad's kind string. Loading, opening, closing and timeout clearing each read
 * AdInfo.getKind(), turn it into an action index with a hashCode switch checked by equals, and
 * then call one method on the matching agent. Unknown kinds are reported through
 * AdInfo.reportError. loadAD can hold work back, either polling until the init agent is
 * initialized or waiting a configured number of seconds. Subclasses supply getName and checkAD and
 * may override the empty lifecycle hooks.
 */
package ads.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.asset.util.HandlerUtils;
import app.asset.util.LogUtils;
import ad.hook.AdContext;
import ad.hook.AppStateHandler;
import ad.hook.ListenerBase;
import ad.hook.ContextListener;
import ad.hook.LifecycleHandler;
import ad.hook.PluginLoader;
import ad.hook.ResultHandler;
import app.ad.nativead.data.NativeAdData2;

/**
 * 广告SDK统一操作接口
 */
public abstract class AdAdapter {

    /**
     * Assigned while the object is being constructed, by calling the overridable getLogTag, so an
     * override must not rely on the subclass's own fields, which are not yet assigned at that
     * point.
     */
    public String TAG = getLogTag();

    /**
     * Role agents; any of them may stay null, and each routing method checks the agent before
     * calling it.
     */
    public ResultHandler baseBannerAgent;
    public AppStateHandler baseIntersitialAgent;
    public ContextListener baseRewardVideoAgent;
    public AdContext baseSplashAgent;
    public LifecycleHandler baseMsgAgent;
    /**
     * Its initialized flag gates both loadAD and loadAdSource, and openSplash hands it to the
     * splash agent as its loader.
     */
    public PluginLoader baseInitAgent;

    /**
     * Delay in seconds before loadAD dispatches; 0 means dispatch at once, and 3 becomes a 3000 ms
     * post.
     */
    private int delayLoadAdTime = 0;

    /**
     * Returns "AdAdapter" unless a subclass overrides it; the result becomes TAG.
     */
    public String getLogTag() {
        return AdAdapter.class.getSimpleName();
    }

    public abstract String getName();

    public abstract void checkAD(AdInfo adInstance);

    /**
     * Does nothing in the base class.
     */
    public void loadAndShowAD(AdInfo adInstance) {

    }

    public void loadAD(AdInfo adInstance) {
        LogUtils.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 46) + adInstance.getKind());
        String adType = adInstance.getKind();
        // The branch is taken when an init agent exists but is not yet initialized, or when a
        // delay is set. The init check is tested first, so with both conditions true the request
        // polls first and only applies the delay once a later retry finds the agent initialized.
        if ((baseInitAgent != null && !baseInitAgent.initialized) || this.delayLoadAdTime != 0) {
            LogUtils.debug(TAG, adInstance.getPlacementId() + Base64DecryptUtils.decrypt(new byte[] {}, 183) + adInstance.getKind());
            if (this.baseInitAgent != null && !this.baseInitAgent.initialized) {
                // Re-enters loadAD itself rather than dispatching, so both conditions are checked
                // again on each run; this repeats every 2000 ms for as long as initialized stays
                // false.
                HandlerUtils.postDelayed(new Runnable() {
                    public void run() {
                        AdAdapter.this.loadAD(adInstance);
                    }
                }, 2000);
                return;
            } else {
                // Calls dispatchAction directly, so the init state is not checked again after the
                // wait; a delay of 5 gives 5000 ms.
                HandlerUtils.postDelayed(new Runnable() {
                    public void run() {
                        AdAdapter.this.dispatchAction(adType, adInstance);
                    }
                }, this.delayLoadAdTime * 1000);
                return;
            }
        }
        // Reached with no init agent, or an initialized one, and a delay of 0.
        dispatchAction(adType, adInstance);
    }

    /**
     * Ignores the activity and reports success unless overridden.
     */
    public boolean init(Activity activity) {

        return true;
    }

    /**
     * Starts loading through the init agent only when one exists and is not yet initialized;
     * otherwise nothing happens.
     */
    public void loadAdSource(final AppState appState) {
        if (this.baseInitAgent != null && !this.baseInitAgent.initialized) {
            this.baseInitAgent.load(appState, new PluginLoader.PluginCallback() {
            });
        }
    }

    /**
     * Rejects the pending request on the agent that owns this kind, passing the instance's error
     * code.
     */
    public void clearTimeOutAd(AdInfo adInstance) {
        LogUtils.debug(TAG, HexDecryptUtils.decrypt(new byte[] {}, 94) + adInstance.getKind());
        String adType = adInstance.getKind();
        // map the ad type to an action index
        int action;
        // The hash only narrows the choice; equals confirms it, so a different string that shares
        // a hash maps to -1.
        switch (adType.hashCode()) {
            case -2143881299:
                action = adType.equals(HexDecryptUtils.decrypt(new byte[] {}, 227)) ? 0 : -1;
                break;
            case -1733298371:
                action = adType.equals(Base64DecryptUtils.decrypt(new byte[] {}, 143)) ? 1 : -1;
                break;
            case -1396342996:
                action = adType.equals(HexDecryptUtils.decrypt(new byte[] {}, 250)) ? 2 : -1;
                break;
            case -985760068:
                action = adType.equals(HexDecryptUtils.decrypt(new byte[] {}, 7)) ? 3 : -1;
                break;
            case -895866265:
                action = adType.equals(HexDecryptUtils.decrypt(new byte[] {}, 137)) ? 4 : -1;
                break;
            case 108417:
                action = adType.equals(HexDecryptUtils.decrypt(new byte[] {}, 143)) ? 5 : -1;
                break;
            case 3091780:
                action = adType.equals(Base64DecryptUtils.decrypt(new byte[] {}, 214)) ? 6 : -1;
                break;
            case 3226745:
                action = adType.equals(HexDecryptUtils.decrypt(new byte[] {}, 207)) ? 7 : -1;
                break;
            case 112202875:
                action = adType.equals(Base64DecryptUtils.decrypt(new byte[] {}, 255)) ? 8 : -1;
                break;
            case 115328330:
                action = adType.equals(Base64DecryptUtils.decrypt(new byte[] {}, 72)) ? 9 : -1;
                break;
            case 433879839:
                action = adType.equals(HexDecryptUtils.decrypt(new byte[] {}, 17)) ? 10 : -1;
                break;
            case 797318756:
                action = adType.equals(HexDecryptUtils.decrypt(new byte[] {}, 109)) ? 11 : -1;
                break;
            case 2027751386:
                action = adType.equals(Base64DecryptUtils.decrypt(new byte[] {}, 155)) ? 12 : -1;
                break;
            default:
                action = -1;
                break;
        }
        // Eight of the thirteen indices share baseMsgAgent; the other five are split among the
        // banner, interstitial, splash and reward video agents.
        ListenerBase agent;
        switch (action) {
            case 0:
            case 1:
            case 5:
            case 6:
            case 7:
            case 9:
            case 11:
            case 12:
                agent = this.baseMsgAgent;
                break;
            case 2:
                agent = this.baseBannerAgent;
                break;
            case 3:
            case 10:
                agent = this.baseIntersitialAgent;
                break;
            case 4:
                agent = this.baseSplashAgent;
                break;
            case 8:
                agent = this.baseRewardVideoAgent;
                break;
            default:
                // An unmatched kind is reported on the instance and nothing is rejected.
                adInstance.reportError("", Base64DecryptUtils.decrypt(new byte[] {}, 137));
                return;
        }
        // A missing agent ends the call silently, with no error reported.
        if (agent == null) {
            return;
        }
        agent.reject(adInstance.getErrorCode());
    }

    /**
     * Called only from loadAD, either at once or after a posted delay; it maps the kind to the
     * agent method that starts loading.
     */
    private void dispatchAction(String adType, AdInfo adInstance) {
        // map the ad type to an action index
        int action;
        // The same hash values appear in other methods, but the index each maps to differs per
        // method; -985760068 is index 3 in clearTimeOutAd and index 2 here, so indices must never
        // be compared across methods.
        switch (adType.hashCode()) {
            case -1643404568:
                action = adType.equals(HexDecryptUtils.decrypt(new byte[] {}, 170)) ? 0 : -1;
                break;
            case -1396342996:
                action = adType.equals(Base64DecryptUtils.decrypt(new byte[] {}, 73)) ? 1 : -1;
                break;
            case -985760068:
                action = adType.equals(HexDecryptUtils.decrypt(new byte[] {}, 78)) ? 2 : -1;
                break;
            case -895866265:
                action = adType.equals(Base64DecryptUtils.decrypt(new byte[] {}, 235)) ? 3 : -1;
                break;
            case 108417:
                action = adType.equals(HexDecryptUtils.decrypt(new byte[] {}, 208)) ? 4 : -1;
                break;
            case 3091780:
                action = adType.equals(HexDecryptUtils.decrypt(new byte[] {}, 130)) ? 5 : -1;
                break;
            case 3226745:
                action = adType.equals(HexDecryptUtils.decrypt(new byte[] {}, 72)) ? 6 : -1;
                break;
            case 112202875:
                action = adType.equals(Base64DecryptUtils.decrypt(new byte[] {}, 235)) ? 7 : -1;
                break;
            case 115328330:
                action = adType.equals(HexDecryptUtils.decrypt(new byte[] {}, 122)) ? 8 : -1;
                break;
            case 433879839:
                action = adType.equals(Base64DecryptUtils.decrypt(new byte[] {}, 69)) ? 9 : -1;
                break;
            case 797318756:
                action = adType.equals(Base64DecryptUtils.decrypt(new byte[] {}, 174)) ? 10 : -1;
                break;
            default:
                action = -1;
                break;
        }
        // Each case calls its agent only when it is non-null; a null agent skips the call without
        // reporting an error.
        switch (action) {
            case 0:
                if (this.baseMsgAgent != null) {
                    this.baseMsgAgent.onReward(adInstance);
                }
                break;
            case 1:
                if (baseBannerAgent != null) {
                    this.baseBannerAgent.onAdTouch(adInstance);
                }
                break;
            case 2:
                if (baseIntersitialAgent != null) {
                    this.baseIntersitialAgent.onReady(adInstance);
                }
                break;
            case 3:
                if (baseSplashAgent != null) {
                    this.baseSplashAgent.onAdLoaded(adInstance);
                }
                break;
            case 4:
                if (this.baseMsgAgent != null) {
                    this.baseMsgAgent.onActivityDestroy(adInstance);
                }
                break;
            case 5:
                if (this.baseMsgAgent != null) {
                    this.baseMsgAgent.onResponse(adInstance);
                }
                break;
            case 6:
            // Two distinct kinds end in the same onLoadFailed call.
            case 10:
                if (this.baseMsgAgent != null) {
                    this.baseMsgAgent.onLoadFailed(adInstance);
                }
                break;
            case 7:
                if (baseRewardVideoAgent != null) {
                    this.baseRewardVideoAgent.onFailed(adInstance);
                }
                break;
            case 8:
                if (this.baseMsgAgent != null) {
                    this.baseMsgAgent.onActivityPause(adInstance);
                }
                break;
            case 9:
                if (baseIntersitialAgent != null) {
                    this.baseIntersitialAgent.onSecondaryReady(adInstance);
                }
                break;
            default:
                // Only an unmatched kind is reported; a matched kind whose agent is null is not.
                adInstance.reportError("", Base64DecryptUtils.decrypt(new byte[] {}, 181));
                break;
        }
    }

    /**
     * Routes a show request. Only the banner and splash agents receive the view listener; the
     * interstitial and reward video agents get just the instance.
     */
    public void openAD(AdInfo adInstance, AdViewListener adViewListener) {
        LogUtils.debug(TAG, HexDecryptUtils.decrypt(new byte[] {}, 43) + adInstance.getKind());
        String adType = adInstance.getKind();
        // map the ad type to an action index
        int action;
        switch (adType.hashCode()) {
            case -1643404568:
                action = adType.equals(Base64DecryptUtils.decrypt(new byte[] {}, 175)) ? 0 : -1;
                break;
            case -1396342996:
                action = adType.equals(Base64DecryptUtils.decrypt(new byte[] {}, 123)) ? 1 : -1;
                break;
            case -985760068:
                action = adType.equals(HexDecryptUtils.decrypt(new byte[] {}, 109)) ? 2 : -1;
                break;
            case -895866265:
                action = adType.equals(Base64DecryptUtils.decrypt(new byte[] {}, 254)) ? 3 : -1;
                break;
            case 112202875:
                action = adType.equals(Base64DecryptUtils.decrypt(new byte[] {}, 193)) ? 4 : -1;
                break;
            case 433879839:
                action = adType.equals(Base64DecryptUtils.decrypt(new byte[] {}, 105)) ? 5 : -1;
                break;
            default:
                action = -1;
                break;
        }
        // Index 0 still counts as a known kind, so it does not reach the error report in the
        // default case.
        switch (action) {
            case 0:
                // no agent opens this type here
                break;
            case 1:
                if (baseBannerAgent != null) {

                    this.baseBannerAgent.onResult(adInstance, adViewListener);
                }
                break;
            case 2:
                if (baseIntersitialAgent != null) {

                    this.baseIntersitialAgent.onStart(adInstance);
                }
                break;
            case 3:
                if (baseSplashAgent != null) {

                    this.baseSplashAgent.dispatch(adInstance, adViewListener);
                }
                break;
            case 4:
                if (baseRewardVideoAgent != null) {

                    this.baseRewardVideoAgent.onAttach(adInstance);
                }
                break;
            case 5:
                if (baseIntersitialAgent != null) {

                    this.baseIntersitialAgent.onSecondaryStart(adInstance);
                }
                break;
            default:
                // Unknown kinds are reported here; a null agent for a known kind is skipped
                // without a report.
                adInstance.reportError("", HexDecryptUtils.decrypt(new byte[] {}, 182));
                break;
        }
    }

    /**
     * Without a splash agent the call only logs at info level.
     */
    public void openSplash(String ad_unit_id, String app_name, String app_logo, String conf) {
        if (baseSplashAgent != null) {
            // Assigned before recordEvent so the splash agent already holds the current init agent
            // when it records the event.
            this.baseSplashAgent.loader = baseInitAgent;
            this.baseSplashAgent.recordEvent(ad_unit_id, app_name, app_logo, conf);
        } else {
            LogUtils.info(TAG, Base64DecryptUtils.decrypt(new byte[] {}, 242));
        }
    }

    /**
     * Closes a shown ad for five kinds, the same set openAD handles except for its index 0.
     */
    public void closeAD(AdInfo adInstance) {
        LogUtils.debug(TAG, Base64DecryptUtils.decrypt(new byte[] {}, 99) + adInstance.getKind());
        String adType = adInstance.getKind();
        // map the ad type to an action index
        int action;
        switch (adType.hashCode()) {
            case -1396342996:
                action = adType.equals(Base64DecryptUtils.decrypt(new byte[] {}, 4)) ? 0 : -1;
                break;
            case -985760068:
                action = adType.equals(Base64DecryptUtils.decrypt(new byte[] {}, 164)) ? 1 : -1;
                break;
            case -895866265:
                action = adType.equals(HexDecryptUtils.decrypt(new byte[] {}, 189)) ? 2 : -1;
                break;
            case 112202875:
                action = adType.equals(HexDecryptUtils.decrypt(new byte[] {}, 188)) ? 3 : -1;
                break;
            case 433879839:
                action = adType.equals(HexDecryptUtils.decrypt(new byte[] {}, 254)) ? 4 : -1;
                break;
            default:
                action = -1;
                break;
        }
        switch (action) {
            case 0:
                if (baseBannerAgent != null) {

                    this.baseBannerAgent.onComplete(adInstance);
                }
                break;
            case 1:
                if (baseIntersitialAgent != null) {

                    this.baseIntersitialAgent.onStop(adInstance);
                }
                break;
            case 2:
                if (baseSplashAgent != null) {

                    // Splash close takes no instance, unlike every other close call.
                    this.baseSplashAgent.release();
                }
                break;
            case 3:
                if (baseRewardVideoAgent != null) {

                    this.baseRewardVideoAgent.onDetach(adInstance);
                }
                break;
            case 4:
                if (baseIntersitialAgent != null) {

                    this.baseIntersitialAgent.onSecondaryStop(adInstance);
                }
                break;
            default:
                // Unmatched kinds are reported on the instance.
                adInstance.reportError("", HexDecryptUtils.decrypt(new byte[] {}, 168));
                break;
        }
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * These application and activity hooks are empty here; subclasses override the ones they need.
     */
    public void applicationAttachBaseContext(Application application, Context context) {
    }

    public void applicationOnCreate(Application application) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /**
     * Returns null by default, so callers must handle null unless a subclass overrides this.
     */
    public NativeAdData2 getNativeAd(AdInfo adInstance) {
        return null;
    }

    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

    /**
     * Read only when loadAD next runs, so a change does not affect work already posted.
     */
    public void setDelayLoadAdTime(int delayLoadAdTime) {
        this.delayLoadAdTime = delayLoadAdTime;
    }
}
