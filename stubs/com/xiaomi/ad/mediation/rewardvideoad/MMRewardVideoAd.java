// Stand-in for the Xiaomi ad mediation SDK's reward video ad (vendor SDK, not available): showAd and
// destroy hand on to the MiMo RewardVideoAd; its reward is the one the request asked for.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);
        void onAdVideoComplete(MMRewardVideoAd ad);
        void onAdVideoSkipped(MMRewardVideoAd ad);
        void onAdError(MMRewardVideoAd ad, MMAdError error);
        void onAdClosed(MMRewardVideoAd ad);
        void onAdClicked(MMRewardVideoAd ad);
        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);
    }

    private final RewardVideoAd ad;
    private final MMAdReward reward;
    private RewardVideoAdInteractionListener listener;

    MMRewardVideoAd(RewardVideoAd ad, MMAdReward reward) {
        this.ad = ad;
        this.reward = reward;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        ad.showAd(activity, new RewardVideoAd.RewardVideoInteractionListener() {
            public void onAdPresent() { listener.onAdShown(MMRewardVideoAd.this); }
            public void onAdClick() { listener.onAdClicked(MMRewardVideoAd.this); }
            public void onAdDismissed() { listener.onAdClosed(MMRewardVideoAd.this); }
            public void onAdFailed(String message) { listener.onAdError(MMRewardVideoAd.this, new MMAdError(-1, message)); }
            public void onVideoComplete() { listener.onAdVideoComplete(MMRewardVideoAd.this); }
            public void onVideoPause() { }
            public void onPicAdEnd() { }
            public void onReward() { listener.onAdReward(MMRewardVideoAd.this, reward); }
        });
    }

    public void destroy() {
        ad.destroy();
    }
}
