// Stand-in for the Xiaomi analytics SDK's LogEvent (vendor SDK, not available).
package com.xiaomi.analytics;

public class LogEvent {
    public enum IdType { TYPE_DEFAULT, TYPE_GUID }
}
