// Stand-in for the MiMo ad SDK facade FeedAd (vendor SDK, not available): it hands on to the program's
// feed ad controller, ad.feed.view.FeedAdController.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ad.feed.view.FeedAdController;

public class FeedAd {
    private final FeedAdController controller = new FeedAdController();

    public void load(String upId, FeedLoadListener listener) {
        controller.loadAd(upId, listener);
    }

    public void showAd(Activity activity, ViewGroup container, FeedInteractionListener listener) {
        controller.showAd(activity, container, listener);
        View view = controller.getAdView();
        if (view != null) {
            container.addView(view);
        }
    }

    public void destroy() {
        controller.destroy();
    }

    public interface FeedLoadListener {
        void onAdRequestSuccess();
        void onAdResourceCached();
        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface FeedInteractionListener {
        void onAdShow();
        void onAdClick();
        void onAdClosed();
        void onRenderFail(int errorCode, String errorMsg);
        void onVideoStart();
        void onVideoPause();
        void onVideoResume();
    }
}
