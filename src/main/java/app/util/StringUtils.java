/*
 * Null-tolerant string checks where null and "" both count as empty; nullToEmpty maps null to "".
 */
package app.util;

public final class StringUtils {
    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static String nullToEmpty(String str) {
        return (null == str) ? "" : str;
    }

    public static boolean isEmpty(String str) {
        return (null == str) || (0 == str.length());
    }
}
