package com.xiaomi.onetrack.scheduler2;

/** Marks the constructor {@link UploadManager} uses for its single instance. */
public final class UploadOptions {
    private UploadOptions() {
    }
}
