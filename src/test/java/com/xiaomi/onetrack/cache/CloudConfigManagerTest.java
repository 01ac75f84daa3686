package com.xiaomi.onetrack.cache;

import static org.junit.Assert.*;

import android.app.Application;

import com.xiaomi.onetrack.TrackLoopback;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.onetrack.util.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

/** J3 (per-event cloud config) and J4 (the SDK's global config). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudConfigManagerTest {

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication(), "app-1");
    }

    @After
    public void tearDown() {
        System.clearProperty(AppInfo.KEY_CONFIG_URL);
    }

    @Test
    public void eventConfigReplyMarksKeysFreshOnlyWhenItsStatusIsZero() {
        assertTrue(CloudConfigManager.needsRefresh("k_ok"));
        CloudConfigManager.parseResponse("{\"b29\":1}", new ArrayList<>(Arrays.asList("k_bad")));
        assertTrue(CloudConfigManager.needsRefresh("k_bad"));
        CloudConfigManager.parseResponse("{\"b29\":0,\"h42\":{\"h21\":[]}}", new ArrayList<>(Arrays.asList("k_ok")));
        assertFalse(CloudConfigManager.needsRefresh("k_ok"));
        // the fetch itself stops first on the network check (system service looked up by a hidden name)
        CloudConfigManager.fetchConfig("k_other");
    }

    @Test
    public void globalConfigRequestReachesTheSettingAndStopsOnTheHiddenCharset() throws Exception {
        try (TrackLoopback server = new TrackLoopback("{\"h52\":0,\"h171\":{}}")) {
            System.setProperty(AppInfo.KEY_CONFIG_URL, server.url("/config"));
            ConfigManager.refresh();
            assertEquals(Arrays.asList("GET /config"), server.requests);
            // the reply is decoded with a hidden charset name, so nothing is stored
            assertEquals("", PrefUtils.getConfigData());
        }
    }

    @Test
    public void specialConfigMergesOverACachedDefaultWithoutExtras() throws Exception {
        Map<String, CacheRecord> configs = ReflectionHelpers.getField(ConfigCache.getInstance(), "configs");
        CacheRecord old = new CacheRecord();
        old.key = "k_default";
        configs.put("k_default", old);
        try {
            JSONObject item = new JSONObject("{\"b173\":[{\"h144\":\"a\"}]}");
            JSONObject merged = ReflectionHelpers.callStaticMethod(CloudConfigManager.class, "mergeWithCache",
                    ClassParameter.from(String.class, "k_default"), ClassParameter.from(JSONObject.class, item));
            assertNotNull(merged);
            assertEquals("a", merged.getJSONArray("b235").getJSONObject(0).getString("h144"));
        } finally {
            configs.remove("k_default");
        }
    }
}
