/*
 * Loads and shows full-screen interstitial ads through a mediation SDK, keeping each loaded ad in
 * a SparseArray keyed by the AdInfo's index. loadAd builds an MMAdConfig sized for the configured
 * orientation and, on success, stores the ad and notifies the AdInfo. showAd later looks that ad
 * up by the same index, attaches an interaction listener and shows it half a second later on the
 * listener's activity. Closing, render failure, release and removeAd each destroy the SDK ad they
 * find for that index. The adShown flag is shared between showAd and its callbacks, so the
 * expected order is loadAd, then showAd, then the SDK callbacks.
 */
package ad.feed;

import android.app.Activity;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import ad.stats.AdStatsReporter;
import ads.core.AdInfo;
import ads.core.AdManager;
import ads.core.AdViewListener;
import app.asset.util.HandlerUtils;
import app.asset.util.LogUtils;
import app.config2.SplashAdConfig;
import app.lifecycle.core.SdkManager;

public class InterstitialAdController {

    /**
     * Reset to false at each showAd and set true in onAdShown, and onAdClosed reports onClosed
     * only when it is true. As a single field, it is shared by every ad this controller handles.
     */
    public boolean adShown;
    // loaded ads, keyed by the ad's index
    public SparseArray<MMFullScreenInterstitialAd> ads = new SparseArray<>();


    /**
     * Recycles the AdInfo, destroys the SDK ad stored for its index if there is one, and removes
     * the AdInfo from AdManager by its request id. A null AdInfo is ignored.
     */
    public void release(AdInfo ad) {
        if (ad != null) {
            ad.recycle();
            MMFullScreenInterstitialAd fullScreenInterstitialAd = ads.get(ad.getAdIndex());
            if (fullScreenInterstitialAd != null) {
                fullScreenInterstitialAd.onDestroy();
            }
            AdManager.getInstance().remove(ad.getRequestId());
        }
    }

    public boolean checkPermissions(String... permissions) {
        return true;
    }

