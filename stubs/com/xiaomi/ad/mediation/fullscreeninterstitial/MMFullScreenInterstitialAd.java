// Stand-in for the Xiaomi ad mediation SDK's full-screen interstitial ad (vendor SDK, not
// available): showAd lays a clickable ad view and a close view over the activity's content.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MMFullScreenInterstitialAd {
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);
        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
        void onAdVideoComplete(MMFullScreenInterstitialAd ad);
        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
        void onAdClicked(MMFullScreenInterstitialAd ad);
        void onAdClosed(MMFullScreenInterstitialAd ad);
    }

    public final String adUnitId;
    private FullScreenInterstitialAdInteractionListener listener;

    MMFullScreenInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final FrameLayout overlay = new FrameLayout(activity);
        View ad = new View(activity);
        ad.setContentDescription("ad");
        ad.setOnClickListener(v -> listener.onAdClicked(this));
        View close = new View(activity);
        close.setContentDescription("close");
        close.setOnClickListener(v -> {
            content.removeView(overlay);
            listener.onAdClosed(this);
        });
        overlay.addView(ad);
        overlay.addView(close);
        content.addView(overlay);
        listener.onAdShown(this);
    }

    public void onDestroy() {
    }
}
