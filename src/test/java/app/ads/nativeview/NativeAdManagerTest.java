package app.ads.nativeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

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
import ads.banner.view.NativeGifAdView;
import ads.core.AdEventType;
import ads.core.AdInfo;
import ads.core.AdManager;
import ads.core.AdManager2;
import ads.core.ReportPayload;
import app.ad.nativead.data.NativeAdData2;
import app.lifecycle.core.SdkManager;

/**
 * The game's native ad (GameSdk -> AdManager.showMessageAd) opened through the mediation router
 * reaches NativeAdManager, which picks the view by the ad's open type (hidden names: the test gives
 * the stand-in's key) and puts it into the host layer of the ad's layout key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeAdManagerTest {
    @Test
    public void nativeAdDataIsShownByTheViewOfItsOpenTypeAndAnUnknownTypeIsAnError() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        SdkManager.getInstance().applicationOnCreate(app);
        SdkManager.getInstance().setActivity(activity);
        AdManager manager = AdManager.getInstance();
        manager.activityOnResume(activity);
        EventRouter.instance = null;
        AdInitializer.getInstance().initialized = true;
        manager.init();
        final List<String> errors = new ArrayList<>();
        manager.registerAdCallback(new AdManager.AdCallback() {
            @Override public void onAdLoaded(AdInfo adInfo) { }
            @Override public void onAdEvent(AdInfo adInfo, AdEventType event, ReportPayload payload) { }
            @Override public void onAdClosed(AdInfo adInfo) { }
            @Override public void onAdError(AdInfo adInfo, int errorCode) { errors.add(adInfo.getAdTag()); }
        });

        AdInfo info = new AdInfo("b175", "msg-1", "p1");   // a kind the router hands to the feed manager
        info.openType = "h213";                              // the gif view's open type
        info.putParam("h63", "10");
        info.putParam("h213", "20");
        info.putParam("h111", "100");
        info.putParam("b209", "150");
        NativeAdData2 data = new NativeAdData2(activity, info);
        data.setImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        manager.showMessageAd(data, "msg-1");

        FrameLayout layer = AdManager2.getSingleton().getAdLayout("h119"); // the gif view's layout key
        assertEquals(1, layer.getChildCount());
        assertTrue(layer.getChildAt(0) instanceof NativeGifAdView);
        assertSame(activity, layer.getContext());
        assertTrue(errors.isEmpty());

        AdInfo other = new AdInfo("b175", "msg-2", "p2");
        other.openType = "unknown";
        NativeAdManager nativeAds = new NativeAdManager();
        other.adData = new NativeAdData2(activity, other);
        assertFalse(nativeAds.dispatchNativeAd(other, null));
        assertEquals(List.of("msg-2"), errors);
    }
}
