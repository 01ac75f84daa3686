/*
 * Posts and updates download notifications that are identified by caller string keys. show hashes
 * the key into an int id and records key to id text in notificationIds. It then builds either a
 * progress notification backed by RemoteViews or a plain one, and the result lives in the shared
 * builder field. updateProgress and notifyComplete modify that one builder or remoteViews and
 * repost it under the key's recorded id, so they act on the most recently built notification.
 * notifyComplete also keeps the finished File per key for getFile until cancelByKey drops it.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.download.DownloadReceiver;
import com.yh.dgrj.mig.R;

import java.io.File;
import java.util.HashMap;

public class NotificationHelper {
    /**
     * 记录通知消息id
     */
    public HashMap<String, String> notificationIds;

    /**
     * 已下载完成的文件
     */
    public HashMap<String, File> files;

    public Context context;

    public NotificationManager notificationManager;

    public Notification notification;

    public NotificationCompat.Builder builder;

    /**
     * 进度消息模板
     */
    public RemoteViews remoteViews;

    /**
     * Used by both builders as the small icon and, decoded as a bitmap, as the large icon.
     */
    public int icon = R.drawable.ic_notification;

    public static NotificationHelper instance;

    /**
     * Check-then-create without a lock; once created, the Context passed to later calls is
     * ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    /**
     * 初始化通知管理器
     *
     * @param context
     */
    public NotificationHelper(Context context) {
        // The service name is produced at run time; if the lookup yields null, cancel,
        // cancelByKey, notifyComplete and updateProgress return without effect.
        notificationManager = (NotificationManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 160));
        this.context = context;
        notificationIds = new HashMap<>();
        files = new HashMap<>();
    }

    public void show(String title, String text, String id, int status, int notifyType) {
        // A null or empty key is ignored, so nothing is recorded or posted.
        if (TextUtils.isEmpty(id)) return;
        // The same key always hashes to the same id, so showing it again replaces the earlier
        // notification.
        int paramId = toNotificationId(id);
        /**
         * 记录id对应的通知id
         */
        notificationIds.put(id, String.valueOf(paramId));
        // 2：进度通知；3：沿用上一次的builder；其它：普通通知
        if (notifyType == 2) {
            builder = buildProgressNotification(context, paramId, title, text, id, icon, status);
        } else if (notifyType != 3) {
            builder = buildNotification(context, paramId, title, text, id, icon, status);
        }
        // notifyType 3 needs a builder from an earlier show, since none is created on that path.
        notification = builder.build();
        // Anything already posted under this id is cancelled before the new notification goes out.
        cancel(paramId);
        notificationManager.notify(paramId, notification);
    }

    /**
     * 取消通知并移除记录
     */
    public void cancel(int id) {
        if (notificationManager != null) {
            notificationManager.cancel(id);
            notificationIds.remove(String.valueOf(id));
        }
    }

    public void cancelByKey(String id) {
        if (notificationManager != null) {
            // Values in this map come only from String.valueOf on an int in show, so parseInt
            // succeeds; an unknown key skips the system cancel but still drops any stored file.
            String notifyId = notificationIds.get(id);
            if (!TextUtils.isEmpty(notifyId)) {
                notificationManager.cancel(Integer.parseInt(notifyId));
                notificationIds.remove(id);
            }
            files.remove(id);
        }
    }

    /**
     * 切换完成模板布局
     *
     * @param file 下载完成的文件
     * @param id
     */
    public void notifyComplete(File file, String id) {
        if (notificationManager == null) return;
        // builder stays null until show has built a notification.
        if (builder == null) return;
        if (remoteViews != null) {
            // In the custom layout the progress bar is hidden and the text line shown, with the
            // bar also set to full.
            remoteViews.setViewVisibility(R.id.notification_progress, View.GONE);
            remoteViews.setTextViewText(R.id.notification_title, Base64DecryptUtils.decrypt(new byte[]{}, 129));
            remoteViews.setViewVisibility(R.id.notification_text, View.VISIBLE);
            remoteViews.setProgressBar(R.id.notification_progress, 100, 100, false);
        } else {
            builder.setContentText(Base64DecryptUtils.decrypt(new byte[]{}, 38));
            builder.setProgress(100, 100, false);
        }

        // Fallback used when the key has no recorded id; it is posted only when non-empty and must
        // then parse as an int.
        String notificationId = Base64DecryptUtils.decrypt(new byte[]{}, 52);
        if (notificationIds != null && !TextUtils.isEmpty(id) && notificationIds.containsKey(id)) {
            notificationId = notificationIds.get(id);
        }
        if (!TextUtils.isEmpty(notificationId)) {
            notificationManager.notify(Integer.parseInt(notificationId), builder.build());
        }
        // The file is stored even when nothing was posted, so getFile still returns it.
        files.put(id, file);
    }

    /**
     * 更新进度
     *
     * @param percent
     * @param id
     */
    public void updateProgress(int percent, String id) {
        if (notificationManager == null) return;
        if (builder == null) return;
        if (remoteViews != null) {
            remoteViews.setViewVisibility(R.id.notification_progress, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.notification_text, View.GONE);
            // percent is passed through without clamping; for example 42 sets the bar to 42 of
            // 100.
            remoteViews.setProgressBar(R.id.notification_progress, 100, percent, false);
        } else {
            builder.setContentText(percent + Base64DecryptUtils.decrypt(new byte[]{}, 86));
            builder.setProgress(100, percent, false);

            // At 100 or more, the percentage text set just above is replaced.
            if (percent >= 100) {
                builder.setContentText(Base64DecryptUtils.decrypt(new byte[]{}, 178));
            }
        }
        // An unknown key posts nothing, although builder and remoteViews have already been
        // changed.
        String notificationId = notificationIds.get(id);
        if (!TextUtils.isEmpty(notificationId)) {
            notificationManager.notify(Integer.parseInt(notificationId), builder.build());
        }
    }

    public File getFile(String id) {
        return files.get(id);
    }

    /**
     * 进度提示框模板
     *
     * @param context 上下文
     * @param id      消息id
     * @param title   消息标题
     * @param status  状态
     * @return
     */
    public final NotificationCompat.Builder buildProgressNotification(Context context, int id, String title, String text, String fileUrl, int smallIcon, int status) {
        // Each progress build replaces the shared remoteViews that updateProgress and
        // notifyComplete edit.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_progress);
        remoteViews.setImageViewResource(R.id.notification_icon, smallIcon);
        remoteViews.setTextViewText(R.id.notification_title, title);
        remoteViews.setTextViewText(R.id.notification_text, text);
        final Intent intent = new Intent(context, DownloadReceiver.class);
        intent.setAction(HexDecryptUtils.decrypt(new byte[]{}, 30));
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 134), status);
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 182), id);
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 105), fileUrl);
        // Using the int id as request code gives each notification its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras when the same id is built again.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8 and later each notification id gets its own minimum-importance channel
            // with sound and vibration off; its id text matches the channel id given to the
            // builder below.
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(id), title, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.setDescription(text);
            //关闭声音和震动
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Auto-cancel removes the notification once it is tapped, which also sends the broadcast
        // to DownloadReceiver.
        return new NotificationCompat.Builder(context, String.valueOf(id))
                .setContentTitle(title).setContentText(text).setSmallIcon(smallIcon).setWhen(System.currentTimeMillis())
                .setChannelId(String.valueOf(id))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), smallIcon))
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_LOW)
                .setCustomContentView(remoteViews).setContent(remoteViews)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                //用户不可以滑动删除
                .setOngoing(true)
                .setAutoCancel(true);
    }

    /**
     * 创建通知推送消息
     *
     * @param context  上下文
     * @param id       消息ID
     * @param title    标题
     * @param fileUrl  文件地址
     * @param smallIcon 图标，小图标
     * @param status   当前状态
     * @return 通知消息
     */
    public final NotificationCompat.Builder buildNotification(Context context, int id, String title, String text, String fileUrl, int smallIcon, int status) {
        // Same intent and channel setup as the progress builder but without a custom layout;
        // setOnlyAlertOnce keeps reposts under the same id from alerting again.
        final Intent intent = new Intent(context, DownloadReceiver.class);
        intent.setAction(HexDecryptUtils.decrypt(new byte[]{}, 129));
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 217), status);
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 168), id);
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 12), fileUrl);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(id), title, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.setDescription(text);
            //关闭声音和震动
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        return new NotificationCompat.Builder(context, String.valueOf(id))
                .setContentTitle(title).setContentText(text).setSmallIcon(smallIcon)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), smallIcon))
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_LOW)
                .setDefaults(8)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                //用户不可以滑动删除
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
    }

    /**
     * The key is encoded with the platform default charset; the hash stays below 2^28, so the int
     * cast never turns negative.
     */
    public final int toNotificationId(String id) {
        return (int) hash(id.getBytes());
    }

    /**
     * Each byte is shifted in four bits at a time, and whenever bits at position 28 or above
     * appear they are folded into the low bits and then cleared, keeping h under 2^28. For "ab":
     * 'a' gives 97, then 97*16+98 = 1650, so the id is 1650.
     */
    public long hash(byte[] buf) {
        long h = 0;
        long g;
        for (int i = 0; i < buf.length; i++) {
            h = (h << 4) + (buf[i] & 0xff);
            g = h & ~0xfffffffL;
            if (g != 0) {
                h = h ^ (g >> 24);
                h = h ^ g;
            }
        }
        return h;
    }

}
