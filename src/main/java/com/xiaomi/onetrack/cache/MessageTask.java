package com.xiaomi.onetrack.cache;

/** A delayed config refresh that came due: fetches the key, then clears its pending flag. */
public class MessageTask implements Runnable {
    private final String configKey;

    public MessageTask(CloudConfigManager.ConfigHandler handler, String configKey) {
        this.configKey = configKey;
    }

    @Override
    public void run() {
        CloudConfigManager.fetchConfig(configKey);
        CloudConfigManager.getPendingFlags().remove(configKey);
    }
}
