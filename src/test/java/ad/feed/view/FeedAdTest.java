package ad.feed.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adsdk.net.download.ResourceCache;
import adsdk.net.fetch.AdFetcher;
import adsdk.net.response.AdResponse;
import app.util.SdkGlobals;

/** Feed ad of the SDK internals: fetched, bound to a visible container (shown), its view built. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedAdTest {
    @After
    public void tearDown() {
        AdFetcher.instance = null;
    }

    @Test
    public void feedAdLoadsIsShownWhenItsContainerIsVisibleAndItsViewStopsOnTheHiddenLayoutName() {
        Application app = RuntimeEnvironment.getApplication();
        SdkGlobals.appContext = app;
        ResourceCache.initialize(app);
        final BaseAdInfo ad = GsonHolder.b().fromJson("{\"id\":31}", BaseAdInfo.class);
        AdFetcher.instance = new AdFetcher() {
            @Override
            public void onResponse(AdResponse response) {
                response.downloader.onAdsLoaded(Collections.singletonList(ad));
            }
        };
        final List<String> events = new ArrayList<>();
        FeedAdController controller = new FeedAdController();
        controller.loadAd("feed-1", new FeedAd.FeedLoadListener() {
            public void onAdRequestSuccess() { events.add("requested"); }
            public void onAdResourceCached() { events.add("cached"); }
            public void onAdLoadFailed(int code, String msg) { events.add("failed " + code); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // no picture and no video: nothing to download
        assertEquals(List.of("requested", "cached"), events);

        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = host.get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container, new FrameLayout.LayoutParams(400, 300));
        host.visible();
        // Robolectric leaves the window's visibility GONE until the app is told it is visible
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        controller.showAd(activity, container, new FeedAd.FeedInteractionListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdClosed() { events.add("closed"); }
            public void onRenderFail(int code, String msg) { events.add("renderFail " + code); }
            public void onVideoStart() { events.add("videoStart"); }
            public void onVideoPause() { events.add("videoPause"); }
            public void onVideoResume() { events.add("videoResume"); }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("requested", "cached", "show"), events);

        // the feed view's layout is found by a hidden name: building it fails as a render failure
        assertNull(controller.getAdView());
        assertEquals("renderFail 3001", events.get(3));
    }
}
