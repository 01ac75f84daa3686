// Stand-in for the MiMo ad SDK facade TemplateAd (vendor SDK, not available): its listener types only.
package com.miui.zeus.mimo.sdk;

public class TemplateAd {
    public interface TemplateAdLoadListener {
        void onAdLoaded();
        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();
        void onAdClick();
        void onAdDismissed();
        void onAdRenderFailed(int errorCode, String errorMsg);
    }
}
