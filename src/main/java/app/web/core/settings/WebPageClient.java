package app.web.core.settings;

import android.graphics.Bitmap;

import app.webview.client.BaseView;
import app.webview.client.UrlProvider;

import com.tencent.smtt.sdk.WebView;

/** Page-load callbacks of the X5 WebView; each does nothing unless overridden. */
public class WebPageClient {
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedResourceError(WebView view, UrlProvider request, BaseView error) {
    }
}
