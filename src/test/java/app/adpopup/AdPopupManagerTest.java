package app.adpopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.miui.zeus.mimo.sdk.activate.ActivatePopupStyleType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.core.util.AnalyticsReporter;
import app.lifecycle.core.SdkManager;
import app.popup.i1II;
import app.popup.i1ii11iI_2;
import app.util.SdkGlobals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdPopupManagerTest {

    // the popup's analytics go to a tracker shared by every test in the JVM: keep them out of it
    @Before
    public void muteAnalytics() {
        SdkGlobals.init(RuntimeEnvironment.getApplication());
        AnalyticsReporter.setEnabled(false);
        // the manager is a JVM-wide singleton an earlier test (an ad click's download) may have made: open deeplinks in this test's app
        AdPopupManager.getInstance().popupStore = new app.session.SessionHandler(RuntimeEnvironment.getApplication());
    }

    @After
    public void restoreAnalytics() {
        AnalyticsReporter.setEnabled(true);
    }

    private static BaseAdInfo ad(long id, String pkg) {
        return GsonHolder.b().fromJson("{\"id\":" + id + ",\"packageName\":\"" + pkg + "\",\"brand\":\"Game\","
                + "\"deeplink\":\"game://open\",\"validationInfo\":\"v1\",\"popupActivate\":true,"
                + "\"parameters\":{\"popStyle\":\"\",\"popScene\":\"0\"}}", BaseAdInfo.class);
    }

    @Test
    public void installOfADownloadedAppQueuesItsPopupAndTheQueueStopsOnTheHiddenCountKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkGlobals.init(app);
        new AdPopupManager(); // registers its PACKAGE_ADDED receiver on this test's application
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof PackageAddedReceiver));
        AdPopupManager manager = AdPopupManager.getInstance();
        BaseAdInfo ad = ad(7, "com.example.game");
        ad.setDownloadStartTime(System.currentTimeMillis());
        manager.addPendingAd(ad);

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(manager.pendingAds.get("com.example.game"));
        assertNotNull(manager.pendingPopups.get(7L));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        long end = System.currentTimeMillis() + 5000;
        // the worker empties the pending popups before it writes them to the store: wait for both
        while ((!manager.pendingPopups.isEmpty() || manager.running || !stored("com.example.game"))
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(manager.pendingPopups.isEmpty());
        assertFalse(manager.running);
        // the popup was written to the store under one hidden key ...
        assertTrue(stored("com.example.game"));
        // ... while the queue reads its count under another one: it finds nothing to show
        assertTrue(DownloadTaskStore.isQueueEmpty());
        assertNull(manager.currentPopup);
    }

    @Test
    public void activatedAdWithoutParametersQueuesNoPopup() {
        BaseAdInfo ad = GsonHolder.b().fromJson("{\"id\":9,\"packageName\":\"com.example.bare\",\"popupActivate\":true}",
                BaseAdInfo.class);
        AdPopupManager manager = AdPopupManager.getInstance();
        manager.addPopup(ad, System.currentTimeMillis());
        assertNull(manager.pendingPopups.get(9L));
    }

    @Test
    public void popupStylesShowOverTheActivityAndClickOpensTheAppsDeeplink() {
        Application app = RuntimeEnvironment.getApplication();
        SdkGlobals.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        SdkManager.getInstance().setActivity(activity);
        AdPopupManager manager = AdPopupManager.getInstance();
        AdPopupInfo info = AdPopupInfo.fromAdInfo(ad(8, "com.example.other"), System.currentTimeMillis());

        // both styles are the empty text: "" picks A, anything else falls back to B
        assertTrue(ActivatePopupStyleType.typeOf("").create() instanceof i1II);
        assertTrue(ActivatePopupStyleType.typeOf("x").create() instanceof i1ii11iI_2);

        manager.displayPopup(info, ActivatePopupStyleType.POPUP_A, System.currentTimeMillis());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(manager.currentPopup);
        button(dialog, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertNull(manager.currentPopup);
        assertFalse(manager.paused);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("game://open", started.getDataString());
        assertEquals("com.example.other", started.getPackage());

        manager.displayPopup(info, ActivatePopupStyleType.POPUP_B, System.currentTimeMillis());
        Dialog second = ShadowDialog.getLatestDialog();
        button(second, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static boolean stored(String pkg) {
        return DownloadTaskStore.getStore().prefs.getAll().values().stream().anyMatch(v -> String.valueOf(v).contains(pkg));
    }

    private static Button button(Dialog dialog, int index) {
        ViewGroup content = dialog.findViewById(android.R.id.content);
        ViewGroup bar = (ViewGroup) content.getChildAt(0);
        int seen = 0;
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof Button && seen++ == index) return (Button) child;
        }
        throw new AssertionError("no button " + index);
    }
}
