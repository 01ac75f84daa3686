/*
 * Deprecated callback that reports progress as a long byte count through onProgress.
 */
package app.web.settings;

@Deprecated
public interface ProgressListener {

    void onProgress(long bytes);
}
