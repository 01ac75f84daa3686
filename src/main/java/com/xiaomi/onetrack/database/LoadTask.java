package com.xiaomi.onetrack.database;

import com.xiaomi.onetrack.core.EventData;

/** Loads the queued URL events on the SDK's task thread. */
public class LoadTask implements Runnable {
    private final EventDatabase database;

    public LoadTask(EventDatabase database, EventData event) {
        this.database = database;
    }

    @Override
    public void run() {
        database.loadEvents();
    }
}
