/*
 * Provides a shared cached thread pool and a helper that runs a task on the main thread.
 */
package app.util;

import app.util.reflect.DeviceInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
   public static final ExecutorService ioExecutor = Executors.newCachedThreadPool();

   static {
      Executors.newSingleThreadExecutor();
      Executors.newSingleThreadScheduledExecutor();
   }

   public static void runOnMainThread(final Runnable run) {
      // Null tasks are ignored. On the main thread the task runs immediately; otherwise it is
      // queued on the main handler.
      if (run == null) {
      } else if (DeviceInfo.isMainThread()) {
         run.run();
      } else {
         SdkGlobals.getMainHandler().post(run);
      }
   }
}
