package ad.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.core.AdEventType;
import ads.core.AdInfo;
import ads.core.AdManager;
import ads.core.AdManager2;
import ads.core.ReportPayload;
import app.ad.nativead.data.NativeAdData2;
import app.module.AdRuleConfig;
import app.lifecycle.core.SdkManager;

/**
 * The game's ad calls (AdManager refresh/openAd/removeAd) reach the mediation managers through
 * EventRouter, the adapter AdManager.init sets, and the stand-in mediation SDK. The router compares
 * an ad's kind with hidden type names; with the string stand-in each step (load, open, close) has
 * its own key ("h16", "h199", ...), so a test gives the ad the key of the step it runs.
 * The mediation SDK's own init stops on MmkvStore's hidden store name (boot count); tests start
 * after it (AdInitializer marked initialized) and never touch MmkvStore.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediationLayerTest {
    private final List<String> calls = new ArrayList<>();
    private final List<HashMap<String, String>> stats = new ArrayList<>();
    private Activity activity;
    private AdManager manager;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        SdkManager.getInstance().applicationOnCreate(app);
        SdkManager.getInstance().setActivity(activity);
        manager = AdManager.getInstance();
        manager.applicationOnCreate(app);
        manager.activityOnResume(activity);
        EventRouter.instance = null;
        AdInitializer.getInstance().initialized = true;
        manager.init();
        MMAdError.nextLoadError = null;
        BaseAdInfo.adInfoMap = new HashMap<>();
        AdRuleConfig.statsReporter = (context, event, params) -> stats.add(new HashMap<>(params));
        manager.registerAdCallback(new AdManager.AdCallback() {
            @Override public void onAdLoaded(AdInfo adInfo) { calls.add("loaded"); }
            @Override public void onAdEvent(AdInfo adInfo, AdEventType event, ReportPayload payload) { calls.add(event.name()); }
            @Override public void onAdClosed(AdInfo adInfo) { calls.add("closed"); }
            @Override public void onAdError(AdInfo adInfo, int errorCode) { calls.add("error:" + adInfo.errorMessage); }
        });
    }

    @After
    public void tearDown() {
        AdRuleConfig.statsReporter = null;
        manager.adapter = null;
        for (String tag : new String[]{"ban1", "ban2", "int1", "int2", "rew1", "rew2", "spl1", "spl2", "spl3", "tpl1", "tpl2"}) {
            manager.removeAdInfo(manager.getAd(tag));
        }
    }

    private AdInfo add(String kind, String tag) {
        AdInfo info = new AdInfo(kind, tag, "slot-" + tag);
        manager.addAd(info);
        return info;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(ViewGroup group, String description) {
        ArrayList<View> found = new ArrayList<>();
        group.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void bannerLoadsShowsIntoTheHostReportsItsStatsAndIsClickedAndClosed() {
        AdInfo banner = add("b102", "ban1");
        manager.refresh(); // the banner load is its show: it stays LOADING until the SDK answers
        manager.showAd(banner, null);
        idle();
        ViewGroup layer = AdManager2.getSingleton().getAdLayout("b152");
        assertSame(activity, layer.getContext());
        find(layer, "ad").performClick();
        find(layer, "close").performClick();
        assertEquals(List.of("loaded", "SHOW", "CLICK", "closed"), calls);
        assertNull(find(layer, "ad"));
        // AdStatsReporter: the ad's slot, kind and extras go with the show event
        assertEquals(1, stats.size());
        assertEquals("slot-ban1", stats.get(0).get("h183"));
        assertEquals("b102", stats.get(0).get("b103"));
        assertEquals("h137", stats.get(0).get("h97"));

        calls.clear();
        MMAdError.nextLoadError = new MMAdError(300, "no fill");
        AdInfo failing = add("b102", "ban2");
        manager.refresh();
        manager.showAd(failing, null);
        idle();
        assertEquals(List.of("error:300"), calls);
    }

    @Test
    public void interstitialLoadsOpensAfterHalfASecondAndIsClickedAndClosed() {
        AdInfo ad = add("h16", "int1");
        manager.refresh();
        assertTrue(manager.isAdReady("int1"));
        ad.kind = "h199";
        assertTrue(manager.openAd("int1", 0, 0, 0, 0));
        idle();
        assertNull(find(content(), "ad"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        find(content(), "ad").performClick();
        find(content(), "close").performClick();
        assertEquals(List.of("loaded", "SHOW", "CLICK", "closed"), calls);
        assertNull(find(content(), "close"));

        calls.clear();
        MMAdError.nextLoadError = new MMAdError(204, "no fill");
        add("h16", "int2");
        manager.refresh();
        assertFalse(manager.isAdReady("int2"));
        assertEquals(List.of("error:204"), calls);
    }

    @Test
    public void rewardVideoRewardsOnlyAfterTheVideoCompleted() {
        AdInfo ad = add("b99", "rew1");
        manager.refresh();
        ad.kind = "h237";
        assertTrue(manager.openAd("rew1", 0, 0, 0, 0));
        find(content(), "close").performClick(); // closed before the video ended
        assertEquals(List.of("loaded", "SHOW", "error:", "closed"), calls);

        calls.clear();
        ad.kind = "b99";
        manager.refresh();
        ad.kind = "h237";
        assertTrue(manager.openAd("rew1", 0, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MMRewardVideoAd.VIDEO_MILLIS));
        find(content(), "ad").performClick();
        find(content(), "close").performClick();
        assertEquals(List.of("loaded", "SHOW", "CLICK", "REWARD", "closed"), calls);

        calls.clear();
        MMAdError.nextLoadError = new MMAdError(500, "timeout");
        add("b99", "rew2");
        manager.refresh();
        assertEquals(List.of("error:500"), calls);
    }

    @Test
    public void splashShowsInItsContainerIsClickedSkippedAndTakenOff() {
        AdInfo splash = add("h141", "spl1");
        manager.showAd(splash, null);
        ViewGroup layer = AdManager2.getSingleton().getAdLayout("b126");
        ViewGroup container = (ViewGroup) find(layer, "ad").getParent();
        find(layer, "ad").performClick();
        find(layer, "close").performClick();
        assertNull(container.getParent());
        assertEquals(List.of("SHOW", "EXPOSURE", "CLICK", "closed"), calls);
        assertEquals("slot-spl1", stats.get(0).get("h183"));

        // the game's close of a splash: the adapter closes it and hands it back without coming round again
        add("b114", "spl3");
        calls.clear();
        manager.removeAd("spl3");
        assertEquals(List.of("closed"), calls);

        calls.clear();
        MMAdError.nextLoadError = new MMAdError(408, "timeout");
        AdInfo failing = add("h141", "spl2");
        manager.showAd(failing, null);
        assertEquals("error:408", calls.get(0));
    }

    @Test
    public void templateAdLoadsAsNativeDataWithItsContainerAndLogo() {
        AdInfo template = add("b95", "tpl1");
        manager.refresh();
        assertTrue(manager.isAdReady("tpl1"));
        NativeAdData2 data = (NativeAdData2) template.adData;
        assertTrue(data.getExtraData() instanceof MMTemplateAd);
        assertTrue(data.getMediaView() instanceof ViewGroup);
        assertTrue(data.getIcon().getHeight() > 0);

        calls.clear();
        MMAdError.nextLoadError = new MMAdError(204, "no fill");
        add("b95", "tpl2");
        manager.refresh();
        assertEquals(List.of("error:204"), calls);
    }
}
