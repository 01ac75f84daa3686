// Stand-in for the MiMo ad SDK's landing-page activity (com.miui.zeus.mimo.sdk.view.WebViewActivity,
// vendor SDK, not available): an activity holding a WebView, which loads the intent's data url if any.
package com.miui.zeus.mimo.sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        if (getIntent() != null && getIntent().getDataString() != null) {
            webView.loadUrl(getIntent().getDataString());
        }
    }
}
