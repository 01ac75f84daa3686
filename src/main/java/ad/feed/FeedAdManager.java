package ad.feed;

import android.app.Activity;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.FeedAd;

import ads.core.AdInfo;
import ads.core.AdViewListener;
import app.ads.nativeview.NativeAdManager;

/**
 * Feed (native) ads of the mediation layer: a feed request is loaded through the MiMo SDK's
 * {@code FeedAd}, kept by the ad's id and shown into a container of the host when opened; an ad that carries the game's own native data ({@code AdManager.showMessageAd}) is
 * shown by the native ad views.
 */
public class FeedAdManager {
    private final NativeAdManager nativeAdManager = new NativeAdManager();
    private final SparseArray<FeedAd> feedAds = new SparseArray<>();

    public boolean init(String... args) {
        return true;
    }

    public void loadIfSupportedType(final AdInfo adInfo) {
        final FeedAd feedAd = new FeedAd();
        feedAd.load(adInfo.getPlacementId(), new FeedAd.FeedLoadListener() {
            public void onAdRequestSuccess() {
            }

            public void onAdResourceCached() {
                feedAds.put(adInfo.getId(), feedAd);
                adInfo.onAdLoaded();
            }

            public void onAdLoadFailed(int errorCode, String errorMsg) {
                adInfo.onLoadFailed("", errorMsg, String.valueOf(errorCode), "");
            }
        });
    }

    public void requestFeedAd(AdInfo adInfo) {
        loadIfSupportedType(adInfo);
    }

    public void onAdEvent(final AdInfo adInfo, AdViewListener listener) {
        if (adInfo.adData != null) {
            nativeAdManager.dispatchNativeAd(adInfo, listener);
            return;
        }
        FeedAd feedAd = feedAds.get(adInfo.getId());
        Activity activity = listener.getActivity();
        if (feedAd != null && activity != null) {
            FrameLayout container = new FrameLayout(activity);
            listener.attachView(container, null);
            feedAd.showAd(activity, container, new FeedAd.FeedInteractionListener() {
                public void onAdShow() { adInfo.onAdShown(); }
                public void onAdClick() { adInfo.onAdClicked(); }
                public void onAdClosed() { adInfo.onAdClosed(); }
                public void onRenderFail(int errorCode, String errorMsg) { adInfo.onShowFailed("", errorMsg, String.valueOf(errorCode), ""); }
                public void onVideoStart() { }
                public void onVideoPause() { }
                public void onVideoResume() { }
            });
            return;
        }
        adInfo.onShowFailed("", "", String.valueOf(AdInfo.ERROR_GENERIC), "");
    }

    public void onAdDestroy(AdInfo adInfo) {
        FeedAd feedAd = feedAds.get(adInfo.getId());
        if (feedAd != null) {
            feedAds.remove(adInfo.getId());
            feedAd.destroy();
        }
    }

    /** Takes off the message view shown with this ad's native data, whatever the ad's kind. */
    public void closeMessageView(AdInfo adInfo) {
        nativeAdManager.closeNativeAdById(adInfo.getAdMapId());
    }

    public void removeFeedAd(AdInfo adInfo) {
        nativeAdManager.removeBaseNativeView(adInfo.getAdMapId());
    }
}
