/*
 * Presents a payment prompt for an ad placement and wires its two buttons to two other payment
 * plugins, looked up by ids 10 and 11 through PaymentSdk. showAd builds the dialog with
 * createDialog, then calls setupSecondaryPayment and setupPrimaryPayment to attach button
 * handlers. It shows the dialog only when both plugins are loaded, and starts a single payment
 * directly when just one is. Each button press places an order through PayOrderManager. The press,
 * the close action and the dialog display all read PayOrderManager's temporary order info and send
 * an EventTracker event built from DeviceInfo ids and that info.
 */
package com.adapter.pay;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ads.base.AdBaseAdapter;
import com.payment.PayLauncher;
import com.tracker.event.EventTracker;
import com.uwsxay.DeviceInfo;

import app.device.params.PayOrderManager;
import app.device.params.PaymentSdk;
import app.device.params.PromptDialog;
import app.device.params.RequestParams;
import app.asset.util.LogUtils;
import app.asset.util.PrefsUtils;
import app.lifecycle.core.SdkManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * AdBaseAdapter subclass whose load state comes from the base class. isAdLoaded gates both
 * availability and display, and results flow back through onLoadResult.
 */
public class PaymentAdAdapter extends AdBaseAdapter{
    /**
     * Returns true at once if already loaded. Otherwise it attempts a load, and only a successful
     * load triggers the plugin-changed notification and the success callback. A failed load
     * returns false with no side effects here.
     */
    @Override
    public boolean isAdAvailable(Context context) {
        if(this.isAdLoaded()){
            return true;
        }

        // loadAd is attempted only on the not-yet-loaded path, so repeated availability checks on
        // a loaded adapter never reload.
        if(this.loadAd(context)){
            // PaymentSdk is told this plugin changed before onLoadSucceeded runs, so the SDK's
            // plugin registry already reflects the load when the success callback fires.
            PaymentSdk.sharedInstance().notifyPluginChanged(this);
            onLoadSucceeded();
            return true;
        }
        return false;
    }

    /**
     * Constant priority value reported to the base adapter framework.
     */
    @Override
    public int getPriority() {
        return 2;
    }

    /**
     * Constant platform id for this adapter. It differs from 10 and 11, the plugin ids this class
     * looks up.
     */
    @Override
    public int getPlatformId() {
        return 13;
    }

