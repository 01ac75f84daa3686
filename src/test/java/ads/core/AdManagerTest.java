package ads.core;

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
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ad.feed.AdInitializer;
import ad.feed.EventRouter;
import adsdk.net.fetch.AdFetcher;
import adsdk.net.response.AdResponse;
import app.ad.feed.PageHandler;
import app.lifecycle.core.SdkManager;
import app.util.SdkGlobals;

/** The ad rules GameSdk relies on: ready / show / remove by placement key, and the host side. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerTest {
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    /** A platform that loads at once and shows a plain view through the host contract. */
    private class FakeAdapter extends AdAdapter {
        @Override public String getName() { return "fake"; }
        @Override public void checkAD(AdInfo adInfo) { }
        @Override public void loadAD(AdInfo adInfo) { calls.add("load " + adInfo.getAdTag()); adInfo.onAdLoaded(); }
        @Override public void openAD(AdInfo adInfo, AdViewListener listener) {
            calls.add("open " + adInfo.getAdTag());
            listener.attachView(new View(listener.getActivity()), adInfo.getAdTag());
            adInfo.onAdShown();
        }
        @Override public void closeAD(AdInfo adInfo) { calls.add("close " + adInfo.getAdTag()); }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().activityOnResume(activity);
        AdManager.getInstance().adapter = null;
        for (String key : new String[]{"b1", "v1", "v2"}) {
            AdManager.getInstance().removeAdInfo(AdManager.getInstance().getAd(key));
        }
        AdManager.getInstance().registerAdCallback(new AdManager.AdCallback() {
            @Override public void onAdLoaded(AdInfo adInfo) { calls.add("loaded " + adInfo.getAdTag()); }
            @Override public void onAdEvent(AdInfo adInfo, AdEventType event, ReportPayload payload) { calls.add(event + " " + adInfo.getAdTag()); }
            @Override public void onAdClosed(AdInfo adInfo) { calls.add("closed " + adInfo.getAdTag()); }
            @Override public void onAdError(AdInfo adInfo, int errorCode) { calls.add("error " + errorCode); }
        });
    }

    @Test
    public void placementIsLoadedShownIntoTheActivityAndRemoved() {
        AdManager manager = AdManager.getInstance();
        manager.adapter = new FakeAdapter();
        manager.addAd(new AdInfo("banner", "b1", "p1"));
        assertFalse(manager.isAdReady("b1"));

        manager.refresh();
        assertTrue(manager.isAdReady("b1"));
        manager.refresh(); // a loaded ad is not loaded again

        assertTrue(manager.openAd("b1", 10, 20, 300, 50));
        assertFalse(manager.isAdReady("b1"));
        ViewGroup layer = AdManager2.getSingleton().getAdLayout("b1");
        assertSame(activity, layer.getContext());
        assertEquals(1, layer.getChildCount());

        manager.removeAd("b1");
        assertNull(layer.getParent());
        assertEquals(List.of("load b1", "loaded b1", "open b1", "SHOW b1", "close b1"), calls);
        manager.refresh();
        assertTrue(manager.isAdReady("b1"));
    }

    @Test
    public void notReadyOrUnknownIsNotShownAndAnUnknownKindFails() {
        AdManager manager = AdManager.getInstance();
        manager.adapter = new FakeAdapter() {
            @Override public void loadAD(AdInfo adInfo) { calls.add("load " + adInfo.getAdTag()); }
        };
        manager.addAd(new AdInfo("video", "v1", "p2"));
        assertFalse(manager.show("nothing", 0, 0, 0));
        manager.refresh();
        assertFalse(manager.show("v1", 0, 0, 0));
        assertEquals(List.of("load v1"), calls);

        // the adapter's own dispatch knows no kind given in plain text: the ad fails
        calls.clear();
        manager.adapter = new AdAdapter() {
            @Override public String getName() { return "plain"; }
            @Override public void checkAD(AdInfo adInfo) { }
        };
        manager.addAd(new AdInfo("video", "v2", "p3"));
        manager.refresh();
        assertEquals(List.of("error " + AdInfo.ERROR_GENERIC), calls);
        assertFalse(manager.isAdReady("v2"));
    }

    @Test
    public void aDelayedLoadIsDispatchedOnceTheDelayHasPassed() {
        AdManager manager = AdManager.getInstance();
        manager.adapter = new AdAdapter() {
            @Override public String getName() { return "plain"; }
            @Override public void checkAD(AdInfo adInfo) { }
        };
        manager.adapter.setDelayLoadAdTime(1);
        manager.addAd(new AdInfo("video", "v2", "p3"));
        manager.refresh();
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // the plain dispatch knows no plain kind: once dispatched, the ad fails
        assertEquals(List.of("error " + AdInfo.ERROR_GENERIC), calls);
    }

    @Test
    public void templateAdsLoadedThroughTheRouterAreKeptUnderTheirOwnIds() {
        SdkManager.getInstance().applicationOnCreate(RuntimeEnvironment.getApplication());
        SdkManager.getInstance().setActivity(activity);
        SdkGlobals.appContext = RuntimeEnvironment.getApplication();
        EventRouter.instance = null;
        AdInitializer.getInstance().initialized = true;
        // past the ad server's hidden endpoint: each request is answered with a template ad
        AdFetcher.instance = new AdFetcher() {
            @Override
            public void onResponse(AdResponse response) {
                response.downloader.onAdsLoaded(List.of(GsonHolder.b().fromJson("{\"id\":11,\"h5Template\":\"<html>ad</html>\"}", BaseAdInfo.class)));
            }
        };
        AdManager manager = AdManager.getInstance();
        manager.init();
        AdInfo first = new AdInfo("b95", "tpl-a", "pa"); // the router's template load key
        AdInfo second = new AdInfo("b95", "tpl-b", "pb");
        manager.addAd(first);
        manager.addAd(second);
        manager.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        PageHandler templates = EventRouter.getInstance().pageHandler;
        assertSame(first, templates.ads.get(first.getAdId()).getController());
        assertSame(second, templates.ads.get(second.getAdId()).getController());
        manager.removeAdInfo(first);
        manager.removeAdInfo(second);
        AdFetcher.instance = null;
    }
}
