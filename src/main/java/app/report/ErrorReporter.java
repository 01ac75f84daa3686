package app.report;

import android.content.Context;
import android.util.Log;

/** Logs uncaught exceptions of the app, then hands them on to the handler that was there before. */
public class ErrorReporter {
    private static boolean installed = false;

    public static synchronized void init(Context context) {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Log.e(ErrorReporter.class.getSimpleName(), t.getName(), e);
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }
}
