// Stand-in for the Xiaomi ad mediation SDK's splash ad (vendor SDK, not available): a load puts a
// clickable ad view and a skip view into the splash container of its request and shows it for
// SHOW_MILLIS, or answers with the error MMAdError.nextLoadError asks for.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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

    /** How long the stand-in shows a splash before it dismisses it. */
    public static long SHOW_MILLIS = 5000;

    private final String slotId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MMAdSplash(Activity activity, String slotId) {
        this.slotId = slotId;
    }

    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        MMAdError error = MMAdError.takeNextLoadError();
        final ViewGroup container = config.getSplashContainer();
        if (error == null && container == null) {
            error = new MMAdError(-1, "no splash container");
        }
        if (error != null) {
            listener.onError(error);
            return;
        }
        final View ad = new View(container.getContext());
        ad.setContentDescription("ad");
        ad.setOnClickListener(v -> listener.onAdClicked());
        final View skip = new View(container.getContext());
        skip.setContentDescription("close");
        final Runnable dismiss = () -> {
            container.removeView(ad);
            container.removeView(skip);
            listener.onAdDismissed();
        };
        skip.setOnClickListener(v -> {
            handler.removeCallbacks(dismiss);
            container.removeView(ad);
            container.removeView(skip);
            listener.onAdSkip();
        });
        container.addView(ad);
        container.addView(skip);
        listener.onAdShow();
        handler.postDelayed(dismiss, SHOW_MILLIS);
    }
}
