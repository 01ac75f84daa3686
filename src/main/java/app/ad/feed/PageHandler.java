/*
 * Loads one template ad for each AdInfo request through the MMAd template SDK and passes the SDK's
 * callbacks on to that AdInfo. A request is posted to the UI thread, inflates a holder layout from
 * the top activity, and hands that layout's inner container to the SDK load. On success the ad is
 * wrapped in a NativeAdData2, stored in ads under the ad id, and given an overlay layout handler.
 * When that handler runs for a new ad id, it stores the shown container in containers and calls
 * showAd2, which takes the entry out of ads and shows it. release, removeAd and the destroy
 * callback remove entries by ad id.
 */
package app.ad.feed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.yh.dgrj.mig.R;

import ad.stats.AdStatsReporter;
import app.ad.nativead.data.BaseAdData;
import app.ad.nativead.data.NativeAdData2;
import app.ad.nativead.data.NativeAdView;
import app.asset.util.LogUtils;
import app.asset.util.ThreadUtils;
import app.core.toast.EventRouter;
import app.lifecycle.core.SdkManager;
import ads.core.AdInfo;
import ads.core.AdManager2;
import ads.core.AdViewListener;

import java.util.List;

public class PageHandler {
    /**
     * Loaded ad data keyed by AdInfo ad id. onTemplateAdLoaded adds the entry, and showAd2 or
     * removeAd removes it, so an entry lives only between load and show.
     */
    public SparseArray<NativeAdData2> ads = new SparseArray<>();
    /**
     * Views returned by NativeAdView.onAdShown, keyed by ad id. Only the overlay layout handler
     * adds to it; release, removeAd and the destroy callback remove from it.
     */
    public SparseArray<ViewGroup> containers = new SparseArray<>();
    /**
     * Set again on every loadTemplateAd call, so it holds the top activity of the latest request.
     */
    public Activity activity;

