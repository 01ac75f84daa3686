package com.telvirix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ads.core.AdAdapter;
import ads.core.AdInfo;
import ads.core.AdManager;
import ads.core.AdViewListener;

/** The native/Unity ad bridge's statics reach the ads core: JSON request kept and loaded, state set, banner closed, its state asked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkBridgeTest {
    private final List<String> calls = new ArrayList<>();

    /** the platform adapter the ads core hands its ads to: loads and shows at once, records each call */
    private final AdAdapter adapter = new AdAdapter() {
        @Override public String getName() { return "test"; }
        @Override public void checkAD(AdInfo adInfo) { }
        @Override public void loadAD(AdInfo adInfo) { calls.add("load " + adInfo.getAdTag()); adInfo.onAdLoaded(); }
        @Override public void openAD(AdInfo adInfo, AdViewListener listener) { calls.add("open " + adInfo.getAdTag()); adInfo.onAdShow(); }
        @Override public void closeAD(AdInfo adInfo) { calls.add("close " + adInfo.getAdTag()); adInfo.onAdClosed(); }
    };

    @After
    public void tearDown() {
        // the ads core is a singleton: drop this test's ad
        AdManager.getInstance().removeAdInfo(AdManager.getInstance().getAd("bn"));
    }

    @Test
    public void bridgeStaticsReachTheAdsCore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager manager = AdManager.getInstance();
        manager.activityOnResume(activity);
        manager.adapter = adapter;
        manager.bannerKey = null;

        assertEquals(0, SdkBridge.submitRequest("no json"));
        assertEquals(0, SdkBridge.submitRequest("{\"tag\":\"bn\"}"));  // no kind
        assertEquals(1, SdkBridge.submitRequest("{\"kind\":\"banner\",\"tag\":\"bn\",\"placementId\":\"p9\",\"x\":\"5\","
                + "\"stage\":\"s1\",\"openType\":\"o1\",\"msgType\":\"7\",\"unitId\":\"42\",\"requestId\":\"r1\","
                + "\"bannerStyle\":\"bs\",\"advType\":\"img\",\"video\":true,\"cached\":true}"));
        AdInfo banner = manager.getAd("bn");
        assertNotNull(banner);
        assertEquals("p9", banner.getPlacementId());
        // the request's other fields, which the game's ad reports carry
        assertEquals("s1/o1/7/42/r1/", banner.getStage() + "/" + banner.getOpenType() + "/" + banner.getMsgType() + "/"
                + banner.getUnitId() + "/" + banner.getRequestId() + "/" + banner.getVendor());
        assertEquals("bs/img/true/true", banner.getBannerStyle() + "/" + banner.getAdvType() + "/" + banner.isVideo() + "/" + banner.isCached());
        assertEquals("5", banner.getParam("x"));
        assertTrue(calls.contains("load bn"));
        assertEquals(AdInfo.STATE_IDLE, SdkBridge.queryBannerState()); // nothing shown as a banner yet

        // the state the native side sets is kept; without realTime the next refresh loads it
        SdkBridge.requestByType("bn", AdInfo.STATE_IDLE);
        assertEquals(AdInfo.STATE_IDLE, banner.getState());
        calls.clear();
        manager.refresh();
        assertTrue(calls.contains("load bn"));

        assertTrue(manager.show("bn", 300, 0, 0));
        assertEquals(AdInfo.STATE_SHOWN, SdkBridge.queryBannerState());
        assertEquals(AdInfo.STATE_SHOWN, SdkBridge.queryStatusCode(banner.getId()));

        SdkBridge.closeByKey("bn");
        assertTrue(calls.contains("close bn"));
        assertEquals(AdInfo.STATE_CLOSED, SdkBridge.queryBannerState());
    }
}
