package app.ad.interstitial.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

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

/** Interstitial loader of the SDK internals: fetched, picture downloaded into the cache, loaded, shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterstitialAdLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        AdFetcher.instance = null;
        ResourceCache.instance = null;
    }

    @Test
    public void interstitialDownloadsItsPictureLoadsAndShowsOnTheActivity() throws Exception {
        SdkGlobals.appContext = RuntimeEnvironment.getApplication();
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
        final BaseAdInfo ad = GsonHolder.b().fromJson(
                "{\"id\":41,\"templateType\":\"TEMPLATE_CD\",\"assetImageUrl\":\"http://127.0.0.1:9/i.png\"}", BaseAdInfo.class);
        AdFetcher.instance = new AdFetcher() {
            @Override
            public void onResponse(AdResponse response) {
                response.downloader.onAdsLoaded(Collections.singletonList(ad));
            }
        };
        final List<String> events = new ArrayList<>();
        InterstitialAdLoader loader = new InterstitialAdLoader();
        loader.loadAd("inter-1", new InterstitialAd.InterstitialAdLoadListener() {
            public void onAdRequestSuccess() { events.add("requested"); }
            public void onAdLoadFailed(int code, String msg) { events.add("failed " + code); }
            public void onAdLoadSuccess() { events.add("loaded"); }
        });
        // the ad list is handled on the SDK's worker pool, the result posted to the main thread
        for (int i = 0; i < 100 && !events.contains("loaded"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(List.of("requested", "loaded"), events);
        assertEquals(folder.getRoot().getPath(), new java.io.File(ad.getImgLocalPath()).getParent());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loader.show(activity, new InterstitialAd.InterstitialAdInteractionListener() {
            public void onAdClick() { events.add("click"); }
            public void onAdShow() { events.add("show"); }
            public void onAdClosed() { events.add("closed"); }
            public void onRenderFail(int code, String msg) { events.add("renderFail " + code); }
        });
        assertEquals("show", events.get(2));
        // the template types of the older UI are named by hidden strings: any other type goes to the newer UI
        assertSame(ad, loader.uiControllerNew.adInfo);
    }

    @Test
    public void interstitialWhoseVideoOrIconFailsToDownloadReportsTheFailure() {
        ResourceCache.instance = new ResourceCache(AdInstance.open(folder.getRoot().getPath(), 1 << 20), new LoaderBase() {
            @Override
            public void download(String url, String path, boolean wifiOnly) {
            }
        });
        final BaseAdInfo ad = GsonHolder.b().fromJson("{\"id\":42,\"videoAd\":true,\"assetImageUrl\":\"http://127.0.0.1:9/i.png\","
                + "\"videoUrl\":\"http://127.0.0.1:9/v.mp4\",\"iconUrl\":\"http://127.0.0.1:9/c.png\"}", BaseAdInfo.class);
        final List<String> events = new ArrayList<>();
        InterstitialAdLoader loader = new InterstitialAdLoader();
        loader.adListener = new InterstitialAd.InterstitialAdLoadListener() {
            public void onAdRequestSuccess() { }
            public void onAdLoadFailed(int code, String msg) { events.add("failed " + code); }
            public void onAdLoadSuccess() { events.add("loaded"); }
        };
        loader.adInfo = ad;
        loader.imageReady = true; // the picture is in the cache
        loader.new AssetLoadCallback(ad).onFailure(ad.getVideoUrl());
        loader.new AssetLoadCallback(ad).onFailure(ad.getIconUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed 3000", "failed 3000"), events);
    }
}
