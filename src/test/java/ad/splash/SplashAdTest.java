package ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adsdk.net.download.LoaderBase;
import adsdk.net.download.ResourceCache;
import adsdk.net.fetch.AdFetcher;
import adsdk.net.response.AdResponse;
import app.cache.download.AdInstance;
import app.util.SdkGlobals;

/** Splash ad of the SDK internals: fetched, its image downloaded into the cache, rendered, closed by its timer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashAdTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Writes the creative into the path the cache gives, or fails when told to. */
    static class FileLoader extends LoaderBase {
        boolean fail;

        @Override
        public void download(String url, String path, boolean wifiOnly) {
            if (fail || path == null) {
                notifyError(url, 404);
                return;
            }
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write(new byte[]{1, 2, 3});
            } catch (Exception e) {
                notifyError(url, -1);
                return;
            }
            notifyMessage(url);
        }
    }

    @After
    public void tearDown() {
        AdFetcher.instance = null;
        ResourceCache.instance = null;
    }

    private SplashAd.SplashAdListener record(final List<String> events) {
        return new SplashAd.SplashAdListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdLoadFailed(int code, String msg) { events.add("failed " + code); }
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdDismissed() { events.add("dismissed"); }
            public void onAdRenderFailed() { events.add("renderFailed"); }
        };
    }

    @Test
    public void splashDownloadsItsImageRendersClosesAfterFiveSecondsAndFailsWithoutImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkGlobals.appContext = app;
        FileLoader loader = new FileLoader();
        ResourceCache.instance = new ResourceCache(AdInstance.open(folder.getRoot().getPath(), 1 << 20), loader);
        final List<BaseAdInfo> served = new ArrayList<>();
        AdFetcher.instance = new AdFetcher() {
            @Override
            public void onResponse(AdResponse response) {
                response.downloader.onAdsLoaded(Collections.singletonList(served.get(0)));
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        served.add(GsonHolder.b().fromJson("{\"id\":21,\"assetImageUrl\":\"http://127.0.0.1:9/splash.png\"}", BaseAdInfo.class));
        List<String> events = new ArrayList<>();
        new SplashAdLoader().requestAd(container, "slot-1", record(events));
        shadowOf(Looper.getMainLooper()).idle();
        // a successful download reaches the ad (the cache's callbacks and the loader's agree: W8/W9)
        assertEquals(List.of("loaded", "show"), events);
        assertTrue(served.get(0).getImgLocalPath().startsWith(folder.getRoot().getPath()));
        EventRecordRelativeLayout layout = (EventRecordRelativeLayout) container.getChildAt(0);
        // the template's picture, button and skip countdown are looked up by hidden id names: none is found,
        // so no part of the splash takes a click or a skip
        assertFalse(layout.hasOnClickListeners());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("loaded", "show", "dismissed"), events);

        // a failed image download fails the load (a fresh cache: the cache keys every URL alike, as its
        // hash algorithm's name is hidden)
        loader.fail = true;
        ResourceCache.instance = new ResourceCache(AdInstance.open(folder.newFolder().getPath(), 1 << 20), loader);
        served.set(0, GsonHolder.b().fromJson("{\"id\":22,\"assetImageUrl\":\"http://127.0.0.1:9/other.png\"}", BaseAdInfo.class));
        List<String> failed = new ArrayList<>();
        new SplashAdLoader().requestAd(container, "slot-1", record(failed));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed 3000"), failed);

        // an ad without its container fails to the caller's own listener
        List<String> rejected = new ArrayList<>();
        new SplashAdRenderer().show(served.get(0), null, record(rejected));
        assertEquals(List.of("failed 3001"), rejected);
    }
}
