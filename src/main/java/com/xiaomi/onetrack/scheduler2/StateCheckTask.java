package com.xiaomi.onetrack.scheduler2;

import com.xiaomi.onetrack.cache.ConfigManager;

/** On a connectivity change brings the SDK's global config up to date (it fetches only when missing or expired). */
public class StateCheckTask implements Runnable {
    public StateCheckTask(RetryHandler handler) {
    }

    @Override
    public void run() {
        ConfigManager.sync();
    }
}
