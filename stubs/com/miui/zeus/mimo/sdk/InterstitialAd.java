// Stand-in for the MiMo ad SDK facade InterstitialAd (vendor SDK, not available): its listener types only.
package com.miui.zeus.mimo.sdk;

public class InterstitialAd {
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
