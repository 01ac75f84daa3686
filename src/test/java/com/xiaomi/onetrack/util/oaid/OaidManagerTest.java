package com.xiaomi.onetrack.util.oaid;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Build;

import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.util.DeviceInfo;
import com.xiaomi.onetrack.util.DeviceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** J7 (OAID) and J8 (device identity utils). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OaidManagerTest {

    @Test
    public void oaidIsEmptyWithoutVendorServicesAndRefusedOnTheMainThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, "app-1");
        assertEquals("", OaidManager.getInstance().getOaid(app));
        String background = Executors.newSingleThreadExecutor()
                .submit(() -> OaidManager.getInstance().getOaid(app)).get(10, TimeUnit.SECONDS);
        assertEquals("", background);
    }

    @Test
    public void deviceFactsComeFromTheSystemAndTheNetworkTypeStopsOnItsHiddenServiceName() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, "app-1");
        assertEquals(Build.MODEL, DeviceUtil.getModel());
        assertEquals(Build.VERSION.RELEASE, DeviceInfo.getOsVersion());
        assertEquals("", DeviceUtil.getGaid(app));
        assertEquals(OneTrack.NetType.UNKNOWN.toString(), DeviceInfo.getNetworkType());
    }
}
