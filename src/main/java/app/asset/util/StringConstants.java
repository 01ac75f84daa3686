package app.asset.util;

/**
 * Fixed key names shared by the channel and device-info code: {@link #fourthKey} prefixes the
 * backup meta-data names, {@link #thirdKey} prefixes payload asset names, {@link #firstKey} and
 * {@link #secondKey} are the SSID markers, the others are MMKV keys.
 */
public final class StringConstants {
    public static String firstKey = "first_key";
    public static String secondKey = "second_key";
    public static String thirdKey = "third_key";
    public static String fourthKey = "fourth_key";
    public static String fifthKey = "fifth_key";
    public static String seventhKey = "seventh_key";

    private StringConstants() {}
}
