// Stand-in for the Xiaomi ad mediation SDK's reward video loader (vendor SDK, not available): a load
// hands on to the MiMo RewardVideoAd, or answers with the error MMAdError.nextLoadError asks for.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
        void onRewardVideoAdLoadError(MMAdError error);
    }

    private final String placementId;

    public MMAdRewardVideo(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void load(final MMAdConfig config, final RewardVideoAdListener listener) {
        MMAdError error = MMAdError.takeNextLoadError();
        if (error != null) {
            listener.onRewardVideoAdLoadError(error);
            return;
        }
        final RewardVideoAd ad = new RewardVideoAd();
        ad.loadAd(placementId, new RewardVideoAd.RewardVideoLoadListener() {
            public void onAdRequestSuccess() { }
            public void onAdLoadSuccess() {
                listener.onRewardVideoAdLoaded(new MMRewardVideoAd(ad, new MMAdReward(config.rewardName, config.rewardCount)));
            }
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                listener.onRewardVideoAdLoadError(new MMAdError(errorCode, errorMsg));
            }
        });
    }
}
