package app.asset.util;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionUtilsTest {

    @Test
    public void appDeclaringNoPermissionsHasNoneDeclared() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.noperms";
        shadowOf(app.getPackageManager()).installPackage(info);
        ContextWrapper context = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.example.noperms";
            }
        };
        assertFalse(PermissionUtils.isPermissionDeclared(context, "android.permission.INTERNET"));
    }
}
