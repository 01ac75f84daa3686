package app.config;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import ads.display.core.DownloadEvent;
import ads.display.core.DownloadManager2;
import app.asset.util.HandlerUtils;
import app.config2.SplashAdConfig;
import app.util.reflect.DeviceInfo;
import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpClientManager;
import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpResponse;

import com.yh.dgrj.mig.R;

import org.json.JSONObject;

import java.io.File;

/**
 * The app's version check: asks the version server whether an update is out and lets
 * {@link VersionCheckRunnable} show it (update mode 0 none, 1 forced, 2 optional); fetches the new
 * package through {@link DownloadManager2} (the updater) and installs it. The server address is a
 * setting (serverUrl); with none set there is no check.
 */
public class UpdateDialog {
    /** Base URL of the version server; set by the host. */
    public static volatile String serverUrl;

    public Config config;
    public DownloadManager2 updater;

    /** The server's answer: the update mode (key, a number as text) and the text telling of the update (host). */
    public static class Config {
        public String key;
        public String host;

        public String getKey() {
            return key;
        }

        public String getHost() {
            return host;
        }
    }

    public static Config getConfig(UpdateDialog dialog) {
        return dialog.config;
    }

    /** Starts the check for the activity on top (UpdateManager.checkForUpdate). */
    public static void check(Activity activity) {
        if (activity != null && !TextUtils.isEmpty(serverUrl)) {
            performCheck(new UpdateDialog(), activity, new DefaultAnchor(), false);
        }
    }

    /**
     * Asks the server on a worker thread, then runs {@link VersionCheckRunnable} on the main thread; it
     * shows the answer once one came (showNow), else it checks again 2 s later.
     */
    public static void performCheck(final UpdateDialog dialog, final Activity activity, final DefaultAnchor anchor, boolean showNow) {
        new Thread(() -> {
            HttpResponse response = HttpClientManager.getInstance().getSync(serverUrl);
            if (response.getCode() == 200) {
                try {
                    JSONObject json = new JSONObject(response.getBody());
                    Config config = new Config();
                    config.key = json.optString("mode", "0");
                    config.host = json.optString("desc", "");
                    anchor.filePath = json.optString("url", "");
                    anchor.mode = json.optInt("open", 0);
                    dialog.config = config;
                } catch (Exception ignored) {
                }
            }
            HandlerUtils.post2(new VersionCheckRunnable(dialog, dialog.config != null, activity, anchor));
        }, "UpdateDialog-check").start();
    }

    /**
     * The dialog in the game's own layout (found by name in place of R.layout.nrd, with the same view ids):
     * the text of the update, left button fetches/installs, right button closes (forced: ends the app).
     */
    public static void showIconDialog(final UpdateDialog dialog, final Activity activity, int layoutId, final DefaultAnchor anchor, final int mode) {
        View layout = LayoutInflater.from(activity).inflate(layoutId, null);
        final Dialog iconDialog = new Dialog(activity, R.style.p_1);
        iconDialog.setCancelable(false);
        iconDialog.setContentView(layout);
        final TextView title = (TextView) layout.findViewById(R.id.tv_tittle);
        final TextView leftButton = (TextView) layout.findViewById(R.id.tv_left_btn);
        final ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.tv_bar);
        ((TextView) layout.findViewById(R.id.tv_desc)).setText(getConfig(dialog).getHost());
        leftButton.setOnClickListener(v -> {
            if (mode == 1) {
                dialog.handleProgressAction(activity, "", anchor, leftButton, title, progressBar, mode);
            } else {
                iconDialog.dismiss();
                dialog.handleAction(activity, "", anchor, leftButton, progressBar, mode);
            }
        });
        layout.findViewById(R.id.tv_right_btn).setOnClickListener(v -> {
            if (dialog.updater != null) {
                dialog.updater.cancelTask(anchor.getFilePath());
            }
            if (mode == 1) {
                activity.finish();
                System.exit(0);
            }
            iconDialog.dismiss();
        });
        iconDialog.setOnDismissListener(d -> SplashAdConfig.getInstance().setShowTitle(true));
        iconDialog.show();
    }

    /** Left button of the forced dialog: installs the package when it is there, else fetches it showing the progress. */
    public void handleProgressAction(Activity activity, String path, DefaultAnchor anchor, TextView button, TextView title, ProgressBar progressBar, int mode) {
        if (TextUtils.isEmpty(path) && button.getTag() != null) {
            path = button.getTag().toString();
        }
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            DeviceInfo.installApk(activity, path);
            return;
        }
        if (anchor.isFlagSet()) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        download(activity, anchor, button, progressBar);
    }

    /** Left button of the optional dialog (the dialog is gone): fetches the package and installs it. */
    public void handleAction(Activity activity, String path, DefaultAnchor anchor, TextView button, ProgressBar progressBar, int mode) {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            DeviceInfo.installApk(activity, path);
            return;
        }
        if (!anchor.isFlagSet()) {
            download(activity, anchor, button, progressBar);
        }
    }

    private void download(final Activity activity, final DefaultAnchor anchor, final TextView button, final ProgressBar progressBar) {
        anchor.setFlag(true);
        updater = DownloadManager2.getInstance(activity);
        long taskId = updater.addTask(new DownloadManager2.DownloadTask(anchor.getFilePath()));
        updater.registerListener(taskId, event -> {
            progressBar.setProgress(event.progress);
            if (event.status == DownloadEvent.STATUS_SUCCESS) {
                progressBar.setProgress(100);
                button.setTag(event.filePath);
                DeviceInfo.installApk(activity, event.filePath);
            } else if (event.status != DownloadEvent.STATUS_RUNNING) {
                anchor.setFlag(false);
            }
        });
    }
}
