// Stand-in for the GDT mediation SDK's adapter base com.qq.e.mediation.interfaces.BaseRewardAd
// (vendor SDK, not available): the members the project calls; adapters implement them.
package com.qq.e.mediation.interfaces;

import android.app.Activity;

public abstract class BaseRewardAd {
    public abstract void loadAD();

    public abstract void showAD();

    public abstract void showAD(Activity activity);
}
