package ad.hook;

import ads.core.AdInfo;

public abstract class AppStateHandler extends ListenerBase {

    public abstract void onStart(AdInfo info);

    public abstract void onResume(AdInfo info);

    public abstract void onPause(AdInfo info);

    public abstract void onStop(AdInfo info);

    public abstract void onDestroy(AdInfo info);

    public abstract void onRestore(AdInfo info);

}
