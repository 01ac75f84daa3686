package com.xiaomi.onetrack.core;

import android.content.Context;

/** Registers the SDK's broadcast receivers off the caller's thread. */
public class InitTask implements Runnable {
    private final Context context;

    public InitTask(ReceiverRegistrar registrar, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ReceiverRegistrar.register(context);
    }
}
