/*
 * Same single-thread scheduling as LoggingWorker without the logging: the first post creates one
 * HandlerThread under a class lock, and each runnable is queued on its looper and runs in post
 * order.
 */
package com.xiaomi.onetrack.scheduler2;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class TaskWorker {
    private static final String tag = Base64DecryptUtils.decrypt(new byte[]{}, 158);
    private static String threadName = HexDecryptUtils.decrypt(new byte[]{}, 55);

    private static Handler handler;

    private static void ensureHandler() {
        if (handler == null) {
            synchronized (TaskWorker.class) {
                if (handler == null) {
                    HandlerThread thread = new HandlerThread(threadName);
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable runnable) {
        // ensureHandler is private here, so post is the only way the thread gets created.
        ensureHandler();
        handler.post(runnable);
    }
}
