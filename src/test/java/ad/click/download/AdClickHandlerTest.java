package ad.click.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import ad.event.AdMonitorReporter;
import app.util.SdkGlobals;

/** Ad click: a deeplink ad opens its app, a web ad its landing page, a download ad of an app not installed starts the download. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdClickHandlerTest {
    private static BaseAdInfo ad(String json) {
        return GsonHolder.b().fromJson(json, BaseAdInfo.class);
    }

    @Test
    public void clickChoosesDeeplinkLandingPageOrDownloadByAdKind() {
        Application app = RuntimeEnvironment.getApplication();
        SdkGlobals.appContext = app;
        ShadowApplication shadowApp = shadowOf(app);
        final List<AdEvent> events = new ArrayList<>();
        AdClickHandler<BaseAdInfo> handler = new AdClickHandler<>(app, new AdMonitorReporter<BaseAdInfo>(app, "clickTest") {
            @Override
            public void report(AdEvent adEvent, BaseAdInfo adInfo) {
                events.add(adEvent);
            }
        });

        handler.handleJump(ad("{\"deeplink\":\"game://open\",\"packageName\":\"com.example.game\",\"validationInfo\":\"v1\"}"));
        Intent deeplink = shadowApp.getNextStartedActivity();
        assertEquals("game://open", deeplink.getDataString());
        assertEquals("com.example.game", deeplink.getPackage());
        assertEquals(List.of(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK), events);

        events.clear();
        handler.handleJump(ad("{\"id\":5,\"landingPageUrl\":\"http://127.0.0.1:9/page\"}"));
        assertEquals(WebViewActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of(AdEvent.APP_H5_LAUNCH_START), events);

        events.clear();
        handler.handleJump(ad("{\"appDownloadAd\":true,\"packageName\":\"com.example.absent\",\"actionUrl\":\"http://127.0.0.1:9/app.apk\"}"));
        assertNull(shadowApp.getNextStartedActivity());
        assertTrue(handler.downloadTask.started);
        assertEquals("http://127.0.0.1:9/app.apk", handler.downloadTask.url);
        assertEquals(List.of(AdEvent.APP_START_DOWNLOAD), events);
    }
}
