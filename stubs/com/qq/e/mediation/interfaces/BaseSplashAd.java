// Stand-in for the GDT mediation SDK's adapter base com.qq.e.mediation.interfaces.BaseSplashAd
// (vendor SDK, not available): the members the project calls; adapters implement them.
package com.qq.e.mediation.interfaces;

import android.view.ViewGroup;

public abstract class BaseSplashAd {
    public abstract void fetchAdOnly();

    public abstract void showAd(ViewGroup container);
}
