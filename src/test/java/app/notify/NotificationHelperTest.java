package app.notify;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationHelperTest {

    @Test
    public void cancelByKeyDropsTheKeysRecord() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationHelper helper = new NotificationHelper(app);
        // the manager's service name is hidden: take it by class
        helper.notificationManager = app.getSystemService(android.app.NotificationManager.class);
        helper.notificationIds.put("http://host/app.apk", "7");
        helper.cancelByKey("http://host/app.apk");
        assertFalse(helper.notificationIds.containsKey("http://host/app.apk"));
    }
}
