package ad.hook;

import ads.core.AdInfo;
import ads.core.AdViewListener;

public abstract class ResultHandler extends ListenerBase {

    public abstract void onComplete(AdInfo info);

    public abstract void onResult(AdInfo info, AdViewListener listener);

    public abstract void onAdTouch(AdInfo info);

}
