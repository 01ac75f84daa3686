// Stand-in for the GDT mediation SDK's adapter base com.qq.e.mediation.interfaces.BaseNativeUnifiedAd
// (vendor SDK, not available): the members the project calls; adapters implement them.
package com.qq.e.mediation.interfaces;

public abstract class BaseNativeUnifiedAd {
    public abstract void loadData(int count);
}