    public void postRequestAd(final AdInfo adInfo) {
        // Moves the work to the UI thread, so view inflation and SDK setup in loadTemplateAd run
        // on the main thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadTemplateAd(adInfo);
            }
        });
    }

    /**
     * 加载模板广告
     */
    public final void loadTemplateAd(final AdInfo adInfo) {
        activity = SdkManager.getInstance().getTopActivity();
        // With no activity in front, the request ends through onShowFailed and no load starts.
        if (activity == null) {
            final String message = HexDecryptUtils.decrypt(new byte[]{}, 159);
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 121), message);
            adInfo.onShowFailed(HexDecryptUtils.decrypt(new byte[]{}, 240), Base64DecryptUtils.decrypt(new byte[]{}, 174), "", "");
            return;
        }

        final String log = Base64DecryptUtils.decrypt(new byte[]{}, 193) + adInfo.getPlacementId();
        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 27), log);
        // Inflated with a null parent and attachToRoot false, so nothing is added to a window
        // here; only the inner R.id.irb view goes on as the SDK template container.
        View view = activity.getLayoutInflater().inflate(R.layout.mi_template_msg, null, false);
        ViewGroup container = view.findViewById(R.id.irb);

        loadAd(this.activity, adInfo, container);
    }

    public boolean checkPermissions(String... permissions) {
        return true;
    }

    public final void loadAd(Activity activity, final AdInfo adInfo, final ViewGroup container) {
        final String tag = HexDecryptUtils.decrypt(new byte[]{}, 124);
        final String msg = HexDecryptUtils.decrypt(new byte[]{}, 46);
        LogUtils.debug(tag, msg);
        // A new MMAdTemplate is made for each request, and onCreate is called on it before load.
        MMAdTemplate mMAdTemplate = new MMAdTemplate(activity, adInfo.getPlacementId());
        mMAdTemplate.onCreate();
        MMAdConfig mMAdConfig = new MMAdConfig();
        // Asks for a single 1080 by 1920 portrait ad; the load callback uses only the first list
        // element in any case.
        mMAdConfig.imageHeight = 1920;
        mMAdConfig.imageWidth = 1080;
        mMAdConfig.adCount = 1;
        container.setPadding(1, 1, 1, 1);
        mMAdConfig.setTemplateContainer(container);
        mMAdTemplate.load(mMAdConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                // Called before the list is checked, so it fires for a usable result and for an
                // empty one alike.
                adInfo.onLoadResponse();
                final String adapterName = Base64DecryptUtils.decrypt(new byte[]{}, 154);
                // A null list, an empty list or a null first element all go to the failure branch.
                if (ads != null && ads.size() > 0 && ads.get(0) != null) {
                    MMTemplateAd mmTemplateAd = ads.get(0);
                    NativeAdData2 nativeAdData = new NativeAdData2(SdkManager.getInstance().getApplication(), adInfo);
                    // The bundled logo is copied into a mutable RGB_565 bitmap, which uses two
                    // bytes per pixel.
                    nativeAdData.setIcon(BitmapFactory.decodeResource(SdkManager.getInstance().getApplication().getResources(), R.drawable.mi_adlogo).copy(Bitmap.Config.RGB_565, true));
                    nativeAdData.setExtraData(mmTemplateAd);
                    nativeAdData.setAdvertiser(Base64DecryptUtils.decrypt(new byte[]{}, 208));
                    // The media view is the same container given to the SDK config, so the
                    // rendered template is shown inside it.
                    nativeAdData.setMediaView(container);
                    // Stored before onAdLoaded and before any layout, so showAd2 can find the data
                    // by ad id when the overlay handler runs.
                    PageHandler.this.ads.put(adInfo.getAdId(), nativeAdData);
                    registerDestroyCallback(adInfo, mmTemplateAd);
                    setupOverlayLayout(adInfo, nativeAdData);
                    adInfo.onAdLoaded(nativeAdData);
                    final String log = HexDecryptUtils.decrypt(new byte[]{}, 94) + adInfo.getAdId();
                    LogUtils.debug(adapterName, log);
                } else {
                    final String errorCode = Base64DecryptUtils.decrypt(new byte[]{}, 207);
                    final String errorMsg = Base64DecryptUtils.decrypt(new byte[]{}, 136);
                    LogUtils.trace(errorCode, errorMsg);
                    adInfo.onLoadFailed(Base64DecryptUtils.decrypt(new byte[]{}, 117), HexDecryptUtils.decrypt(new byte[]{}, 50), "", "");
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                final String errorCode = Base64DecryptUtils.decrypt(new byte[]{}, 234) + mmAdError.errorCode + HexDecryptUtils.decrypt(new byte[]{}, 29) + mmAdError.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 37) + mmAdError.errorMessage;

                final String logtitle = HexDecryptUtils.decrypt(new byte[]{}, 167);
                LogUtils.trace(logtitle, errorCode);
                // The SDK error code goes in the third argument as a string, and the external code
                // and message are joined into the fourth.
                adInfo.onLoadFailed(HexDecryptUtils.decrypt(new byte[]{}, 71), "", String.valueOf(mmAdError.errorCode), Base64DecryptUtils.decrypt(new byte[]{}, 91) + mmAdError.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 120) + mmAdError.errorMessage);
                // Clears any container already stored for this ad id after a failed load.
                release(adInfo);
            }
        });
    }

    /**
     * Empty hook with no behavior.
     */
    public void onAdReady(AdInfo adInfo, AdViewListener listener) {
    }

    public void releaseAd(AdInfo adInfo) {
        this.release(adInfo);
    }

    /**
     * The parameter is an AdInfo despite its name, and null is ignored. SparseArray.get returns
     * null when no container was stored, and that value still goes to clearContainer before the
     * key is removed.
     */
    public final void release(AdInfo container) {
        final String tag = HexDecryptUtils.decrypt(new byte[]{}, 138);
        final String msg = Base64DecryptUtils.decrypt(new byte[]{}, 109);
        LogUtils.debug(tag, msg);
        if (container != null) {
            EventRouter.clearContainer(containers.get(container.getAdId()));
            containers.remove(container.getAdId());
        }
    }

    public void removeAd(AdInfo adInfo) {
        // Any exception is caught and ignored, for example the NullPointerException from a null
        // adInfo, so the call never throws.
        try {
            int adId = adInfo.getAdId();
            ads.remove(adId);
            containers.remove(adId);
        } catch (final Exception e) {
        }
    }

    /**
     * Id of the ad whose overlay layout was handled last; keeps the same ad from being shown twice.
     */
    public int currentAdId = -2;

    /**
     * Attaches the handler that shows the ad the first time its overlay is laid out.
     */
    public final void setupOverlayLayout(final AdInfo bindingInfo, NativeAdData2 mediationAdData) {
        mediationAdData.setOverlayLayoutHandler(new BaseAdData.OverlayLayoutHandler() {
            @Override
            public void layout(NativeAdView nativeAdView, List<View> ignoredClickViews, FrameLayout.LayoutParams adCloseParams) {
                final String tag = Base64DecryptUtils.decrypt(new byte[]{}, 225);
                final String msg = Base64DecryptUtils.decrypt(new byte[]{}, 29);
                LogUtils.debug(tag, msg);
                // Only the first layout for a given id does work. Starting from -2, a layout for
                // id 5 fills, records 5 and shows; a repeated layout for 5 is skipped; a later id
                // 6 goes ahead. Going back to 5 after 6 would show again.
                if (currentAdId != bindingInfo.getAdId()) {
                    fillLayout(bindingInfo);
                    // Recorded before onAdShown and showAd2 run, so a layout call for the same id
                    // made during them is skipped.
                    currentAdId = bindingInfo.getAdId();

                    // onAdShown must return a ViewGroup, or this cast throws ClassCastException.
                    ViewGroup realContainer = (ViewGroup) nativeAdView.onAdShown();
                    containers.put(bindingInfo.getAdId(), realContainer);
                    showAd2(bindingInfo, realContainer);
                }
            }
        });
    }

    public final void fillLayout(AdInfo bindingInfo) {
        String layout = bindingInfo.getLayoutKey();
        // When the key differs from one fixed key, the frame layout that AdManager2 registered
        // under it is stretched to fill its parent both ways. Its layout params must be
        // FrameLayout.LayoutParams, or the cast fails.
        if (!Base64DecryptUtils.decrypt(new byte[]{}, 102).equals(layout)) {
            FrameLayout frameLayout = AdManager2.getSingleton().getAdLayout(layout);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            frameLayout.setLayoutParams(layoutParams);
        }
    }

    public final void showAd2(final AdInfo bindingInfo, ViewGroup container) {
        final String nativeAdData = Base64DecryptUtils.decrypt(new byte[]{}, 143);
        final String nativeRealContainer = Base64DecryptUtils.decrypt(new byte[]{}, 157);
        LogUtils.debug(nativeAdData, nativeRealContainer);
        // Fetched and then removed, so each stored ad is shown at most once; a second call for the
        // same id finds null.
        NativeAdData2 adData = ads.get(bindingInfo.getAdId());
        ads.remove(bindingInfo.getAdId());
        ((MMTemplateAd) adData.getExtraData()).showAd(new MMTemplateAd.TemplateAdInteractionListener() {

            @Override
            public void onAdShow() {
                final String someLog = Base64DecryptUtils.decrypt(new byte[]{}, 224);
                LogUtils.debug(someLog, Base64DecryptUtils.decrypt(new byte[]{}, 64));
                // The impression is reported to the stats reporter only when the SDK confirms the
                // show.
                AdStatsReporter.reportAdInfo(bindingInfo);
            }

            @Override
            public void onAdClicked() {
                final String someLogDebug = Base64DecryptUtils.decrypt(new byte[]{}, 33);
                LogUtils.debug(someLogDebug, Base64DecryptUtils.decrypt(new byte[]{}, 149));
                bindingInfo.onAdClicked();
            }

            @Override
            public void onAdDismissed() {
                final String someLogDebug = Base64DecryptUtils.decrypt(new byte[]{}, 250);
                LogUtils.debug(someLogDebug, HexDecryptUtils.decrypt(new byte[]{}, 180));
                // Posted to the UI thread because AdManager2 removes the ad's view by tag, and
                // AdInfo is told of the dismissal only after that.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdManager2.getSingleton().dismissAd(bindingInfo.getAdTag());
                        bindingInfo.onAdDismissed();
                    }
                });
            }

            @Override
            public void onError(MMAdError mmAdError) {
                final String someLogTrace = Base64DecryptUtils.decrypt(new byte[]{}, 99);
                final String someLogError = Base64DecryptUtils.decrypt(new byte[]{}, 121) + mmAdError.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 32) + mmAdError.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 74) + mmAdError.errorMessage;
                LogUtils.trace(someLogTrace, someLogError);
                // Uses the same argument layout as a load error: the SDK code in the third
                // argument, the external code and message in the fourth.
                bindingInfo.onShowFailed(HexDecryptUtils.decrypt(new byte[]{}, 187), "", String.valueOf(mmAdError.errorCode), Base64DecryptUtils.decrypt(new byte[]{}, 176) + mmAdError.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 85) + mmAdError.errorMessage);
            }

            @Override
            public void onAdLoaded() {
                final String someLogDebug = HexDecryptUtils.decrypt(new byte[]{}, 171);
                LogUtils.debug(someLogDebug, HexDecryptUtils.decrypt(new byte[]{}, 95));
            }

            @Override
            public void onAdRenderFailed() {
                final String someLogTrace = HexDecryptUtils.decrypt(new byte[]{}, 48);
                LogUtils.trace(someLogTrace, Base64DecryptUtils.decrypt(new byte[]{}, 84));
                // A render failure is passed on as a show failure with no SDK codes.
                bindingInfo.onShowFailed(HexDecryptUtils.decrypt(new byte[]{}, 35), Base64DecryptUtils.decrypt(new byte[]{}, 207), "", "");
            }
        });
    }

    /**
     * Ties cleanup to the AdInfo. On destroy, the stored container for the id is dropped and the
     * SDK ad object is destroyed.
     */
    public final void registerDestroyCallback(final AdInfo bindingInfo, final MMTemplateAd mmTemplateAd) {
        bindingInfo.setDestroyCallback(new AdInfo.DestroyCallback() {
            @Override
            public void onDestroy() {
                if (bindingInfo != null) {
                    containers.remove(bindingInfo.getAdId());
                }
                if (mmTemplateAd != null) {
                    mmTemplateAd.destroy();
                }
            }
        });
    }
}
