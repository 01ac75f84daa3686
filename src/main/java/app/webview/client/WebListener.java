package app.webview.client;

public interface WebListener {
}
