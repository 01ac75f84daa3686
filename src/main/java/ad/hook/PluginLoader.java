package ad.hook;

import ads.core.AppState;

public abstract class PluginLoader {

    public boolean initialized;

    public interface PluginCallback {

    }

    public abstract void load(AppState state, PluginCallback callback);

}
