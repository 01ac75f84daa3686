// Stand-in for the Xiaomi ad mediation SDK's banner ad (vendor SDK, not available): show hands on to the
// MiMo BannerAd, with the activity and banner container of its request.
package com.xiaomi.ad.mediation.bannermimo;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdClicked();
        void onAdShow();
        void onAdDismissed();
        void onAdRenderFail(int code, String message);
    }

    private final MMAdConfig config;
    private final BannerAd ad;

    MMBannerAd(MMAdConfig config, BannerAd ad) {
        this.config = config;
        this.ad = ad;
    }

    public void show(final AdBannerActionListener listener) {
        ad.showAd(config.getActivity(), config.getBannerContainer(), 1f, new BannerAd.BannerInteractionListener() {
            public void onAdClick() { listener.onAdClicked(); }
            public void onAdDismiss() { listener.onAdDismissed(); }
            public void onAdShow() { listener.onAdShow(); }
            public void onRenderFail(int errorCode, String errorMsg) { listener.onAdRenderFail(errorCode, errorMsg); }
            public void onRenderSuccess() { }
        });
    }
}
