package app.webview.client;

public abstract class BaseView {
}
