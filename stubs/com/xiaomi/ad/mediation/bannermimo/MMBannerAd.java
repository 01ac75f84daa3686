// Stand-in for the Xiaomi ad mediation SDK's banner ad (vendor SDK, not available): show puts a
// clickable ad view and a close view into the banner container of its request.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdClicked();
        void onAdShow();
        void onAdDismissed();
        void onAdRenderFail(int code, String message);
    }

    private final MMAdConfig config;
    public final String placementId;

    MMBannerAd(MMAdConfig config, String placementId) {
        this.config = config;
        this.placementId = placementId;
    }

    public void show(final AdBannerActionListener listener) {
        final ViewGroup container = config.getBannerContainer();
        if (container == null) {
            listener.onAdRenderFail(-1, "no banner container");
            return;
        }
        final View ad = new View(container.getContext());
        ad.setContentDescription("ad");
        ad.setOnClickListener(v -> listener.onAdClicked());
        final View close = new View(container.getContext());
        close.setContentDescription("close");
        close.setOnClickListener(v -> {
            container.removeView(ad);
            container.removeView(close);
            listener.onAdDismissed();
        });
        container.addView(ad);
        container.addView(close);
        listener.onAdShow();
    }
}
