package app.power.monitor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import app.power.scheduler.TaskScheduler;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PowerMonitorTest {

    private static Intent battery(int level, int scale) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", scale);
    }

    /** The flushed reports written to the log. */
    private static List<String> reports() {
        return ShadowLog.getLogs().stream().map(item -> item.msg).filter(msg -> msg.contains("\"battery\"")).collect(Collectors.toList());
    }

    @Test
    public void batteryCheckRecordsLevelAndFlushesAfterHalfAnHour() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BatteryCheckTask task = new BatteryCheckTask(app, TaskScheduler.getInstance());

        // no sticky battery intent yet: nothing is recorded
        task.run();
        assertEquals(0f, AppLogger.getLevel(), 0f);
        assertEquals(0, AppLogger.getBatteryRecords().length());

        // first reading: stored, no flush
        app.sendStickyBroadcast(battery(57, 100));
        task.run();
        assertEquals(0.57f, AppLogger.getLevel(), 1e-6f);
        assertEquals(1, AppLogger.getBatteryRecords().length());
        assertEquals(0, reports().size());

        // later reading with the last upload long ago: flushed, records replaced
        AppLogger.setLastUploadTime(0);
        app.sendStickyBroadcast(battery(40, 100));
        task.run();
        assertEquals(1, reports().size());
        JSONArray flushed = new JSONObject(reports().get(0)).getJSONArray("battery");
        assertEquals(2, flushed.length());
        assertEquals(0.40, flushed.getDouble(1), 1e-6);
        assertEquals(0, AppLogger.getBatteryRecords().length());
    }
}
