/*
 * Base callback set for a WebView client, where every hook has a default that subclasses can
 * override. Most hooks do nothing; the getters return null and the dialog, window, file-chooser
 * and console hooks return false. The geolocation and storage-quota hooks reply to their sink or
 * listener at once, so a request never waits on a subclass that does not override them.
 */
package app.web.settings;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import app.webview.client.CancelableRequest;
import app.webview.client.ClientHook;
import app.webview.client.EventSink;
import app.webview.client.Interruptible;
import app.webview.client.ListenerHost;
import app.webview.client.LogConfig;

import com.tencent.smtt.sdk.WebView;

public class WebViewClientAdapter {
    /**
     * Left empty, so the callback is never invoked here.
     */
    public void getVisitedHistory(ValueCallbackCompat<String[]> callback) {
    }

    public abstract static class PendingCallback {

    }

    /**
     * Null here means no favicon is supplied.
     */
    public Bitmap getFavicon(){
        return null;
    }

    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
    }

    /**
     * Answers straight away with the origin and two false flags, so the sink always gets a reply
     * even when no subclass handles the prompt.
     */
    public void onGeolocationPrompt(String origin, EventSink sink) {
        sink.post(origin, false, false);
    }

    public View getLoadingView(){
        return null;
    }

    @Deprecated
    public boolean isLoadingEnabled() {
        // Returns true unconditionally.
        return true;
    }

    /**
     * The JS dialog hooks all return false and never touch their result object, so nothing here
     * claims the dialog.
     */
    public boolean onJsAlert(WebView view, String url, String message, Interruptible result) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, CancelableRequest result) {
        return false;
    }

    public boolean onJsBeforeUnload(WebView view, String url, String message, Interruptible result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, Interruptible result) {
        return false;
    }

    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMessage) {
        return false;
    }

    public boolean onShowFileChooser(WebView view, ValueCallbackCompat<Uri[]> callback, PendingCallback pendingCallback) {
        return false;
    }

    public boolean handleConsoleMessage(LogConfig message) {
        return false;
    }

    @Deprecated
    public void onExceededDatabaseQuota(String url, String databaseName, long currentQuota, long estimatedSize, long totalQuota, ProgressListener listener) {
        // Reports the page's estimated size back to the listener at once, rather than leaving the
        // request unanswered.
        listener.update(estimatedSize);
    }

    @Deprecated
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, ProgressListener listener) {
        // Reports the current quota back to the listener, unchanged from what was passed in.
        listener.update(quota);
    }

    public void onClientHookRequest(ClientHook hook) {
    }

    public void onClientHookCanceled(ClientHook hook) {
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onHideCustomView() {
    }

    public void onProgressChanged(WebView view, int progress) {
    }

    public void onPromptHidden() {
    }

    /**
     * The orientation is ignored; both overloads are empty.
     */
    @Deprecated
    public void onShowCustomView(View view, int orientation, ListenerHost.Listener listener) {
    }

    public void onShowCustomView(View view, ListenerHost.Listener listener) {
    }

    public void onCloseWindow(WebView view) {
    }

    public void onRequestFocus(WebView view) {
    }

}
