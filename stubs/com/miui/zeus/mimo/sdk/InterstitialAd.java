// Stand-in for the MiMo ad SDK facade InterstitialAd (vendor SDK, not available): it hands on to the program's
// interstitial ad loader, app.ad.interstitial.loader.InterstitialAdLoader.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import app.ad.interstitial.loader.InterstitialAdLoader;

public class InterstitialAd {
    private final InterstitialAdLoader loader = new InterstitialAdLoader();

    public void loadAd(String upId, InterstitialAdLoadListener listener) {
        loader.loadAd(upId, listener);
    }

    public void show(Activity activity, InterstitialAdInteractionListener listener) {
        loader.show(activity, listener);
    }

    public void destroy() {
        loader.releaseUi();
    }

    public interface InterstitialAdLoadListener {
        void onAdRequestSuccess();
        void onAdLoadFailed(int errorCode, String errorMsg);
        void onAdLoadSuccess();
    }

    public interface InterstitialAdInteractionListener {
        void onAdClick();
        void onAdShow();
        void onAdClosed();
        void onRenderFail(int errorCode, String errorMsg);
    }
}
