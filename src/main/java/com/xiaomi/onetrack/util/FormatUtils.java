package com.xiaomi.onetrack.util;

/** Formats values sent with each event. */
public class FormatUtils {
    /** The app version as sent: never null, no surrounding blanks. */
    public static String formatVersion(String version) {
        return version == null ? "" : version.trim();
    }
}
