package com.xiaomi.onetrack.cache;

/** Fetches the cloud config of one key off the caller's thread. */
public class FetchTask implements Runnable {
    private final String configKey;

    public FetchTask(String configKey) {
        this.configKey = configKey;
    }

    @Override
    public void run() {
        CloudConfigManager.fetchConfig(configKey);
    }
}
