package app.util;

final public class TimeUtils{
    public static int secondMillis = 1000;
    public static int minuteMillis = 60 * secondMillis;
    public static int hourMillis = 60 * minuteMillis;
    public static int dayMillis = 24 * hourMillis;

    public static boolean isExpired(long timestamp, long offset) {
        return Math.abs(System.currentTimeMillis() - timestamp) > offset;
    }
}
