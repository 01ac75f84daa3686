package app.asset.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilStorageTest {

    @Test
    public void prefsStoreValuesUnderContextAndKey() {
        PrefsUtils.prefs = null;
        PrefsUtils.init(RuntimeEnvironment.getApplication());
        PrefsUtils.putInt("splash", "width", 360);
        PrefsUtils.putInt("banner", "width", 320);
        PrefsUtils.putString("splash", "id", "a1");
        assertEquals(360, PrefsUtils.getInt("splash", "width", 0));
        assertEquals(320, PrefsUtils.getInt("banner", "width", 0));
        assertEquals("a1", PrefsUtils.getString("splash", "id", ""));
        assertTrue(PrefsUtils.contains("splash", "width"));
        assertFalse(PrefsUtils.contains("feed", "width"));

        Map<String, String> inner = new HashMap<>();
        inner.put("k", "v");
        HashMap<String, Map<String, String>> outer = new HashMap<>();
        outer.put("g", inner);
        PrefsUtils.putMap("groups", outer);
        assertEquals("v", PrefsUtils.getMapOfMaps("groups").get("g").get("k"));
    }

    @Test
    public void mmkvStoreStopsOnItsHiddenStoreName() {
        // the store name is hidden as xorDecode(new byte[]{}, 29): decoding an empty array fails
        try {
            MmkvStore.init(RuntimeEnvironment.getApplication());
            fail();
        } catch (ExceptionInInitializerError e) {
            assertTrue(e.getCause() instanceof ArrayIndexOutOfBoundsException);
        } catch (NoClassDefFoundError e) {
            // an earlier test in this sandbox already ran the failing class init
        }
    }
}
