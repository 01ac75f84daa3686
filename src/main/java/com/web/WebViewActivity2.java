/*
 * Hosts a WebView that loads a URL passed in the launching Intent, showing a progress view while
 * pages load and an error layout with a retry control when a load fails. PageClient, ChromeClient
 * and DownloadHandler are installed on the WebView in onCreate and share the activity's loadError,
 * progressView and errorLayout fields to keep that UI in step. A download is queued on
 * DownloadManager2 only after the user confirms a dialog, and a page's file input is served by
 * startFileChooser and answered in onActivityResult. Page script can set the activity result
 * through JsBridge, and back always finishes the activity instead of walking the WebView history.
 */
package com.web;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.dgrj.mig.R;

import app.share.ShareItem;
import ads.display.core.DownloadManager2;
import app.asset.util.LogUtils;

import java.math.BigDecimal;

public class WebViewActivity2 extends Activity {

    public WebView webView;

    public View progressView = null;

    public RelativeLayout errorLayout;

    public TextView retryView;

    /**
     * Latest percentage (0 to 100) reported by ChromeClient.onProgressChanged.
     */
    public int loadProgress;

    /**
     * Set to 1 by the error callbacks and back to 0 by shouldOverrideUrlLoading and the retry
     * click; onPageFinished reads it to decide whether the error layout must be shown again.
     */
    public int loadError = 0;

    /**
     * Pending callback from a page's file input, stored by onShowFileChooser and answered and
     * cleared in onActivityResult.
     */
    public ValueCallback<Uri[]> filePathCallback;

