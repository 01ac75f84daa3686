package com.adapter.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.device.params.PaymentSdk;
import app.lifecycle.core.SdkManager;
import app.device.params.RequestParams;

/** The payment ad: not loaded answers -2 at once; loaded, it registers itself as pay plugin 13 and opens its pay prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentAdAdapterTest {
    @Test
    public void unloadedAnswersAtOnceLoadedRegistersAndOffersChannels() throws Exception {
        java.lang.reflect.Field sdk = PaymentSdk.class.getDeclaredField("instance"); // no plugin of an earlier pay host
        sdk.setAccessible(true);
        sdk.set(null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance().setActivity(activity);
        app.asset.util.PrefsUtils.init(activity);
        PaymentAdAdapter adapter = new PaymentAdAdapter();
        List<Integer> results = new ArrayList<>();
        adapter.setResultListener(r -> results.add(r.getResultCode()));

        adapter.showAd(activity, new RequestParams());
        assertEquals(List.of(-2), results);

        assertTrue(adapter.isAdAvailable(activity));
        assertSame(adapter, PaymentSdk.sharedInstance().findPlugin(13));

        // loaded: the pay prompt comes first, and its layout is looked up by a hidden name: the job stops there
        assertThrows(Resources.NotFoundException.class, () -> adapter.showAd(activity, new RequestParams()));
        assertEquals(1, results.size());
    }
}
