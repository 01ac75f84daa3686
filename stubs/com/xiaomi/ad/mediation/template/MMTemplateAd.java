// Stand-in for the Xiaomi ad mediation SDK's template ad (vendor SDK, not available): showAd and destroy
// hand on to the MiMo TemplateAd, with the template container of its request.
package com.xiaomi.ad.mediation.template;

import com.miui.zeus.mimo.sdk.TemplateAd;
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
    private final TemplateAd ad;

    MMTemplateAd(MMAdConfig config, TemplateAd ad) {
        this.config = config;
        this.ad = ad;
    }

    public void showAd(final TemplateAdInteractionListener listener) {
        ad.show(config.getTemplateContainer(), new TemplateAd.TemplateAdInteractionListener() {
            public void onAdShow() { listener.onAdShow(); }
            public void onAdClick() { listener.onAdClicked(); }
            public void onAdDismissed() { listener.onAdDismissed(); }
            public void onAdRenderFailed(int errorCode, String errorMsg) { listener.onAdRenderFailed(); }
        });
    }

    public void destroy() {
        ad.destroy();
    }
}
