package app.device.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.asset.util.PrefsUtils;
import app.config2.SplashAdConfig;
import app.module.AdRuleConfig;
import app.module.listener.UsageTracker;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceParamsTest {

    @Test
    public void usageQuotaCountsEachPaidAmountOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the ActivityHook slot's listener gives the pay SDK the host activity (and its application)
        new LifecycleBridge().onCreate(activity);
        UsageQuota quota = new UsageQuota();
        quota.loadPrefs("quota_test");

        RequestParams failed = new RequestParams();
        failed.setResultCode(1);
        failed.setRetryCount(300);
        quota.recordResult(failed);
        assertEquals(0, quota.getUsedAmount());

        RequestParams paid = new RequestParams();
        paid.setResultCode(0);
        paid.setRetryCount(300);
        quota.recordResult(paid);
        assertEquals(300, quota.getUsedAmount());
        assertTrue(quota.prefs.getAll().containsValue(300)); // the day's amount
    }

    @Test
    public void quotaCheckPassesWithoutBannerConfigAndOtherwiseReadsTheTrackerBeforeMmkv() {
        UsageQuota quota = new UsageQuota();
        SplashAdConfig.getInstance().showBanner = false;
        assertFalse(quota.checkQuota(100));

        SplashAdConfig.getInstance().showBanner = true;
        AdRuleConfig.usageTracker = new UsageTracker() {
            @Override public int getTotal() { return 5000; }
            @Override public void addAmount(int amount) { }
        };
        try {
            quota.checkQuota(100);
            fail("the age level is read from MMKV, whose store name is hidden");
        } catch (LinkageError stop) {
            assertEquals(5000, quota.getUsedAmount());
        } finally {
            AdRuleConfig.usageTracker = null;
            SplashAdConfig.getInstance().showBanner = false;
        }
    }

    @Test
    public void promptDialogStopsOnItsLayoutLookedUpByHiddenName() {
        PrefsUtils.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            new PromptDialog(activity, 0, "message");
            fail();
        } catch (Resources.NotFoundException stop) {
            assertTrue(Arrays.toString(stop.getStackTrace()).contains("PromptDialog.initViews"));
        }
    }

    @Test
    public void promptDialogProgressSkipsTheViewsItsPackagedLayoutLacks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the packaged layout (looked up by a hidden name) assigns no percent text nor icon
        PromptDialog dialog = new PromptDialog(activity, 0, "") {
            @Override public void initViews(Context context, int percent, String message) { }
        };
        dialog.setProgress(0.5F);
        assertNull(dialog.percentText);
    }
}
