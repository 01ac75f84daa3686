// Stand-in for the Xiaomi ad mediation SDK's banner loader (vendor SDK, not available): a load hands on
// to the MiMo BannerAd, or answers with the error MMAdError.nextLoadError asks for.
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);
        void onBannerAdLoaded(List<MMBannerAd> ads);
    }

    private final String placementId;

    public MMAdBanner(Activity activity, String placementId) {
        this.placementId = placementId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final BannerAdListener listener) {
        MMAdError error = MMAdError.takeNextLoadError();
        if (error != null) {
            listener.onBannerAdLoadError(error);
            return;
        }
        final BannerAd ad = new BannerAd();
        ad.loadAd(placementId, new BannerAd.BannerLoadListener() {
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                listener.onBannerAdLoadError(new MMAdError(errorCode, errorMsg));
            }

            public void onBannerAdLoadSuccess() {
                listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config, ad)));
            }
        });
    }
}
