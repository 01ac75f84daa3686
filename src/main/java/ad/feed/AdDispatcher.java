/*
 * Forwards ad operations for an AdInfo either to the SplashAd2 singleton (caching, callback
 * binding, banner loading) or to the AdInfo itself (showing, closing); it holds no state, so calls
 * need no particular order.
 */
package ad.feed;

import ads.core.AdInfo;
import ads.core.AdManager;
import ads.core.AdViewListener;

public class AdDispatcher {

    public void cacheAd(AdInfo adInfo) {
        SplashAd2.getInstance().loadWithoutHost(adInfo);
    }

    public void releaseAd(AdInfo adInfo) {
        if (adInfo != null) {
            adInfo.onAdClosed();
            AdManager.getInstance().release(adInfo.getKey());
        }
    }

    public void displayAd(AdInfo adInfo) {
        adInfo.showAd();
    }

    public boolean isAvailable(String... args) {
        // Always true; the arguments are ignored.
        return true;
    }
    public void loadAd(AdInfo adInfo) {
        SplashAd2.getInstance().onCallbackBound(adInfo);
    }

    public void loadBanner(AdInfo adInfo, AdViewListener adViewLister) {
        SplashAd2.getInstance().load(adInfo, adViewLister);
    }
}
