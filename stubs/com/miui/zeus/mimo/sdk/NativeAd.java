// Stand-in for the MiMo ad SDK facade NativeAd (vendor SDK, not available): its listener types only.
package com.miui.zeus.mimo.sdk;

public class NativeAd {
    public interface NativeAdLoadListener {
        void onAdLoadFailed(int errorCode, String errorMsg);
        void onAdLoadSuccess(NativeAdData data);
    }

    public interface NativeAdInteractionListener {
        void onAdClick();
        void onAdShow();
    }
}
