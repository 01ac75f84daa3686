package com.sdk.analytics;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.t.ar.RAXR;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UmengAnalyticsAdapterTest {

    @Test
    public void eventsReachUmengThroughRaxr() {
        Application app = RuntimeEnvironment.getApplication();
        RAXR.getInstance().registerAdapter(app, new UmengAnalyticsAdapter());
        HashMap<String, String> common = new HashMap<>();
        common.put("ab", "g1");
        RAXR.getInstance().trackCommonParameter(common);
        HashMap<String, String> params = new HashMap<>();
        params.put("level", "3");
        RAXR.getInstance().event(app, "level_up", params);
        RAXR.getInstance().pay(6.0, 60.0, 5);
        RAXR.getInstance().pay(6.0, 60.0, 500);

        assertTrue(MobclickAgent.CALLS.contains("onEventObject:level_up," + new HashMap<String, Object>() {{ put("ab", "g1"); put("level", "3"); }}));
        // pay source 5 maps to Umeng's 25; a source out of range becomes 1
        assertTrue(UMGameAgent.CALLS.contains("pay:6.0,60.0,25"));
        assertTrue(UMGameAgent.CALLS.contains("pay:6.0,60.0,1"));
    }
}
