package ads.display.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.asset.util.PrefsUtils;
import app.notify.NotificationHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManager2Test {

    /** Events reach the listener on the main looper (EventBus MAIN mode): run it while waiting. */
    private static boolean await(CountDownLatch latch) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!latch.await(20, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) return false;
        }
        return true;
    }

    @Test
    public void addTaskRunsTheWorkerWhichDownloadsTheFileAndReportsProgress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtils.init(app);
        byte[] body = new byte[20000];
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // the file name is cut from the url at the hidden separators the string stand-in gives
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/b146h45app.apk";
            DownloadManager2.instance = null;
            DownloadManager2 manager = DownloadManager2.getInstance(app);
            long expectedId = (int) NotificationHelper.getInstance(app).hash(url.getBytes());
            List<DownloadEvent> events = new CopyOnWriteArrayList<>();
            CountDownLatch done = new CountDownLatch(1);
            manager.registerListener(expectedId, event -> {
                events.add(event);
                if (event.status != DownloadEvent.STATUS_RUNNING) done.countDown();
            });

            long id = manager.addTask(new DownloadManager2.DownloadTask(url));

            assertEquals(expectedId, id);
            assertTrue(await(done));
            DownloadEvent last = events.get(events.size() - 1);
            assertEquals(DownloadEvent.STATUS_SUCCESS, last.status);
            assertTrue(events.stream().anyMatch(e -> e.status == DownloadEvent.STATUS_RUNNING && e.progress > 0));
            File file = new File(last.filePath);
            assertEquals("45app.apk", file.getName());
            assertTrue(file.isFile());
            assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedDownloadIsReportedAndCancelDropsTheListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtils.init(app);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/b146h45missing.apk";
            DownloadManager2.instance = null;
            DownloadManager2 manager = DownloadManager2.getInstance(app);
            long id = (int) NotificationHelper.getInstance(app).hash(url.getBytes());
            CountDownLatch done = new CountDownLatch(1);
            int[] status = new int[1];
            manager.registerListener(id, event -> {
                status[0] = event.status;
                done.countDown();
            });
            manager.addTask(new DownloadManager2.DownloadTask(url).setRetryCount(2));
            assertTrue(await(done));
            assertEquals(DownloadEvent.STATUS_FAILED, status[0]);

            manager.cancelTask(url);
            assertTrue(manager.listeners.isEmpty());
            assertTrue(manager.tasks.isEmpty());
        } finally {
            server.stop(0);
        }
    }
}
