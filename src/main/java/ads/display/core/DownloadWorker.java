package ads.display.core;

import android.content.Context;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

/**
 * The work {@link DownloadManager2#enqueueDownload} enqueues: reads the url, target path and task id
 * the manager put in its input data (under the manager's own keys), downloads the url to the path
 * (tries as often as the task's retry count) and posts its progress as {@link DownloadEvent}s.
 */
public class DownloadWorker extends Worker {

  public DownloadWorker(Context context, WorkerParameters params) {
    super(context, params);
  }

  @Override
  public Result doWork() {
    Data data = getInputData();
    String url = data.getString(Base64DecryptUtils.decrypt(new byte[]{}, 30));
    String path = data.getString(Base64DecryptUtils.decrypt(new byte[]{}, 201));
    long taskId = data.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 25), 0);
    int attempts = Math.max(1, data.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 122), 1));
    for (int i = 0; i < attempts && !isStopped(); i++) {
      try {
        download(url, new File(path), taskId);
        if (isStopped()) {
          break;
        }
        post(taskId, DownloadEvent.STATUS_SUCCESS, 100, path);
        return Result.success();
      } catch (IOException | RuntimeException ignored) {
      }
    }
    post(taskId, isStopped() ? DownloadEvent.STATUS_CANCELLED : DownloadEvent.STATUS_FAILED, 0, path);
    return Result.failure();
  }

  private void download(String url, File file, long taskId) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    connection.setConnectTimeout(15000);
    connection.setReadTimeout(15000);
    try {
      if (connection.getResponseCode() / 100 != 2) {
        throw new IOException("HTTP " + connection.getResponseCode());
      }
      long total = connection.getContentLengthLong();
      long done = 0;
      int lastProgress = -1;
      byte[] buffer = new byte[8192];
      try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
        int n;
        while (!isStopped() && (n = in.read(buffer)) != -1) {
          out.write(buffer, 0, n);
          done += n;
          int progress = total > 0 ? (int) (done * 100 / total) : 0;
          if (progress != lastProgress) {
            lastProgress = progress;
            post(taskId, DownloadEvent.STATUS_RUNNING, progress, file.getPath());
          }
        }
      }
    } finally {
      connection.disconnect();
    }
  }

  private static void post(long taskId, int status, int progress, String path) {
    EventBus.getDefault().post(new DownloadEvent(taskId, status, progress, path));
  }
}
