package app.webview.client;

public interface Interruptible {
    void cancel();
}
