package app.download.callback;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** Starts the APK download of a download ad (AdClickHandler, when no app store takes the download). */
public class InstallManager {
    public static final InstallManager instance = new InstallManager();

    public static InstallManager getInstance() {
        return instance;
    }

    public DownloadTask getInstaller(Context context, BaseAdInfo adInfo, DownloadListener2 listener) {
        DownloadTask task = new DownloadTask(context, adInfo.getActionUrl(), listener);
        task.start();
        return task;
    }
}
