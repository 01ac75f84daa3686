/*
 * Hosts a WebView that loads a URL passed in the launching Intent and relays the page's reported
 * description to SwitchManager as a true/false state. onCreate inflates layout qyd, binds the
 * WebView in initView and reads the URL. It then calls initWebView, which configures settings,
 * registers JsBridge and loads the page; a null URL instead shows a locale-dependent Toast and
 * finishes. Each finished page load is followed by another loadUrl call built from a
 * Base64DecryptUtils string. onPause dispatches false unless JsBridge has recorded a match.
 */
package com.lanrofen;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.dgrj.mig.R;

import app.ads.banner.SwitchManager;
import app.asset.util.LogUtils;

public class WebViewActivity2 extends AppCompatActivity {
    public WebView webView;
    public String url;
    /**
     * This tag is used by the debug log written in JsBridge.showDescription.
     */
    public String logTag = HexDecryptUtils.decrypt(new byte[]{}, 220);
    /**
     * JsBridge writes this flag and onPause reads it; onCreate resets it to false after
     * initWebView.
     */
    public boolean descriptionMatched = false;

    // Called from the page's JavaScript to report its state
    public final class JsBridge {

        /**
         * Page script calls this on a WebView background thread, not the UI thread. An exact match
         * with one fixed string gives true and any other value gives false; every call both stores
         * and dispatches that state.
         */
        @JavascriptInterface
        public void showDescription(String str) {
            LogUtils.debug(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 138) + url + Base64DecryptUtils.decrypt(new byte[]{}, 248) + str);
            if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 230))) {
                WebViewActivity2.this.descriptionMatched = true;
                SwitchManager.getInstance().dispatchState(true);
                return;
            }
            WebViewActivity2.this.descriptionMatched = false;
            SwitchManager.getInstance().dispatchState(false);
        }
    }

    /**
     * Must run after initView has assigned webView, because every setting and the load go through
     * it.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    public final void initWebView() {
        WebSettings settings = this.webView.getSettings();
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        // File URLs may be opened, but script in them cannot reach other file URLs or any other
        // origin.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDisplayZoomControls(false);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Exposes JsBridge to page script under a name from HexDecryptUtils; it is added before
        // loadUrl so the first page already sees it.
        this.webView.addJavascriptInterface(new JsBridge(), HexDecryptUtils.decrypt(new byte[]{}, 245));
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.requestFocus();
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, letting an HTTPS page load HTTP
            // resources.
            settings.setMixedContentMode(0);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            settings.setSafeBrowsingEnabled(true);
        }
        // finish() does not return from this method, so the WebViewClient below is still installed
        // when the URL is missing.
        String str = this.url;
        if (str != null) {
            this.webView.loadUrl(str);
        } else {
            // The Toast text depends on whether the device language matches one language code,
            // ignoring case.
            if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 172))) {
                Toast.makeText(this, HexDecryptUtils.decrypt(new byte[]{}, 148), 0).show();
            } else {
                Toast.makeText(this, HexDecryptUtils.decrypt(new byte[]{}, 157), 0).show();
            }
            finish();
        }
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            // Every navigation is reloaded in this same WebView and reported as handled, so no
            // external app is asked to open links.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                webView.loadUrl(str);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String str) {
                // This runs on every page finish, before the superclass callback.
                webView.loadUrl(Base64DecryptUtils.decrypt(new byte[]{}, 225));
                super.onPageFinished(webView, str);
            }
        });
    }

    public final void initView() {
        this.webView = (WebView) findViewById(R.id.vq2);
    }

    /**
     * These static helpers give outside code access to instance fields; setDescriptionMatched
     * returns the value it has just stored.
     */
    public static boolean setDescriptionMatched(WebViewActivity2 webViewActivity2, boolean matched) {
        webViewActivity2.descriptionMatched = matched;
        return matched;
    }

    public static String getLogTag(WebViewActivity2 webViewActivity2) {
        return webViewActivity2.logTag;
    }

    public static String getUrl(WebViewActivity2 webViewActivity2) {
        return webViewActivity2.url;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.qyd);
        initView();
        // The URL must be read before initWebView, which either loads it or, when it is null,
        // finishes the activity.
        this.url = getIntent().getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 20));
        initWebView();
        // loadUrl works asynchronously, so this reset runs before the page can report through
        // JsBridge.
        this.descriptionMatched = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports false unless the page has already reported a match
        if (!this.descriptionMatched) {
            SwitchManager.getInstance().dispatchState(false);
        }
    }
}
