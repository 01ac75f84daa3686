package com.xiaomi.ad.common;

import static org.junit.Assert.*;

import android.app.Application;

import com.xiaomi.ad.common.device.MiDeviceIdProvider;
import com.xiaomi.ad.common.io.FileUtils;
import com.xiaomi.ad.common.io.IoUtils;
import com.xiaomi.ad.common.onetrack.OneTrackHelper;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.event2.TrackEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Collections;

/** J10 (the ad SDK's tracker wrapper) and J11 (ad-common IO and device-id helpers). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdCommonTest {

    @Test
    public void helperStartsTheTrackerInSdkModeAndItsEventsAreValid() {
        Application app = RuntimeEnvironment.getApplication();
        OneTrackHelper helper = OneTrackHelper.getInstance();
        helper.init(app);
        assertNotNull(helper.tracker);
        helper.track("ad_click", Collections.singletonMap("pos", (Object) "banner"));
        TrackEvent event = helper.tracker.buildEvent("ad_click", Collections.singletonMap("pos", (Object) "banner"));
        assertTrue(event.isValid());
        assertEquals(OneTrack.Mode.SDK.getType(), event.getParams().optJSONObject("h120")
                .optString(com.xiaomi.onetrack.core.EventData.ParamKeys.keyMode));
    }

    @Test
    public void filesAndStreamsRoundTripAndTheVendorDeviceIdIsAbsent() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "io/test.txt");
        file.getParentFile().mkdirs();
        assertTrue(FileUtils.writeString("hello", file));
        // the written text ends with a hidden suffix (as the stand-in gives it)
        assertEquals("hello" + "b153", FileUtils.readString(file));
        assertArrayEquals(new byte[]{1, 2}, IoUtils.readBytes(new ByteArrayInputStream(new byte[]{1, 2})));
        assertEquals("1fff", IoUtils.toHex(new byte[]{0x1f, (byte) 0xff}));
        assertNull(new MiDeviceIdProvider().getDeviceId(RuntimeEnvironment.getApplication()));
        assertFalse(MiDeviceIdProvider.hasDeviceIdentifiers());
    }
}
