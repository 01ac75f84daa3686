/*
 * Declares callbacks for ad data becoming ready, the ad being shown, clicks, and registering a
 * close listener.
 */
package app.ui.banner;

import ads.core.AdViewListener;

public interface AdInteractionListener {
    void onAdDataReady(AdViewListener adViewListener);

    void onAdShown();

    void onClick();

    void setCloseListener(CloseListener closeListener);
}
