package com.lanrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.ads.banner.SwitchManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewActivity2Test {

    @Test
    public void opensItsUrlAndBridgeReportsTheDescription() {
        List<Boolean> states = new ArrayList<>();
        SwitchManager.getInstance().setListener(states::add);

        // the extra key is a hidden string: "h20" under the string stand-in
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity2.class)
                .putExtra("h20", "http://127.0.0.1:1/questionnaire");
        ActivityController<WebViewActivity2> controller = Robolectric.buildActivity(WebViewActivity2.class, intent).setup();
        WebViewActivity2 activity = controller.get();
        assertEquals("http://127.0.0.1:1/questionnaire", shadowOf(activity.webView).getLastLoadedUrl());

        WebViewActivity2.JsBridge bridge = (WebViewActivity2.JsBridge) shadowOf(activity.webView).getJavascriptInterface("h245");
        bridge.showDescription("b230");
        assertTrue(activity.descriptionMatched);
        bridge.showDescription("other");
        assertFalse(activity.descriptionMatched);
        assertEquals(List.of(true, false), states);

        // leaving the page without a match reports false once more
        controller.pause();
        assertEquals(List.of(true, false, false), states);
    }

    @Test
    public void withoutUrlItFinishes() {
        WebViewActivity2 activity = Robolectric.buildActivity(WebViewActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity2.class)).setup().get();
        assertTrue(activity.isFinishing());
    }
}
