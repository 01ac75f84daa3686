package app.util.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class UtilDeviceInfoTest {

    @Test
    public void deviceValuesComeFromTheFramework() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(720, DeviceInfo.getScreenWidth(app));
        assertEquals(2.0f, DeviceInfo.getDensity(app), 0f);
        assertEquals(20, DeviceInfo.dp2px(app, 10));
        // the language property is unset, so the locale's language is used
        assertEquals(Locale.getDefault().getLanguage(), DeviceInfo.getLanguage());
        assertTrue(DeviceInfo.isMainThread());
    }

    @Test
    public void packageQueries() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.other";
        info.versionCode = 7;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = "com.example.other";
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);

        assertTrue(DeviceInfo.isPackageInstalled(app, "com.example.other"));
        assertEquals(7, DeviceInfo.getPackageVersionCode(app, "com.example.other"));
        assertFalse(DeviceInfo.isPackageInstalled(app, "com.example.absent"));
        assertEquals(-1, DeviceInfo.getPackageVersionCode(app, "com.example.absent"));
    }

    @Test
    public void screenSideStopsOnHiddenServiceName() {
        // the window service is looked up by a hidden name: no service, so the job stops there
        try {
            DeviceInfo.getMaxScreenSide(RuntimeEnvironment.getApplication());
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
