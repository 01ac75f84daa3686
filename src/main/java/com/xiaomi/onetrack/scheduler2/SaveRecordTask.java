package com.xiaomi.onetrack.scheduler2;

/** Writes one record to the log file store off the caller's thread. */
public class SaveRecordTask implements Runnable {
    private final String category;
    private final String data;

    public SaveRecordTask(String category, String data) {
        this.category = category;
        this.data = data;
    }

    @Override
    public void run() {
        LogFileStore.saveRecord(category, data);
    }
}
