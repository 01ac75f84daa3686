// Stand-in for the ad SDK's obfuscated enum com.bytedance.a.a.b_2 (event value type); vendor SDK not available.
// Only the constant and member the project uses: a() gives the value as sent.
package com.bytedance.a.a;

public enum b_2 {
    NO_VALUE;

    public String a() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
