package app.ad.nativead.data;

import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseAdDataTest {

    @Test
    public void shownDataWithoutControllerIsCleared() {
        BaseAdData data = new BaseAdData();
        data.onAdShown();
        assertNull(data.keywords);
    }
}
