package ad.feed;

import com.miui.zeus.mimo.sdk.FeedAd;

import ads.core.AdInfo;
import ads.core.AdViewListener;
import app.ads.nativeview.NativeAdManager;

/**
 * Feed (native) ads of the mediation layer: a feed request is loaded through the MiMo SDK's
 * {@code FeedAd}; an ad that carries the game's own native data ({@code AdManager.showMessageAd}) is
 * shown by the native ad views.
 */
public class FeedAdManager {
    private final NativeAdManager nativeAdManager = new NativeAdManager();

    public boolean init(String... args) {
        return true;
    }

    public void loadIfSupportedType(final AdInfo adInfo) {
        new FeedAd().load(adInfo.getPlacementId(), new FeedAd.FeedLoadListener() {
            public void onAdRequestSuccess() {
            }

            public void onAdResourceCached() {
                adInfo.onAdLoaded();
            }

            public void onAdLoadFailed(int errorCode, String errorMsg) {
                adInfo.onLoadFailed("", String.valueOf(errorCode), errorMsg, "");
            }
        });
    }

    public void requestFeedAd(AdInfo adInfo) {
        loadIfSupportedType(adInfo);
    }

    public void onAdEvent(AdInfo adInfo, AdViewListener listener) {
        if (adInfo.adData != null) {
            nativeAdManager.dispatchNativeAd(adInfo, listener);
            return;
        }
        adInfo.onShowFailed("", String.valueOf(AdInfo.ERROR_GENERIC), "", "");
    }

    public void onAdDestroy(AdInfo adInfo) {
        nativeAdManager.closeNativeAdById(adInfo.getAdMapId());
    }

    public void removeFeedAd(AdInfo adInfo) {
        nativeAdManager.removeBaseNativeView(adInfo.getAdMapId());
    }
}
