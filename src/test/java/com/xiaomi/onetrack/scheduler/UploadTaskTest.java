package com.xiaomi.onetrack.scheduler;

import static org.junit.Assert.*;

import android.app.Application;

import com.xiaomi.onetrack.TrackLoopback;
import com.xiaomi.onetrack.cache.OneTrackSwitch;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.database.EventDatabase;
import com.xiaomi.onetrack.event.EventBatch;
import com.xiaomi.onetrack.event.EventRecord;
import com.xiaomi.onetrack.network.HttpSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J2: the tracking-URL ping queue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadTaskTest {

    @Test
    public void urlsBecomeRecordsRetriesAreDecidedAndThePingStopsOnItsHiddenMethod() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication(), "app-1");
        try (TrackLoopback server = new TrackLoopback("ok")) {
            String url = server.url("/ping");
            // the URL array sits under the reserved key inside the params object (keys as the string stand-in gives them)
            EventBatch batch = new EventBatch("ad_show", "app-1", "inst", "{\"h253\":{\"b192\":[\"" + url + "\",\"\"]}}");
            assertEquals(1, batch.getRecords().size());
            EventRecord record = batch.getRecords().get(0);
            assertEquals(url, record.getEventType());
            assertEquals("ad_show", record.getContent());

            EventDatabase db = EventDatabase.getInstance();
            long now = 1_000_000L;
            int firstRetry = OneTrackSwitch.getRetryInterval(0);
            assertTrue(db.shouldRetry(now, now, 0));
            assertFalse(db.shouldRetry(now, now - firstRetry + 1, 1));
            assertTrue(db.shouldRetry(now, now - firstRetry, 1));
            assertFalse(db.shouldRetry(now, 0, 4));

            // the queue's CREATE TABLE is a hidden string: the insert fails
            assertEquals(-1L, EventDatabase.insert(db, record));
            // an empty URL counts as sent; a real one stops on the hidden request method before any request
            assertTrue(HttpSender.followRedirects(""));
            assertFalse(HttpSender.followRedirects(url));
            UploadTask.uploadEvents();
            assertTrue(server.requests.isEmpty());
        }
    }
}
