/*
 * Runs doWork between optional onStart and onFinish callbacks and carries an integer priority.
 */
package app.download.worker;

public abstract class CallbackRunnable implements Runnable {

  public TaskCallback callback;
  public int priority = 0;

  public abstract void doWork();

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public int getPriority() {
    return this.priority;
  }

  @Override
  public void run() {
    if (this.callback != null) {
      this.callback.onStart(this);
    }

    // If doWork throws, onFinish is not called.
    this.doWork();
    if (this.callback != null) {
      this.callback.onFinish(this);
    }

  }
}
