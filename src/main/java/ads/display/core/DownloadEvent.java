package ads.display.core;

/**
 * Progress of one download task, posted on the EventBus by {@link DownloadWorker} and handed by
 * {@link DownloadManager2#onMessageEvent} to the listener registered for the task id.
 */
public class DownloadEvent {
  public static final int STATUS_RUNNING = 1;
  public static final int STATUS_SUCCESS = 2;
  public static final int STATUS_FAILED = 3;
  public static final int STATUS_CANCELLED = 4;

  public final long taskId;
  public final int status;
  public final int progress;
  public final String filePath;

  public DownloadEvent(long taskId, int status, int progress, String filePath) {
    this.taskId = taskId;
    this.status = status;
    this.progress = progress;
    this.filePath = filePath;
  }

  public long getTaskId() {
    return taskId;
  }
}
