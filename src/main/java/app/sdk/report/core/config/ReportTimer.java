package app.sdk.report.core.config;

import app.device.storage.SyncManager;

import java.util.Timer;
import java.util.TimerTask;

/** Uploads the ad reporter's queued records once a minute while it runs. */
public class ReportTimer {
    private static ReportTimer instance;
    private Timer timer;

    public static synchronized ReportTimer getInstance() {
        if (instance == null) {
            instance = new ReportTimer();
        }
        return instance;
    }

    public synchronized void startTimer() {
        if (timer != null) {
            return;
        }
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                SyncManager.getInstance().startUpload();
            }
        }, 60000, 60000);
    }

    public synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