    /**
     * Shows the ad previously loaded for info's index. It fails at once through info.onShowFailed
     * when the listener has no activity or nothing is stored for that index. Otherwise the SDK
     * callbacks forward shown, click, close and render-fail events to info.
     */
    public void showAd(AdInfo info, final AdViewListener listener) {
        LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 72),
                Base64DecryptUtils.decrypt(new byte[]{}, 178) + info.getAdIndex());
        final MMFullScreenInterstitialAd ad = ads.get(info.getAdIndex());
        if (listener.getActivity() == null) {
            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 79),
                    Base64DecryptUtils.decrypt(new byte[]{}, 57));
            info.onShowFailed(HexDecryptUtils.decrypt(new byte[]{}, 91),
                    Base64DecryptUtils.decrypt(new byte[]{}, 55), "", "");
            return;
        }
        if (ad == null || listener.getActivity() == null) {
            LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 255),
                    Base64DecryptUtils.decrypt(new byte[]{}, 94));
            info.onShowFailed(HexDecryptUtils.decrypt(new byte[]{}, 49),
                    HexDecryptUtils.decrypt(new byte[]{}, 252), "", "");
            return;
        }
        // Cleared before the listener is attached, so a close that arrives without a preceding
        // onAdShown does not produce onClosed.
        adShown = false;
        ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 69),
                        Base64DecryptUtils.decrypt(new byte[]{}, 245) + info.getAdIndex());
                adShown = true;
                info.onShown();
                AdStatsReporter.reportAdInfo(info);
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int errorCode, String errorMessage) {
                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 56),
                        HexDecryptUtils.decrypt(new byte[]{}, 146) + errorCode
                                + HexDecryptUtils.decrypt(new byte[]{}, 247) + errorMessage);
                // errorCode is passed as its decimal string, so a code of 3 becomes "3".
                info.onShowFailed(HexDecryptUtils.decrypt(new byte[]{}, 77), "", errorCode + "", errorMessage);
                // Removing the entry before destroying the ad frees the index, so a later showAd
                // for it ends in onShowFailed instead of reaching a destroyed ad.
                ads.remove(info.getAdIndex());
                mmFullScreenInterstitialAd.onDestroy();
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 176),
                        Base64DecryptUtils.decrypt(new byte[]{}, 251));
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 15),
                        Base64DecryptUtils.decrypt(new byte[]{}, 162));
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 189),
                        Base64DecryptUtils.decrypt(new byte[]{}, 209));
                info.onClicked();
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 52),
                        HexDecryptUtils.decrypt(new byte[]{}, 137));
                // onClosed is reported only after a successful show, while recycle and cleanup run
                // in either case.
                if(adShown){
                    info.onClosed();
                }
                info.recycle();
                ads.remove(info.getAdIndex());
                mmFullScreenInterstitialAd.onDestroy();
            }
        });
        // Runs after a 500 ms delay, and the activity is read again when the runnable runs rather
        // than captured now.
        HandlerUtils.postDelayed2(new Runnable() {
            @Override
            public void run() {
                ad.showAd(listener.getActivity());
            }
        }, 500L);
    }

    /**
     * Starts an asynchronous load for adInfo's unit id. The result arrives through
     * adInfo.onLoadFailed, or through markLoaded and onLoaded after the ad is stored. A top
     * activity is required; without one the method reports onShowFailed and returns.
     */
    public void loadAd(AdInfo adInfo) {
        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 173),
                Base64DecryptUtils.decrypt(new byte[]{}, 60) + adInfo.getAdIndex());
        Activity act = SdkManager.getInstance().getTopActivity();
        if (act == null) {
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 186),
                    HexDecryptUtils.decrypt(new byte[]{}, 53));
            adInfo.onShowFailed(Base64DecryptUtils.decrypt(new byte[]{}, 24),
                    HexDecryptUtils.decrypt(new byte[]{}, 212), "", "");
            return;
        }
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.setInsertActivity(act);
        // Display type 0 selects landscape, giving 1920x1080 image and view sizes. Any other value
        // selects portrait with 1080x1920.
        boolean horizontal =(SplashAdConfig.getInstance().getDisplayType() == 0);
        if(horizontal){
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            adConfig.imageHeight = 1080;
            adConfig.imageWidth = 1920;
            adConfig.viewWidth = 1920;
            adConfig.viewHeight = 1080;
        }else{
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
        }
        // Built with the application context, while the top activity goes into the config through
        // setInsertActivity. onCreate is called before load.
        MMAdFullScreenInterstitial adScreenInterstitial = new MMAdFullScreenInterstitial(SdkManager.getInstance().getApplication(), adInfo.getAdUnitId());
        adScreenInterstitial.onCreate();
        adScreenInterstitial.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 62),
                        Base64DecryptUtils.decrypt(new byte[]{}, 202) + error.errorCode
                                + HexDecryptUtils.decrypt(new byte[]{}, 12) + error.toString()
                                + HexDecryptUtils.decrypt(new byte[]{}, 248) + error.errorMessage);
                // The SDK errorCode goes as a string in the third argument. The fourth joins
                // externalErrorCode and errorMessage with fixed text pieces.
                adInfo.onLoadFailed(HexDecryptUtils.decrypt(new byte[]{}, 17), "", error.errorCode + "",
                        HexDecryptUtils.decrypt(new byte[]{}, 40) + error.externalErrorCode
                                + HexDecryptUtils.decrypt(new byte[]{}, 96) + error.errorMessage);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 206),
                        HexDecryptUtils.decrypt(new byte[]{}, 188) + adInfo.getAdIndex());
                // Stored before markLoaded and onLoaded, so a showAd triggered from those calls
                // already finds the ad.
                ads.put(adInfo.getAdIndex(), mmFullScreenInterstitialAd);
                adInfo.markLoaded();
                adInfo.onLoaded();
            }
        });
    }

    /**
     * Drops and destroys the ad stored for adInfo's index. If none is stored, get returns null and
     * onDestroy throws after the remove has already run, and the catch absorbs it. A null adInfo
     * also ends in the catch.
     */
    public void removeAd(AdInfo adInfo){
        try {
            int key = adInfo.getAdIndex();
            MMFullScreenInterstitialAd obj = ads.get(key);
            ads.remove(key);
            obj.onDestroy();
        } catch (Exception e) {
            // nothing loaded for this ad
        }
    }

}
