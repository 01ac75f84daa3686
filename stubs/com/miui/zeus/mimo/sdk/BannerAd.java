// Stand-in for the MiMo ad SDK facade BannerAd (vendor SDK, not available): it hands on to the program's
// banner ad controller, ads.banner.impl.BannerAdController.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import ads.banner.impl.BannerAdController;

public class BannerAd {
    private final BannerAdController controller = new BannerAdController();

    public void loadAd(String upId, BannerLoadListener listener) {
        controller.loadBannerAd(upId, listener);
    }

    public void showAd(Activity activity, ViewGroup container, float scale, BannerInteractionListener listener) {
        controller.showBanner(activity, container, scale, listener);
    }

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
