// Stand-in for the MiMo ad SDK facade RewardVideoAd (vendor SDK, not available): its listener types only.
package com.miui.zeus.mimo.sdk;

public class RewardVideoAd {
    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();
        void onAdLoadSuccess();
        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();
        void onAdClick();
        void onAdDismissed();
        void onAdFailed(String message);
        void onVideoComplete();
        void onVideoPause();
        void onPicAdEnd();
        void onReward();
    }
}
