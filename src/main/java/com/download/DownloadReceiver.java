package com.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.notify.NotificationHelper;
import app.util.reflect.DeviceInfo;

import java.io.File;

/**
 * Target of the download notifications' PendingIntent ({@link NotificationHelper}): when the
 * notification names a download whose file is done, installs that file.
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return;
        }
        NotificationHelper helper = NotificationHelper.getInstance(context);
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            File file = value instanceof String ? helper.getFile((String) value) : null;
            if (file != null && file.exists()) {
                DeviceInfo.installApk(context, file.getPath());
                return;
            }
        }
    }
}
