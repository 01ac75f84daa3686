/*
 * Declares the full surface a browser view offers its host: navigation and history, loading by
 * URL, data or POST body, script evaluation and Java object bridging, find-in-page, zoom and
 * scrolling, state saving, and lifecycle calls such as onPause, onResume and destroy. Settings are
 * reached two ways, through getSettingsApi for a SettingsApi and through getWebSettings for a
 * WebEngine core. Several results come back through callbacks or listeners rather than as return
 * values.
 */
package app.webview.client;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;

import app.webview.core.WebEngine;

import java.io.BufferedWriter;
import java.io.File;
import java.util.Map;

import web.extension.api.WebExtension;

public interface WebViewApi {
    boolean isDestroyed();

    void invokeDestroy();

    void setPaused(boolean paused);

    boolean hasUserGesture();

    String getUrl();

    void requestCursor(Message hrefMsg);

    void requestFocusNodeHref(Message hrefMsg);

    /**
     * Returns the ViewHandle class declared below, which has no members for callers to read.
     */
    ViewHandle getHitTestResult();

    void dumpState(BufferedWriter writer, int indent);

    void setWebViewClient(ClientCallback webViewClient);

    /**
     * Takes a WebListener rather than a ClientCallback, even though the parameter is named
     * webViewClient.
     */
    void setWebChromeClient(WebListener webViewClient);

    /**
     * The script's result arrives as a String through resultCallback and is not returned from this
     * call.
     */
    void evaluateJavascript(String script, boolean flag, ValueCallback<String> resultCallback);

    void loadUrl(String url);

    void loadUrlWithHeaders(String url, Map<String, String> additionalHttpHeaders);

    void setDefaultTextEncoding(String encoding);

    void addJavascriptInterface(Object object, String name);

    void removeJavascriptInterface(String name);

    void pauseTimers();

    void resumeTimers();

    @Deprecated
    boolean isPrivateBrowsing();

    boolean hasVideoContent();

    void stopLoading();

    boolean zoomBy(boolean in, int steps);

    SettingsApi getSettingsApi();

    View getView();

    void postUrl(String url, String filePath, String mimeType, String extra);

    void setVisibleHint(boolean visible);

    /**
     * Despite its name, this returns a WebEngine core, not the SettingsApi from getSettingsApi,
     * and gives access to its state Bundle, remote calls and CoreFlags.
     */
    WebEngine getWebSettings();

    void setKeepScreenOn(boolean keepScreenOn);

    void reload();

    void postData(String url, byte[] data);

    void postMessage(Message message);

    Object getJsInterface(String name);

    /**
     * saveState and restoreState both return the empty WebResponse type, so callers can read
     * nothing from the result through this interface alone.
     */
    WebResponse saveState(Bundle outState);

    boolean isCacheEnabled();

    void onPause();

    @Deprecated
    boolean canZoomIn();

    String[] extractTokens(String text, String separator);

    boolean zoomOutBy(boolean zoomOut, int steps);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    String getTitle();

    /**
     * Find results have two hooks, this ListenerHost and the FindResultListener set further down.
     */
    void setFindListener(ListenerHost findListener);

    @Deprecated
    void loadDataWithBase(String data, String mimeType, String encoding);

    void setNetworkAvailable(boolean networkAvailable );

    void onResume();

    void saveBase64(String data, String mimeType, String filename);

    void setOverScrollMode(int mode);

    void clearHistory();

    void destroy();

    boolean canGoBack();

    @Deprecated
    int findAllCount(String text);

    @Deprecated
    boolean savePicture(Bundle bundle, File dest);

    @Deprecated
    boolean restorePicture(Bundle bundle, File dest);

    void setMinimumFontSize(int min);

    void setFindResultListener(FindResultListener findResultListener);

    @Deprecated
    void destroyDrawingCache();

    @Deprecated
    void setDrawingCacheEnabled(boolean enabled);

    boolean isHardwareAccelerated();

    boolean canGoForward();

    void setTouchable(boolean enabled);

    void goBack();

    void goForward();

    Bitmap getFavicon();

    void setLayerType(int layerType);

    @Deprecated
    float getScale();

    int getProgress();

    void clearSslPreferences();

    void resetViewport();

    boolean canGoBackOrForward(int steps);

    void clearFormData();

    int getScrollY();

    void clearMatches();

    WebResponse restoreState(Bundle state);

    WebResponse copyBackForwardList();

    void findAllAsync(String text);

    int getBackForwardIndex();

    /**
     * Accepts the deprecated, empty Callback interface declared below.
     */
    void setDownloadCallback(Callback callback);

    void clearCache();

    int getContentHeight();

    @Deprecated
    View getZoomControls();

    String getOriginalUrl();

    Picture capturePicture();

    void scrollTo(int x, int y);

    void setScrollbarFadingEnabled(boolean enabled);

    View findChildView(String name, int flags);

    WebExtension getWebExtension();

    void setWebExtension(WebExtension extension);

    @Deprecated
    interface Callback {
    }



    /**
     * Empty handle type returned by getHitTestResult.
     */
    class ViewHandle {

    }

    interface FindResultListener {
        /**
         * Receives the current match index, the total match count, and whether counting has
         * finished, as three separate arguments.
         */
        void onFindResultReceived(int currentMatchIndex, int matchCount, boolean isDoneCounting);

    }
}
