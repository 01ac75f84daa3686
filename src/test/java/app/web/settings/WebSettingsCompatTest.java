package app.web.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebSettingsCompatTest {

    @Test
    public void forwardsToPlatformSettingsDirectlyAndByName() {
        WebSettings platform = new WebView(RuntimeEnvironment.getApplication()).getSettings();
        WebSettingsCompat settings = new WebSettingsCompat(platform);

        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);            // called by method name
        settings.setAllowFileAccessFromFileURLs(true);    // called by method name
        settings.setLayoutAlgorithm(WebSettingsCompat.LayoutAlgorithm.NARROW_COLUMNS);

        assertEquals(false, platform.getAllowFileAccess());
        assertEquals(false, platform.getAllowContentAccess());
        assertTrue(platform.getAllowFileAccessFromFileURLs());
        assertEquals(WebSettings.LayoutAlgorithm.NARROW_COLUMNS, platform.getLayoutAlgorithm());
    }
}
