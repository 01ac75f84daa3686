// Stand-in for the MiMo ad SDK facade SplashAd (vendor SDK, not available): it hands on to the program's
// splash ad loader, ad.splash.SplashAdLoader.
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import ad.splash.SplashAdLoader;

public class SplashAd {
    private final SplashAdLoader loader = new SplashAdLoader();

    public void loadAndShow(ViewGroup container, String upId, SplashAdListener listener) {
        loader.requestAd(container, upId, listener);
    }

    public interface SplashAdListener {
        void onAdLoaded();
        void onAdLoadFailed(int errorCode, String errorMsg);
        void onAdShow();
        void onAdClick();
        void onAdDismissed();
        void onAdRenderFailed();
    }
}
