// Stand-in for the Xiaomi ad mediation SDK's reward video ad (vendor SDK, not available): showAd
// lays a clickable ad view and a close view over the activity's content and "plays" the video for
// VIDEO_MILLIS on the main looper; only a video played to its end completes and rewards.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MMRewardVideoAd {
    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);
        void onAdVideoComplete(MMRewardVideoAd ad);
        void onAdVideoSkipped(MMRewardVideoAd ad);
        void onAdError(MMRewardVideoAd ad, com.xiaomi.ad.mediation.MMAdError error);
        void onAdClosed(MMRewardVideoAd ad);
        void onAdClicked(MMRewardVideoAd ad);
        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);
    }

    /** How long the stand-in's video plays. */
    public static long VIDEO_MILLIS = 15000;

    public final String placementId;
    private final String rewardName;
    private final int rewardCount;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardVideoAdInteractionListener listener;

    MMRewardVideoAd(String placementId, String rewardName, int rewardCount) {
        this.placementId = placementId;
        this.rewardName = rewardName;
        this.rewardCount = rewardCount;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final FrameLayout overlay = new FrameLayout(activity);
        final Runnable end = () -> {
            listener.onAdVideoComplete(this);
            listener.onAdReward(this, new MMAdReward(rewardName, rewardCount));
        };
        View ad = new View(activity);
        ad.setContentDescription("ad");
        ad.setOnClickListener(v -> listener.onAdClicked(this));
        View close = new View(activity);
        close.setContentDescription("close");
        close.setOnClickListener(v -> {
            handler.removeCallbacks(end);
            content.removeView(overlay);
            listener.onAdClosed(this);
        });
        overlay.addView(ad);
        overlay.addView(close);
        content.addView(overlay);
        listener.onAdShown(this);
        handler.postDelayed(end, VIDEO_MILLIS);
    }

    public void destroy() {
    }
}
