package app.ads.banner;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Keeps the activity the splash ad is shown over, for the splash ad view of the ads layer. */
public class SplashLauncher {
    private static SplashLauncher instance;
    private WeakReference<Activity> host = new WeakReference<>(null);

    public static synchronized SplashLauncher getInstance() {
        if (instance == null) {
            instance = new SplashLauncher();
        }
        return instance;
    }

    public void showOverlay(Activity activity) {
        host = new WeakReference<>(activity);
    }

    public Activity getHost() {
        return host.get();
    }
}
