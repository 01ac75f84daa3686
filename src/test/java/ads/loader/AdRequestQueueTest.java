package ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.Error;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import adsdk.net.fetch.AdFetcher;
import adsdk.net.response.AdResponse;
import adsdk.net.response.JsonAdResponse;
import app.model.error.ErrorInfo;
import app.util.SdkGlobals;

/**
 * Ad server request queue (J9). Its endpoint is a hidden string ("h92"/"b238" from the stand-in), not a URL, so
 * no request reaches the loopback ad server: each job stops there with a null response and the queue drains;
 * the ad list is then parsed from a server answer the test makes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdRequestQueueTest {
    @Test
    public void requestsStopOnTheHiddenEndpointAndTheQueueDrains() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkGlobals.appContext = app;
        final AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            final CountDownLatch done = new CountDownLatch(12);
            final List<Integer> codes = new CopyOnWriteArrayList<>();
            AdFetcher fetcher = new AdFetcher();
            for (int i = 0; i < 12; i++) {  // more than the 10 that run at once
                AdResponse request = new AdResponse();
                request.token = "unit-" + i;
                request.downloader = new AdLoadCallback() {
                    public void onLoadFailed(ErrorInfo error) { codes.add(error.getErrorCode()); done.countDown(); }
                    public void onAdsLoaded(List<BaseAdInfo> ads) { done.countDown(); }
                };
                fetcher.loader.enqueue(request);
            }
            assertTrue(done.await(20, TimeUnit.SECONDS));
            assertEquals(12, codes.size());
            for (int code : codes) assertEquals(Error.NULL_RESPONSE.value(), code);
            assertEquals(0, hits.get());
            for (int i = 0; i < 50 && !fetcher.loader.runningTasks.isEmpty(); i++) Thread.sleep(20);
            assertTrue(fetcher.loader.runningTasks.isEmpty() && fetcher.loader.pendingTasks.isEmpty());
        } finally {
            server.stop(0);
        }

        // the answer's keys are hidden: the stand-in's values stand for them
        JsonAdResponse answer = JsonAdResponse.fromJson(
                "{\"h145\":0,\"b105\":[{\"id\":3,\"landingPageUrl\":\"http://127.0.0.1:9/p\"}],\"b190\":{\"b105\":30000,\"h95\":2}}");
        List<BaseAdInfo> ads = new AdRequestQueue().parseAds(answer);
        assertEquals(1, ads.size());
        assertEquals(3, ads.get(0).getId());
        assertEquals(30000, ads.get(0).getRefreshInterval());
        assertEquals(2, ads.get(0).getCirculationMaxTime());
    }
}
