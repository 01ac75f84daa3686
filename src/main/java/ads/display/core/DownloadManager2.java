/*
 * Queues file downloads as WorkManager jobs and routes their progress back to callers. addTask
 * records per-url cellular and resumable flags and stamps a start time. enqueueDownload then
 * derives a destination file and a task id from the url, stores the task and enqueues a
 * DownloadWorker request tagged with that id. Cancelling goes through the same id, clearing the
 * tagged work and the matching entries in the shared maps. Progress arrives as DownloadEvent posts
 * on the EventBus, and onMessageEvent hands each one to the listener registered for its task id.
 */
package ads.display.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.asset.util.LogUtils;
import app.asset.util.PrefsUtils;
import app.notify.NotificationHelper;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadManager2 {

  /**
   * Set by the first getInstance call and never replaced, so later calls reuse the Context given
   * first.
   */
  public static DownloadManager2 instance;
  public Context context;
  /**
   * Keyed by the id enqueueDownload derives from the task's url; a later task with the same id
   * replaces the earlier one.
   */
  public HashMap<Long, DownloadTask> tasks;
  public HashMap<Long, ProgressListener> listeners;
  /**
   * Keyed by url and filled by addTask; cancelTask reads resumableFlags to decide on the
   * notification, then removes both entries.
   */
  public HashMap<String, Boolean> cellularFlags;
  public HashMap<String, Boolean> resumableFlags;

  public static DownloadManager2 getInstance(Context context) {
    DownloadManager2 manager2;
    if (instance == null) {
      instance = new DownloadManager2(context);
    }
    manager2 = instance;
    return manager2;
  }

  public DownloadManager2(Context context) {
    this.context = context;
    this.tasks = new HashMap<>();
    this.cellularFlags = new HashMap<>();
    this.resumableFlags = new HashMap<>();
    this.listeners = new HashMap<>();
    // Registration lets onMessageEvent receive DownloadEvent posts; this class never unregisters
    // the instance.
    EventBus.getDefault().register(this);
  }

  /**
   * Returns 0 for a null task without enqueuing anything, otherwise the id from enqueueDownload. A
   * null or empty timestamp becomes the current time in milliseconds, which is later handed to the
   * worker as the start time.
   */
  public long addTask(DownloadTask task) {
    long id = 0;
    if (task != null) {
      String url = DownloadTask.getUrl(task);
      this.cellularFlags.put(url, DownloadTask.getCellular(task));
      this.resumableFlags.put(url, DownloadTask.getResumable(task));
      if (TextUtils.isEmpty(DownloadTask.getTimestamp(task))) {
        task.setTimestamp(String.valueOf(System.currentTimeMillis()));
      }
      id = enqueueDownload(task);
    }
    return id;
  }

  public void registerListener(long taskId, ProgressListener listener) {
    this.listeners.put(taskId, listener);
  }

  /**
   * Finds the task id by exact url match, then cancels the work tagged with it and drops the task,
   * its listener and both url flags. The notification keyed by the url is cleared only when the
   * url was recorded as resumable. An IllegalArgumentException from any step is swallowed, and the
   * steps after it are not run.
   */
  public void cancelTask(String url) {
    // Stays 0 when no task matches the url
    long taskId = 0;
    try {
      if (tasks != null) {
        for (long nextTaskId : tasks.keySet()) {
          DownloadTask nextTask = tasks.get(nextTaskId);
          String nextUrl = DownloadTask.getUrl(nextTask);
          if (!TextUtils.isEmpty(nextUrl) && url.equals(nextUrl)) {
            taskId = nextTaskId;
            break;
          }
        }
      }
      if (resumableFlags != null && resumableFlags.containsKey(url) && Boolean.TRUE.equals(resumableFlags.get(url))) {
        NotificationHelper.getInstance(context).cancelByKey(url);
      }
      WorkManager.getInstance(context).cancelAllWorkByTag(String.valueOf(taskId));
      if (listeners != null && listeners.containsKey(taskId)) {
        listeners.remove(taskId);
      }
      if (tasks != null && tasks.containsKey(taskId)) {
        tasks.remove(taskId);
      }
      if (cellularFlags != null && cellularFlags.containsKey(url)) {
        cellularFlags.remove(url);
      }
      if (resumableFlags != null && resumableFlags.containsKey(url)) {
        resumableFlags.remove(url);
      }
    } catch (IllegalArgumentException ignored) {
    }

  }

  /**
   * Cancels the tagged work and forgets the listener but keeps the entry in tasks, which
   * enqueueDownload overwrites right after.
   */
  public final void cancelWork(long taskId) {
    WorkManager.getInstance(this.context).cancelAllWorkByTag(String.valueOf(taskId));
    if (this.listeners != null && this.listeners.containsKey(taskId)) {
      this.listeners.remove(taskId);
    }
  }

  public final long enqueueDownload(DownloadTask task) {
    String startTime = DownloadTask.getTimestamp(task);
    String downloadDir = DownloadTask.getDirectory(task);
    String url = DownloadTask.getUrl(task);
    String fileName = "";
    // When the url contains the checked marker, the name becomes everything after the last
    // occurrence of a second marker; otherwise it stays empty.
    if (url.indexOf(Base64DecryptUtils.decrypt(new byte[]{}, 146)) != -1) {
      StringBuffer buffer = new StringBuffer(url);
      fileName = buffer.substring(buffer.lastIndexOf(HexDecryptUtils.decrypt(new byte[]{}, 45))
        + 1);
    }
    if (fileName.contains(Base64DecryptUtils.decrypt(new byte[]{}, 253))) {
      // replaceAll treats its first argument as a regular expression and removes every match.
      fileName = fileName.replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 116), "");
    }
    LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 113), HexDecryptUtils.decrypt(new byte[]{}, 88) + fileName);
    // An empty task directory falls back to getDownloadDir, the app cache location.
    File destFile = !TextUtils.isEmpty(downloadDir) ? new File(downloadDir, fileName) : new File(getDownloadDir(this.context), fileName);
    if (!destFile.exists()) {
      // Creates the missing parent directories so the path can be written.
      destFile.getParentFile().mkdirs();
    }
    byte[] bytesUrl = url.getBytes();
    // The url hash is narrowed to int and used as the task id
    long taskId = (int) (NotificationHelper.getInstance(this.context).hash(bytesUrl) & ~0L);
    // Re-adding an id cancels its work first, because the KEEP policy below keeps still-pending
    // work under the same name and drops the new request.
    if (this.tasks.containsKey(taskId)) {
      cancelWork(taskId);
    }
    this.tasks.put(taskId, task);
    // The input data carries the url, destination path, id, flags, priority, retry count, start
    // time and requested file name.
    Data data = new Data.Builder()
        .putString(Base64DecryptUtils.decrypt(new byte[]{}, 30), url)
        .putString(Base64DecryptUtils.decrypt(new byte[]{}, 201), destFile.getPath())
        .putLong(Base64DecryptUtils.decrypt(new byte[]{}, 25), taskId)
        .putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 239), DownloadTask.getResumable(task))
        .putInt(HexDecryptUtils.decrypt(new byte[]{}, 98), DownloadTask.getPriority(task))
        .putInt(Base64DecryptUtils.decrypt(new byte[]{}, 122), DownloadTask.getRetryCount(task))
        .putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 240), DownloadTask.getCellular(task))
        .putString(HexDecryptUtils.decrypt(new byte[]{}, 119), startTime)
        .putString(Base64DecryptUtils.decrypt(new byte[]{}, 188), DownloadTask.getFileName(task))
        .build();
    // Tagging with the id lets cancelWork and cancelTask reach this request through
    // cancelAllWorkByTag; the same id also names the unique work.
    OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(DownloadWorker.class)
        .addTag(String.valueOf(taskId))
        .setInputData(data)
        .build();
    WorkManager.getInstance(this.context).enqueueUniqueWork(String.valueOf(taskId), ExistingWorkPolicy.KEEP, workRequest);
    // Persists the newest task id as a string.
    PrefsUtils.putString2(HexDecryptUtils.decrypt(new byte[]{}, 71), HexDecryptUtils.decrypt(new byte[]{}, 60), String.valueOf(taskId));
    return taskId;
  }

  /**
   * Uses the external cache when present and falls back to the internal cache when it is null,
   * then appends a fixed subpath.
   */
  public final String getDownloadDir(Context context) {
    File extFile = context.getExternalCacheDir();
    String cacheDir = extFile == null ? context.getCacheDir().getPath() : extFile.getPath();
    StringBuilder sb = new StringBuilder();
    sb.append(cacheDir);
    return sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 20)).toString();
  }

  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public void onMessageEvent(DownloadEvent event) {
    if (event != null) {
      ProgressListener listener = this.listeners.get(event.getTaskId());
      if (listener != null) {
        listener.onEvent(event);
      }
    }
  }

  public interface ProgressListener {
    void onEvent(DownloadEvent event);
  }

  /**
   * Chainable description of one download. The defaults are an empty directory and file name,
   * priority 1, one retry, not resumable, no cellular and a null timestamp.
   */
  public static class DownloadTask {
    public String url;
    public String directory;
    public boolean resumable;
    public boolean cellular;
    public int priority;
    public int retryCount;
    public String fileName;
    public String timestamp;

    public DownloadTask(String url) {
      this.directory = "";
      this.priority = 1;
      this.retryCount = 1;
      this.fileName = "";
      this.url = url;
    }

    public static String getFileName(DownloadTask task) {
      return task.fileName;
    }

    public static String getTimestamp(DownloadTask task) {
      return task.timestamp;
    }

    public static String getDirectory(DownloadTask task) {
      return task.directory;
    }

    public static boolean getResumable(DownloadTask task) {
      return task.resumable;
    }

    public static String getUrl(DownloadTask task) {
      return task.url;
    }

    public static boolean getCellular(DownloadTask task) {
      return task.cellular;
    }

    public static int getRetryCount(DownloadTask task) {
      return task.retryCount;
    }

    public static int getPriority(DownloadTask task) {
      return task.priority;
    }

    public DownloadTask setResumable(boolean resumable) {
      this.resumable = resumable;
      return this;
    }

    public DownloadTask setRetryCount(int retryCount) {
      this.retryCount = retryCount;
      return this;
    }

    public DownloadTask setCellular(boolean cellular) {
      this.cellular = cellular;
      return this;
    }

    public DownloadTask setTimestamp(String timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public DownloadTask setPriority(int priority) {
      this.priority = priority;
      return this;
    }

    public DownloadTask setFileName(String fileName) {
      this.fileName = fileName;
      return this;
    }
  }
}
