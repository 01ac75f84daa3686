package app.dispatch.activity;

/**
 * Told by the lifecycle dispatcher when the start tasks have finished.
 */
public interface ActivityHost {
    void onStartupFinished();
}
