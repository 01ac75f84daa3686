package ad.template.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.template.web.TemplateWebView;
import ad.tracker.AdExposureTracker;
import adsdk.net.fetch.AdFetcher;
import adsdk.net.response.AdResponse;
import app.util.SdkGlobals;

/** Template (H5) ad: loaded through the AdFetcher seam, rendered into a WebView, clicked from its script bridge, closed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemplateAdTest {
    @After
    public void tearDown() {
        AdFetcher.instance = null;
    }

    @Test
    public void templateAdLoadsRendersOpensItsLandingPageOnClickAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkGlobals.appContext = app;
        final BaseAdInfo ad = GsonHolder.b().fromJson(
                "{\"id\":11,\"h5Template\":\"<html>ad</html>\",\"landingPageUrl\":\"http://127.0.0.1:9/landing\"}",
                BaseAdInfo.class);
        final List<String> events = new ArrayList<>();
        AdFetcher.instance = new AdFetcher() {
            @Override
            public void onResponse(AdResponse response) {
                events.add("request " + response.token);
                response.downloader.onAdsLoaded(Collections.singletonList(ad));
            }
        };
        TemplateAdLoader loader = new TemplateAdLoader();
        loader.loadAd("unit-1", new TemplateAd.TemplateAdLoadListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdLoadFailed(int code, String msg) { events.add("failed " + code); }
        });

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        loader.showAd(container, new TemplateAd.TemplateAdInteractionListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdDismissed() { events.add("dismissed"); }
            public void onAdRenderFailed(int code, String msg) { events.add("renderFailed " + code); }
        });
        shadowOf(Looper.getMainLooper()).idle();

        TemplateWebView view = (TemplateWebView) container.getChildAt(0);
        ShadowWebView web = shadowOf(view.webView);
        assertEquals("<html>ad</html>", web.getLastLoadDataWithBaseURL().data);
        // the bridge is registered under its hidden name, as the stand-in gives it
        TemplateJsBridge bridge = (TemplateJsBridge) web.getJavascriptInterface("h98");

        bridge.onClick(ClickAreaType.TYPE_PICTURE.getTag());
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            started = shadowOf(app).getNextStartedActivity();
            if (started == null) Thread.sleep(50);
        }
        assertNotNull(started);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertSame(ad, AdExposureTracker.ads.get(11L));

        bridge.onClose();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("request unit-1", "loaded", "show", "click", "dismissed"), events);
    }

    @Test
    public void showingBeforeAnAdLoadedReportsTheEmptyAdError() {
        SdkGlobals.appContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        new TemplateAdLoader().showAd(new FrameLayout(activity), new TemplateAd.TemplateAdInteractionListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdDismissed() { events.add("dismissed"); }
            public void onAdRenderFailed(int code, String msg) { events.add("renderFailed " + code); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("renderFailed 3008"), events);
    }
}
