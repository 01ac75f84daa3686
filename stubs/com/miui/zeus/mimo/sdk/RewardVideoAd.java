// Stand-in for the MiMo ad SDK facade RewardVideoAd (vendor SDK, not available): it hands on to the program's
// reward video session, adsdk.core.base.common.lib.reward.video.SessionHandler.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import adsdk.core.base.common.lib.reward.video.SessionHandler;

public class RewardVideoAd {
    private final SessionHandler session = new SessionHandler();

    public void loadAd(String upId, RewardVideoLoadListener listener) {
        session.loadAd(upId, listener);
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        session.showAd(activity, listener);
    }

    public void destroy() {
        session.cancelAd();
    }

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
