package app.lifecycle.core;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ad.feed.AdInitializer;
import ad.feed.EventRouter;
import ads.core.AdManager;
import app.core.base.Singleton;
import app.device.params.PaymentSdk;
import app.module.AdRuleConfig;
import app.module.RegistryLoader;
import app.startup2.StartupManager;
import com.torletor.agent.SocialManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifecycleManagerTest {
    @Test
    public void sdkInitReplaysPendingActivityAndInitialisesAdsAfterStartTasks() {
        LifecycleManager.initialized = false;
        LifecycleManager.pendingActivity = null;
        AdManager.getInstance().adapter = null;
        // past the mediation SDK's own start, which stops on MmkvStore's hidden store name (AdSdkStartTest)
        AdInitializer.getInstance().initialized = true;
        Singleton.Registry.instances.remove(StartupManager.class);
        RegistryLoader.load();
        Application app = RuntimeEnvironment.getApplication();
        // the program's start hands SdkManager the application (dispatchAppCreate), but stops before on a hidden string
        SdkManager.getInstance().applicationOnCreate(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // the host's activity events reach the social agents (W20), whose config read stops on a hidden digest name
        SdkManager.getInstance().setActivity(activity);
        try {
            SocialManager.getInstance().init();
        } catch (StringIndexOutOfBoundsException stop) {
            // ConfigStore.buildPath: SocialManagerTest checks it; init has marked itself done
        }

        // before init4 a resumed activity is only kept
        LifecycleManager.dispatchActivityResume(activity);
        assertSame(activity, LifecycleManager.pendingActivity);

        LifecycleManager.init4(app, new RequestConfig.Builder().enableLogging().setDebugMode(false).build());
        assertTrue(StartupManager.getManager().initialized);
        assertNull(LifecycleManager.pendingActivity);
        assertSame(activity, SdkManager.getInstance().getActivity());
        assertSame(activity, AdManager.getInstance().currentActivity);
        // the ad SDK is initialised once the start tasks report back on the main looper
        assertNull(AdManager.getInstance().adapter);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(EventRouter.getInstance(), AdManager.getInstance().adapter);
    }

    @Test
    public void resumedActivityBecomesThePayHostAgain() {
        RegistryLoader.load();
        SdkManager.getInstance().applicationOnCreate(RuntimeEnvironment.getApplication());
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // the activity hook slot, called as dispatchActivityCreate / dispatchActivityResume call it
        AdRuleConfig.fifthListener.onCreate(first);
        AdRuleConfig.fifthListener.onCreate(second);
        assertSame(second, PaymentSdk.sharedInstance().getActivity());
        // back on the first screen, appraise / market start from it
        AdRuleConfig.fifthListener.onResume(first);
        assertSame(first, PaymentSdk.sharedInstance().getActivity());
    }
}
