package com.zalrabex.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.t.ar.RAXR;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ad.feed.AdInitializer;
import ad.feed.EventRouter;
import ads.core.AdInfo;
import ads.core.AdManager;
import app.analytics.adapter.StatsAdapter;
import app.ads.banner.GameSdk;
import app.asset.util.PrefsUtils;
import app.lifecycle.core.SdkManager;

/** The H5 game screen as GameSdk.OpenWebGLGame starts it, and the calls its page makes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZalraBexActivityTest {

    @Test
    public void pageCallsReachTheGameSdk() throws InterruptedException {
        GameSdk.gameManager = null;
        // the Application's onCreate does this; its start stops earlier on a hidden string
        PrefsUtils.init(RuntimeEnvironment.getApplication());
        ZalraBexActivity activity = Robolectric.buildActivity(ZalraBexActivity.class).setup().get();
        assertNotNull(activity.findViewById(com.yh.dgrj.mig.R.id.j8p));
        final List<String> events = new ArrayList<>();
        RAXR.getInstance().registerAdapter(activity, new StatsAdapter() {
            @Override
            public void event(Context context, String event, String value) {
                events.add(event);
            }

            @Override
            public void failLevel(String level, String message) {
                events.add("fail " + level);
            }
        });
        ZalraBexActivity.GameJsBridge bridge = activity.new GameJsBridge();
        bridge.tjCustomEvent("h5_event", "{}");
        bridge.failLevel("3", "boss");
        assertTrue(events.toString(), events.contains("h5_event") && events.contains("fail 3"));

        // no exit support in the pay plugin: the page's exit, called on the bridge's thread, asks first in a dialog that can't be cancelled
        Thread bridgeThread = new Thread(bridge::exitGame);
        bridgeThread.start();
        bridgeThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // the page's native ad, given as (id, left, top, height, width), opens the ready ad at that size
        SdkManager.getInstance().applicationOnCreate(RuntimeEnvironment.getApplication());
        SdkManager.getInstance().setActivity(activity);
        AdManager manager = AdManager.getInstance();
        manager.activityOnResume(activity);
        EventRouter.instance = null;
        AdInitializer.getInstance().initialized = true;
        manager.init();
        AdInfo ad = new AdInfo("b51", "ys-1", "slot-ys"); // the router's banner load key: ready without a fetch
        manager.addAd(ad);
        manager.refresh();
        bridge.openYsAd("ys-1", 5, 6, 70, 300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5 0 300 70", ad.x + " " + ad.y + " " + ad.width + " " + ad.height);
        manager.removeAdInfo(ad);

        bridge.closeWebView();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** Two load errors, two dialogs: confirming both closes the screen once, without a second teardown; destroyed, it leaves the event bus. */
    @Test
    public void confirmingEachLoadErrorDialogClosesTheScreen() {
        PrefsUtils.init(RuntimeEnvironment.getApplication());
        ActivityController<ZalraBexActivity> controller = Robolectric.buildActivity(ZalraBexActivity.class).setup();
        ZalraBexActivity activity = controller.get();
        ZalraBexActivity.GamePageClient client = activity.new GamePageClient();
        client.onReceivedError(activity.webView, -2, "offline", "http://127.0.0.1:1/a.js");
        client.onReceivedError(activity.webView, -2, "offline", "http://127.0.0.1:1/b.js");
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            ((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(activity.webView);
        assertTrue(activity.isFinishing());
        // once destroyed, the screen no longer takes the event bus's messages
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }
}
