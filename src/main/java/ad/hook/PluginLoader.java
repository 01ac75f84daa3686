package ad.hook;

import app.sdk.ad.core.AppState;

public abstract class PluginLoader {

    public boolean loaded;

    public interface PluginCallback {

    }

    public abstract void load(AppState state, PluginCallback callback);

}
