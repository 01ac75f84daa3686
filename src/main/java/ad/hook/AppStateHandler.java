package ad.hook;

import ads.core.AdInfo;

public abstract class AppStateHandler extends ListenerBase {

    public abstract void onStart(AdInfo info);

    public abstract void onReady(AdInfo info);

    public abstract void onSecondaryReady(AdInfo info);

    public abstract void onStop(AdInfo info);

    public abstract void onSecondaryStart(AdInfo info);

    public abstract void onSecondaryStop(AdInfo info);

}
