/*
 * Loads a full-screen splash ad through MMAdSplash for the slot id carried by an AdInfo. It places
 * the ad in a FrameLayout, which is either handed to an AdViewListener or added to an AdManager2
 * host layout along with a SplashAdConfig view. SDK events go to the stored AdInfo when one is
 * set; otherwise they are reported through AdInfo.reportEvent with the slot id. Dismiss, skip,
 * error and a missing Activity all end in finishSplash. The singleton holds a single callback,
 * container and slot id, so a new load replaces the state that an earlier load's listener still
 * reads.
 */
package ad.feed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import ad.stats.AdStatsReporter;
import app.asset.util.LogUtils;
import app.core.toast.EventRouter;
import app.config2.SplashAdConfig;
import app.lifecycle.core.SdkManager;
import ads.core.AdInfo;
import ads.core.AdManager;
import ads.core.AdManager2;
import ads.core.AdViewListener;

public class SplashAd2 {

    private static SplashAd2 instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SplashAd2 getInstance() {
        if (instance == null) {
            instance = new SplashAd2();
        }
        return instance;
    }

    private FrameLayout container;

    private View splashView;

    private String logTag = HexDecryptUtils.decrypt(new byte[]{}, 214);
    private String slotId;

    /**
     * Shared by loadSplash, the SDK listener and finishSplash; each use checks for null and falls
     * back to AdInfo.reportEvent.
     */
    private AdInfo callback;

    /**
     * With no listener, loadSplash takes the Activity from SdkManager's top activity and mounts
     * the container in the host layout itself.
     */
    public void loadWithoutHost(AdInfo ssiCallback){
        callback = ssiCallback;
        String slot = callback.getSlotId();
        loadSplash(slot, null);
    }

    public void load(AdInfo ssiCallback, AdViewListener adViewListener){
        callback = ssiCallback;
        String slot = callback.getSlotId();
        loadSplash(slot, adViewListener);
    }

    public void onCallbackBound(AdInfo ssiCallback){}

    /**
     * The listener decides both the Activity and where the container is attached; without one,
     * both come from SDK singletons.
     */
    private void loadSplash(final String slotIdIn, final AdViewListener adViewListener){

        Activity activity = null;
        if(adViewListener!=null){
            activity = adViewListener.getActivity();
        }else{
            activity = SdkManager.getInstance().getTopActivity();
        }

        // slotId at the report below still holds any earlier load's value, or null on the first
        // load, because it is assigned only after this check.
        if(activity==null){
            if(callback!=null){
                callback.onAdFailed(Base64DecryptUtils.decrypt(new byte[]{}, 109), HexDecryptUtils.decrypt(new byte[]{}, 179), "", "");
            }else{
                AdInfo.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 234), AdInfo.AdSource.FAILED, slotId);
            }

            finishSplash();
            return;
        }

        this.slotId = slotIdIn;

        String m = logTag + HexDecryptUtils.decrypt(new byte[]{}, 3) + slotId;
        LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 7), m);

        MMAdSplash mmAdSplash = new MMAdSplash(activity, slotId);

        MMAdConfig mmAdConfig = new MMAdConfig();
        // Portrait 1080x1920 image size; the timeout is 6 * 1000 = 6000 ms.
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.imageWidth = 1080;
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.splashAdTimeOut = 6 * 1000;
        mmAdConfig.setSplashActivity(activity);

        // Created before the try so that finishSplash always has a container to detach, even if
        // attaching fails.
        container = new FrameLayout(activity);
        // Any Throwable while attaching is printed and the load still proceeds; if it is thrown
        // before setSplashContainer, the config goes out without a container.
        try {

            if(adViewListener!=null){
                adViewListener.attachView(container, Base64DecryptUtils.decrypt(new byte[]{}, 126));
            }else{
                splashView = SplashAdConfig.getInstance().createView(SdkManager.getInstance().getContext(), false);
                if(splashView!=null){
                    container.addView(splashView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }

                // addView is called on the returned layout without a null check, so a missing
                // layout throws into the catch below.
                ViewGroup hostLayout = AdManager2.getSingleton().getAdLayout(HexDecryptUtils.decrypt(new byte[]{}, 95));
                hostLayout.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            mmAdConfig.setSplashContainer(container);
            mmAdConfig.sloganColor = Color.WHITE;

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        String m0 = logTag + Base64DecryptUtils.decrypt(new byte[]{}, 226);
        LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 85), m0);

        // Every callback below reads the fields, not the parameters, so they follow whatever the
        // latest load stored.
        mmAdSplash.load(mmAdConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdDismissed() {

                String m = logTag + Base64DecryptUtils.decrypt(new byte[]{}, 138);
                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 65), m);

                if(callback!=null){
                    callback.onAdDismissed();
                }

                finishSplash();
            }

            @Override
            public void onAdClicked() {

                String m = logTag + Base64DecryptUtils.decrypt(new byte[]{}, 30);
                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 12), m);

                // A click does not call finishSplash; the splash stays until dismiss, skip or
                // error.
                if(callback!=null){
                    callback.onAdClicked();
                }else{
                    AdInfo.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 119), AdInfo.AdSource.CLICKED, slotId);
                }

            }

            @Override
            public void onAdShow() {

                String m = logTag + HexDecryptUtils.decrypt(new byte[]{}, 66);
                LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 150), m);

                // Called before the null check, so it also receives a null callback.
                AdStatsReporter.reportAdInfo(callback);

                // A show is forwarded both as a show and as an exposure, giving two events per
                // display.
                if(callback!=null){
                    callback.onAdShow();
                    callback.onAdExposure();
                }else{
                    AdInfo.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 115), AdInfo.AdSource.SHOWN, slotId);
                    AdInfo.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 0), AdInfo.AdSource.EXPOSED, slotId);
                }

            }

            @Override
            public void onAdSkip() {
                String m = logTag + HexDecryptUtils.decrypt(new byte[]{}, 1);
                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 2), m);

                // A skip is forwarded as a dismissal; the AdInfo receives no separate skip event.
                if(callback!=null){
                    callback.onAdDismissed();
                }

                finishSplash();
            }

            @Override
            public void onError(MMAdError mmAdError) {
                String m = logTag + Base64DecryptUtils.decrypt(new byte[]{}, 86) + mmAdError.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 154) + mmAdError.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 205) +  mmAdError.errorMessage;
                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 157), m);

                if(callback!=null){
                    // The numeric errorCode is sent as its own string, and externalErrorCode and
                    // errorMessage are joined into the last argument.
                    callback.onAdFailed(HexDecryptUtils.decrypt(new byte[]{}, 162), "", String.valueOf(mmAdError.errorCode), HexDecryptUtils.decrypt(new byte[]{}, 148) + mmAdError.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 87) + mmAdError.errorMessage);
                }else{
                    AdInfo.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 46), AdInfo.AdSource.FAILED, slotId);
                }

                finishSplash();
            }
        });
    }

    /**
     * Removes the ad by key and reports finish before detaching, so listeners run while the
     * container is still attached.
     */
    private void finishSplash(){

        if(callback!=null){
            AdManager.getInstance().removeAd(callback.getAdKey());
            callback.onAdFinished();
        }else{
            AdInfo.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 208), AdInfo.AdSource.FINISHED, slotId);
        }

        EventRouter.detachView(container);
    }
}
