package app.ads.nativeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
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
import app.ads.banner.GameSdk;
import app.lifecycle.core.SdkManager;

/**
 * The game's native ad (GameSdk.showMsgAD -> AdManager.showMessageAd) opens the kept ad of its key with
 * the loaded native data; through the mediation router it reaches NativeAdManager, which picks the view
 * by that ad's open type (hidden names: the test gives the stand-in's key), puts it into the host layer
 * of its layout key and keeps it under the data's ad, so that GameSdk.closeMSGAD takes it off.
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

        AdInfo info = new AdInfo("h215", "scene-1", "p0"); // the template ad whose native data the game shows
        AdInfo slot = new AdInfo("b175", "msg-1", "p1");    // a kind the router hands to the feed manager
        slot.openType = "h213";                             // the gif view's open type
        manager.addAd(info);
        manager.addAd(slot);
        info.putParam("h63", "10");
        info.putParam("h213", "20");
        info.putParam("h111", "100");
        info.putParam("b209", "150");
        NativeAdData2 data = new NativeAdData2(activity, info);
        data.setImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        info.onAdLoaded(data);
        GameSdk.getInstance().showMsgAD("scene-1", "msg-1");
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout layer = AdManager2.getSingleton().getAdLayout("h119"); // the gif view's layout key
        assertEquals(1, layer.getChildCount());
        NativeGifAdView view = (NativeGifAdView) layer.getChildAt(0);
        assertSame(activity, layer.getContext());
        assertTrue(errors.isEmpty());
        assertTrue(view.getChildCount() > 0);

        // the router closes the data's ad (its close key of the template manager): the view it is kept under goes
        GameSdk.getInstance().closeMSGAD("scene-1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, view.getChildCount());
        assertNull(manager.getAd("scene-1"));
        manager.removeAdInfo(slot);

        AdInfo other = new AdInfo("b175", "msg-2", "p2");
        other.openType = "unknown";
        NativeAdManager nativeAds = new NativeAdManager();
        other.adData = new NativeAdData2(activity, other);
        assertFalse(nativeAds.dispatchNativeAd(other, null));
        assertEquals(List.of("msg-2"), errors);
    }
}
