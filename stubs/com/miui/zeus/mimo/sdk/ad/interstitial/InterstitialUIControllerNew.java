// Stand-in for the MiMo ad SDK's InterstitialUIControllerNew (vendor SDK, not available): the interstitial screen. Showing
// tells the listener the ad is shown; release forgets the ad.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.app.Activity;
import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class InterstitialUIControllerNew {
    public BaseAdInfo adInfo;
    public InterstitialAd.InterstitialAdInteractionListener listener;

    public Bitmap previewFrame;

    /** The video frame shown behind the template. */
    public void a(Bitmap frame) {
        previewFrame = frame;
    }

    /** Shows the ad over the activity. */
    public void a(Activity activity, BaseAdInfo adInfo, InterstitialAd.InterstitialAdInteractionListener listener) {
        this.adInfo = adInfo;
        this.listener = listener;
        if (activity == null || adInfo == null) {
            if (listener != null) listener.onRenderFail(-1, "no activity or ad");
            return;
        }
        if (listener != null) listener.onAdShow();
    }

    /** Releases the shown ad. */
    public void e() {
        adInfo = null;
        listener = null;
    }
}
