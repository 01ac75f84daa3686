// Stand-in for the Xiaomi ad mediation SDK's full-screen interstitial loader (vendor SDK, not
// available): a load hands on to the MiMo InterstitialAd, or answers with the error MMAdError.nextLoadError asks for.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }

    private final String adUnitId;

    public MMAdFullScreenInterstitial(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final FullScreenInterstitialAdListener listener) {
        MMAdError error = MMAdError.takeNextLoadError();
        if (error != null) {
            listener.onFullScreenInterstitialAdLoadError(error);
            return;
        }
        final InterstitialAd ad = new InterstitialAd();
        ad.loadAd(adUnitId, new InterstitialAd.InterstitialAdLoadListener() {
            public void onAdRequestSuccess() { }
            public void onAdLoadSuccess() { listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(ad)); }
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                listener.onFullScreenInterstitialAdLoadError(new MMAdError(errorCode, errorMsg));
            }
        });
    }
}
