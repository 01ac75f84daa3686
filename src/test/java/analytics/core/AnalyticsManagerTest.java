package analytics.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;

import com.sdk.analytics.UmengAnalyticsAdapter;
import com.t.ar.RAXR;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.device.params.LifecycleBridge;
import app.module.AdRuleConfig;
import app.module.RegistryLoader;
import app.sdk.core.common.dispatch.lifecycle.LifecycleCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsManagerTest {

    @Test
    public void registeredServiceStartsAnalyticsAndEventsReachTheListenerUntilMmkvStops() {
        RegistryLoader.load();
        assertTrue(AdRuleConfig.secondListener instanceof LifecycleServiceImpl);
        assertTrue(AdRuleConfig.fifthListener instanceof LifecycleBridge);

        Application app = RuntimeEnvironment.getApplication();
        LifecycleCallback service = (LifecycleCallback) AdRuleConfig.secondListener;
        service.onApplicationAttachBaseContext(app, app);
        UMConfigure.appKey = null;
        MobclickAgent.CALLS.clear();
        RAXR.getInstance().registerAdapter(app, new UmengAnalyticsAdapter());
        // the module list is read through PrefsFacade, which stops on a hidden digest name (caught inside)
        service.onApplicationCreate(app);
        // the RAXR plugins get the lifecycle too: Umeng's pre-init with its key (manifest meta-data) and channel
        assertEquals("", UMConfigure.appKey);
        assertEquals(com.uwsxay.DeviceInfo.getChannel(), UMConfigure.channel);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        service.onActivityResume(activity);
        service.onActivityPause(activity);
        assertTrue(MobclickAgent.CALLS.containsAll(Arrays.asList("onResume", "onPause")));
        service.onSdkInit(app);
        AnalyticsManager manager = AnalyticsManager.getInstance();
        assertEquals(app, manager.getApplication());

        List<String> seen = new ArrayList<>();
        manager.registerMonitorEvent(new ArrayList<>(Collections.singletonList("level_done")));
        manager.setAppointEventListener((id, params) -> seen.add(id + "=" + params.get("level")));
        HashMap<String, String> params = new HashMap<>();
        params.put("level", "3");
        for (String name : new String[]{"level_done", "other"}) {
            try {
                manager.event(name, params);
                fail("the counters are kept in MMKV, whose store name is hidden");
            } catch (LinkageError stop) {
                // MmkvStore's class init fails on the hidden store name
            }
        }
        // only the registered event reaches the listener, with its parameters
        assertEquals(Collections.singletonList("level_done=3"), seen);
    }
}
