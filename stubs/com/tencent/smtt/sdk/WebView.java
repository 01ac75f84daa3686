/*
 * Stand-in for the Tencent X5 (TBS) WebView, com.tencent.smtt.sdk.WebView, which ships as a vendor
 * SDK with a downloaded browser core. This stand-in is a FrameLayout holding a platform
 * android.webkit.WebView and hands every call to it: settings through WebSettingsCompat, the page
 * client (WebPageClient) and the chrome client (WebViewClientAdapter) adapted from the platform
 * callbacks, JavaScript interfaces, loadUrl and evaluateJavascript.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.web.core.settings.WebPageClient;
import app.web.settings.WebSettingsCompat;
import app.web.settings.WebViewClientAdapter;
import app.webview.client.BaseView;

public class WebView extends FrameLayout {
    private final android.webkit.WebView webView;
    private WebSettingsCompat settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new android.webkit.WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /** The platform WebView that does the work. */
    public android.webkit.WebView getView() {
        return webView;
    }

    public WebSettingsCompat getSettings() {
        if (settings == null) {
            settings = new WebSettingsCompat(webView.getSettings());
        }
        return settings;
    }

    public void setWebViewClient(final WebPageClient client) {
        webView.setWebViewClient(client == null ? null : new WebViewClient() {
            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                client.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, final WebResourceRequest request, final WebResourceError error) {
                client.onReceivedResourceError(WebView.this, () -> request.getUrl(), new BaseView() {
                    @Override
                    public String toString() {
                        return error.getErrorCode() + " " + error.getDescription();
                    }
                });
            }
        });
    }

    public void setWebChromeClient(final WebViewClientAdapter client) {
        webView.setWebChromeClient(client == null ? null : new WebChromeClient() {
            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message, JsResult result) {
                return client.onJsAlert(WebView.this, url, message, result::cancel);
            }

            @Override
            public boolean onJsConfirm(android.webkit.WebView view, String url, String message, JsResult result) {
                return client.onJsConfirm(WebView.this, url, message, result::cancel);
            }

            @Override
            public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return client.onJsPrompt(WebView.this, url, message, defaultValue, result::cancel);
            }

            @Override
            public boolean onJsBeforeUnload(android.webkit.WebView view, String url, String message, JsResult result) {
                return client.onJsBeforeUnload(WebView.this, url, message, result::cancel);
            }

            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WebView.this, title);
            }

            @Override
            public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
                client.onReceivedIcon(WebView.this, icon);
            }
        });
    }

    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        webView.evaluateJavascript(script, callback);
    }

    public void destroy() {
        removeAllViews();
        webView.destroy();
    }
}
