package com.xiaomi.onetrack.api;

/** An event given through the SDK's API on behalf of another app or user. */
public class ApiEvent {
    private final String eventName;
    private final String appId;
    private final String channel;
    private final String userId;
    private final String userAccount;
    private final long timestamp;

    public ApiEvent(String eventName, String appId, String channel, String userId, String userAccount, long timestamp) {
        this.eventName = eventName;
        this.appId = appId;
        this.channel = channel;
        this.userId = userId;
        this.userAccount = userAccount;
        this.timestamp = timestamp;
    }

    public String getEventName() { return eventName; }
    public String getAppId() { return appId; }
    public String getChannel() { return channel; }
    public String getUserId() { return userId; }
    public String getUserAccount() { return userAccount; }
    public long getTimestamp() { return timestamp; }
}
