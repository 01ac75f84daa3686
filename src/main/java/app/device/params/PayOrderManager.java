package app.device.params;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ads.base.AdBaseAdapter;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Places pay orders with the pay plugin of PaymentSdk and keeps what the game needs afterwards: the
 * last order (temp info), orders cached by trade id, and paid orders not yet delivered (unshipped).
 * With no pay plugin loaded an order is answered unpaid (result code 1).
 */
public class PayOrderManager {
    public interface UnshippedCallback {
        void onOrderListResult(int code, String msg);
    }

    private static PayOrderManager instance;
    private Runnable gameExitCallback;
    private PaymentSdk.PluginCallback payResultCallback;
    private UnshippedCallback unshippedCallback;
    private final HashMap<Integer, XmlConfigLoader> feeInfos = new HashMap<>();
    private final HashMap<String, HashMap> payMap = new HashMap<>();
    private final LinkedHashMap<String, RequestParams> unshipped = new LinkedHashMap<>();
    private HashMap<String, String> orderTempInfo = new HashMap<>();

    public static synchronized PayOrderManager getInstance() {
        if (instance == null) {
            instance = new PayOrderManager();
        }
        return instance;
    }

    public void setGameExitCallback(Runnable callback) { this.gameExitCallback = callback; }

    public void setPayResultCallback(PaymentSdk.PluginCallback callback) { this.payResultCallback = callback; }

    public PaymentSdk.PluginCallback getPayResultCallback() { return payResultCallback; }

    public void setUnshippedCallback(UnshippedCallback callback) { this.unshippedCallback = callback; }

    // ---- orders ----

    public void orderPay(int id) {
        orderPay(id, getDefaultPayType());
    }

    public void orderPay(int id, int payType) {
        orderPay(id, payType, "");
    }

    public void orderPay(int id, String userData) {
        orderPay(id, getDefaultPayType(), userData);
    }

    public void orderPay(int id, int payType, String userData) {
        orderPay(id, payType, 0, userData);
    }

    public void orderPay(int id, int payType, int giftType, String userData) {
        RequestParams params = newOrder(id, payType, userData);
        params.getExtras().put("giftType", String.valueOf(giftType));
        place(params);
    }

    public void orderPay(int id, int levelId, int payType, String price, String desc, int amount, String orderId,
                         String userData, String extra, String reserve) {
        RequestParams params = newOrder(id, payType, userData);
        params.getExtras().put("level", String.valueOf(levelId));
        params.getExtras().put("price", price);
        params.getExtras().put("desc", desc);
        params.getExtras().put("amount", String.valueOf(amount));
        params.getExtras().put("orderId", orderId);
        params.getExtras().put("extra", extra);
        params.getExtras().put("reserve", reserve);
        place(params);
    }

    /** Order from key/value info; oldPay 1 keeps the info as it is, 0 orders it by its fee point. */
    public void orderPay(int oldPay, HashMap<String, String> info) {
        RequestParams params = new RequestParams();
        params.setCarrier(UUID.randomUUID().toString());
        params.setMode(oldPay);
        params.getExtras().putAll(info);
        place(params);
    }

    /** Order from an order map (RequestParams.toMap form, plus extra values). */
    public void orderPay(Map<String, Object> map) {
        RequestParams params = new RequestParams(map);
        if (params.getCarrier().isEmpty()) {
            params.setCarrier(UUID.randomUUID().toString());
        }
        place(params);
    }

    private RequestParams newOrder(int id, int payType, String userData) {
        RequestParams params = new RequestParams();
        params.setErrorCode(id);
        params.setNetType(payType);
        params.setOsVersion(userData == null ? "" : userData);
        params.setCarrier(UUID.randomUUID().toString());
        XmlConfigLoader fee = getFeeInfo(payType);
        XmlConfigLoader.ConfigItem item = fee == null ? null : fee.findItem(id);
        if (item != null) {
            params.setRetryCount(item.getLevel());
            params.setAppId(item.getName());
        }
        return params;
    }

