package app.cache.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapCacheTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/big.png", png(1024, 768, Color.RED));
        serve("/clear.png", png(1024, 768, Color.TRANSPARENT));
        serve("/small.png", png(16, 12, Color.RED));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** An opaque color is drawn without alpha (RGB_565), so the PNG has no alpha channel. */
    private static byte[] png(int width, int height, int color) {
        Bitmap source = Bitmap.createBitmap(width, height, Color.alpha(color) == 255 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888);
        source.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    private void serve(String path, byte[] image) {
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        });
    }

    /** Loads the URL and idles the main looper until a callback; returns the bitmap or the error text. */
    private Object load(String url) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        BitmapCache.getInstance3().load3(RuntimeEnvironment.getApplication(), url, new BitmapCache.Callback() {
            @Override
            public void onSuccess(String key, Bitmap bitmap) {
                result.set(bitmap);
            }

            @Override
            public void onError(String key, String message) {
                result.set(message);
            }
        });
        long deadline = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result.get();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void loadsImageFromServer() throws Exception {
        // a large image is downsampled (at most 512x512 pixels read) and handed over as RGB_565
        Object big = load(base + "/big.png");
        assertTrue("got " + big, big instanceof Bitmap);
        assertEquals(512, ((Bitmap) big).getWidth());
        assertEquals(384, ((Bitmap) big).getHeight());
        assertEquals(Bitmap.Config.RGB_565, ((Bitmap) big).getConfig());
        // unless it has alpha: then it keeps its transparency
        Object clear = load(base + "/clear.png");
        assertTrue("got " + clear, clear instanceof Bitmap);
        assertEquals(0, Color.alpha(((Bitmap) clear).getPixel(0, 0)));

        // a small image is first saved under a hashed name; the digest is named by a hidden string,
        // so the name falls back to the URL, the file cannot be written and the load reports an error
        Object small = load(base + "/small.png");
        assertTrue("got " + small, small instanceof String);
        assertFalse(BitmapCache.getInstance3().isCached(base + "/small.png"));
    }
}
