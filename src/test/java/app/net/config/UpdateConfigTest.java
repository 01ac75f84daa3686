package app.net.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.yh.dgrj.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.base.Singleton;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateConfigTest {

    /**
     * The agreement config stops on hidden strings (MmkvStore's store name, its JSON keys); its pages
     * open in the web page with their URL; the update prompt opens with its texts.
     */
    @Test
    public void agreementPagesOpenAndTheUpdatePromptShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // its first load reads MmkvStore, which stops on its hidden store name: mark it as requested
        ((UpdateConfig) Singleton.getInstance(UpdateConfig.class)).requested = true;
        UpdateConfig config = UpdateConfig.obtain();
        config.parseConfig("{\"statusCode\":\"2\"}"); // its JSON keys are hidden: nothing is taken
        assertEquals(-1, config.getStatusCode());

        config.launchInstall(activity, 3);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.web.WebViewActivity2.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 89)).startsWith(config.getBaseUrl()));

        UpdateDialog.showUpdatePrompt(activity);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(activity.getString(R.string.ol2), shadowOf(prompt).getMessage().toString());
    }
}
