package ad.core.base;

import android.view.View;

/** The host's listener of one ad of the AdBase SDK. */
public interface AdListener {
    void onAdLoadSuccess();

    void onAdLoadFailed(int code, String error);

    void onAdRenderSuccess(View adView);

    void onAdRenderFailed(int code, String error);

    void onAdExposure();

    void onAdClicked();

    void onAdDismissed();
}
