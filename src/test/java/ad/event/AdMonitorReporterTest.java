package ad.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Monitor reporting: an ad event becomes an analytics ad action carrying the ad's monitor URLs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdMonitorReporterTest {
    @Test
    public void viewEventIsTrackedWithTheViewMonitors() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseAdInfo adInfo = GsonHolder.b().fromJson(
                "{\"id\":7,\"viewMonitorUrls\":[\"http://127.0.0.1/v\"],\"clickMonitorUrls\":[\"http://127.0.0.1/c\"]}",
                BaseAdInfo.class);
        new AdMonitorReporter<BaseAdInfo>(app, "monitorTest").report(AdEvent.VIEW, adInfo);

        Tracker tracker = Analytics.getInstance(app).getTracker("monitorTest");
        for (int i = 0; i < 100 && tracker.tracked.isEmpty(); i++) Thread.sleep(50);
        assertEquals(1, tracker.tracked.size());
        AdAction action = (AdAction) tracker.tracked.get(0);
        assertEquals(AdEvent.VIEW.name(), action.getEvent());
        assertEquals(List.of("http://127.0.0.1/v"), action.getMonitors());
        assertTrue(action.getParams().size() > 0);
    }
}
