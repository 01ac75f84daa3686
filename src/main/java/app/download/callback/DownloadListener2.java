package app.download.callback;

/** Progress of an app download and install, as told by {@link InstallReceiver} or a {@link DownloadTask}. */
public interface DownloadListener2 {
    void onInstallStart();

    void onInstallSuccess();

    void onStart(DownloadTask task);

    void onPaused(DownloadTask task);

    void onProgress(DownloadTask task, int percent);

    void onSuccess(DownloadTask task, String path);

    void onFailure(DownloadTask task, int error);

    void onCancel();

    void onStatusChanged(int state);
}
