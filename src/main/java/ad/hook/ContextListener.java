package ad.hook;

import ads.core.AdInfo;

public abstract class ContextListener extends ListenerBase {

    public abstract void onAttach(AdInfo info);

    public abstract void onDetach(AdInfo info);

    public abstract void onFailed(AdInfo info);

}
