package com.xiaomi.onetrack;

/** Settings of one tracker instance, made with {@link Builder}. */
public class Configuration {
    private final String appId;
    private final String channel;
    private final OneTrack.Mode mode;
    private final boolean international;
    private final String pluginId;
    private final String adEventAppId;

    private Configuration(Builder builder) {
        this.appId = builder.appId;
        this.channel = builder.channel;
        this.mode = builder.mode;
        this.international = builder.international;
        this.pluginId = builder.pluginId;
        this.adEventAppId = builder.adEventAppId != null ? builder.adEventAppId : builder.appId;
    }

    public String getAppId() { return appId; }
    public String getChannel() { return channel; }
    public OneTrack.Mode getMode() { return mode; }
    public boolean isInternational() { return international; }
    public String getPluginId() { return pluginId; }
    public String getAdEventAppId() { return adEventAppId; }

    public static class Builder {
        private String appId;
        private String channel;
        private OneTrack.Mode mode = OneTrack.Mode.APP;
        private boolean international;
        private String pluginId = "";
        private String adEventAppId;

        public Builder setAppId(String appId) { this.appId = appId; return this; }
        public Builder setChannel(String channel) { this.channel = channel; return this; }
        public Builder setMode(OneTrack.Mode mode) { this.mode = mode; return this; }
        public Builder setExceptionCatcherEnable(boolean enable) { return this; }
        public Builder setAutoTrackActivityAction(boolean enable) { return this; }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
