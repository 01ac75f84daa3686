package app.cache.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import adsdk.net.download.Downloader;
import adsdk.net.download.Listener;
import adsdk.net.download.LoaderBase;
import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpClientManager;
import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdCallbackTest {
    private static final byte[] FILE = "creative-bytes".getBytes();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad.png", exchange -> {
            exchange.sendResponseHeaders(200, FILE.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(FILE);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Downloads the URL into the path the cache gives, then reports as the ad SDK's Downloader does. */
    static class HttpLoader extends LoaderBase {
        @Override
        public void download(String url, String path, boolean wifiOnly) {
            new Thread(() -> {
                HttpResponse response = HttpClientManager.getInstance().fetch(url);
                if (response.getCode() != 200 || path == null) {
                    notifyError(url, response.getCode());
                    return;
                }
                try (FileOutputStream out = new FileOutputStream(path)) {
                    out.write(response.getBytes());
                } catch (Exception e) {
                    notifyError(url, -1);
                    return;
                }
                notifyMessage(url);
            }).start();
        }
    }

    private void loadAndWait(AdCallback cache, String url) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        cache.addListener(new AdCallback.CacheListener() {
            @Override
            public void onSuccess(String key) {
                done.countDown();
            }

            @Override
            public void onFailure(String key) {
                done.countDown();
            }
        });
        cache.load(url);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void downloadedFileIsStoredAndFound() throws Exception {
        AdCallback cache = new AdCallback(AdInstance.open(folder.getRoot().getPath(), 1024 * 1024), new HttpLoader());
        // a failed download leaves nothing in the cache
        String missing = base + "/none.png";
        loadAndWait(cache, missing);
        assertNull(cache.getPath(missing));

        String url = base + "/ad.png";
        loadAndWait(cache, url);
        assertArrayEquals(FILE, Files.readAllBytes(Paths.get(cache.getPath(url))));
    }

    @Test
    public void failedDownloadOfTheSdkDownloaderCanBeRequestedAgain() throws Exception {
        Downloader downloader = new Downloader(RuntimeEnvironment.getApplication());
        Semaphore errors = new Semaphore(0);
        downloader.setListener(new Listener() {
            @Override
            public void onMessage(String url) {
            }

            @Override
            public void onError(String url, int code) {
                errors.release();
            }
        });
        String url = base + "/none.png";
        String path = folder.newFile().getPath();
        downloader.download(url, path, false);
        assertTrue(errors.tryAcquire(10, TimeUnit.SECONDS));
        downloader.download(url, path, false);
        assertTrue(errors.tryAcquire(10, TimeUnit.SECONDS));
    }
}
