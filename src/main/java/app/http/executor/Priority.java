package app.http.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The executors requests are queued on, by priority. */
public final class Priority {
    public static final ThreadPoolExecutor HIGH = create(4, Thread.MAX_PRIORITY);
    public static final ThreadPoolExecutor NORMAL = create(3, Thread.NORM_PRIORITY);
    public static final ThreadPoolExecutor LOW = create(2, Thread.MIN_PRIORITY);

    private static ThreadPoolExecutor create(int threads, final int priority) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), runnable -> {
                    Thread thread = new Thread(runnable, "http-request");
                    thread.setPriority(priority);
                    thread.setDaemon(true);
                    return thread;
                });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
