package app.event.payload;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/** J16: the ad event payload builder (keys as the string stand-in gives them). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventParamsTest {

    @Test
    public void builtEventBecomesItsPayload() {
        AdEvent2 event = new AdEventBuilder().setTag("splash").setLabel("shown").setTimestamp(42L).setExtValue(7L).build();
        JSONObject json = EventParams.buildParams(event, new HashMap<>());
        assertEquals("42", json.optString("h132"));
        assertEquals("splash", json.optString("h193"));
        assertEquals("shown", json.optString("b169"));
        assertEquals("7", json.optString("h184"));
        assertEquals("click", json.optString("h218"));
        assertEquals("b44", json.optString("h157"));
    }
}
