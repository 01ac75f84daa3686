package app.stats.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.uwsxay.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import analytics.core.TrackingFacade;
import app.tree.model.NodeBundle;
import app.tree.model.NodeBundle.NodeEntry;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportManagerTest {

    @After
    public void reset() {
        ConfigLoader.getInstance().items.clear();
        ConfigLoader.getInstance().loaded = false;
        ReportManager.instance = null;
        System.clearProperty(DeviceInfo.KEY_REPORT_URL);
    }

    private static NodeBundle bundle(String name, int code) {
        NodeBundle bundle = new NodeBundle();
        bundle.name = name;
        bundle.code = code;
        bundle.json = "{\"level\":3}";
        NodeEntry entry = new NodeEntry();
        entry.count = 4;
        entry.path = "level_done";
        bundle.children.add(entry);
        return bundle;
    }

    @Test
    public void eventReachesTheRulesAndStopsWhereTheClockReadsMmkv() {
        // no rules yet: the event is dropped before anything is read
        TrackingFacade.shared().event("level_done", new HashMap<String, String>());
        assertFalse(ReportManager.getInstance().started);

        ConfigLoader.getInstance().items.add(bundle("pack", 1));
        ConfigLoader.getInstance().loaded = true;
        try {
            TrackingFacade.shared().event("level_done", new HashMap<String, String>());
            fail("the saved play time is read from MMKV, whose store name is hidden");
        } catch (LinkageError stop) {
            // ReportManager.start -> loadState: MmkvStore's class init fails on the hidden store name
            assertTrue(Arrays.toString(stop.getStackTrace()).contains("ReportManager.loadState"));
        }
        assertTrue(ReportManager.getInstance().started);
        assertNull(ReportManager.getInstance().timer);
    }

    @Test
    public void completeBundleIsAnnouncedAndItsUploadStopsBeforeTheRequestOnDeviceInfo() throws Exception {
        List<String> requests = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            synchronized (requests) {
                requests.add(exchange.getRequestURI().toString());
            }
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            System.setProperty(DeviceInfo.KEY_REPORT_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/conv?d=");
            ReportManager manager = ReportManager.getInstance();
            List<String> statuses = new ArrayList<>();
            manager.setCallback(statuses::add);

            // a complete bundle is announced by name, then uploaded (the active flag's MMKV stop is caught: not paused)
            manager.sendReports(false, bundle("pack", 1));
            assertEquals(List.of("pack"), statuses);

            // the upload builds its payload from the device id, kept in MMKV: it stops there and reports 204
            BlockingQueue<Integer> codes = new ArrayBlockingQueue<>(2);
            HashMap<String, Object> event = new HashMap<>();
            manager.uploadWithRetry("pack", "pack", event, (code, data, key, e) -> codes.add(code));
            assertEquals(Integer.valueOf(204), codes.poll(10, TimeUnit.SECONDS));
            Thread.sleep(300);
            synchronized (requests) {
                assertTrue(requests.toString(), requests.isEmpty());
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void bundleIsCompleteWhenAllRequiredAndOneOptionalConditionAreMetAndNamesGateTypeFour() {
        ReportManager manager = ReportManager.getInstance();
        NodeBundle bundle = bundle("pack", 1);
        NodeEntry section = bundle.children.get(0);
        assertTrue(manager.shouldUpload(bundle));

        section.aliases.put("a", new NodeEntry());
        section.aliases.put("b", new NodeEntry());
        section.extras.put("c", new NodeEntry());
        section.markAccepted("a", section);
        assertFalse(manager.shouldUpload(bundle));
        section.markAccepted("b", section);
        assertFalse(manager.shouldUpload(bundle));
        section.markRejected("c", section);
        assertTrue(manager.shouldUpload(bundle));

        // a type-4 rule answers only its own event name (before any counter is read)
        assertTrue(manager.handleTypeThree(section, "level_done", null));
        assertFalse(manager.handleTypeFour(section, "other", new HashMap<String, String>()));

        // a later section whose conditions are met leaves the bundle incomplete while an earlier one's are not
        NodeEntry later = new NodeEntry();
        later.aliases.put("d", later);
        later.markAccepted("d", later);
        later.extras.put("e", later);
        later.markRejected("e", later);
        bundle.children.add(later);
        section.subNodes.remove("b");
        assertFalse(manager.shouldUpload(bundle));
        section.markAccepted("b", section);
        section.children.clear();
        assertFalse(manager.shouldUpload(bundle));
    }
}
