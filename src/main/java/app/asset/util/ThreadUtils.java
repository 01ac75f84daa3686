/*
 * Runs a task immediately on the main thread, otherwise posts it through HandlerUtils.
 */
package app.asset.util;

import android.os.Looper;

public class ThreadUtils {
    /**
     * 将任务切换到主线程去执行
     * 如果在当前所在的线程是主线程，则直接执行，否则交给HandlerUtils处理
     */
    public static void runOnUiThread(Runnable task) {
        final boolean isInMainThread = (Looper.myLooper() == Looper.getMainLooper());
        if (isInMainThread) {
            task.run();
        } else {
            HandlerUtils.post2(task);
        }
    }
}
