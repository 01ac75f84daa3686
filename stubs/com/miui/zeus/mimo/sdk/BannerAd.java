// Stand-in for the MiMo ad SDK facade BannerAd (vendor SDK, not available): its listener types only.
package com.miui.zeus.mimo.sdk;

public class BannerAd {
    public interface BannerLoadListener {
        void onAdLoadFailed(int errorCode, String errorMsg);
        void onBannerAdLoadSuccess();
    }

    public interface BannerInteractionListener {
        void onAdClick();
        void onAdDismiss();
        void onAdShow();
        void onRenderFail(int errorCode, String errorMsg);
        void onRenderSuccess();
    }
}
