package com.xiaomi.onetrack.task;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class TaskRunner {

    private static String threadName = Base64DecryptUtils.decrypt(new byte[]{}, 30);
    private static Handler handler;

    private static final String constantKey = Base64DecryptUtils.decrypt(new byte[]{}, 103);

    public static void post(Runnable runnable) {
        ensureHandler();
        handler.post(runnable);
    }

    private static void ensureHandler() {
        if (handler == null) {
            synchronized (TaskRunner.class) {
                if (handler == null) {
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

}
