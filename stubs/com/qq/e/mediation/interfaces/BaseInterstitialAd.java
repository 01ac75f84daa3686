// Stand-in for the GDT mediation SDK's adapter base com.qq.e.mediation.interfaces.BaseInterstitialAd
// (vendor SDK, not available): the members the project calls; adapters implement them.
package com.qq.e.mediation.interfaces;

import android.app.Activity;

public abstract class BaseInterstitialAd {
    public abstract void loadAd();

    public abstract void loadFullScreenAD();

    public abstract void show();

    public abstract void show(Activity activity);

    public abstract void showAsPopupWindow();

    public abstract void showAsPopupWindow(Activity activity);

    public abstract void showFullScreenAD(Activity activity);
}
