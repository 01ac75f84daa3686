package ad.hook;

import ads.core.AdInfo;

public abstract class LifecycleHandler extends ListenerBase {

    public abstract void onApplicationCreate(AdInfo info);

    public abstract void onActivityCreate(AdInfo info);

    public abstract void onActivityResume(AdInfo info);

    public abstract void onActivityPause(AdInfo info);

    public abstract void onActivityDestroy(AdInfo info);

}
