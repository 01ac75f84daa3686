// Stand-in for the MiMo ad SDK facade TemplateAd (vendor SDK, not available): it hands on to the program's
// template ad loader, ad.template.render.TemplateAdLoader.
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import ad.template.render.TemplateAdLoader;

public class TemplateAd {
    private final TemplateAdLoader loader = new TemplateAdLoader();

    public void load(String upId, TemplateAdLoadListener listener) {
        loader.loadAd(upId, listener);
    }

    public void show(ViewGroup container, TemplateAdInteractionListener listener) {
        loader.showAd(container, listener);
    }

    public void destroy() {
        loader.release();
    }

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
