package app.webview.core.engine.api.adapter;

import app.webview.client.ListenerHost;

/** Base of the engine's client adapters: holds the listener host the client reports to. */
public class ClientBase {
    public final ListenerHost listenerHost;

    public ClientBase(ListenerHost listenerHost) {
        this.listenerHost = listenerHost;
    }
}
