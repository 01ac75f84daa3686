// Stand-in for the Xiaomi ad mediation SDK's template ad loader (vendor SDK, not available): a load
// hands on to the MiMo TemplateAd, or answers with the error MMAdError.nextLoadError asks for.
package com.xiaomi.ad.mediation.template;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);
        void onTemplateAdLoadError(MMAdError error);
    }

    private final String placementId;

    public MMAdTemplate(Activity activity, String placementId) {
        this.placementId = placementId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final TemplateAdListener listener) {
        MMAdError error = MMAdError.takeNextLoadError();
        if (error != null) {
            listener.onTemplateAdLoadError(error);
            return;
        }
        final TemplateAd ad = new TemplateAd();
        ad.load(placementId, new TemplateAd.TemplateAdLoadListener() {
            public void onAdLoaded() { listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config, ad))); }
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                listener.onTemplateAdLoadError(new MMAdError(errorCode, errorMsg));
            }
        });
    }
}
