package app.download.callback;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import app.util.reflect.DeviceInfo;

import java.io.File;

/**
 * One APK download of a download ad through the system {@link DownloadManager}: {@link #start()}
 * enqueues it, the completion broadcast fills {@link #status}/{@link #filePath} and tells the listener.
 */
public class DownloadTask extends BroadcastReceiver {
    public final Context context;
    public final String url;
    public final DownloadListener2 listener;
    public boolean started;
    public int status;
    public String filePath;
    public long downloadId = -1;

    public DownloadTask(Context context, String url, DownloadListener2 listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.url = url;
        this.listener = listener;
    }

    public void start() {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        File dir = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        File target = new File(dir, Math.abs(url.hashCode()) + ".apk");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationUri(Uri.fromFile(target));
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
        downloadId = manager.enqueue(request);
        started = true;
        status = DownloadManager.STATUS_PENDING;
        if (listener != null) {
            listener.onStart(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -2) != downloadId) {
            return;
        }
        this.context.unregisterReceiver(this);
        started = false;
        DownloadManager manager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
        int reason = 0;
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor != null && cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                reason = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON));
                String uri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                filePath = uri == null ? null : Uri.parse(uri).getPath();
            }
        }
        if (listener == null) {
            return;
        }
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            listener.onSuccess(this, filePath);
        } else {
            listener.onFailure(this, reason);
        }
    }

    public void installApk() {
        DeviceInfo.installApk(context, filePath);
    }
}
