package app.sdk.report.core.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;

import com.qq.e.base.IBase;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.device.storage.SyncManager;
import app.device.task.ConfigManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdReporterTest {

    /** An activity of the ad SDK (the reporter measures only those). */
    public static class AdActivity extends Activity implements IBase {
    }

    @Test
    public void pauseOfAnAdScreenUploadsTheQueuedRecords() throws Exception {
        BlockingQueue<String> bodies = new ArrayBlockingQueue<>(4);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                bodies.add(out.toString("UTF-8"));
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            SyncManager.uploadUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
            SyncManager.getInstance().insertRecord("level_done", "{\"level\":3}");
            AdReporter reporter = AdReporter.getInstance();
            reporter.resumeTime = 0;
            reporter.onActivityPaused(Robolectric.buildActivity(AdActivity.class).setup().get());

            String body = bodies.poll(10, TimeUnit.SECONDS);
            assertTrue(body, body.contains("level_done") && body.contains("\"level\":3"));
            for (int i = 0; i < 100 && SyncManager.getInstance().countRecords() > 0; i++) {
                Thread.sleep(50);
            }
            assertEquals(0, SyncManager.getInstance().countRecords());
        } finally {
            SyncManager.uploadUrl = null;
            server.stop(0);
        }
    }

    @Test
    public void switchesAreFetchedFromTheConfigServerUntilMmkvStops() throws Exception {
        BlockingQueue<String> asked = new ArrayBlockingQueue<>(4);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/switches", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            byte[] reply = "{\"sample\":{\"level_done\":0}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            ConfigManager.configUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/switches";
            ConfigManager.getInstance().fetchRemoteConfig();
            // the reply is kept in MMKV, whose store name is hidden: the switches are re-read (ReportConfig) after it
            assertEquals("/switches", asked.poll(10, TimeUnit.SECONDS));
        } finally {
            ConfigManager.configUrl = null;
            server.stop(0);
        }
    }

    @Test
    public void reportStopsOnMmkvAndOnlyAdScreensAreTimed() throws Exception {
        AdReporter reporter = AdReporter.getInstance();
        int queued = SyncManager.getInstance().countRecords();
        // the switches are read from MMKV, whose store name is hidden: report swallows the stop and queues nothing
        reporter.report("level_done", new HashMap<String, Object>());
        reporter.reportEvent(1, "open", "remark");
        assertEquals(queued, SyncManager.getInstance().countRecords());

        reporter.resumeTime = 0;
        reporter.onActivityResumed(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(0, reporter.resumeTime);
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        reporter.onActivityResumed(ad);
        assertTrue(reporter.resumeTime > 0);
        Thread.sleep(20);
        try {
            reporter.onActivityPaused(ad);
            fail("the time spent is kept in MMKV");
        } catch (LinkageError stop) {
            assertEquals(0, reporter.resumeTime);
        }
    }
}
