// Stand-in for the Xiaomi ad mediation SDK's banner loader (vendor SDK, not available): a load
// answers with one banner ad made from the request, or with the error MMAdError.nextLoadError asks for.
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);
        void onBannerAdLoaded(List<MMBannerAd> ads);
    }

    private final Activity activity;
    private final String placementId;

    public MMAdBanner(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        MMAdError error = MMAdError.takeNextLoadError();
        if (error != null) {
            listener.onBannerAdLoadError(error);
        } else {
            listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config, placementId)));
        }
    }
}
