package adsdk.base.lib.core.internal.support;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread after a delay and then once each period, until reset. */
public class SplashCountdownTimer {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable tick;

    public void start(long delay, final long period, final Runnable task) {
        reset();
        tick = new Runnable() {
            @Override
            public void run() {
                task.run();
                handler.postDelayed(this, period);
            }
        };
        handler.postDelayed(tick, delay);
    }

    public void reset() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
