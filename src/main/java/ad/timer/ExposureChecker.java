package ad.timer;

import android.os.Handler;
import android.view.View;

import app.util.ViewUtils;

/** Posted on a handler: reports the view's exposure once it is at least half visible, else checks again later. */
public class ExposureChecker implements Runnable {
    public interface ExposureListener {
        void onAdShow();
    }

    public static final double VISIBLE_RATE = 0.5;
    public static final long CHECK_INTERVAL = 500;

    public final Handler handler;
    public final View view;
    public final ExposureListener listener;
    public boolean shown;

    public ExposureChecker(Handler handler, View view, ExposureListener listener) {
        this.handler = handler;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (shown) return;
        if (ViewUtils.isVisible(view, VISIBLE_RATE)) {
            shown = true;
            if (listener != null) listener.onAdShow();
        } else {
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    }
}
