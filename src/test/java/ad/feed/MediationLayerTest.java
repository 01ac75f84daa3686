package ad.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.xiaomi.ad.mediation.MMAdError;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ad.template.render.TemplateJsBridge;
import ad.template.web.TemplateWebView;
import ads.core.AdEventType;
import ads.core.AdInfo;
import ads.core.AdManager;
import ads.core.AdManager2;
import ads.core.ReportPayload;
import adsdk.net.download.LoaderBase;
import adsdk.net.download.ResourceCache;
import adsdk.net.fetch.AdFetcher;
import adsdk.net.response.AdResponse;
import app.ad.feed.PageHandler;
import app.ad.nativead.data.NativeAdData2;
import app.cache.download.AdInstance;
import app.lifecycle.core.SdkManager;
import app.module.AdRuleConfig;
import app.util.SdkGlobals;

/**
 * Each mediation manager loads (and shows) its ad through the stand-in mediation SDK, which hands on
 * to the MiMo SDK facade and so to the program's own loader. The ad server's endpoint is hidden: the
 * AdFetcher seam answers each request with the ad data a test gives, and the image cache writes its
 * downloads into a folder. The mediation SDK's own init stops on MmkvStore's hidden store name (boot
 * count); tests call the managers after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediationLayerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final List<String> calls = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final List<HashMap<String, String>> stats = new ArrayList<>();
    private String served;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkGlobals.appContext = app;
        activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        SdkManager.getInstance().applicationOnCreate(app);
        SdkManager.getInstance().setActivity(activity);
        AdManager.getInstance().applicationOnCreate(app);
        AdManager.getInstance().activityOnResume(activity);
        MMAdError.nextLoadError = null;
        BaseAdInfo.adInfoMap = new HashMap<>();
        AdRuleConfig.statsReporter = (context, event, params) -> stats.add(new HashMap<>(params));
        ResourceCache.instance = new ResourceCache(AdInstance.open(folder.getRoot().getPath(), 1 << 20), new LoaderBase() {
            @Override
            public void download(String url, String path, boolean wifiOnly) {
                try (FileOutputStream out = new FileOutputStream(path)) {
                    out.write(new byte[]{1});
                } catch (Exception e) {
                    notifyError(url, -1);
                    return;
                }
                notifyMessage(url);
            }
        });
        AdFetcher.instance = new AdFetcher() {
            @Override
            public void onResponse(AdResponse response) {
                requests.add(response.token);
                response.downloader.onAdsLoaded(served == null ? Collections.<BaseAdInfo>emptyList()
                        : Collections.singletonList(GsonHolder.b().fromJson(served, BaseAdInfo.class)));
            }
        };
        AdManager.getInstance().registerAdCallback(new AdManager.AdCallback() {
            @Override public void onAdLoaded(AdInfo adInfo) { calls.add("loaded"); }
            @Override public void onAdEvent(AdInfo adInfo, AdEventType event, ReportPayload payload) { calls.add(event.name()); }
            @Override public void onAdClosed(AdInfo adInfo) { calls.add("closed"); }
            @Override public void onAdError(AdInfo adInfo, int errorCode) { calls.add("error:" + errorCode); }
        });
    }

    @After
    public void tearDown() {
        AdRuleConfig.statsReporter = null;
        AdFetcher.instance = null;
        ResourceCache.instance = null;
        AdManager.getInstance().registerAdCallback(null);
    }

    /** Runs the main looper until the event came: the loaders handle the ad list on their worker pools. */
    private void waitFor(String event) throws InterruptedException {
        for (int i = 0; i < 100 && !calls.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void bannerLoadsThroughTheBannerControllerAndItsShowStopsOnTheHiddenLayout() throws Exception {
        served = "{\"id\":51,\"templateType\":\"bannerA\",\"assetImageUrl\":\"http://127.0.0.1:9/b.png\"}";
        AdInfo banner = new AdInfo("b102", "ban1", "slot-ban1");
        banner.setState(AdInfo.STATE_LOADING);
        new BannerAdManager().loadBanner(banner, AdManager2.getSingleton().createAdListener(banner));
        waitFor("closed");
        assertEquals(List.of("slot-ban1"), requests);
        // the banner view inflates its template layout by a hidden resource type: rendering fails there (3000)
        assertEquals(List.of("loaded", "error:" + MimoAdError.ERROR_3000.ERROR_CODE, "closed"), calls);

        calls.clear();
        MMAdError.nextLoadError = new MMAdError(300, "no fill");
        new BannerAdManager().requestBanner(new AdInfo("b102", "ban2", "slot-ban2"), AdManager2.getSingleton().createAdListener(banner));
        assertEquals(List.of("error:300"), calls);
    }

    @Test
    public void interstitialLoadsThroughTheInterstitialLoaderAndShowsHalfASecondLater() throws Exception {
        served = "{\"id\":41,\"templateType\":\"TEMPLATE_CD\",\"assetImageUrl\":\"http://127.0.0.1:9/i.png\"}";
        InterstitialAdController controller = new InterstitialAdController();
        AdInfo ad = new AdInfo("h16", "int1", "slot-int1");
        controller.loadAd(ad);
        waitFor("loaded");
        assertEquals(List.of("slot-int1"), requests);
        controller.showAd(ad, AdManager2.getSingleton().createAdListener(ad));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of("loaded", "SHOW"), calls);
        assertEquals(1, stats.size());

        // released (the router's close of an interstitial), the ad kept under its request id leaves the host
        ad.requestId = "req-int1";
        AdManager.getInstance().addAd(ad);
        android.view.View view = new android.view.View(activity);
        AdManager2.getSingleton().createAdListener(ad).attachView(view, null);
        controller.release(ad);
        assertNull(view.getParent());
        AdManager.getInstance().removeAdInfo(ad);

        calls.clear();
        MMAdError.nextLoadError = new MMAdError(204, "no fill");
        controller.loadAd(new AdInfo("h16", "int2", "slot-int2"));
        assertEquals(List.of("error:204"), calls);
    }

    @Test
    public void rewardVideoStartsTheRewardPlayerAndRewardsOnlyAfterTheVideoCompleted() throws Exception {
        served = "{\"id\":61,\"templateType\":\"T1\"}";
        RewardVideoManager manager = new RewardVideoManager();
        AdInfo ad = new AdInfo("b99", "rew1", "slot-rew1");
        for (boolean complete : new boolean[]{false, true}) {
            calls.clear();
            manager.loadAd(ad);
            waitFor("loaded");
            manager.showAd(ad, null);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(RewardVideoAdActivityNew.class.getName(), started.getComponent().getClassName());
            // the reward player (a vendor screen) answers through the listener the session registered
            RewardVideoAd.RewardVideoInteractionListener player =
                    adsdk.core.base.common.lib.reward.video.AdManager.getInstance().getListener(61);
            player.onAdPresent();
            if (complete) {
                player.onAdClick();
                player.onVideoComplete();
            }
            player.onAdDismissed();
        }
        assertEquals(List.of("slot-rew1", "slot-rew1"), requests);
        assertEquals(List.of("loaded", "SHOW", "CLICK", "REWARD", "closed"), calls);

        calls.clear();
        MMAdError.nextLoadError = new MMAdError(500, "timeout");
        manager.loadAd(new AdInfo("b99", "rew2", "slot-rew2"));
        assertEquals(List.of("error:500"), calls);
    }

    @Test
    public void splashIsShownByTheSplashLoaderInItsContainerAndTakenOffAfterFiveSeconds() throws Exception {
        served = "{\"id\":21,\"assetImageUrl\":\"http://127.0.0.1:9/splash.png\"}";
        AdInfo splash = new AdInfo("h141", "spl1", "slot-spl1");
        SplashAd2.getInstance().load(splash, AdManager2.getSingleton().createAdListener(splash));
        waitFor("SHOW");
        assertEquals(List.of("slot-spl1"), requests);
        ViewGroup container = (ViewGroup) AdManager2.getSingleton().getAdLayout("b126").getChildAt(0);
        assertEquals(1, container.getChildCount());
        assertEquals("slot-spl1", stats.get(0).get("h183"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("SHOW", "EXPOSURE", "closed"), calls);
        assertNull(container.getParent());

        calls.clear();
        MMAdError.nextLoadError = new MMAdError(408, "timeout");
        AdInfo failing = new AdInfo("h141", "spl2", "slot-spl2");
        SplashAd2.getInstance().load(failing, AdManager2.getSingleton().createAdListener(failing));
        assertEquals("error:408", calls.get(0));
    }

    @Test
    public void templateAdLoadsThroughTheTemplateLoaderRendersItsPageAndCloses() throws Exception {
        served = "{\"id\":11,\"h5Template\":\"<html>ad</html>\"}";
        PageHandler handler = new PageHandler();
        AdInfo template = new AdInfo("b95", "tpl1", "slot-tpl1");
        handler.loadTemplateAd(template);
        assertEquals(List.of("slot-tpl1"), requests);
        assertEquals(List.of("loaded"), calls);
        ViewGroup container = (ViewGroup) ((NativeAdData2) template.adData).getMediaView();

        handler.showAd2(template, container);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView web = shadowOf(((TemplateWebView) container.getChildAt(0)).webView);
        assertEquals("<html>ad</html>", web.getLastLoadDataWithBaseURL().data);
        assertEquals("slot-tpl1", stats.get(0).get("h183"));
        ((TemplateJsBridge) web.getJavascriptInterface("h98")).onClose();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "closed"), calls);
        assertEquals(0, container.getChildCount());

        calls.clear();
        MMAdError.nextLoadError = new MMAdError(204, "no fill");
        handler.loadTemplateAd(new AdInfo("b95", "tpl2", "slot-tpl2"));
        assertEquals(List.of("error:204"), calls);
    }

    @Test
    public void feedAdLoadsThroughTheFeedControllerShowsInTheHostAndFailsWhenNoAdIsServed() {
        served = "{\"id\":31}";
        AdInfo feed = new AdInfo("f1", "feed1", "slot-feed1");
        FeedAdManager manager = new FeedAdManager();
        manager.loadIfSupportedType(feed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("slot-feed1"), requests);
        assertEquals(List.of("loaded"), calls);
        // opened, the loaded ad renders into a container of the host: its view's layout has a hidden name (3001)
        manager.onAdEvent(feed, AdManager2.getSingleton().createAdListener(feed));
        assertEquals(List.of("loaded", "error:" + MimoAdError.ERROR_3001.ERROR_CODE), calls);

        calls.clear();
        served = null;
        new FeedAdManager().loadIfSupportedType(feed);
        assertEquals(List.of("error:" + MimoAdError.ERROR_2001.ERROR_CODE), calls);
    }
}
