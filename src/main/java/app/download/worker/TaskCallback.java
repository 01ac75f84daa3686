/*
 * Receives a CallbackRunnable's start and finish around its doWork.
 */
package app.download.worker;

public interface TaskCallback {
  void onStart(CallbackRunnable runnable);

  void onFinish(CallbackRunnable runnable);
}
