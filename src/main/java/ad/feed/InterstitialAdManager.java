/*
 * Keeps MMInterstitialAd objects keyed by AdInfo id; destroyAd removes an entry and then calls
 * onDestroy on it, with any exception, such as for a missing id, swallowed.
 */
package ad.feed;

import android.util.SparseArray;

import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import ads.core.AdInfo;

public class InterstitialAdManager {

    public SparseArray<MMInterstitialAd> interstitialAds = new SparseArray<MMInterstitialAd>();

    public void destroyAd(AdInfo adInfo) {
        try {
            int key = adInfo.getId();
            MMInterstitialAd interstitialAd = interstitialAds.get(key);
            interstitialAds.remove(key);
            interstitialAd.onDestroy();
        } catch (Exception e) {
        }
    }

    public boolean isAvailable(String... keys){
        return true;
    }
}
