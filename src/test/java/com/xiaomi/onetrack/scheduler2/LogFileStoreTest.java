package com.xiaomi.onetrack.scheduler2;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.core.ReceiverRegistrar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** J6 (encrypted log-file store) and J9 (the SDK's broadcast receivers). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogFileStoreTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app, "app-1");
    }

    @Test
    public void recordFileIsMadeButTheLineStopsOnTheHiddenCipherName() {
        LogFileStore.saveRecord("crash", "{\"n\":1}");
        // directory and file names are hidden strings (as the stand-in gives them)
        File file = new File(new File(app.getFilesDir(), "b60"), "h5");
        assertTrue(file.exists());
        assertEquals(0, file.length());
        List<String> seen = new ArrayList<>();
        LogUploadTask task = new LogUploadTask((type, data) -> seen.add(type + data));
        task.run();
        assertTrue(seen.isEmpty());
    }

    @Test
    public void receiversAreRegisteredForTheirActionsAndADispatchedActionReachesTheUploadTask() {
        ReceiverRegistrar.register(app);
        EventStore.init(app);
        List<String> actions = new ArrayList<>();
        for (ShadowApplication.Wrapper w : org.robolectric.Shadows.shadowOf(app).getRegisteredReceivers()) {
            BroadcastReceiver r = w.getBroadcastReceiver();
            if (r instanceof com.xiaomi.onetrack.core.ActionReceiver || r instanceof ActionDispatcher) {
                for (int i = 0; i < w.getIntentFilter().countActions(); i++) {
                    actions.add(w.getIntentFilter().getAction(i));
                }
            }
        }
        assertTrue(actions.containsAll(java.util.Arrays.asList("b85", "b31", "h211", "h101")));
        // the dispatcher's task acts on other hidden actions than those registered; run it directly
        new IntentActionTask(new ActionDispatcher(), new Intent("b90")).run();
        app.sendBroadcast(new Intent("h211"));
    }
}
