package iII111i.ii1I11iI.i1ii11iI.i1II.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpClientManagerTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hello", exchange -> {
            byte[] body = "hi".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/echo", exchange -> {
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    received.write(buffer, 0, n);
                }
            }
            byte[] body = (exchange.getRequestMethod() + ":" + received.toString("UTF-8")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(201, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getAndPostReachTheServer() {
        HttpClientManager manager = HttpClientManager.getInstance();

        HttpResponse get = manager.getSync(base + "/hello");
        assertEquals(200, get.getCode());
        assertEquals("hi", get.getBody());

        assertArrayEquals("hi".getBytes(StandardCharsets.UTF_8), manager.fetch(base + "/hello").getBytes());

        HttpResponse post = manager.postSync(base + "/echo", "a=1");
        assertEquals(201, post.getCode());
        assertEquals("POST:a=1", post.getBody());

        HttpResponse servicePost = new HttpService().post(base + "/echo", "payload");
        assertEquals("POST:payload", servicePost.getBody());
    }

    @Test
    public void failedRequestsReportErrorCodes() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        String url = "http://127.0.0.1:" + closedPort + "/x";

        // a synchronous request that cannot connect keeps the default code
        assertEquals(500, HttpClientManager.getInstance().getSync(url).getCode());

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<HttpResponse> result = new AtomicReference<>();
        HttpClientManager.getInstance().getAsync(url, null, response -> {
            result.set(response);
            done.countDown();
        }, "");
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(HttpClientManager.ERROR_CODE, result.get().getCode());
        assertNotNull(result.get().getMessage());
    }
}
