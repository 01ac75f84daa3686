package app.webview.client;

import android.net.Uri;

public interface UrlProvider {
    Uri getUrl();
}
