/*
 * Callback that gets the URL on success, or the URL and an error code on failure.
 */
package adsdk.net.download;

public interface Listener {
    void onMessage(String url);

    void onError(String url, int code);
}
