package com.xiaomi.onetrack;

import static org.junit.Assert.*;

import android.app.Application;
import android.database.sqlite.SQLiteException;

import com.xiaomi.onetrack.cache.OneTrackSwitch;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.event2.TrackEvent;
import com.xiaomi.onetrack.network.HttpSender;
import com.xiaomi.onetrack.scheduler2.EventStore;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.PrefUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** J1: the event pipeline, from track to the store and the upload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneTrackTest {
    private OneTrack tracker;

    @Before
    public void setUp() {
        Configuration config = new Configuration.Builder().setAppId("app-1").setChannel("test").build();
        tracker = OneTrack.createInstance(RuntimeEnvironment.getApplication(), config);
        tracker.setCustomPrivacyPolicyAccepted(true);
    }

    @Test
    public void eventIsBuiltValidAndTheStoreStopsOnItsHiddenTableSql() throws Exception {
        TrackEvent event = tracker.buildEvent("level_start", Collections.singletonMap("level", (Object) 3));
        assertTrue(event.isValid());
        assertEquals("app-1", event.getAccessKey());
        assertEquals(1, event.getPriority());
        // the caller's properties and the common part, under the two keys EventData.isValid requires
        assertEquals(3, event.getParams().getJSONObject("h89").getInt("level"));
        JSONObject common = event.getParams().getJSONObject("h120");
        assertEquals("level_start", common.getString(com.xiaomi.onetrack.core.EventData.ParamKeys.keyEventName));
        assertEquals(AppContext.getPackageName(), common.getString(com.xiaomi.onetrack.core.EventData.ParamKeys.keyPackageName));
        // the store's CREATE TABLE is a hidden string: opening the database fails
        assertThrows(SQLiteException.class, () -> EventStore.getInstance().getCount());
    }

    @Test
    public void uploadDelaysFollowTheGlobalConfigOrTheDefaults() throws Exception {
        assertEquals(1000, OneTrackSwitch.getRetryInterval(0));
        assertEquals(15000, OneTrackSwitch.getRetryInterval(1));
        assertEquals(900000, OneTrackSwitch.getRetryInterval(2));
        Logger.debugMode = true;
        try {
            assertEquals(0, OneTrackSwitch.getRetryInterval(2));
        } finally {
            Logger.debugMode = false;
        }
        // a stored global config (keys as the string stand-in gives them) replaces the intervals
        PrefUtils.setConfigData("{\"h18\":[{\"b83\":1,\"h106\":500}]}");
        assertEquals(500, OneTrackSwitch.getRetryInterval(0));
    }

    @Test
    public void uploadPostStopsOnItsHiddenRequestMethod() throws Exception {
        try (TrackLoopback server = new TrackLoopback("{\"b144\":0}")) {
            assertNull(HttpSender.post(server.url("/track/upload"), new byte[]{1, 2, 3}));
            assertTrue(server.requests.isEmpty());
        }
    }
}