    /**
     * Attaches the negative-button handler when plugin 10 exists and is loaded, returning true.
     * Otherwise it returns false and leaves the dialog untouched. showAd uses the returned flag to
     * decide between showing the dialog and paying directly.
     */
    public final boolean setupPrimaryPayment(PromptDialog dialog, RequestParams params){
        AdBaseAdapter adapter = PaymentSdk.sharedInstance().findPlugin(10);
        // A missing plugin and an unloaded plugin are treated alike: both fall through to return
        // false.
        if (adapter != null && adapter.isAdLoaded()) {
            // Once plugin 10 reports a result, the prompt is dismissed. The null check lets this
            // callback run even if no dialog is held.
            adapter.setResultListener(new AdBaseAdapter.AdResultListener() {
                @Override
                public void onResult(RequestParams params) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            // Works on a copy rebuilt from params' map form, so setting mode and net type below
            // does not alter the caller's params object.
            RequestParams request = new RequestParams(RequestParams.toMap(params));
            request.setMode(2);
            // Net type 10 matches the plugin id looked up above and the default netType in
            // showAd's single-option branch.
            request.setNetType(10);
            // The negative button drives this payment route; setupSecondaryPayment uses the
            // positive button, so the two handlers never replace each other.
            dialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, Object> map = new HashMap();
                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 94), request.getErrorCode());
                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 224), request.getRetryCount());
                    // App id is taken from the original params, while the other fields come from
                    // the rebuilt request.
                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 44), params.getAppId());
                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 108), request.getNetType());
                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 230), request.getCarrier());
                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 38), request.getOsVersion());
                    HashMap<String,String> extra = request.getExtras();
                    // Extras are copied after the fixed entries, so an extras key equal to one of
                    // the six fixed keys replaces that value in the order map.
                    if (extra != null && !extra.isEmpty()) {
                        Set<String> keys = extra.keySet();
                        for (String key:keys) {
                            map.put(key, extra.get(key));
                        }
                    }
                    // Temporary order info is read only after orderPay returns, so the event
                    // reflects whatever PayOrderManager holds once this order has been placed.
                    PayOrderManager.getInstance().orderPay(map);
                    HashMap<String, String> payMap = PayOrderManager.getInstance().getOrderTempInfo();
                    // No event is sent when the temp info is null or empty. The order itself has
                    // already been placed either way.
                    if (payMap != null && !payMap.isEmpty()) {
                        HashMap<String, Object> event = new HashMap<>();
                        String uid = DeviceInfo.getUserId();
                        event.put(Base64DecryptUtils.decrypt(new byte[]{}, 10), uid);
                        String server = DeviceInfo.getServerId();
                        event.put(Base64DecryptUtils.decrypt(new byte[]{}, 30), server);
                        String product_id = payMap.get(HexDecryptUtils.decrypt(new byte[]{}, 193));
                        event.put(HexDecryptUtils.decrypt(new byte[]{}, 45), product_id);
                        String product_name = payMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 83));
                        event.put(HexDecryptUtils.decrypt(new byte[]{}, 209), product_name);
                        String product_price = payMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 69));
                        event.put(Base64DecryptUtils.decrypt(new byte[]{}, 185), product_price);
                        String cp_trade_no = payMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 152));
                        event.put(Base64DecryptUtils.decrypt(new byte[]{}, 62), cp_trade_no);
                        String trade_no = payMap.get(HexDecryptUtils.decrypt(new byte[]{}, 113));
                        event.put(Base64DecryptUtils.decrypt(new byte[]{}, 50), trade_no);
                        // Net type is sent as the string "10", unlike the order map, which carries
                        // the request's getNetType value.
                        String net_type = String.valueOf(10);
                        event.put(Base64DecryptUtils.decrypt(new byte[]{}, 39), net_type);

                        String extra_data = payMap.get(HexDecryptUtils.decrypt(new byte[]{}, 205));
                        // Extra data is parsed only when non-empty. Parsed entries are merged
                        // last, so they override any earlier event key of the same name.
                        if (extra_data != null && extra_data.length() > 0) {
                            try {
                                HashMap<String,String> extraMap = PrefsUtils.parseStringMap(extra_data);
                                event.putAll(extraMap);
                            } catch (Exception e) {
                                // A parse failure is logged with the exception text. The event is
                                // still sent, just without the extra entries.
                                String tag = HexDecryptUtils.decrypt(new byte[]{}, 116) + e.toString();
                                LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 162), tag);
                            }
                        }
                        // Reported with the SdkManager context rather than any activity, so
                        // tracking does not depend on which screen opened the dialog.
                        EventTracker.getInstance().event(SdkManager.getInstance().getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 140), event);
                    }
                }
            });
            return true;
        }

        return false;
    }

    /**
     * Mirrors setupPrimaryPayment for plugin 11. Its handler goes on the positive button and its
     * event carries net type "11". When plugin 11 is missing or unloaded, it returns false without
     * touching the dialog.
     */
    public final boolean setupSecondaryPayment(PromptDialog dialog, RequestParams params){
        AdBaseAdapter adapter = PaymentSdk.sharedInstance().findPlugin(11);
        if (adapter != null && adapter.isAdLoaded()) {
            adapter.setResultListener(new AdBaseAdapter.AdResultListener() {
                @Override
                public void onResult(RequestParams params) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            RequestParams request = new RequestParams(RequestParams.toMap(params));
            request.setMode(2);
            request.setNetType(11);
            // Positive-button counterpart to the negative-button handler in setupPrimaryPayment.
            // The order map is built the same way: six fixed fields first, then extras that can
            // override them.
            dialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, Object> map = new HashMap<>();
                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 156), request.getErrorCode());
                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 53), request.getRetryCount());
                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 39), params.getAppId());
                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 230), request.getNetType());
                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 153), request.getCarrier());
                    map.put(Base64DecryptUtils.decrypt(new byte[]{}, 104), request.getOsVersion());
                    HashMap<String,String> extra = request.getExtras();
                    if (extra != null && !extra.isEmpty()) {
                        Set<String> keys = extra.keySet();
                        for (String key:keys) {
                            map.put(key, extra.get(key));
                        }
                    }
                    PayOrderManager.getInstance().orderPay(map);
                    HashMap<String, String> payMap = PayOrderManager.getInstance().getOrderTempInfo();
                    if (payMap != null && !payMap.isEmpty()) {
                        HashMap<String, Object> event = new HashMap<>();
                        String uid = DeviceInfo.getUserId();
                        event.put(Base64DecryptUtils.decrypt(new byte[]{}, 83), uid);
                        String server = DeviceInfo.getServerId();
                        event.put(Base64DecryptUtils.decrypt(new byte[]{}, 253), server);
                        String product_id = payMap.get(HexDecryptUtils.decrypt(new byte[]{}, 225));
                        event.put(Base64DecryptUtils.decrypt(new byte[]{}, 236), product_id);
                        String product_name = payMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 86));
                        event.put(Base64DecryptUtils.decrypt(new byte[]{}, 71), product_name);
                        String product_price = payMap.get(HexDecryptUtils.decrypt(new byte[]{}, 107));
                        event.put(Base64DecryptUtils.decrypt(new byte[]{}, 207), product_price);
                        String cp_trade_no = payMap.get(HexDecryptUtils.decrypt(new byte[]{}, 221));
                        event.put(Base64DecryptUtils.decrypt(new byte[]{}, 241), cp_trade_no);
                        String trade_no = payMap.get(HexDecryptUtils.decrypt(new byte[]{}, 105));
                        event.put(Base64DecryptUtils.decrypt(new byte[]{}, 5), trade_no);
                        // Sent as the string "11", matching plugin id 11 and the net type set on
                        // the request copy above.
                        String net_type = String.valueOf(11);
                        event.put(HexDecryptUtils.decrypt(new byte[]{}, 140), net_type);

                        String extra_data = payMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 140));
                        if (extra_data != null && extra_data.length() > 0) {
                            try {
                                HashMap<String,String> extraMap = PrefsUtils.parseStringMap(extra_data);
                                event.putAll(extraMap);
                            } catch (Exception e) {
                                String tag = HexDecryptUtils.decrypt(new byte[]{}, 137) + e.toString();
                                LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 202), tag);
                            }
                        }
                        EventTracker.getInstance().event(SdkManager.getInstance().getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 184), event);
                    }

                }
            });

            return true;
        }

        return false;
    }

    /**
     * Builds a non-cancelable PromptDialog on the SDK context, then wires a close action. It uses
     * the close button if the layout has one, and the background image view otherwise. Returns
     * null when the dialog has no window, before any view lookup.
     */
    public final PromptDialog createDialog(RequestParams params){
        PromptDialog dialog = new PromptDialog(SdkManager.getInstance().getContext(), params.getRetryCount(), params.getAppId());
        // Non-cancelable, so closing relies on the click handlers wired below and the plugin
        // result listeners. Each of these routes either reports a result or follows a payment
        // attempt.
        dialog.setCancelable(false);
        dialog.setTitle(HexDecryptUtils.decrypt(new byte[]{}, 139));
        // Without a window, no views can be found. The caller receives null instead of a dialog
        // with no close handling.
        if (dialog.getWindow() == null) {
            return null;
        }
        Window window = dialog.getWindow();
        Resources res = SdkManager.getInstance().getContext().getResources();
        String packageName = DeviceInfo.getPackageName();
        // The view id is resolved by resource name and type in the app's package.
        // Resources.getIdentifier returns 0 when no such resource exists, so the close button may
        // be absent and the else branch handles that.
        ImageButton btnClose = (ImageButton)window.findViewById(res.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 153), Base64DecryptUtils.decrypt(new byte[]{}, 87), packageName));
        if (btnClose != null) {
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing first reports the current temp order info, if any. It then reports
                    // result code 2 and dismisses, regardless of whether an event was sent.
                    HashMap<String, String> tempMap = PayOrderManager.getInstance().getOrderTempInfo();
                    if (tempMap != null && !tempMap.isEmpty()) {
                        HashMap<String, Object> event = new HashMap<>();
                        String uid = DeviceInfo.getUserId();
                        event.put(HexDecryptUtils.decrypt(new byte[]{}, 61), uid);
                        String server = DeviceInfo.getServerId();
                        event.put(Base64DecryptUtils.decrypt(new byte[]{}, 232), server);
                        String product_id = tempMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 212));
                        event.put(Base64DecryptUtils.decrypt(new byte[]{}, 57), product_id);
                        String product_name = tempMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 142));
                        event.put(HexDecryptUtils.decrypt(new byte[]{}, 249), product_name);
                        String product_price = tempMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 31));
                        event.put(Base64DecryptUtils.decrypt(new byte[]{}, 230), product_price);
                        String cp_trade_no = tempMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 124));
                        event.put(HexDecryptUtils.decrypt(new byte[]{}, 117), cp_trade_no);
                        String trade_no = tempMap.get(HexDecryptUtils.decrypt(new byte[]{}, 143));
                        event.put(Base64DecryptUtils.decrypt(new byte[]{}, 7), trade_no);
                        // The close event carries one more temp-info field than the payment
                        // events, and no net type.
                        String order_info = tempMap.get(HexDecryptUtils.decrypt(new byte[]{}, 196));
                        event.put(HexDecryptUtils.decrypt(new byte[]{}, 6), order_info);
                        String extra_data = tempMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 29));
                        if (extra_data != null && extra_data.length() > 0) {
                            try {
                                HashMap<String,String> extraMap = PrefsUtils.parseStringMap(extra_data);
                                event.putAll(extraMap);
                            } catch (Exception e) {
                                String tag = HexDecryptUtils.decrypt(new byte[]{}, 213) + e.toString();
                                LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 232), tag);
                            }
                        }
                        EventTracker.getInstance().event(SdkManager.getInstance().getContext(), HexDecryptUtils.decrypt(new byte[]{}, 202), event);
                    }

                    // The result code is set on the caller's params before onLoadResult, and the
                    // dialog is dismissed only after the result is delivered.
                    params.setResultCode(2);
                    PaymentAdAdapter.this.onLoadResult(params);
                    dialog.dismiss();
                }
            });
        } else {
            // Layout without a close button: the image view closes the dialog instead
            Window window1 = dialog.getWindow();
            Resources res1 = SdkManager.getInstance().getContext().getResources();
            String packageName1 = DeviceInfo.getPackageName();
            // Resolved the same way as the close button, by name and type in the app's package.
            // The trace log records that this fallback path was taken.
            ImageView imgBg = (ImageView)window1.findViewById(res1.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 45), Base64DecryptUtils.decrypt(new byte[]{}, 253), packageName1));
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 30), Base64DecryptUtils.decrypt(new byte[]{}, 116));
            // If neither the close button nor the image view is found, the dialog gets no close
            // handler from this method.
            if (imgBg != null) {
                imgBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 218), HexDecryptUtils.decrypt(new byte[]{}, 161));
                        HashMap<String, String> tempMap = PayOrderManager.getInstance().getOrderTempInfo();
                        if (tempMap != null && !tempMap.isEmpty()) {
                            HashMap<String, Object> event = new HashMap<>();
                            String uid = DeviceInfo.getUserId();
                            event.put(HexDecryptUtils.decrypt(new byte[]{}, 129), uid);
                            String server = DeviceInfo.getServerId();
                            event.put(HexDecryptUtils.decrypt(new byte[]{}, 6), server);
                            String product_id = tempMap.get(HexDecryptUtils.decrypt(new byte[]{}, 133));
                            event.put(Base64DecryptUtils.decrypt(new byte[]{}, 166), product_id);
                            String product_name = tempMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 62));
                            event.put(HexDecryptUtils.decrypt(new byte[]{}, 24), product_name);
                            String product_price = tempMap.get(HexDecryptUtils.decrypt(new byte[]{}, 228));
                            event.put(HexDecryptUtils.decrypt(new byte[]{}, 185), product_price);
                            String cp_trade_no = tempMap.get(HexDecryptUtils.decrypt(new byte[]{}, 237));
                            event.put(Base64DecryptUtils.decrypt(new byte[]{}, 69), cp_trade_no);
                            String trade_no = tempMap.get(HexDecryptUtils.decrypt(new byte[]{}, 0));
                            event.put(HexDecryptUtils.decrypt(new byte[]{}, 103), trade_no);
                            String order_info = tempMap.get(HexDecryptUtils.decrypt(new byte[]{}, 85));
                            event.put(HexDecryptUtils.decrypt(new byte[]{}, 72), order_info);
                            String extra_data = tempMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 102));
                            if (extra_data != null && extra_data.length() > 0) {
                                try {
                                    HashMap<String,String> extraMap = PrefsUtils.parseStringMap(extra_data);
                                    event.putAll(extraMap);
                                } catch (Exception e) {
                                    String tag = HexDecryptUtils.decrypt(new byte[]{}, 145) + e.toString();
                                    LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 189), tag);
                                }
                            }

                            EventTracker.getInstance().event(SdkManager.getInstance().getContext(), HexDecryptUtils.decrypt(new byte[]{}, 103), event);
                        }

                        // Same outcome as the close button: result code 2 reported through
                        // onLoadResult, then dismissal.
                        params.setResultCode(2);
                        PaymentAdAdapter.this.onLoadResult(params);
                        dialog.dismiss();
                    }
                });
            }
        }

        // The params' dp scale is passed to setProgress after all listeners are attached,
        // immediately before the dialog is returned.
        dialog.setProgress(params.getDpScale());
        return dialog;
    }

    /**
     * Dispatches on which payment plugins are loaded. Both loaded: show the dialog and track it.
     * Exactly one loaded: start payment directly. Neither loaded: return without reporting a
     * result. An adapter that is not loaded reports -2 instead.
     */
    @Override
    public void showAd(Activity activity, RequestParams params) {
        // Not loaded: report -2 through onLoadResult and stop before any dialog is created.
        if(!this.isAdLoaded()){
            params.setResultCode(-2);
            onLoadResult(params);
            return;
        }

        // The dialog is created, and both setups run, before the plugins are checked. Both setups
        // attach listeners whenever their plugin is loaded, even when the dialog is never shown.
        PromptDialog dialog = createDialog(params);
        boolean hasSecond = setupSecondaryPayment(dialog, params);
        boolean hasPrimary = setupPrimaryPayment(dialog, params);
        // The dialog is shown only when both routes are available, so each of its two buttons
        // always has a handler attached.
        if (hasSecond && hasPrimary) {
            dialog.show();
            // The display event is sent after show(). It uses the temp order info as it stands,
            // before any button press places a new order.
            HashMap<String, String> tempMap = PayOrderManager.getInstance().getOrderTempInfo();
            if (tempMap != null && !tempMap.isEmpty()) {
                HashMap<String, Object> event = new HashMap<>();
                String uid = DeviceInfo.getUserId();
                event.put(HexDecryptUtils.decrypt(new byte[]{}, 140), uid);
                String server = DeviceInfo.getServerId();
                event.put(HexDecryptUtils.decrypt(new byte[]{}, 195), server);
                String product_id = tempMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 77));
                event.put(HexDecryptUtils.decrypt(new byte[]{}, 57), product_id);
                String product_name = tempMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 27));
                event.put(Base64DecryptUtils.decrypt(new byte[]{}, 184), product_name);
                String product_price = tempMap.get(HexDecryptUtils.decrypt(new byte[]{}, 1));
                event.put(Base64DecryptUtils.decrypt(new byte[]{}, 89), product_price);
                String cp_trade_no = tempMap.get(HexDecryptUtils.decrypt(new byte[]{}, 103));
                event.put(Base64DecryptUtils.decrypt(new byte[]{}, 125), cp_trade_no);
                String trade_no = tempMap.get(HexDecryptUtils.decrypt(new byte[]{}, 181));
                event.put(Base64DecryptUtils.decrypt(new byte[]{}, 209), trade_no);
                String extra_data = tempMap.get(HexDecryptUtils.decrypt(new byte[]{}, 18));
                if (extra_data != null && extra_data.length() > 0) {
                    try {
                        HashMap<String,String> extraMap = PrefsUtils.parseStringMap(extra_data);
                        event.putAll(extraMap);
                    } catch (Exception e) {
                        String tag = Base64DecryptUtils.decrypt(new byte[]{}, 202) + e.toString();
                        LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 42), tag);
                    }
                }
                EventTracker.getInstance().event(SdkManager.getInstance().getContext(), HexDecryptUtils.decrypt(new byte[]{}, 23), event);
            }
        } else if (hasSecond || hasPrimary) {
            // Only one payment option is available: start it directly without the dialog
            int netType = 10;
            // Example: only plugin 11 loaded gives hasSecond true and hasPrimary false, so netType
            // becomes 11. With only plugin 10 loaded, netType stays 10.
            if(hasSecond){
                netType = 11;
            }
            // Payment starts from the caller's original params plus the chosen net type; the
            // rebuilt request copies from the setup methods are not used here.
            PayLauncher.startPay(params.getErrorCode(), params.getRetryCount(), netType, params.getCarrier(), params.getOsVersion());
        }
    }

    /**
     * Returns a fixed unit id string produced by Base64DecryptUtils.
     */
    @Override
    public String getAdUnitId() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 152);
    }
}
