package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.sun.net.httpserver.HttpServer;
import com.yh.dgrj.mig.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.ads.banner.GameSdk;
import app.asset.util.PrefsUtils;
import app.lifecycle.core.SdkManager;
import app.network.sign.UpdateManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VersionCheckTest {
    private HttpServer server;
    private volatile String answer;
    private volatile int status = 200;
    private final AtomicInteger requests = new AtomicInteger();

    @After
    public void stop() {
        UpdateDialog.serverUrl = null;
        if (server != null) {
            server.stop(0);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The version server's answer decides: mode 0 is no update (the game goes on), mode 1 shows the forced
     * dialog with the server's text, whose left button starts the download (its title and buttons are
     * hidden strings; the game's own layout is looked up by a hidden name and not found); a failed answer
     * checks again 2 s later.
     */
    @Test
    public void versionCheckDecidesUpdateFromTheServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/version", exchange -> {
            requests.incrementAndGet();
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        UpdateDialog.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/version";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefsUtils.init(activity);
        SdkManager.getInstance().activityOnResume(activity);

        answer = "{\"mode\":\"0\"}";
        UpdateManager.getInstance().checkForUpdate();
        await(() -> requests.get() == 1);
        assertNull(ShadowDialog.getLatestDialog());

        answer = "{\"mode\":\"1\",\"desc\":\"Version 2\",\"url\":\"http://127.0.0.1/app.apk\",\"open\":0}";
        UpdateManager.getInstance().checkForUpdate();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Version 2", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 49), ((TextView) dialog.findViewById(R.id.tv_tittle)).getText().toString());
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 72), ((TextView) dialog.findViewById(R.id.tv_left_btn)).getText().toString());
        dialog.findViewById(R.id.tv_left_btn).performClick(); // no saved package: the download starts
        assertEquals(android.view.View.VISIBLE, dialog.findViewById(R.id.tv_bar).getVisibility());

        status = 500;
        requests.set(0);
        UpdateDialog failed = new UpdateDialog();
        UpdateDialog.performCheck(failed, activity, new DefaultAnchor(), false);
        await(() -> requests.get() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        await(() -> requests.get() >= 2);
        assertNull(UpdateDialog.getConfig(failed));
    }

    /**
     * Unity's play-time check (gameHolidays) asks the real-name server: its answer is the update info Unity
     * reads; a rule refusing play (code not 0) finishes the game's activity only once the game asked for
     * a forced close (setAuthForceClose).
     */
    @Test
    public void playCheckAnswerIsTheUpdateInfoAndAForcedCloseFinishesTheGame() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/check", exchange -> {
            requests.incrementAndGet();
            byte[] body = "{\"code\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        app.network.sign.ApiClient.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance().activityOnResume(activity);
        try {
            GameSdk.getInstance().gameHolidays();
            await(() -> "{\"code\":1}".equals(GameSdk.getInstance().getUpdateInfo()));
            assertFalse(activity.isFinishing());

            GameSdk.getInstance().setAuthForceClose(true);
            GameSdk.getInstance().gameHolidays();
            await(activity::isFinishing);
            assertEquals(2, requests.get());
        } finally {
            app.network.sign.ApiClient.serverUrl = null;
            GameSdk.getInstance().setAuthForceClose(false);
        }
    }
}
