/*
 * Two engine toggles, image loading and caching, reached through WebEngine.getFlags.
 */
package app.webview.core;

public interface CoreFlags {
    void setLoadImages(boolean loadImages);

    void setCaching(boolean caching);
}
