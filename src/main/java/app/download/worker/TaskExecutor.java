/*
 * Holds three thread pools behind one lazily created shared instance and runs Runnables on them.
 * executeDelayed wraps a Runnable in a CallbackRunnable that sleeps, logs and then runs it. submit
 * picks the pool by a numeric type.
 */
package app.download.worker;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.asset.util.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

  public ExecutorService fixedPool = null;
  public ExecutorService cachedPool = null;
  public ExecutorService singlePool = null;

  public TaskExecutor() {
    this.fixedPool = Executors.newFixedThreadPool(2);
    this.cachedPool = Executors.newCachedThreadPool();
    this.singlePool = Executors.newSingleThreadExecutor();
  }

  public static TaskExecutor getInstance() {
    return TaskExecutor.InstanceHolder.getInstance();
  }

  public void execute(Runnable runnable) {
    this.executeDelayed(runnable, 0L);
  }

  /**
   * The delay is slept on a cached-pool thread rather than scheduled, so each waiting task holds a
   * thread. An interrupt ends the sleep early and the runnable still runs. No callback is set, so
   * the start and finish hooks are skipped, and a null runnable is ignored.
   */
  public void executeDelayed(final Runnable runnable, final long delayMillis) {
    if (runnable != null) {
      CallbackRunnable task = new CallbackRunnable() {
        @Override
        public void doWork() {
          try {
            Thread.sleep(delayMillis);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
          String sb = Base64DecryptUtils.decrypt(new byte[]{}, 32) +
              getPriority();
          LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 92), sb);
          runnable.run();
        }
      };
      // The priority is the current epoch time in seconds cut to int, and it is only logged.
      task.setPriority(new Long(System.currentTimeMillis() / 1000L).intValue());
      this.executeCached(task);
    }
  }

  public void submit(CallbackRunnable t, int poolType) {
    ExecutorService threadpool = null;
    // 1 is the single serial thread, 2 the cached pool and 3 the two-thread pool; any other type
    // is silently dropped.
    switch (poolType) {
      case 1:
        threadpool = this.singlePool;
        break;
      case 3:
        threadpool = this.fixedPool;
        break;
      case 2:
        threadpool = this.cachedPool;
    }

    if (threadpool != null) {
      threadpool.execute(t);
    }
  }

  public void executeCached(CallbackRunnable t) {
    this.submit(t, 2);
  }

  /**
   * The JVM initialises this holder on first access, so the shared executor is created once, when
   * getInstance is first called.
   */
  public static final class InstanceHolder {
    public static final TaskExecutor INSTANCE = new TaskExecutor();

    public static TaskExecutor getInstance() {
      return INSTANCE;
    }
  }
}
