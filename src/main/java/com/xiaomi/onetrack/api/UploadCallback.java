package com.xiaomi.onetrack.api;

/** Receives each record of the log file store when it is uploaded. */
public interface UploadCallback {
    void onRecord(String type, String data);
}
