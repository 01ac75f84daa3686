/*
 * Holds package-wide static flags and a platform name, all of them mutable.
 */
package app.power.monitor;

public class PowerConfig {
    public static boolean flagA = true;
    public static boolean flagB = true;
    public static boolean flagC = false;
    public static String platformName = "Android";
}
