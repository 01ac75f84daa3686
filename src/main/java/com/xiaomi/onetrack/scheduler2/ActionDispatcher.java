package com.xiaomi.onetrack.scheduler2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.download.worker.TaskExecutor;

/** Hands the broadcasts EventStore registers to {@link IntentActionTask} off the main thread. */
public class ActionDispatcher extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        TaskExecutor.getInstance().execute(new IntentActionTask(this, intent));
    }
}
