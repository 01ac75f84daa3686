// Stand-in for the Xiaomi ad mediation SDK's full-screen interstitial ad (vendor SDK, not
// available): showAd and onDestroy hand on to the MiMo InterstitialAd.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.InterstitialAd;

public class MMFullScreenInterstitialAd {
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);
        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
        void onAdVideoComplete(MMFullScreenInterstitialAd ad);
        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
        void onAdClicked(MMFullScreenInterstitialAd ad);
        void onAdClosed(MMFullScreenInterstitialAd ad);
    }

    private final InterstitialAd ad;
    private FullScreenInterstitialAdInteractionListener listener;

    MMFullScreenInterstitialAd(InterstitialAd ad) {
        this.ad = ad;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        ad.show(activity, new InterstitialAd.InterstitialAdInteractionListener() {
            public void onAdClick() { listener.onAdClicked(MMFullScreenInterstitialAd.this); }
            public void onAdShow() { listener.onAdShown(MMFullScreenInterstitialAd.this); }
            public void onAdClosed() { listener.onAdClosed(MMFullScreenInterstitialAd.this); }
            public void onRenderFail(int errorCode, String errorMsg) {
                listener.onAdRenderFail(MMFullScreenInterstitialAd.this, errorCode, errorMsg);
            }
        });
    }

    public void onDestroy() {
        ad.destroy();
    }
}
