/*
 * Frame layout that hosts one WebView for HTML ad templates and connects a JavaScript bridge to a
 * UI listener. The constructor creates the WebView with the application context, turns on
 * JavaScript, turns off file access and scrollbars, and makes the background transparent.
 * loadContent builds a fresh bridge from the current listener and then loads the markup, so the
 * listener has to be set before loading. Detaching from the window tears the WebView down for
 * good.
 */
package ad.template.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import ad.template.render.TemplateAdRenderer;
import ad.template.render.TemplateJsBridge;

/* loaded from: classes.dex */
public class TemplateWebView extends EventRecordFrameLayout {
    public WebView webView;
    public TemplateAdRenderer.TemplateUiListener listener;
    /**
     * A WebViewClient with no overrides, so the default handling applies; it is assigned before
     * initWebView, which installs it.
     */
    public WebViewClient webViewClient;

    public TemplateWebView(Context context) {
        super(context);
        this.webViewClient = new WebViewClient() { // from class: ad.template.web.TemplateWebView.1
        };
        initWebView(context);
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public final void initWebView(Context context) {
        // Using the application context keeps the WebView from holding on to the hosting activity.
        this.webView = new WebView(context.getApplicationContext());
        this.webView.setWebViewClient(this.webViewClient);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setSavePassword(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.getSettings().setAllowFileAccess(false);
        // 0 is fully transparent, so whatever lies behind this layout shows through until the page
        // paints.
        this.webView.setBackgroundColor(0);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        addView(this.webView, layoutParams);
    }

    public void loadContent(String content) {
        // Null or empty content leaves the current page and bridge as they are.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Three interface names are removed before the bridge is added, so the page does not see
        // JavaScript objects under those names; removing a name that is absent has no effect.
        this.webView.removeJavascriptInterface(HexDecryptUtils.decrypt(new byte[]{}, 185));
        this.webView.removeJavascriptInterface(Base64DecryptUtils.decrypt(new byte[]{}, 9));
        this.webView.removeJavascriptInterface(HexDecryptUtils.decrypt(new byte[]{}, 63));
        // A new bridge is made on every load and holds the listener as it is at this moment, so a
        // listener set later does not reach a page that is already loaded.
        TemplateJsBridge templateJsBridge = new TemplateJsBridge(this.listener);
        this.webView.addJavascriptInterface(templateJsBridge, HexDecryptUtils.decrypt(new byte[]{}, 98));
        // A null base URL makes the page load with an about:blank origin.
        this.webView.loadDataWithBaseURL(null, content, Base64DecryptUtils.decrypt(new byte[]{}, 186), Base64DecryptUtils.decrypt(new byte[]{}, 42), null);
    }

    @Override // com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout, android.view.ViewGroup, android.view.View
    public void onDetachedFromWindow() {
        // The base class runs first, and then the WebView is taken out of this layout before it is
        // torn down.
        super.onDetachedFromWindow();
        removeAllViews();
        WebView webView = this.webView;
        if (webView != null) {
            // The WebView is stopped, paused, cleared of history and child views, then destroyed,
            // and the field is nulled so this runs only once; loadContent must not be called after
            // that.
            webView.stopLoading();
            this.webView.onPause();
            this.webView.clearHistory();
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView = null;
        }
    }

    /**
     * Takes effect on the next loadContent call, which passes it to the new bridge.
     */
    public void setTemplateUIControllerAdListener(TemplateAdRenderer.TemplateUiListener templateUiListener) {
        this.listener = templateUiListener;
    }
}
