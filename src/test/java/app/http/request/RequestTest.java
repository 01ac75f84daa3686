package app.http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/data", exchange -> {
            byte[] body = "{\"ok\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Enqueues a GET and waits for the callback; returns "body" text or "fail:code". */
    private String[] enqueue(String url) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String[]> result = new AtomicReference<>();
        Request.newBuilder().setUrl(url).setMethod(Request.Method.GET).setCallback(new Request.Callback() {
            @Override
            public void onFailure(int code, String error) {
                result.set(new String[]{"fail", String.valueOf(code)});
                done.countDown();
            }

            @Override
            public void onResponse(Response response) {
                try {
                    ResponseBody body = response.getBody();
                    result.set(new String[]{String.valueOf(response.getCode()), body == null ? null : body.string(),
                            response.getHeaders() == null ? null : response.getHeaders().getContentType()});
                } catch (Exception e) {
                    result.set(new String[]{"error", e.toString()});
                }
                done.countDown();
            }
        }).enqueueNormal();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void asyncGetDeliversTheBody() throws Exception {
        String[] result = enqueue(base + "/data");
        assertEquals("200", result[0]);
        assertEquals("{\"ok\":true}", result[1]);
        // the server sends the name as "Content-type"; header names match whatever their case
        assertEquals("application/json; charset=UTF-8", result[2]);
    }

    @Test
    public void errorPaths() throws Exception {
        try {
            Request.newBuilder().setUrl("").setMethod(Request.Method.GET).enqueueHigh();
            fail("an empty URL must be refused");
        } catch (IllegalArgumentException expected) {
        }

        // a status of 400 or more gives a bare response
        String[] missing = enqueue(base + "/missing");
        assertEquals("404", missing[0]);
        assertNull(missing[1]);

        // a scheme with no transport
        String[] ftp = enqueue("ftp://127.0.0.1/x");
        assertEquals("fail", ftp[0]);
        assertEquals("20002", ftp[1]);
    }
}
