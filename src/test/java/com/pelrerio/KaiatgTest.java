package com.pelrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.t.ar.RAXR;
import com.zalrabex.web.ZalraBexActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.analytics.adapter.StatsAdapter;
import app.ads.banner.GameSdk;
import app.module.AdRuleConfig;

/** Unity's calls on the launcher activity, as the engine makes them, and what reaches Unity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KaiatgTest {
    private kaiatg activity;

    @Before
    public void setUp() {
        GameSdk.gameManager = null;
        ShadowLog.clear();
        ActivityController<kaiatg> controller = Robolectric.buildActivity(kaiatg.class).create().start();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(activity);
    }

    private List<String> unityMessages() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void resumeRunsGameSdkInitUntilTheHiddenStoreName() {
        // onResume -> GameSdk.onResume -> init -> DeviceInfo.getOrFetchSerial -> MmkvStore, whose store name is hidden
        Throwable stop = null;
        ActivityController<kaiatg> started = Robolectric.buildActivity(kaiatg.class);
        try {
            started.setup();
        } catch (Throwable t) {
            stop = t;
        }
        EventBus.getDefault().unregister(started.get());
        assertNotNull(stop);
        while (stop.getCause() != null) {
            stop = stop.getCause();
        }
        assertEquals("app.asset.util.MmkvStore", stop.getStackTrace()[0].getClassName());
        // what ran before: the key countdown started by onResume's setKeyEnable
        assertNotNull(GameSdk.getInstance().context);
    }

    @Test
    public void adCallsAnswerUnity() {
        activity.openAd("banner");
        assertFalse(activity.isAdReady("banner"));
        List<String> messages = unityMessages();
        assertEquals(1, messages.size());
        // code 20: whether the ad could show, and its id
        assertTrue(messages.get(0).contains("false") && messages.get(0).contains("banner"));
    }

    @Test
    public void loginWithNoSocialAgentTellsUnityItFailed() {
        activity.login(1);
        List<String> messages = unityMessages();
        assertEquals(1, messages.size());
    }

    @Test
    public void permissionResultsStopOnTheHiddenJsonFragments() {
        // the result is built as JSON text from hidden fragments, which the stand-in's text can't parse: nothing is sent
        activity.onRequestPermissionsResult(5, new String[]{"android.permission.CAMERA"}, new int[]{0});
        assertEquals(0, unityMessages().size());
    }

    @Test
    public void analyticsEventsReachTheRegisteredPlugin() {
        final List<String> events = new ArrayList<>();
        RAXR.getInstance().registerAdapter(activity, new StatsAdapter() {
            @Override
            public void event(Context context, String key) {
                events.add(key);
            }

            @Override
            public void event(Context context, String event, HashMap<String, String> parameters) {
                events.add(event);
            }
        });
        activity.TJCustomEvent("level_1");
        assertTrue(events.contains("level_1"));
    }

    @Test
    public void webGameAndPagesAreStarted() {
        activity.OpenWebGLGame("http://127.0.0.1:8080/game.html");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZalraBexActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getExtras().toString().contains("http://127.0.0.1:8080/game.html"));
    }

    @Test
    public void moduleQueriesAnswerAbsentModules() {
        AdRuleConfig.surveyModule = null;
        assertEquals(3, activity.getSurveyResState());
        assertFalse(activity.CDKeyIsSupport());
    }

    @Test
    public void deepLinkExtrasOfANewIntentBecomeTheLaunchOption() {
        activity.onNewIntent(new Intent(activity, kaiatg.class).putExtra("level", "7"));
        assertTrue(activity.getLaunchOption().contains("\"level\":\"7\""));
    }

    @Test
    public void unpaidOrderResultReachesUnityButNotThePayList() {
        // with no pay plugin the order for pay id 5 is answered unpaid; its status text is a hidden string that
        // none of kaiatg's hidden statuses matches, so Unity gets the default result (h105), the separator (b79)
        // and the order's trade id (none: no plugin gave one), and the pay list stays empty
        GameSdk.getInstance().initPay();
        activity.orderPay(5);
        List<String> messages = unityMessages();
        assertEquals(java.util.Collections.singletonList("h145.h29(h105b79)"), messages);
        assertEquals(0, activity.GetPayList().length);
    }

    @Test
    public void cdKeyAnswerReachesUnity() throws Exception {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cdkey", exchange -> {
            byte[] body = "{\"primaryHost\":\"gift\",\"fallbackHost\":\"100\",\"secondaryHost\":\"ok\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            app.net.config.ConfigFetcher.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/cdkey";
            assertTrue(activity.CDKeyIsSupport());
            activity.useCDKey("KEY-1");
            List<String> messages = new ArrayList<>();
            for (int i = 0; i < 50 && messages.isEmpty(); i++) {
                Thread.sleep(100);
                messages = unityMessages();
            }
            assertEquals(1, messages.size());
            assertTrue(messages.get(0).contains("gift") && messages.get(0).contains("ok"));
        } finally {
            app.net.config.ConfigFetcher.serverUrl = null;
            server.stop(0);
        }
    }

    @Test
    public void gameSystemCallsGoToItsServerAndTheReplyToUnity() throws Exception {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        final List<String> paths = new java.util.concurrent.CopyOnWriteArrayList<>();
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] body = (exchange.getRequestURI().getPath().endsWith("filter") ? "[\"bad\"]" : "bound").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            activity.setGameSystemUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/game");
            activity.gameSystemBind("13800000000", "open", "pw", "nick", "icon", 1);
            activity.wordFilterUpdate();
            List<String> messages = new ArrayList<>();
            for (int i = 0; i < 50 && (messages.isEmpty() || activity.wordFilter("bad").equals("bad")); i++) {
                Thread.sleep(100);
                messages = unityMessages();
            }
            assertTrue(paths.contains("/game/bind") && paths.contains("/game/filter"));
            assertEquals(1, messages.size());
            // method # success (the hidden text kaiatg sends for code 0) # the server's reply
            assertTrue(messages.get(0).endsWith("(bind#h157#bound)"));
            assertEquals("a *** word", activity.wordFilter("a bad word"));
        } finally {
            activity.setGameSystemUrl(null);
            server.stop(0);
        }
    }
}
