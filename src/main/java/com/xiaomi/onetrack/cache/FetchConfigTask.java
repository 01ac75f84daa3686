package com.xiaomi.onetrack.cache;

/** Syncs the SDK's global config off the caller's thread. */
public class FetchConfigTask implements Runnable {
    @Override
    public void run() {
        ConfigManager.sync();
    }
}
