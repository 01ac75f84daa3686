/*
 * Two process-wide static switches, both false until code sets them.
 */
package ipc.binder.service;

public class ServiceFlags {

    public static boolean enabledFlag;
    public static boolean altEnabledFlag;

}
