/*
 * Base for loaders: subclasses implement download, and results go to one optional Listener; both
 * notify methods do nothing while no listener is set.
 */
package adsdk.net.download;

public abstract class LoaderBase {
    public Listener listener;

    public abstract void download(String url, String path, boolean wifiOnly);

    public void notifyError(String url, int code) {
        if (listener != null) {
            listener.onError(url, code);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void notifyMessage(String url) {
        if (this.listener != null) {
            this.listener.onMessage(url);
        }
    }
}
