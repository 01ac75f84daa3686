package app.prefs;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsFacadeTest {

    @Test
    public void readStopsWhereTheConfigPathIsDigestedByAHiddenAlgorithmName() {
        try {
            PrefsFacade.getFacade().readPlainValue("key");
            fail();
        } catch (StringIndexOutOfBoundsException stop) {
            // HashUtils.digestToHex answers "" when MessageDigest refuses the hidden name; buildPath cuts it
            String trace = Arrays.toString(stop.getStackTrace());
            assertTrue(trace.contains("app.asset.util.ConfigStore.buildPath"));
            assertTrue(trace.contains("app.prefs.PrefsFacade.<init>"));
        }
    }
}
