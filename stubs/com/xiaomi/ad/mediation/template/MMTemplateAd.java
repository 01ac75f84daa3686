// Stand-in for the Xiaomi ad mediation SDK's template ad (vendor SDK, not available): showAd puts a
// clickable ad view and a close view into the template container of its request.
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    public interface TemplateAdInteractionListener {
        void onAdShow();
        void onAdClicked();
        void onAdDismissed();
        void onError(MMAdError error);
        void onAdLoaded();
        void onAdRenderFailed();
    }

    private final MMAdConfig config;
    public final String placementId;

    MMTemplateAd(MMAdConfig config, String placementId) {
        this.config = config;
        this.placementId = placementId;
    }

    public void showAd(final TemplateAdInteractionListener listener) {
        final ViewGroup container = config.getTemplateContainer();
        if (container == null) {
            listener.onAdRenderFailed();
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
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public void destroy() {
    }
}
