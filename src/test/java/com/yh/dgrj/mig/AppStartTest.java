package com.yh.dgrj.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.analytics.adapter.StatsAdapter;
import app.ads.banner.GameSdk;
import app.lifecycle.core.LifecycleManager;
import app.lifecycle.core.SdkManager;
import app.lifecycle.core.StatsReporter;
import app.module.AdRuleConfig;
import app.startup2.AppModuleImpl;
import com.t.ar.RAXR;

/**
 * Starts the program with the manifest's Application (created lazily, so that the test sees where its start stops).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AppStartTest {
    @Test
    public void manifestApplicationStartStopsOnHiddenProcessServiceName() {
        Throwable stop = null;
        try {
            RuntimeEnvironment.getApplication();
            fail("the start was expected to stop in ProcessUtils");
        } catch (Throwable t) {
            stop = t;
        }
        while (!(stop instanceof NullPointerException) && stop.getCause() != null) {
            stop = stop.getCause();
        }
        // the activity service is looked up by a hidden name: null under the string stand-in
        assertTrue(stop instanceof NullPointerException);
        StackTraceElement[] at = stop.getStackTrace();
        assertEquals("app.asset.util.ProcessUtils", at[0].getClassName());
        assertEquals("getProcessNameFromActivityManager", at[0].getMethodName());
        String trace = java.util.Arrays.toString(at);
        assertTrue(trace.contains("LifecycleManager.attachApplication"));
        assertTrue(trace.contains("com.yh.dgrj.mig.App.attachBaseContext"));

        // what ran before the stop: registries read into the slots, SdkManager holds the application
        assertTrue(AdRuleConfig.lifecycleDispatcher instanceof AppModuleImpl);
        assertTrue(AdRuleConfig.thirdListener instanceof app.lifecycle.service.LifecycleServiceImpl);
        assertTrue(SdkManager.getInstance().getApplication() instanceof App);
        assertNotNull(SdkManager.getInstance().getAppContext());
        // and what did not: level 0 of attach, the application's onCreate
        assertEquals(-1, StatsReporter.level);
        assertFalse(LifecycleManager.appCreated);

        // the stats reporters filled at start hand the ad stats to the RAXR plugins
        List<String> events = new ArrayList<>();
        RAXR.getInstance().registerAdapter(SdkManager.getInstance().getApplication(), new StatsAdapter() {
            @Override
            public void event(Context context, String event, HashMap<String, String> parameters) {
                events.add(event + parameters);
            }
        });
        app.asset.util.StatsReporter.reportEvent(SdkManager.getInstance().getApplication(), "ad_show", new HashMap<>());
        assertTrue(events.toString(), events.contains("b194{h97=ad_show}"));
    }

    @Test
    @Config(application = Application.class)
    public void appCreateKeepsTheDeviceIdsAndStopsInDeviceInfoInitOnTheHiddenStoreName() {
        App app = new App();
        try {
            app.attachBaseContext(RuntimeEnvironment.getApplication());
        } catch (NullPointerException stop) {
            // ProcessUtils, as in the start above
        }
        Throwable stop = null;
        try {
            app.onCreate();
        } catch (Throwable t) {
            stop = t;
        }
        assertNotNull(stop);
        assertTrue(java.util.Arrays.toString(stop.getStackTrace()).contains("com.uwsxay.DeviceInfo.init"));
        // the settings store was initialised first: the uuid Unity reads keeps its value
        assertEquals(GameSdk.getInstance().getUuid(), GameSdk.getInstance().getUuid());
    }
}
