package ad.hook;

import ads.core.AdInfo;

public abstract class LifecycleHandler extends ListenerBase {

    public abstract void onReward(AdInfo info);

    public abstract void onResponse(AdInfo info);

    public abstract void onLoadFailed(AdInfo info);

    public abstract void onActivityPause(AdInfo info);

    public abstract void onActivityDestroy(AdInfo info);

}
