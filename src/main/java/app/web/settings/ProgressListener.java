/*
 * Deprecated callback that reports progress as a long byte count through update.
 */
package app.web.settings;

@Deprecated
public interface ProgressListener {

    void update(long bytes);
}
