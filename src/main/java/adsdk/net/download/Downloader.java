/*
 * Downloads a URL into a file on a background pool and reports the outcome through the listener
 * inherited from LoaderBase. download filters each request (already in flight, Wi-Fi required but
 * absent, empty path), records the URL in pendingUrls and hands a DownloadTask to the pool. The
 * task fetches with a timeout, copies the body to disk, removes the URL from pendingUrls, then
 * calls notifyMessage on success or notifyError with -1 on failure. pendingUrls is shared between
 * calling threads and worker threads.
 */
package adsdk.net.download;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import app.cache.request.DefaultHttpTransport;
import app.cache.request.HttpResponse;
import app.device.NetworkUtils;
import app.util.Logger;
import app.util.TimeUtils;
import app.util.stream.StreamUtils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Downloader extends LoaderBase {
    public Context context;
    /**
     * Four worker threads, so at most four downloads run at once; further tasks wait in the pool's
     * queue.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * Synchronized because download adds from the caller's thread while tasks remove from worker
     * threads.
     */
    public Set<String> pendingUrls = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Three times TimeUtils.TIMEOUT_UNIT, passed to every request.
     */
    public static final int TIMEOUT = TimeUtils.TIMEOUT_UNIT * 3;

    public Downloader(Context context) {
        // Keeps the application context, so the long-lived downloader holds no Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void download(String url, String filePath, boolean wifiOnly) {
        // Rejected requests return silently, with no listener callback.
        if (pendingUrls.contains(url)) return;
        if (wifiOnly && !NetworkUtils.isWifiConnected(context)) return;
        if (TextUtils.isEmpty(filePath)) return;

        // Added before the task is queued, so a repeat call for the same URL is dropped at the
        // first check until the task finishes.
        pendingUrls.add(url);
        executor.execute(new DownloadTask(url, filePath));
    }

    public class DownloadTask implements Runnable {
        public String url;
        public String path;

        public DownloadTask(String url, String path) {
            this.url = url;
            this.path = path;
        }

        @Override
        public void run() {
            // A null response or a non-success status goes to the else branch below.
            HttpResponse response = new DefaultHttpTransport().executeWithTimeout(HttpRequest.a(url), TIMEOUT);
            if (response != null && response.isSuccess()) {
                InputStream inputStream = response.getBody();
                FileOutputStream fileOutputStream = null;
                if (inputStream != null) {
                    try {
                        // java.nio.file is available on Android from API 26; REPLACE_EXISTING
                        // overwrites a file already at the path.
                        if (Build.VERSION.SDK_INT >= 26) {
                            Files.copy(inputStream, Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
                        } else {
                            byte[] buffer = new byte[8192];
                            int bytesRead;
                            fileOutputStream = new FileOutputStream(path);
                            // Each read fills at most 1024 bytes of the buffer; the loop ends when
                            // read returns -1 at end of stream.
                            while ((bytesRead = inputStream.read(buffer, 0, 1024)) != -1) {
                                fileOutputStream.write(buffer, 0, bytesRead);
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 162), HexDecryptUtils.decrypt(new byte[]{}, 205) + e.getMessage() + Base64DecryptUtils.decrypt(new byte[]{}, 221) + url);
                        // The return skips notifyMessage, but the finally block still closes the
                        // streams and clears the URL.
                        notifyError(url, -1);
                        return;
                    } finally {
                        // Runs on success and failure alike, so the URL leaves the pending set and
                        // can be requested again.
                        StreamUtils.closeQuietly(fileOutputStream);
                        StreamUtils.closeQuietly(inputStream);
                        if (getPendingUrls(Downloader.this) != null && !getPendingUrls(Downloader.this).isEmpty()) {
                            getPendingUrls(Downloader.this).remove(url);
                        }
                    }
                }
                pendingUrls.remove(url);
                notifyMessage(url);
            } else {
                // Removed before logging so a failed URL can be retried at once.
                pendingUrls.remove(url);
                // Log text depends on the case: no response, a status without message, or a status
                // with message; all end in notifyError with -1.
                if (response == null) {
                    Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 116));
                } else if (TextUtils.isEmpty(response.getMessage())) {
                    Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 28), HexDecryptUtils.decrypt(new byte[]{}, 68) + response.getStatusCode() + Base64DecryptUtils.decrypt(new byte[]{}, 32) + url);
                } else {
                    Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 171), HexDecryptUtils.decrypt(new byte[]{}, 63) + response.getStatusCode() + Base64DecryptUtils.decrypt(new byte[]{}, 203) + response.getMessage() + HexDecryptUtils.decrypt(new byte[]{}, 27) + url);
                }
                notifyError(url, -1);
            }
        }
    }

    /**
     * Static accessor the inner task uses to reach the outer instance's pending set.
     */
    public static Set getPendingUrls(Downloader cacheLoader) {
        return cacheLoader.pendingUrls;
    }
}
