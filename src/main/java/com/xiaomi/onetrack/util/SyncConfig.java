package com.xiaomi.onetrack.util;

/** Whether the events of a tracker are synced; sent with each event. */
public class SyncConfig {
    private final boolean syncFlag;

    public SyncConfig(boolean syncFlag) {
        this.syncFlag = syncFlag;
    }

    public boolean getSyncFlag() {
        return syncFlag;
    }
}
