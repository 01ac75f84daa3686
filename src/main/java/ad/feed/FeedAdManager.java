package ad.feed;

import ads.core.AdInfo;
import ads.core.AdViewListener;

/**
 * Feed (native) ads of the mediation layer. No feed ad source of the mediation SDK is in the
 * program, so a feed request is answered as failed and there is nothing to show or drop.
 */
public class FeedAdManager {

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
        adInfo.onShowFailed("", String.valueOf(AdInfo.ERROR_GENERIC), "", "");
    }

    public void onAdDestroy(AdInfo adInfo) {
    }

    public void removeFeedAd(AdInfo adInfo) {
    }
}
