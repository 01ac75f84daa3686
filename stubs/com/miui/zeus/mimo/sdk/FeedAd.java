// Stand-in for the MiMo ad SDK facade FeedAd (vendor SDK, not available): it hands on to the program's
// feed ad controller, ad.feed.view.FeedAdController.
package com.miui.zeus.mimo.sdk;

import ad.feed.view.FeedAdController;

public class FeedAd {
    private final FeedAdController controller = new FeedAdController();

    public void load(String upId, FeedLoadListener listener) {
        controller.loadAd(upId, listener);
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
