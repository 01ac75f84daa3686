package ads.banner.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import adsdk.net.download.LoaderBase;
import adsdk.net.download.ResourceCache;
import adsdk.net.fetch.AdFetcher;
import adsdk.net.response.AdResponse;
import app.cache.download.AdInstance;
import app.util.SdkGlobals;

/** The SDK's banner: fetched through the AdFetcher seam, picture downloaded into the cache, loaded; its rendering fails on the banner view's hidden layout; a refresh leaves no cache listener; an empty answer fails on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerAdControllerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        AdFetcher.instance = null;
        ResourceCache.instance = null;
    }

    @Test
    public void bannerLoadsThroughTheCacheAndShowingStopsOnTheHiddenLayout() throws Exception {
        SdkGlobals.appContext = RuntimeEnvironment.getApplication();
        final List<String> events = new ArrayList<>();
        LoaderBase loader = new LoaderBase() {
            @Override
            public void download(String url, String path, boolean wifiOnly) {
                events.add("download " + url);
                try (FileOutputStream out = new FileOutputStream(path)) {
                    out.write(new byte[]{1});
                } catch (Exception e) {
                    notifyError(url, -1);
                    return;
                }
                notifyMessage(url);
            }
        };
        ResourceCache.instance = new ResourceCache(AdInstance.open(folder.getRoot().getPath(), 1 << 20), loader);
        final BaseAdInfo ad = GsonHolder.b().fromJson(
                "{\"id\":51,\"templateType\":\"bannerA\",\"assetImageUrl\":\"http://127.0.0.1:9/b.png\"}", BaseAdInfo.class);
        final List<String> slots = new ArrayList<>();
        final List<BaseAdInfo> served = new ArrayList<>(List.of(ad));
        AdFetcher.instance = new AdFetcher() {
            @Override
            public void onResponse(AdResponse response) {
                slots.add(response.token);
                response.downloader.onAdsLoaded(new ArrayList<>(served));
            }
        };
        BannerAdController controller = new BannerAdController();
        controller.loadBannerAd("banner-1", new BannerAd.BannerLoadListener() {
            public void onAdLoadFailed(int code, String msg) { events.add("failed " + code); }
            public void onBannerAdLoadSuccess() { events.add("loaded"); }
        });
        // the ad list is handled on the SDK's worker pool, the result posted to the main thread
        for (int i = 0; i < 100 && !events.contains("loaded"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(List.of("banner-1"), slots);
        assertEquals(List.of("download http://127.0.0.1:9/b.png", "loaded"), events);
        assertEquals(folder.getRoot().getPath(), new java.io.File(ad.getImgLocalPath()).getParent());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        BannerAd.BannerInteractionListener listener = new BannerAd.BannerInteractionListener() {
            public void onAdClick() { events.add("click"); }
            public void onAdDismiss() { events.add("dismiss"); }
            public void onAdShow() { events.add("show"); }
            public void onRenderFail(int code, String msg) { events.add("renderFail " + code); }
            public void onRenderSuccess() { events.add("rendered"); }
        };
        controller.showBanner(activity, container, 1f, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // the banner view inflates its template layout by a hidden resource type: rendering fails there (3000)
        assertEquals("renderFail " + MimoAdError.ERROR_3000.ERROR_CODE, events.get(2));
        assertEquals(3, events.size());
        assertEquals(0, container.getChildCount());

        // a refresh tick while the banner is hardly visible asks for no ad and tries again after the interval
        controller.remainingCycles = 2;
        controller.refreshIntervalMs = 1000;
        controller.refreshTask.run();
        assertEquals(2, controller.remainingCycles);
        assertTrue(controller.mainHandler.hasCallbacks(controller.refreshTask));

        // a refresh whose picture isn't cached (an emptied cache): once it is downloaded, the refresh's cache listener is gone
        ResourceCache cache = new ResourceCache(AdInstance.open(folder.newFolder().getPath(), 1 << 20), loader);
        controller.imageCache = cache;
        controller.requestAdsFromNetwork();
        for (int i = 0; i < 100 && !(events.size() > 3 && cache.listeners.isEmpty()); i++) {
            Thread.sleep(20);
        }
        assertEquals("download http://127.0.0.1:9/b.png", events.get(3));
        assertEquals(0, cache.listeners.size());

        // no ad served: the load failure reaches the listener on the main thread, as every other result does
        served.clear();
        controller.loadBannerAd("banner-2", new BannerAd.BannerLoadListener() {
            public void onAdLoadFailed(int code, String msg) { events.add("failed " + code + " main " + (Looper.myLooper() == Looper.getMainLooper())); }
            public void onBannerAdLoadSuccess() { events.add("loaded"); }
        });
        for (int i = 0; i < 100 && !events.get(events.size() - 1).startsWith("failed"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals("failed " + MimoAdError.ERROR_2001.ERROR_CODE + " main true", events.get(events.size() - 1));
    }
}
