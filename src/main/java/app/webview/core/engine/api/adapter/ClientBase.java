package app.webview.core.engine.api.adapter;

import app.webview.client.ListenerHost;

/** Base of the engine's client adapters. */
public class ClientBase {
    public ClientBase(ListenerHost listenerHost) {
    }
}
