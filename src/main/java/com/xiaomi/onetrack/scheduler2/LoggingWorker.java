/*
 * Runs posted tasks one after another on a single background HandlerThread created lazily on the
 * first post. ensureHandler uses a double-checked lock on the class so only one thread and handler
 * are created. post logs the caller's thread id, makes sure the handler exists, then queues the
 * runnable on that thread's looper.
 */
package com.xiaomi.onetrack.scheduler2;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class LoggingWorker {
    private static final String tag = Base64DecryptUtils.decrypt(new byte[]{}, 31);
    private static String threadName = Base64DecryptUtils.decrypt(new byte[]{}, 208);

    private static Handler handler;

    public static void ensureHandler() {
        if (handler == null) {
            synchronized (LoggingWorker.class) {
                if (handler == null) {
                    Log.d(HexDecryptUtils.decrypt(new byte[]{}, 88),
                            Base64DecryptUtils.decrypt(new byte[]{}, 198) + Thread.currentThread().getId());
                    HandlerThread thread = new HandlerThread(threadName);
                    thread.start();
                    // The looper is taken after start(), since getLooper waits until the started
                    // thread has prepared it.
                    handler = new Handler(thread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable runnable) {
        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 236),
                HexDecryptUtils.decrypt(new byte[]{}, 243) + Thread.currentThread().getId());
        ensureHandler();
        handler.post(runnable);
    }
}