    public class ChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 64), HexDecryptUtils.decrypt(new byte[]{}, 25) + message);

            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            String strTitle = HexDecryptUtils.decrypt(new byte[]{}, 39);
            String strButton = HexDecryptUtils.decrypt(new byte[]{}, 224);
            // When the device language differs from that string, the second title and button pair
            // replaces the first.
            if (!WebViewActivity2.this.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 54))) {
                strTitle = Base64DecryptUtils.decrypt(new byte[]{}, 107);
                strButton = Base64DecryptUtils.decrypt(new byte[]{}, 168);
            }
            builder.setTitle(strTitle).setMessage(message).setPositiveButton(strButton, null);
            // 不让用户使用系统自带的返回键去取消对话框，要求用户一定要点击确定
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    Log.v(Base64DecryptUtils.decrypt(new byte[]{}, 26), Base64DecryptUtils.decrypt(new byte[]{}, 232) + keyCode + HexDecryptUtils.decrypt(new byte[]{}, 30) + event);
                    // Returning true consumes every key, back included, so the dialog closes only
                    // through its positive button, whose null listener just dismisses it.
                    return true;
                }
            });
            builder.setCancelable(false);
            builder.create().show();

            // confirm runs right after show, so the page's script resumes at once instead of
            // waiting for the dialog; returning true stops the WebView from showing its own alert.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 153), Base64DecryptUtils.decrypt(new byte[]{}, 46) + newProgress);
            loadProgress = newProgress;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 87), Base64DecryptUtils.decrypt(new byte[]{}, 60) + title);
            // A non-empty title extra from the Intent wins; onCreate has already put it on the
            // same view.
            String intentTitle = getIntent().getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 81));
            TextView textView = findViewById(R.id.nhs);
            // 如果前面的页面没有传递title数据过来，则使用H5的内容
            if (intentTitle == null || intentTitle.length() == 0) {
                textView.setText(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webview, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 187), HexDecryptUtils.decrypt(new byte[]{}, 176));
            // Replaces any earlier callback that was still pending.
            WebViewActivity2.this.filePathCallback = filePathCallback;
            startFileChooser();
            // Returning true tells the WebView that the activity will answer the callback itself.
            return true;
        }
    }

    /**
     * Asks the user before every download and keeps at most one confirmation dialog open.
     */
    public class DownloadHandler implements DownloadListener {

        public String url;

        public Dialog confirmDialog;

        public final void showConfirmDialog(String downloadUrl) {
            // The URL is stored even while a dialog is already showing, so a second request
            // replaces the URL that OK will fetch without opening a second dialog.
            url = downloadUrl;
            // A null confirmDialog means no dialog is open; OK, Cancel and back each reset it so
            // the next request builds a new one.
            if (confirmDialog == null) {
                String strTitle = Base64DecryptUtils.decrypt(new byte[]{}, 204);
                String strMsg = Base64DecryptUtils.decrypt(new byte[]{}, 247);
                String strPositive = HexDecryptUtils.decrypt(new byte[]{}, 26);
                String strNegative = HexDecryptUtils.decrypt(new byte[]{}, 170);

                if (!WebViewActivity2.this.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 111))) {
                    strTitle = Base64DecryptUtils.decrypt(new byte[]{}, 9);
                    strMsg = HexDecryptUtils.decrypt(new byte[]{}, 176);
                    strPositive = Base64DecryptUtils.decrypt(new byte[]{}, 144);
                    strNegative = Base64DecryptUtils.decrypt(new byte[]{}, 101);
                }
                confirmDialog = new AlertDialog.Builder(WebViewActivity2.this)
                        .setTitle(strTitle)
                        .setMessage(strMsg)
                        .setPositiveButton(strPositive,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        /* User clicked OK */
                                        triggerDownload(url);
                                        confirmDialog = null;
                                    }
                                })
                        .setNegativeButton(strNegative,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        /* User clicked Cancel */
                                        confirmDialog = null;
                                    }
                                })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                /* User pressed back */
                                confirmDialog = null;
                            }
                        })
                        .show();
                // show() returns the dialog, so the field is set only after it is visible; taps
                // outside no longer dismiss it, while back still reaches the OnCancelListener.
                confirmDialog.setCanceledOnTouchOutside(false);
            }
        }

        /**
         * Of the ShareItem fields, only url and content reach the task: content becomes its
         * timestamp and depends on the locale language. The file name is a fixed prefix plus the
         * current time in milliseconds, so two downloads in the same millisecond get the same
         * name.
         */
        public final void triggerDownload(String url) {
            ShareItem item = new ShareItem();
            item.version = 0;
            item.flags = 0;
            item.count = 1;
            item.content = getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 114)) ? HexDecryptUtils.decrypt(new byte[]{}, 105) : HexDecryptUtils.decrypt(new byte[]{}, 70);
            item.url = url;
            item.index = 0;

            DownloadManager2 downloadManager = DownloadManager2.getInstance(WebViewActivity2.this);
            DownloadManager2.DownloadTask task = new DownloadManager2.DownloadTask(item.url);
            task.setTimestamp(item.content);
            task.setFileName(Base64DecryptUtils.decrypt(new byte[]{}, 69) + System.currentTimeMillis());
            downloadManager.addTask(task);
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // 下载资源之前弹出对话框进行询问
            showConfirmDialog(url);
        }
    }

    public class PageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, final String url) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 210), HexDecryptUtils.decrypt(new byte[]{}, 71));
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            if(loadError == 1){
                if(errorLayout != null){
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 163), HexDecryptUtils.decrypt(new byte[]{}, 54));

            // Runs on every page start, including pages loaded by the error callbacks.
            errorLayout.setVisibility(View.GONE);
            if (progressView != null) {
                progressView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 129), Base64DecryptUtils.decrypt(new byte[]{}, 133) + description);

            loadError = 1;
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            // view and webView are the same object, since this client is only installed on
            // webView, so the second load is issued right after the first.
            if(view != null){
                view.loadUrl(HexDecryptUtils.decrypt(new byte[]{}, 153));
                webView.loadUrl(HexDecryptUtils.decrypt(new byte[]{}, 105) + Base64DecryptUtils.decrypt(new byte[]{}, 82));
            }
            if(errorLayout != null){
                errorLayout.setVisibility(View.VISIBLE);
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 143), HexDecryptUtils.decrypt(new byte[]{}, 157) + error);
            // Failures of subresources such as images or scripts return here, so only a failed
            // main document shows the error UI.
            if(!request.isForMainFrame()){
                return;
            }

            loadError = 1;
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            if(view != null){
                view.loadUrl(Base64DecryptUtils.decrypt(new byte[]{}, 3));
                webView.loadUrl(HexDecryptUtils.decrypt(new byte[]{}, 199) + Base64DecryptUtils.decrypt(new byte[]{}, 177));
            }
            if(errorLayout != null){
                errorLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 171), Base64DecryptUtils.decrypt(new byte[]{}, 141));
            loadError = 0;
            errorLayout.setVisibility(View.GONE);
            if (!(url.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 1)) || url.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 220)))) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 191), uri);
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
            return false;
        }
    }

    /**
     * Request code that onActivityResult matches to recognise the file chooser's result.
     */
    private static final int REQ_FILE_CHOOSER = 0x9001;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getPackageName();
        setContentView(R.layout.zzo);
        progressView = findViewById(R.id.miu);
        errorLayout = findViewById(R.id.ccb);
        retryView = findViewById(R.id.ahy);
        errorLayout.setVisibility(View.GONE);
        TextView textView2 = findViewById(R.id.ene);
        if(textView2 != null){
            // When the language does not match, text from the decrypt helper replaces the layout's
            // text.
            if(!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 233))){
                String str = Base64DecryptUtils.decrypt(new byte[]{}, 252);
                textView2.setText(str);
            }
        }

        webView = findViewById(R.id.s5g);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        // File URLs may load, but lines below stop them from reading other files or other origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(true);
        }

        Intent intent = getIntent();
        final String url = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 28));
        String isFull = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 244));
        String title = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 15));
        // Built-in zoom is turned on only when the title extra equals one of two strings from the
        // decrypt helper.
        if (!TextUtils.isEmpty(title) && (title.equals(HexDecryptUtils.decrypt(new byte[]{}, 8)) || title.equals(HexDecryptUtils.decrypt(new byte[]{}, 122)))) {
            webSettings.setBuiltInZoomControls(true);
        } else {
            webSettings.setBuiltInZoomControls(false);
        }

        Configuration config = getResources().getConfiguration();
        // Text zoom is scaled only in portrait and only for one title. Here density holds the
        // screen width in pixels: 1080 / 860 gives 1.2558, rounded to 1.26, times 250 gives a text
        // zoom of 315 percent; 720 pixels gives 0.84 and 210.
        if (config.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (!TextUtils.isEmpty(title)) {
                    if(title.equals(HexDecryptUtils.decrypt(new byte[]{}, 220))){
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        float density = dm.widthPixels;
                        int defaultWidth = 860;
                        final float rate = density / (float) defaultWidth;
                        int textZoom = (int) (new BigDecimal(rate).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 250);
                        webSettings.setTextZoom(textZoom);
                    }
                }
            }
        }

        if (url != null) {
            webView.loadUrl(url);
        } else {
            String strHint = config.locale.getLanguage().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 116)) ? HexDecryptUtils.decrypt(new byte[]{}, 222) : Base64DecryptUtils.decrypt(new byte[]{}, 176);
            Toast.makeText(this, strHint, Toast.LENGTH_SHORT).show();
            finish();
        }

        // The URL is logged even when it is null and the activity is finishing.
        String message = HexDecryptUtils.decrypt(new byte[]{}, 116) + url;
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 131), message);

        // Fades the retry view in over 300 ms, hides the error layout and, when the Intent URL is
        // not empty, reloads it with loadError reset and the progress view shown.
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f);
                animator.setDuration(300);
                animator.start();
                if (webView != null) {
                    errorLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(url)) {
                        if (progressView != null) {
                            progressView.setVisibility(View.VISIBLE);
                        }
                        loadError = 0;
                        webView.loadUrl(url);
                    }
                }
            }
        });

        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());
        webView.setDownloadListener(new DownloadHandler());
        // Every page loaded in this WebView can call the JsBridge methods under this name.
        webView.addJavascriptInterface(new JsBridge(), HexDecryptUtils.decrypt(new byte[]{}, 63));

        // 修改界面文字
        if (title != null) {
            TextView nameView = findViewById(R.id.nhs);
            nameView.setText(title);
        }

        // Any non-null value of this extra, whatever it holds, triggers the full layout.
        if (isFull != null) {
            ImageButton closeButton = findViewById(R.id.nil);
            if (closeButton != null) {
                // 移除关闭按钮
                ViewGroup parent = (ViewGroup)closeButton.getParent();
                if (parent != null) {
                    parent.removeView(closeButton);
                }
                // The WebView then fills its parent below R.id.wr_ with no margins, taking the
                // space the close button used.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.BELOW, R.id.wr_);
                params.setMargins(0, 0, 0, 0);
                webView.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through onBackPressed so both paths behave alike.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void onCloseButtonClick(View v) {
        onBackPressed();
    }

    //领取奖励
    public void onFreegetButtonClick(View v) {
        // Result code 2 with no data; JsBridge.giveReward also uses 2 but adds an extra, so a
        // caller can only tell them apart by the Intent.
        setResult(2);
        finish();
    }

    /**
     * Builds an Intent whose action, category and type come from the decrypt helper, wraps it in a
     * system chooser, and waits for the result under REQ_FILE_CHOOSER.
     */
    public final void startFileChooser() {
        Intent i = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 208));
        i.addCategory(HexDecryptUtils.decrypt(new byte[]{}, 121));
        i.setType(Base64DecryptUtils.decrypt(new byte[]{}, 92));
        Intent chooser = Intent.createChooser(i, HexDecryptUtils.decrypt(new byte[]{}, 83));
        startActivityForResult(chooser, REQ_FILE_CHOOSER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String message = HexDecryptUtils.decrypt(new byte[]{}, 85) + requestCode + HexDecryptUtils.decrypt(new byte[]{}, 72);
        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 186), message);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQ_FILE_CHOOSER:
                        if (filePathCallback != null) {
                            // A missing Intent or URI still yields a one-element array holding
                            // null.
                            Uri result = (data == null) ? null : data.getData();
                            filePathCallback.onReceiveValue(new Uri[] {result});
                            filePathCallback = null;
                        }
                        break;
                }
                break;
            case RESULT_CANCELED:
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                break;
        }
    }

    /**
     * Methods called from page JavaScript; giveReward and jumpTo only set the result, so the
     * activity stays open, and a later call replaces an earlier result.
     */
    public final class JsBridge {

        @JavascriptInterface
        public void giveReward(String data) {
            Intent intent = new Intent();
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 148), data);
            // The page's data string is passed back under an extra key, with result code 2.
            WebViewActivity2.this.setResult(2, intent);
        }

        @JavascriptInterface
        public void goback() {
            // Closes the activity the same way as the back key.
            WebViewActivity2.this.onBackPressed();
        }

        @JavascriptInterface
        public void jumpTo(String type) {
            Intent intent = new Intent();
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 154), type);
            // Result code 3 passes the page's type string back to the caller.
            WebViewActivity2.this.setResult(3, intent);
        }
    }
}
