package com.xiaomi.onetrack.crypto;

/** Marks the constructor {@link ConfigManager} uses for its single instance. */
public final class ConfigConstructorTag {
    private ConfigConstructorTag() {
    }
}
