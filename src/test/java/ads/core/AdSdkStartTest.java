package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.xiaomi.ad.common.onetrack.OneTrackHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import ad.feed.AdDispatcher;
import ad.feed.AdInitializer;
import ad.feed.EventRouter;
import ad.feed.FeedAdManager;
import adsdk.net.download.ResourceCache;
import app.lifecycle.core.SdkManager;

/**
 * The ad SDK's start (AdManager.applicationOnCreate) opens the ad resource cache and starts the SDK's event tracker;
 * AdManager.init sets the mediation router and starts the mediation SDK with the program's app id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdSdkStartTest {
    @Test
    public void startOpensResourceCacheAndTracker() {
        ResourceCache.instance = null;
        AdManager.getInstance().applicationOnCreate(RuntimeEnvironment.getApplication());
        assertNotNull(ResourceCache.getInstance());
        assertNotNull(OneTrackHelper.getInstance().tracker);
    }

    @Test
    public void initStartsTheMediationSdkWithTheAppIdUntilItsHiddenStoreName() {
        SdkManager.getInstance().applicationOnCreate(RuntimeEnvironment.getApplication());
        EventRouter.instance = null;
        AdInitializer.instance = null;
        AdInfo parked = new AdInfo("b51", "start-1", "p1");
        EventRouter.getInstance().loadAD(parked); // before the mediation SDK's start: parked
        Throwable stop = null;
        try {
            AdManager.getInstance().init();
        } catch (Throwable t) {
            stop = t;
        }
        // handleSingle(appId) -> loadAndFlush -> AdInitializer.init, which reads the boot count from MmkvStore
        assertNotNull(stop);
        StringWriter trace = new StringWriter();
        stop.printStackTrace(new PrintWriter(trace));
        assertTrue(trace.toString().contains("AdInitializer.init") && trace.toString().contains("MmkvStore"));
        assertSame(EventRouter.getInstance(), AdManager.getInstance().adapter);
        assertTrue(EventRouter.getInstance().reporting);
        assertTrue(EventRouter.getInstance().pendingRequests.containsValue(parked));
    }

    @Test
    public void requestsParkedBeforeTheStartAreEachDispatchedWithTheirOwnKind() {
        EventRouter.instance = null;
        final AdInitializer.InitCallback[] started = new AdInitializer.InitCallback[1];
        AdInitializer.instance = new AdInitializer() {
            @Override public void init(String appId, InitCallback callback) { started[0] = callback; }
        };
        final List<String> dispatched = new ArrayList<>();
        EventRouter router = EventRouter.getInstance();
        router.errorHandler = new AdDispatcher() {
            @Override public void cacheAd(AdInfo adInfo) { dispatched.add("splash " + adInfo.adTag); }
        };
        router.actionHandler = new FeedAdManager() {
            @Override public void requestFeedAd(AdInfo adInfo) { dispatched.add("feed " + adInfo.adTag); }
        };
        router.handleSingle("app-1"); // the start is under way, asked with no kind
        router.processPending(new AdInfo("b51", "s1", "p1"), "b166");
        router.processPending(new AdInfo("b51", "f1", "p2"), "feed");
        started[0].onSuccess();
        assertEquals(List.of("splash s1", "feed f1"), dispatched);
        EventRouter.instance = null;
        AdInitializer.instance = null;
    }
}
