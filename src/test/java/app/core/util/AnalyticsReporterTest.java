package app.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.SdkGlobals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsReporterTest {

    @Test
    public void reportSimpleTracksOneActionWhenEnabledOnly() throws Exception {
        SdkGlobals.init(RuntimeEnvironment.getApplication());
        Tracker tracker = Analytics.getInstance(null).getTracker(HexDecryptUtils.decrypt(new byte[]{}, 46));

        AnalyticsReporter.setEnabled(false);
        AnalyticsReporter.reportSimple("splash", "show", "src", System.currentTimeMillis(), "x");
        AnalyticsReporter.setEnabled(true);
        AnalyticsReporter.reportSimple("splash", "show", "src", System.currentTimeMillis(), "x");

        for (int i = 0; i < 50 && tracker.tracked.isEmpty(); i++) Thread.sleep(20);
        assertEquals(1, tracker.tracked.size());
        assertTrue(tracker.tracked.get(0).getParams().containsValue("splash"));
        assertEquals(SdkGlobals.getSessionId(), tracker.tracked.get(0).getParams().get(HexDecryptUtils.decrypt(new byte[]{}, 50)));
    }
}
