package app.lifecycle2;

/** Answer of a social agent: the agent's result, or null when there is none. */
public interface InfoCallback {
    void onInfo(PluginInfo info);
}
