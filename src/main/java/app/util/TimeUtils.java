/*
 * Holds millisecond constants, each computed from the one before it when the class loads, and a
 * check for whether a timestamp lies outside an allowed offset from now.
 */
package app.util;

final public class TimeUtils{
    public static int secondMillis = 1000;
    public static int minuteMillis = 60 * secondMillis;
    public static int hourMillis = 60 * minuteMillis;
    public static int dayMillis = 24 * hourMillis;

    public static boolean isExpired(long timestamp, long offset) {
        // Because the difference is absolute, a future timestamp can also expire; for example,
        // 90,000 ms against minuteMillis (60,000) is expired.
        return Math.abs(System.currentTimeMillis() - timestamp) > offset;
    }

    public static int baseDuration = secondMillis;
    public static int TIMEOUT_UNIT = 10 * secondMillis;
    public static int UNIT_MILLIS = minuteMillis;
    public static long DEFAULT_INSTALL_CACHE_TIME = dayMillis;
    public static long INSTALL_VALID_PERIOD_MS = dayMillis;
}
