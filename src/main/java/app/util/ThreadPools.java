/*
 * Creates two shared executors when the class loads: a bounded worker pool sized from the CPU
 * count, and a single low-priority scheduled thread. EXECUTOR is the same pool as executor, and
 * ioExecutor is taken from ThreadUtils.
 */
package app.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    public static final ExecutorService executor;

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Flooring the count at 4 sets minimum sizes: on 2 cores the pool gets core 5 and max 9
        // threads; on 8 cores it gets core 9 and max 17.
        if (availableProcessors < 4) {
            availableProcessors = 4;
        }
        int corePoolSize = availableProcessors + 1;
        int maximumPoolSize = 2 * availableProcessors + 1;

        ThreadFactory threadFactory = new ThreadFactory() {
            private final AtomicInteger counter = new AtomicInteger(1);

            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, HexDecryptUtils.decrypt(new byte[]{}, 85) + counter.getAndIncrement());
                // Priority 7 is just above Thread.NORM_PRIORITY, and each thread name ends with a
                // counter that starts at 1.
                thread.setPriority(6 + 1);
                return thread;
            }
        };
        // Threads beyond the core count start only after 256 tasks are queued, and idle extra
        // threads end after one second. Once both the queue and the maximum thread count are full,
        // new tasks are silently dropped.
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 1, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(256), threadFactory, new ThreadPoolExecutor.DiscardPolicy());

        scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, Base64DecryptUtils.decrypt(new byte[]{}, 111));
                thread.setPriority(Thread.MIN_PRIORITY);
                return thread;
            }
        });
    }

    public static final ScheduledExecutorService scheduler;

    public static final ExecutorService EXECUTOR = executor;

    public static final ExecutorService ioExecutor = ThreadUtils.ioExecutor;
}
