package com.xiaomi.onetrack.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Kicks the URL-event upload when the registered broadcast arrives (the handler checks the network first). */
public class ActionReceiver extends BroadcastReceiver {
    private static final int MSG_UPLOAD = 10;
    private final Scheduler scheduler;

    public ActionReceiver(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Scheduler.getHandler(scheduler).sendEmptyMessage(MSG_UPLOAD);
    }
}