    private void place(RequestParams params) {
        params.getExtras().putAll(PaymentSdk.sharedInstance().getGameInfo());
        orderTempInfo = new HashMap<>();
        orderTempInfo.putAll(params.getExtras());
        for (Map.Entry<String, Object> e : RequestParams.toMap(params).entrySet()) {
            if (!(e.getValue() instanceof Map)) {
                orderTempInfo.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        PaymentSdk sdk = PaymentSdk.sharedInstance();
        AdBaseAdapter plugin = sdk.findPlugin(params.getNetType());
        if (plugin == null || !plugin.isAdLoaded()) {
            plugin = sdk.getDefaultPlugin();
        }
        if (plugin == null) {
            params.setResultCode(1);
            onPayResult(params);
            return;
        }
        plugin.setResultListener(new AdBaseAdapter.AdResultListener() {
            @Override
            public void onResult(RequestParams result) {
                onPayResult(result);
            }
        });
        plugin.showAd(sdk.getActivity(), params);
    }

    /** A plugin's answer: a paid order stays unshipped until the game consumes it. */
    public void onPayResult(RequestParams result) {
        if (result.getResultCode() == 0) {
            synchronized (unshipped) {
                unshipped.put(result.getCarrier(), result);
            }
        }
        if (payResultCallback != null) {
            payResultCallback.onPayResult(result);
        }
    }

    // ---- order recovery ----

    /** Marks a delivered order consumed; answers its id, or "" when it was not unshipped. */
    public String consumeOrderLocked(String orderId) {
        synchronized (unshipped) {
            return unshipped.remove(orderId) != null ? orderId : "";
        }
    }

    /** Hands the order to the game again if it is paid and not yet delivered. */
    public void checkOrderId(String orderId) {
        RequestParams params;
        synchronized (unshipped) {
            params = unshipped.get(orderId);
        }
        if (params != null) {
            PaymentSdk.sharedInstance().handleOrder(params);
        }
    }

    public RequestParams[] getUnshippedOrders() {
        synchronized (unshipped) {
            return unshipped.values().toArray(new RequestParams[0]);
        }
    }

    public String getUnshippedOrderList() {
        JSONArray list = new JSONArray();
        for (RequestParams p : getUnshippedOrders()) {
            list.put(p.getCarrier());
        }
        return list.toString();
    }

    public void getUnshippedOrderListInThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String list = getUnshippedOrderList();
                if (unshippedCallback != null) {
                    unshippedCallback.onOrderListResult(0, list);
                }
            }
        }).start();
    }

    // ---- cached order data ----

    /** Order data cached under a trade id, else the last order's when it has that id. */
    public HashMap getPayGiftParam(String token, boolean isSubscribe) {
        HashMap cached = payMap.get(token);
        if (cached != null) {
            return new HashMap(cached);
        }
        if (orderTempInfo.containsValue(token)) {
            return new HashMap(orderTempInfo);
        }
        return new HashMap();
    }

    public void putPayMap(String token, HashMap data) {
        payMap.put(token, data);
    }

    public HashMap<String, String> getOrderTempInfo() {
        return orderTempInfo;
    }

    public void clearOrderTempInfo() {
        orderTempInfo = new HashMap<>();
    }

    // ---- fee info and plugin features ----

    public void putFeeInfo(int payType, XmlConfigLoader info) {
        feeInfos.put(payType, info);
    }

    public XmlConfigLoader getFeeInfo(int payType) {
        return feeInfos.get(payType);
    }

    public XmlConfigLoader getDefaultFeeInfo() {
        return getFeeInfo(getDefaultPayType());
    }

    public int getDefaultPayType() {
        AdBaseAdapter plugin = PaymentSdk.sharedInstance().getDefaultPlugin();
        return plugin == null ? 0 : plugin.getPlatformId();
    }

    public int getMarketType() {
        AdBaseAdapter plugin = PaymentSdk.sharedInstance().getDefaultPlugin();
        return plugin == null ? 0 : plugin.getMarketType();
    }

    public boolean isMoreGame() {
        AdBaseAdapter plugin = PaymentSdk.sharedInstance().getDefaultPlugin();
        return plugin != null && plugin.isMoreGame();
    }

    public boolean isExitGame() {
        AdBaseAdapter plugin = PaymentSdk.sharedInstance().getDefaultPlugin();
        return plugin != null && plugin.isExitGame();
    }

    public void openAppraise() {
        Context context = PaymentSdk.sharedInstance().getActivity();
        if (context != null) {
            openMarket("market://details?id=" + context.getPackageName());
        }
    }

    /** The pay SDKs' exit screen; with none loaded there is nothing to open. */
    public void openExitGame() {
        if (isExitGame() && gameExitCallback != null) {
            gameExitCallback.run();
        }
    }

    public void openMarket(String url) {
        Context context = PaymentSdk.sharedInstance().getActivity();
        if (context != null && url != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void openMoreGame() {
        AdBaseAdapter plugin = PaymentSdk.sharedInstance().getDefaultPlugin();
        if (plugin != null) {
            plugin.openMoreGame();
        }
    }

    public void showPayFailDialog(Context context, RequestParams params) {
        new AlertDialog.Builder(context).setMessage(params.getAppId())
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
