package app.webview.client;

public interface ListenerHost {
    interface Listener {

    }
}
