// Stand-in for the Xiaomi analytics SDK's Actions (vendor SDK, not available).
package com.xiaomi.analytics;

public class Actions {
    public static Action newCustomAction() { return new Action(); }
    public static AdAction newAdAction(String event) { return new AdAction(null, event); }
    public static AdAction newAdAction(String category, String event) { return new AdAction(category, event); }
}
