package com.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebPageScreenTest {

    /** The page opens its URL extra, kept when a subresource fails; a page error stays off a good page after a link; a dismissed download asks again; its JS bridge gives the reward (result 2), jumps (result 3) and goes back. */
    @Test
    public void opensItsUrlAndTheBridgeActsOnTheActivity() {
        // extra keys and the bridge name are hidden strings: the stand-in's "h.." values
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity2.class)
                .putExtra(HexDecryptUtils.decrypt(new byte[]{}, 28), "http://127.0.0.1:1/page");
        WebViewActivity2 activity = Robolectric.buildActivity(WebViewActivity2.class, intent).setup().get();
        assertEquals("http://127.0.0.1:1/page", shadowOf(activity.webView).getLastLoadedUrl());
        // a subresource (image, favicon) that fails leaves the page and shows no error
        WebResourceRequest favicon = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> false); // isForMainFrame() false
        shadowOf(activity.webView).getWebViewClient().onReceivedError(activity.webView, favicon, null);
        assertEquals("http://127.0.0.1:1/page", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        // the page itself fails, then a link leads to a page that loads: no error over it
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onReceivedError(activity.webView, -2, "offline", "http://127.0.0.1:1/page");
        client.shouldOverrideUrlLoading(activity.webView, "http://127.0.0.1:1/next");
        client.onPageStarted(activity.webView, "http://127.0.0.1:1/next", null);
        client.onPageFinished(activity.webView, "http://127.0.0.1:1/next");
        assertEquals(View.GONE, activity.errorLayout.getVisibility());

        // a download asked about and dismissed with the back key: the next download asks again
        DownloadListener downloads = shadowOf(activity.webView).getDownloadListener();
        downloads.onDownloadStart("http://127.0.0.1:1/a.apk", "", "", "", 1);
        Dialog asked = ShadowDialog.getLatestDialog();
        asked.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        downloads.onDownloadStart("http://127.0.0.1:1/b.apk", "", "", "", 1);
        assertTrue(ShadowDialog.getLatestDialog() != asked && ShadowDialog.getLatestDialog().isShowing());

        WebViewActivity2.JsBridge bridge = (WebViewActivity2.JsBridge) shadowOf(activity.webView)
                .getJavascriptInterface(HexDecryptUtils.decrypt(new byte[]{}, 63));
        ShadowActivity shadow = shadowOf(activity);
        bridge.giveReward("coins");
        assertEquals(2, shadow.getResultCode());
        assertEquals("coins", shadow.getResultIntent().getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 148)));
        bridge.jumpTo("shop");
        assertEquals(3, shadow.getResultCode());
        assertEquals("shop", shadow.getResultIntent().getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 154)));
        bridge.goback();
        assertTrue(activity.isFinishing());
    }
}
