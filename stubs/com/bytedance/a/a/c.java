// Stand-in for the ad SDK's obfuscated enum com.bytedance.a.a.c (network type); vendor SDK not available.
// Only the constant and member the project uses: a() gives the value as sent.
package com.bytedance.a.a;

public enum c {
    NO_VALUE;

    public String a() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
