package ad.hook;

import ads.core.AdInfo;
import ads.core.AdViewListener;

public abstract class AdContext extends ListenerBase {

    public PluginLoader loader;

    public abstract void onAdLoaded(AdInfo info);

    public abstract void recordEvent(String category, String action, String label, String extra);

    public abstract void dispatch(AdInfo info, AdViewListener listener);

    public abstract void release();
}
