package app.device.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ads.base.AdBaseAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayOrderManagerTest {
    private final List<RequestParams> results = new ArrayList<>();
    private final List<RequestParams> recovered = new ArrayList<>();

    /** A pay plugin that answers every order paid. */
    static class PaidPlugin extends AdBaseAdapter {
        @Override public boolean isAdAvailable(Context context) { return true; }
        @Override public int getPriority() { return 1; }
        @Override public int getPlatformId() { return 7; }
        @Override public String getAdUnitId() { return "paid"; }
        @Override public void showAd(Activity activity, RequestParams params) {
            java.util.Map<String, Object> paid = RequestParams.toMap(params);
            paid.put("resultCode", 0);
            paid.put("userAgent", "trade-" + params.getErrorCode());
            onLoadResult(new RequestParams(paid));
        }
    }

    @Before
    public void setUp() throws Exception {
        for (Class<?> c : new Class<?>[]{PayOrderManager.class, PaymentSdk.class, ItemSyncManager.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        PayOrderManager.getInstance().setPayResultCallback(new PaymentSdk.PluginCallback() {
            @Override public void onPayResult(RequestParams result) { results.add(result); }
            @Override public void onPluginChanged(AdBaseAdapter plugin) { }
        });
        PaymentSdk.sharedInstance().setOrderHandler(recovered::add);
    }

    // the paid plugin stays among these tests: later tests get a pay SDK without it
    @After
    public void dropThePaidPlugin() throws Exception {
        java.lang.reflect.Field f = PaymentSdk.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void payResultReachesCallback() {
        // no pay plugin loaded: the order is answered unpaid
        PayOrderManager.getInstance().orderPay(5);
        assertEquals(1, results.size());
        assertEquals(1, results.get(0).getResultCode());
        assertEquals(5, results.get(0).getErrorCode());
        assertEquals("[]", PayOrderManager.getInstance().getUnshippedOrderList());

        // a loaded plugin answers paid: the result carries its order and trade id
        PaidPlugin plugin = new PaidPlugin();
        plugin.onLoadSucceeded();
        PaymentSdk.sharedInstance().notifyPluginChanged(plugin);
        assertEquals(7, PayOrderManager.getInstance().getDefaultPayType());
        PayOrderManager.getInstance().orderPay(6);
        RequestParams paid = results.get(1);
        assertEquals(0, paid.getResultCode());
        assertEquals(7, paid.getNetType());
        assertEquals("trade-6", paid.getUserAgent());
        assertEquals(paid.getCarrier(), PayOrderManager.getInstance().getOrderTempInfo().get("carrier"));
    }

    @Test
    public void paidUndeliveredOrderIsRecovered() {
        PaidPlugin plugin = new PaidPlugin();
        plugin.onLoadSucceeded();
        PaymentSdk.sharedInstance().notifyPluginChanged(plugin);
        PayOrderManager.getInstance().orderPay(3);
        String orderId = results.get(0).getCarrier();
        assertTrue(PayOrderManager.getInstance().getUnshippedOrderList().contains(orderId));

        assertTrue(ItemSyncManager.getInstance().isVersionSupported());
        ItemSyncManager.getInstance().checkAndSync();
        assertEquals(1, recovered.size());
        assertEquals(orderId, recovered.get(0).getCarrier());

        List<String> reloaded = new ArrayList<>();
        ItemSyncManager.getInstance().retryLoad(orderId, (info, app) -> reloaded.add(info.toString()));
        assertEquals(1, reloaded.size());
        assertTrue(reloaded.get(0).contains(orderId));

        // once consumed the order is no longer recovered
        assertEquals(orderId, PayOrderManager.getInstance().consumeOrderLocked(orderId));
        assertEquals("", PayOrderManager.getInstance().consumeOrderLocked(orderId));
        ItemSyncManager.getInstance().checkAndSync();
        assertEquals(1, recovered.size());
        assertNotNull(PayOrderManager.getInstance().getUnshippedOrderList());
    }

    @Test
    public void feeItemKeepsTheFieldsThatFollowItsId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = context.openFileOutput("fee_test", Context.MODE_PRIVATE)) {
            // stand-in tag names: root b50, item b249, id h186, level h212, name b222
            out.write("<b50><b249><h186>3</h186><h212>300</h212><b222>coin</b222></b249></b50>".getBytes());
        }
        XmlConfigLoader fee = new XmlConfigLoader();
        fee.load(context, "fee_test");
        assertEquals(300, fee.findItem(3).getLevel());
        assertEquals("coin", fee.findItem(3).getName());
        assertTrue(fee.values.isEmpty());
    }
}
