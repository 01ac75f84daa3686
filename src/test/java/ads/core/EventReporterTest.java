package ads.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.android.lib.string.decrypt.HexDecryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** EventReporter's milestone events: each is sent once when its count is reached. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventReporterTest {
    @Test
    public void phaseMilestoneIsSentOnce() {
        List<String> sent = new ArrayList<>();
        EventReporter reporter = new EventReporter() {
            @Override public void sendEvent(String eventName) { sent.add(eventName); }
        };
        String phaseEvent = HexDecryptUtils.decrypt(new byte[]{}, 93);
        String milestone = HexDecryptUtils.decrypt(new byte[]{}, 162);
        for (int i = 0; i < 10; i++) {
            reporter.report(phaseEvent);
        }
        reporter.report("other");
        reporter.report("other");
        assertEquals(1, Collections.frequency(sent, milestone));
    }

    @Test
    public void burstIsSentWhenSixOfTheLastSixteenEventsAreReportedOnesAfterTheBufferWraps() {
        List<String> sent = new ArrayList<>();
        EventReporter reporter = new EventReporter() {
            @Override public void sendEvent(String eventName) { sent.add(eventName); }
        };
        reporter.recordLocal("local");
        for (int i = 0; i < 5; i++) {
            reporter.report("other");
        }
        for (int i = 0; i < 10; i++) {
            reporter.recordLocal("local");
        }
        reporter.report("other"); // overwrites the oldest slot, a local one
        assertEquals(1, Collections.frequency(sent, HexDecryptUtils.decrypt(new byte[]{}, 60)));
    }
}
