// Stand-in for the MiMo ad SDK facade SplashAd (vendor SDK, not available): its listener type only.
package com.miui.zeus.mimo.sdk;

public class SplashAd {
    public interface SplashAdListener {
        void onAdLoaded();
        void onAdLoadFailed(int errorCode, String errorMsg);
        void onAdShow();
        void onAdClick();
        void onAdDismissed();
        void onAdRenderFailed();
    }
}
