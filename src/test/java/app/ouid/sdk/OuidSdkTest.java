package app.ouid.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OuidSdkTest {

    /** The vendor OUID service, answering transaction 1 with a value made from the salt. */
    static class VendorService extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (code != 1) {
                return false;
            }
            data.enforceInterface("b14"); // the interface token is a hidden string
            String pkg = data.readString();
            data.readString(); // signature hash
            String salt = data.readString();
            reply.writeNoException();
            reply.writeString(salt + "-of-" + pkg);
            return true;
        }
    }

    @Test
    public void ouidIsQueriedFromTheVendorService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // component and package are hidden strings ("h155"/"h240" under the stand-in)
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("h155", "h240"), new VendorService());

        OuidSdk.init(app);
        assertFalse(OuidSdk.isInitialized()); // the vendor package is not installed here

        try {
            OuidSdk.getOuid(app);
            fail("the main thread must not wait for the service");
        } catch (IllegalStateException expected) {
        }

        CompletableFuture<String> ouid = CompletableFuture.supplyAsync(() -> OuidSdk.getOuid(app));
        long deadline = System.currentTimeMillis() + 10_000;
        while (!ouid.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ouid.isDone());
        assertEquals("OUID-of-" + app.getPackageName(), ouid.get(1, TimeUnit.SECONDS));
    }
}
