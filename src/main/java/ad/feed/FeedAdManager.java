package ad.feed;

import ads.core.AdInfo;
import ads.core.AdViewListener;
import app.ads.nativeview.NativeAdManager;

/**
 * Feed (native) ads of the mediation layer. No feed ad source of the mediation SDK is in the
 * program, so a feed request is answered as failed; an ad that carries the game's own native data
 * ({@code AdManager.showMessageAd}) is shown by the native ad views.
 */
public class FeedAdManager {
    private final NativeAdManager nativeAdManager = new NativeAdManager();

    public boolean init(String... args) {
        return true;
    }

    public void loadIfSupportedType(AdInfo adInfo) {
        adInfo.onLoadFailed("", String.valueOf(AdInfo.ERROR_GENERIC), "", "");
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
