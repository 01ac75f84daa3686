package com.xiaomi.onetrack.util.oaid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;

import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.util.DeviceInfo;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.oaid.aidl.IIdSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sdk.bootstrap.SdkBootstrap;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.TimeUnit;

/** J7 (OAID) and J8 (device identity utils). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OaidManagerTest {

    @Test
    public void oaidIsEmptyWithoutVendorServicesAndRefusedOnTheMainThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, "app-1");
        assertEquals("", OaidManager.getInstance().getOaid(app));
        String background = Executors.newSingleThreadExecutor()
                .submit(() -> OaidManager.getInstance().getOaid(app)).get(10, TimeUnit.SECONDS);
        assertEquals("", background);
    }

    /** The start's OAID fetch (DeviceInfo.reportAdvertisingId, stopped before it on MmkvStore) asks the vendor's identifier service. */
    @Test
    public void bootstrapHandsTheVendorServicesOaidToItsListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, "app-1");
        java.lang.reflect.Field instance = OaidManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        PackageInfo vendor = new PackageInfo();
        vendor.packageName = "com.huawei.hwid";
        shadowOf(app.getPackageManager()).installPackage(vendor);
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                reply.writeString("oaid-1");
                return true;
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid"),
                new ComponentName("com.huawei.hwid", "IdService"), service);
        AtomicReference<String> answer = new AtomicReference<>();
        new SdkBootstrap().init(app, answer::set);
        for (int i = 0; i < 250 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("oaid-1", answer.get());
        instance.set(null, null);
    }

    @Test
    public void idSupplierAsksTheLimitFlagByItsOwnCode() {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                if (code == 2) {
                    reply.writeInt(1);
                } else {
                    reply.writeString("oaid-1");
                }
                return true;
            }
        };
        IIdSupplier.Proxy proxy = new IIdSupplier.Proxy(service);
        assertEquals("oaid-1", proxy.getOaid());
        assertTrue(proxy.isLimitTrackingEnabled());
    }

    @Test
    public void deviceFactsComeFromTheSystemAndTheNetworkTypeStopsOnItsHiddenServiceName() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, "app-1");
        assertEquals(Build.MODEL, DeviceUtil.getModel());
        assertEquals(Build.VERSION.RELEASE, DeviceInfo.getOsVersion());
        assertEquals("", DeviceUtil.getGaid(app));
        assertEquals(OneTrack.NetType.UNKNOWN.toString(), DeviceInfo.getNetworkType());
    }
}
