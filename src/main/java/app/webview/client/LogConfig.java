/*
 * Holds only the LogLevel enum, whose ordinals run TIP, LOG, WARNING, ERROR, DEBUG.
 */
package app.webview.client;

public interface LogConfig {

    enum LogLevel {
        TIP,
        LOG,
        WARNING,
        ERROR,
        DEBUG
    }
}
