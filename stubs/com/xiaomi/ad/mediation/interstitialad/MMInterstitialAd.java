// Stand-in for the Xiaomi ad mediation SDK's (old) interstitial ad (vendor SDK, not available).
package com.xiaomi.ad.mediation.interstitialad;

public class MMInterstitialAd {
    public void onDestroy() {
    }
}
