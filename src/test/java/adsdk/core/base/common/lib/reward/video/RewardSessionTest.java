package adsdk.core.base.common.lib.reward.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import adsdk.net.download.LoaderBase;
import adsdk.net.download.ResourceCache;
import adsdk.net.fetch.AdFetcher;
import adsdk.net.response.AdResponse;
import app.cache.download.AdCallback;
import app.util.SdkGlobals;

/** Reward video session of the SDK internals: loaded, handed to the reward player with its listener, cancelled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardSessionTest {
    @After
    public void tearDown() {
        AdFetcher.instance = null;
    }

    @Test
    public void rewardAdLoadsStartsThePlayerWithItsListenerAndIsCancelled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkGlobals.appContext = app;
        ResourceCache.initialize(app);
        final BaseAdInfo ad = GsonHolder.b().fromJson("{\"id\":51,\"templateType\":\"T1\"}", BaseAdInfo.class);
        AdFetcher.instance = new AdFetcher() {
            @Override
            public void onResponse(AdResponse response) {
                response.downloader.onAdsLoaded(Collections.singletonList(ad));
            }
        };
        final List<String> events = new ArrayList<>();
        SessionHandler session = new SessionHandler();
        session.loadAd("reward-1", new RewardVideoAd.RewardVideoLoadListener() {
            public void onAdRequestSuccess() { events.add("requested"); }
            public void onAdLoadSuccess() { events.add("loaded"); }
            public void onAdLoadFailed(int code, String msg) { events.add("failed " + code); }
        });
        for (int i = 0; i < 100 && !events.contains("loaded"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(List.of("requested", "loaded"), events);

        RewardVideoAd.RewardVideoInteractionListener listener = new RewardVideoAd.RewardVideoInteractionListener() {
            public void onAdPresent() { }
            public void onAdClick() { }
            public void onAdDismissed() { }
            public void onAdFailed(String message) { }
            public void onVideoComplete() { }
            public void onVideoPause() { }
            public void onPicAdEnd() { }
            public void onReward() { }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        session.showAd(activity, listener);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // the template types of the older player are named by hidden strings: any other type goes to the newer one
        assertEquals(RewardVideoAdActivityNew.class.getName(), started.getComponent().getClassName());
        assertEquals(51L, started.getLongExtra("h119", -1));
        assertSame(listener, AdManager.getInstance().getListener(51));

        session.cancelAd();
        assertNull(AdManager.getInstance().getListener(51));
    }

    @Test
    public void lastScreenshotFailingAfterAnotherSucceededFinishesTheLoad() {
        ResourceCache.initialize(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();
        SessionHandler session = new SessionHandler();
        session.loadListener = new RewardVideoAd.RewardVideoLoadListener() {
            public void onAdRequestSuccess() { }
            public void onAdLoadSuccess() { events.add("loaded"); }
            public void onAdLoadFailed(int code, String msg) { events.add("failed " + code); }
        };
        session.adInfo = GsonHolder.b().fromJson("{\"id\":52}", BaseAdInfo.class);
        session.imageReady = session.videoReady = session.iconReady = true;
        session.screenshotLoadedMap.put("http://shot/a", false);
        session.screenshotLoadedMap.put("http://shot/b", false);
        SessionHandler.AssetDownloadListener downloads = session.new AssetDownloadListener();
        downloads.onSuccess("http://shot/a");
        downloads.onFailure("http://shot/b");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), events);
    }

    @Test
    public void screenshotsStillDownloadingKeepANewLoadOpenUntilOneSucceeds() {
        ResourceCache.initialize(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();
        SessionHandler session = new SessionHandler();
        session.resourceLoader = new AdCallback(ResourceCache.getInstance().cache, new LoaderBase() {
            @Override public void download(String url, String path, boolean wifiOnly) { }
        });
        session.loadListener = new RewardVideoAd.RewardVideoLoadListener() {
            public void onAdRequestSuccess() { }
            public void onAdLoadSuccess() { events.add("loaded"); }
            public void onAdLoadFailed(int code, String msg) { events.add("failed " + code); }
        };
        session.screenshotsReady = true; // left from an earlier load
        session.templateType = RewardTemplateType.TEMPLATE_6;
        session.applyAdInfo(GsonHolder.b().fromJson("{\"id\":53,\"templateType\":\"TEMPLATE_6\","
                + "\"appScreenshotUrls\":[\"http://shot/c\",\"http://shot/d\"]}", BaseAdInfo.class));
        SessionHandler.AssetDownloadListener downloads = session.assetListener;
        downloads.onFailure("http://shot/c");
        downloads.onFailure("http://other/e"); // another ad's download in the shared cache
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), events);
        downloads.onSuccess("http://shot/d");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), events);
        // loaded, the session leaves the shared cache: a later download there is no second load
        session.resourceLoader.notifySuccess("http://other/f");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), events);
    }
}
