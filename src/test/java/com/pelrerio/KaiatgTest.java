package com.pelrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.fbvcac.NativeLoader;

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

import ad.feed.AdInitializer;
import ad.feed.EventRouter;
import adsdk.net.fetch.AdFetcher;
import adsdk.net.response.AdResponse;
import ads.core.AdConfigLoader;
import ads.core.AdInfo;
import ads.core.AdManager;
import ads.core.AdManager2;
import app.analytics.adapter.StatsAdapter;
import app.device.params.PayOrderManager;
import app.device.params.PaymentSdk;
import app.device.params.RequestParams;
import com.ads.base.AdBaseAdapter;
import app.ads.banner.GameSdk;
import app.lifecycle.core.SdkManager;
import app.module.AdRuleConfig;
import app.util.SdkGlobals;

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
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(activity);
        resetPay(); // a pay host's plugin stays with this test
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
    public void aLoadedBannerWaitsUntilTheGameOpensIt() {
        // the ads core and its mediation router, past the mediation SDK's own start (it stops on MmkvStore)
        SdkManager.getInstance().applicationOnCreate(RuntimeEnvironment.getApplication());
        SdkManager.getInstance().setActivity(activity);
        SdkGlobals.appContext = RuntimeEnvironment.getApplication();
        List<String> requests = new ArrayList<>(); // past the ad server's hidden endpoint: the banner's requests
        AdFetcher.instance = new AdFetcher() {
            @Override
            public void onResponse(AdResponse response) {
                requests.add(response.token);
            }
        };
        AdManager manager = AdManager.getInstance();
        manager.activityOnResume(activity);
        EventRouter.instance = null;
        AdInitializer.getInstance().initialized = true;
        manager.init();
        AdInfo banner = new AdInfo("b51", "ban", "slot-ban"); // the router's banner load key
        manager.addAd(banner);
        manager.refresh();
        ViewGroup layer = AdManager2.getSingleton().getAdLayout("b152"); // where the banner manager puts it
        assertTrue(activity.isAdReady("ban"));
        assertEquals(0, layer.getChildCount());

        banner.kind = "b102"; // its open key
        activity.openAd("ban");
        assertTrue(unityMessages().stream().anyMatch(m -> m.contains("true") && m.contains("ban")));
        assertEquals(1, layer.getChildCount());
        // opening loads it through the program's banner controller (MediationLayerTest follows it on)
        assertEquals(List.of("slot-ban"), requests);
        manager.removeAdInfo(banner);
        AdFetcher.instance = null;
    }

    @Test
    public void loadedAdConfigLetsTheStartSplashRun() {
        GameSdk.getInstance().setAdCallback();
        NativeLoader.enableFeature(true); // the native library reports the ad config loaded
        assertTrue(AdConfigLoader.shared().startIfReady());
        AdManager.getInstance().registerAdCallback(null);
        AdManager.getInstance().registerAdEventCallback(null);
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
        final List<HashMap<String, String>> params = new ArrayList<>();
        RAXR.getInstance().registerAdapter(activity, new StatsAdapter() {
            @Override
            public void event(Context context, String key) {
                events.add(key);
            }

            @Override
            public void event(Context context, String event, HashMap<String, String> parameters) {
                events.add(event);
                params.add(parameters);
            }

            @Override
            public void profileSignIn(String provider, String userId) {
                events.add(provider + ":" + userId);
            }
        });
        activity.TJCustomEvent("level_1");
        assertTrue(events.contains("level_1"));

        // the account and custom parameters the game set go with every event form, (id, value) too
        activity.setAccountId("u1");
        activity.setTjParameter("{\"tj\":\"t1\"}");
        activity.reportUserGameInfo("game", "sub", 3, "l3", "server one", "s9", 1, 0, "");
        try {
            activity.TJCustomEvent("level_2", "won");
            HashMap<String, String> sent = params.get(params.size() - 1);
            assertEquals("won", sent.get("level_2"));
            assertEquals("u1", sent.get("accountId"));
            assertEquals("t1", sent.get("tj"));
            assertEquals("u1", com.uwsxay.DeviceInfo.getUserId());
            assertEquals("s9", com.uwsxay.DeviceInfo.getServerId());
            // the plugins take (provider, user id)
            activity.TJProfileSignIn("u1", "wx");
            assertTrue(events.contains("wx:u1"));
            // a mini-game click goes out as an event
            activity.xyxAdClickExposure(true, "g7");
            assertEquals("mini_game_click", events.get(events.size() - 1));
            assertEquals("g7", params.get(params.size() - 1).get("uuid"));
        } finally {
            RAXR.getInstance().setAccountId(null);
            RAXR.getInstance().trackCustomParameter(null);
        }
    }

    @Test
    public void webGameAndPagesAreStarted() {
        activity.OpenWebGLGame("http://127.0.0.1:8080/game.html");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZalraBexActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getExtras().toString().contains("http://127.0.0.1:8080/game.html"));
        // before the config gives the client center's address, opening it starts nothing
        SdkManager.getInstance().setActivity(activity);
        activity.openClientCenter("u1", "a1", false);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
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
    public void unpaidOrderResultReachesUnityButNotThePayListAndTheHostsPluginTakesOrders() throws Exception {
        // before a pay host, no pay plugin: the order for pay id 5 is answered unpaid; its status text is a hidden
        // string that none of kaiatg's hidden statuses matches, so Unity gets the default result (h105), the
        // separator (b79) and the order's trade id (none: no plugin gave one), and the pay list stays empty
        resetPay();
        GameSdk.getInstance().initPay();
        activity.orderPay(5);
        List<String> messages = unityMessages();
        assertEquals(java.util.Collections.singletonList("h145.h29(h105b79)"), messages);
        assertEquals(0, activity.GetPayList().length);

        // the pay host loads the program's own plugin, and the next order reaches its pay prompt, whose layout is
        // looked up by a hidden name: the job stops there
        SdkManager.getInstance().setActivity(activity);
        app.asset.util.PrefsUtils.init(activity); // as the program's Application does
        PaymentSdk.sharedInstance().init(activity);
        assertTrue(PaymentSdk.sharedInstance().findPlugin(13) instanceof com.adapter.pay.PaymentAdAdapter);
        Throwable stop = null;
        try {
            activity.orderPay(6);
            unityMessages();
        } catch (android.content.res.Resources.NotFoundException e) {
            stop = e;
        }
        assertTrue(java.util.Arrays.stream(stop.getStackTrace()).anyMatch(
                f -> f.getClassName().equals("com.adapter.pay.PaymentAdAdapter") && f.getMethodName().equals("showAd")));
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

    /** A loopback server keeping each request's body (or query) by path and answering every path with the reply. */
    private static com.sun.net.httpserver.HttpServer serve(final java.util.Map<String, String> requests, final String reply) throws Exception {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            requests.put(exchange.getRequestURI().getPath(), query != null ? query : new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            byte[] body = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private List<String> awaitUnity(int count) throws InterruptedException {
        List<String> messages = new ArrayList<>();
        for (int i = 0; i < 50 && messages.size() < count; i++) {
            Thread.sleep(100);
            messages = unityMessages();
        }
        return messages;
    }

    @Test
    public void gameSystemFieldsCarryKaiatgsNamesAndItsConfigsAnswerUnity() throws Exception {
        java.util.Map<String, String> requests = new java.util.concurrent.ConcurrentHashMap<>();
        com.sun.net.httpserver.HttpServer server = serve(requests, "cfg");
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            activity.setGameSystemUrl(base + "/game");
            app.network.sign.ApiClient.serverUrl = base;
            activity.gameSystemBind("13800000000", "open-1", "pw", "nick", "icon", 1);
            activity.gameSystemQuery("open-2");
            activity.getBlackConfig("g1");
            activity.getMailConfig("g1");
            activity.certification("Li", "110101199003070011");
            String messages = awaitUnity(5).toString(); // four code-23 answers and the certification answer
            assertTrue(messages.contains("(blackConfig#h157#cfg)") && messages.contains("(mailConfig#h157#cfg)"));
            assertTrue(requests.get("/game/blackConfig").contains("\"game\":\"g1\""));
            assertTrue(requests.get("/game/bind").contains("\"mobile\":\"13800000000\"") && requests.get("/game/bind").contains("\"openId\":\"open-1\""));
            assertTrue(requests.get("/game/login").contains("\"openId\":\"open-2\""));
            assertTrue(requests.get("/sign").contains("\"idCard\":\"110101199003070011\""));
        } finally {
            activity.setGameSystemUrl(null);
            app.network.sign.ApiClient.serverUrl = null;
            server.stop(0);
        }
    }

    @Test
    public void marketPagesOpenThePackageUnityNames() {
        app.lifecycle.core.SdkManager.getInstance().setActivity(activity);
        PaymentSdk.sharedInstance().init(activity);
        activity.openMarketPlus("com.other.game", "aso=1");
        activity.openMarket("com.third.game");
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<String> pages = java.util.Arrays.asList(app.getNextStartedActivity().getDataString(), app.getNextStartedActivity().getDataString());
        assertTrue(pages.contains("market://details?id=com.other.game&aso=1") && pages.contains("market://details?id=com.third.game"));
    }

    @Test
    public void dhmInfoIsLookedUpOnTheKeyServer() throws Exception {
        java.util.Map<String, String> requests = new java.util.concurrent.ConcurrentHashMap<>();
        com.sun.net.httpserver.HttpServer server = serve(requests,
                "{\"primaryHost\":\"gift\",\"fallbackHost\":\"100\",\"secondaryHost\":\"ok\"}");
        try {
            app.net.config.ConfigFetcher.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/cdkey";
            GameSdk.getInstance().setJniCallBack();
            activity.getDhmInfo("t1");
            List<String> messages = awaitUnity(1);
            assertEquals("key=t1", requests.get("/cdkey"));
            assertEquals(1, messages.size());
            // in the CD-key answer's order: primary, fallback, secondary host
            assertTrue(messages.get(0).matches(".*gift.*100.*ok.*"));
        } finally {
            app.net.config.ConfigFetcher.serverUrl = null;
            server.stop(0);
        }
    }

    /** A pay plugin on the test side: its fee file is fee-test.xml; it answers each order unpaid and keeps it. */
    static class FeePlugin extends AdBaseAdapter {
        final List<RequestParams> orders = new ArrayList<>();
        boolean moreGamesOpened;

        @Override public boolean isAdAvailable(Context context) { return true; }
        @Override public int getPriority() { return 1; }
        @Override public int getPlatformId() { return 21; }
        @Override public String getAdUnitId() { return "fee-test.xml"; }
        @Override public void showAd(android.app.Activity activity, RequestParams params) {
            orders.add(params);
            onLoadResult(params);
        }
        @Override public int getMarketType() { return 4; }
        @Override public boolean isMoreGame() { return true; }
        @Override public void openMoreGame() { moreGamesOpened = true; }
    }

    private static void resetPay() throws Exception {
        for (Class<?> c : new Class<?>[]{PayOrderManager.class, PaymentSdk.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** The plugin changes as a loaded plugin reports itself; its fee file (tags: the stand-in's hidden names) is in the app's files. */
    private FeePlugin changePlugin() throws Exception {
        resetPay();
        try (java.io.OutputStream out = activity.openFileOutput("fee-test.xml", 0)) {
            out.write("<b50><b249><h212>600</h212><b222>Gem pack</b222><h186>8</h186></b249></b50>".getBytes("UTF-8"));
        }
        app.lifecycle.core.SdkManager.getInstance().setActivity(activity);
        GameSdk.getInstance().initPay();
        FeePlugin plugin = new FeePlugin();
        plugin.onLoadSucceeded();
        PaymentSdk.sharedInstance().notifyPluginChanged(plugin);
        return plugin;
    }

    @Test
    public void feeFileOfAChangedPluginIsLoadedAndPricesTheFullOrder() throws Exception {
        try {
            FeePlugin plugin = changePlugin();
            assertTrue(activity.getFeeInfoByType(21).contains("Gem pack"));
            assertEquals(activity.getFeeInfoByType(21), activity.getDefaultFeeInfo());
            activity.orderPay(8, 21, "6.00", "Gem", 1, "cp-1", "data", "extra");
            assertEquals(1, unityMessages().size());
            assertEquals(1, plugin.orders.size());
            assertEquals(600, plugin.orders.get(0).getRetryCount());
            assertEquals("Gem pack", plugin.orders.get(0).getAppId());
            // the game's data goes in the user-data slot, the other values under kaiatg's names
            assertEquals("data", plugin.orders.get(0).getOsVersion());
            assertEquals("6.00", plugin.orders.get(0).getExtras().get("price"));
            assertEquals("cp-1", plugin.orders.get(0).getExtras().get("orderId"));
        } finally {
            resetPay();
        }
    }

    @Test
    public void ordersKeepUnitysIdAndRoleInfoAndPayQueriesAskTheDefaultPlugin() throws Exception {
        try {
            FeePlugin plugin = changePlugin();
            activity.reportUserGameInfo("game", "sub", 3, "lv3", "server-1", "s1", 2, 0, "ext");
            HashMap<String, String> params = new HashMap<>();
            params.put("item", "sword");
            activity.orderPay(9, params);
            assertEquals(1, unityMessages().size());
            RequestParams order = plugin.orders.get(0);
            assertEquals(9, order.getErrorCode());
            assertEquals("sword", order.getExtras().get("item"));
            assertTrue(order.getExtras().containsValue("server-1"));
            assertEquals(4, activity.getMarketType());
            assertTrue(activity.isMoreGameBtn());
            activity.openMoreGame();
            assertTrue(plugin.moreGamesOpened);
        } finally {
            resetPay();
        }
    }
}
