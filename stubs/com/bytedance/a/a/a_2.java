// Stand-in for the ad SDK's obfuscated enum com.bytedance.a.a.a_2 (event action); vendor SDK not available.
// Only the constant and member the project uses: a() gives the value as sent.
package com.bytedance.a.a;

public enum a_2 {
    CLICK;

    public String a() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
