package com.xiaomi.onetrack.scheduler2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.download.worker.TaskExecutor;

/** On a connectivity change re-arms the upload messages of {@link RetryHandler}. */
public class ConnectivityReceiver extends BroadcastReceiver {
    public final RetryHandler handler;

    public ConnectivityReceiver(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TaskExecutor.getInstance().execute(new PeriodicCheckTask(this));
    }
}
