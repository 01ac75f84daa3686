package app.asset.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUtilsTest {

    @Test
    public void longMessagesAreWrittenInChunks() {
        StringBuilder msg = new StringBuilder();
        for (int i = 0; i < 7000; i++) msg.append((char) ('a' + i % 26));
        ShadowLog.clear();
        LogUtils.info("chunks", msg.toString());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        assertEquals(2, logs.size());
        assertEquals(3000, logs.get(0).msg.length());
        assertTrue(logs.get(1).msg.endsWith(msg.substring(3000)));
    }
}
