// Stand-in for the Xiaomi ad mediation SDK's splash ad (vendor SDK, not available): a load hands on to
// the MiMo SplashAd with the splash container of its request, or answers with the error
// MMAdError.nextLoadError asks for.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    public interface SplashAdInteractionListener {
        void onAdDismissed();
        void onAdClicked();
        void onAdShow();
        void onAdSkip();
        void onError(MMAdError error);
    }

    private final String slotId;

    public MMAdSplash(Activity activity, String slotId) {
        this.slotId = slotId;
    }

    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        MMAdError error = MMAdError.takeNextLoadError();
        if (error != null) {
            listener.onError(error);
            return;
        }
        new SplashAd().loadAndShow(config.getSplashContainer(), slotId, new SplashAd.SplashAdListener() {
            public void onAdLoaded() { }
            public void onAdLoadFailed(int errorCode, String errorMsg) { listener.onError(new MMAdError(errorCode, errorMsg)); }
            public void onAdShow() { listener.onAdShow(); }
            public void onAdClick() { listener.onAdClicked(); }
            public void onAdDismissed() { listener.onAdDismissed(); }
            public void onAdRenderFailed() { } // the loader has reported it as a load failure already
        });
    }
}
