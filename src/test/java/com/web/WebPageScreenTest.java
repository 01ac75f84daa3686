package com.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceRequest;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebPageScreenTest {

    /** The page opens its URL extra, kept when a subresource fails; its JS bridge gives the reward (result 2), jumps (result 3) and goes back. */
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
