package ads.core;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.xiaomi.ad.common.onetrack.OneTrackHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import adsdk.net.download.ResourceCache;

/** The ad SDK's start (AdManager.applicationOnCreate) opens the ad resource cache and starts the SDK's event tracker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdSdkStartTest {
    @Test
    public void startOpensResourceCacheAndTracker() {
        ResourceCache.instance = null;
        AdManager.getInstance().applicationOnCreate(RuntimeEnvironment.getApplication());
        assertNotNull(ResourceCache.getInstance());
        assertNotNull(OneTrackHelper.getInstance().tracker);
    }
}
