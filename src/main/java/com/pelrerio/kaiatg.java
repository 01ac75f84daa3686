/*
 * Hosts the Unity game as its Android activity and links it to the GameSdk singleton. Most public
 * methods forward a call from the game straight to GameSdk, and some first move to the UI thread
 * through ThreadUtils. Results come back the other way: SDK callbacks post TaggedArgs, ConfigItem
 * or String events on the default EventBus, and the @Subscribe handlers receive them on the main
 * thread and turn them into UnityPlayer.UnitySendMessage calls. Activity lifecycle callbacks are
 * forwarded to an ActivityLifecycleDelegate, whose Lifecycle also drives GameSdk as an observer
 * once init() has run. Successful payments are held in three in-memory lists until the game reads
 * and clears them.
 */
package com.pelrerio;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;

import app.ads.banner.ActivityLifecycleDelegate;
import app.ads.banner.ConfigItem;
import app.ads.banner.GameSdk;
import app.ads.banner.TaggedArgs;
import app.launch.ModuleLauncher;
import app.core.toast.DensityUtils;
import app.asset.util.LogUtils;
import app.asset.util.StringCodecUtils;
import app.asset.util.ThreadUtils;
import app.config2.SplashAdConfig;
import app.prefs.PrefsFacade;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class kaiatg extends com.unity3d.player.UnityPlayerActivity implements LifecycleOwner, IStart {

    /**
     * Receives every lifecycle callback this activity overrides. It also supplies the Lifecycle
     * that getLifecycle returns, so observers added in init() follow the delegate's state rather
     * than the base activity's.
     */
    public ActivityLifecycleDelegate gameLifecycle = new ActivityLifecycleDelegate(this);
    /**
     * Log tag used by the trace, debug and Log.e calls below. Its text is decoded once, when the
     * activity instance is constructed.
     */
    private String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 228);


    /**
     * Pay ids of successful payments. PayResultCallUnity appends to it, GetPayList hands it to the
     * game, and entries stay until ClearPayList removes them. The list lives only in memory, so
     * its entries are gone when the process ends.
     */
    public ArrayList<Integer> payList = new ArrayList<>();
    /**
     * Holds one entry per successful payment: the trade number joined to the pay id.
     * GetLostTradeIdList reads it and ClearTradeIdList prunes it, matching by substring.
     */
    public ArrayList<String> tradeList = new ArrayList<>();
    /**
     * Like tradeList, but each entry also carries the payment message after a second separator.
     * GetLostTradeInfoList reads it and ClearTradeInfoList prunes it.
     */
    public ArrayList<String> tradeInfoList = new ArrayList<>();

    /**
     * Packs one permission result into a JSON object holding the request code, a status and an
     * array with one object per permission, then sends its text to the game. The status comes from
     * onRequestPermissionsResult: 0 when every permission was granted, 1 or 2 after a denial
     * depending on the rationale check, and 3 for any request code other than 1.
     */
    private void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults, int status) {

        try {
            JSONObject json = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            // Walks permissions by index and reads grantResults at the same index, so both arrays
            // must be the same length. A shorter grantResults throws here; the catch below handles
            // it, and then nothing is sent.
            for (int i = 0; i < permissions.length; i++) {

                // Each element is built as JSON text by concatenating the permission name and its
                // integer result between decoded fragments, and is then parsed. A name whose
                // characters break the JSON syntax makes the constructor throw JSONException,
                // which aborts the whole report, not just that element.
                String item = HexDecryptUtils.decrypt(new byte[]{}, 42) + permissions[i] + Base64DecryptUtils.decrypt(new byte[]{}, 6) + grantResults[i] + Base64DecryptUtils.decrypt(new byte[]{}, 153);
                JSONObject jsonObj = new JSONObject(item);

                jsonArray.put(jsonObj);
            }
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 214), requestCode);
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 139), status);
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 162), jsonArray);

            LogUtils.trace(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 166) + json.toString());

            // Every failure inside the try lands in the catch below, which only prints the stack
            // trace. The game therefore gets no reply for a report that could not be built.
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 57), Base64DecryptUtils.decrypt(new byte[]{}, 155), json.toString());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Tells the game that an ad was clicked and passes the ad's title as the message text. adevent
     * calls it for items with priority 0.
     */
    public void AdClickedCall(String title) {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 22), Base64DecryptUtils.decrypt(new byte[]{}, 217), title);
    }

    /**
     * Reports an ad outcome to the game twice: first as a formatted summary string, then as the
     * item's toString() sent to a second receiver and method. adevent calls it only for priority-3
     * items.
     */
    public void AdResultCall(boolean result, ConfigItem item) {
        // String.format binds arguments by position, so the decoded template must consume them in
        // this order: title, result, kind, content, source, detail, extra, enabled. If the
        // template asks for more arguments than are given, it throws
        // MissingFormatArgumentException, and nothing is sent.
        String param = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 184), item.getTitle(), result, item.getKind(), item.getContent(), item.getSource(), item.getDetail(), item.getExtra(), item.getEnabled());
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 214), Base64DecryptUtils.decrypt(new byte[]{}, 68), param);

        // The second message carries the item's own string form unchanged, so a receiver can read
        // fields the formatted summary leaves out.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 176), item.toString());
    }

    public boolean CDKeyIsSupport() {
        return GameSdk.getInstance().CDKeyIsSupport();
    }

    /**
     * Removes only the first entry equal to money, then stops. With no match the list is left
     * unchanged. Repeated successful payments with the same id leave duplicate entries, and each
     * duplicate needs its own call to remove.
     */
    public void ClearPayList(int money) {

        for (int i = 0; i < payList.size(); i++) {
            // payList holds Integer objects; comparing one with the int parameter unboxes it, so
            // values are compared rather than object identity.
            if (payList.get(i) == money) {
                payList.remove(i);
                break;
            }
        }
    }

    /**
     * Removes the first entry that contains tradeNo anywhere as a substring, then stops. Entries
     * are a trade number followed by a separator and the pay id, so a tradeNo that is a prefix of
     * another trade's number matches that other entry if it comes first. A null tradeNo throws
     * NullPointerException from String.contains.
     */
    public void ClearTradeIdList(String tradeNo) {

        for (int i = 0; i < tradeList.size(); i++) {
            if (tradeList.get(i).contains(tradeNo)) {
                tradeList.remove(i);
                break;
            }
        }
    }

    /**
     * Applies the same first-substring-match removal to tradeInfoList. The three pending lists are
     * cleared independently, so fully dropping one payment takes ClearPayList, ClearTradeIdList
     * and ClearTradeInfoList.
     */
    public void ClearTradeInfoList(String tradeNo) {

        for (int i = 0; i < tradeInfoList.size(); i++) {
            if (tradeInfoList.get(i).contains(tradeNo)) {
                tradeInfoList.remove(i);
                break;
            }
        }
    }

    /**
     * Copies tradeList into a new array of the same size and logs each entry with Log.e as it
     * goes. The list itself is untouched, so repeated calls return the same entries until they are
     * cleared. An empty list gives a zero-length array.
     */
    public String[] GetLostTradeIdList() {
        String[] LostTradeIdList = new String[tradeList.size()];
        for (int i = 0; i < tradeList.size(); i++) {
            Log.e(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 152) + tradeList.get(i));
            LostTradeIdList[i] = tradeList.get(i);
        }
        return LostTradeIdList;
    }

    /**
     * Copies tradeInfoList in order into a new array without logging. Like the trade-id variant,
     * it leaves the list unchanged, and an empty list yields an empty array.
     */
    public String[] GetLostTradeInfoList() {

        String[] LostTradeInfoList = new String[tradeInfoList.size()];

        for (int i = 0; i < tradeInfoList.size(); i++) {
            LostTradeInfoList[i] = tradeInfoList.get(i);
        }

        return LostTradeInfoList;
    }

    /**
     * Unboxes payList into a primitive int array in list order for the game. The list keeps its
     * contents until ClearPayList removes them.
     */
    public int[] GetPayList() {
        int[] GiftInfoList = new int[payList.size()];
        for (int i = 0; i < payList.size(); i++) {
            GiftInfoList[i] = payList.get(i);
        }
        return GiftInfoList;
    }

    public void OpenWebGLGame(String url) {
        GameSdk.getInstance().OpenWebGLGame(url);
    }

    /**
     * Turns one payment result, delivered through event code 11, into a message for the game. A
     * match on the first status code also records the payment in all three pending lists. Since
     * payResult starts from a decoded default, a status that matches none of the three branches
     * still produces a message ending with the trade number. A null payStatCode throws at the
     * first equals.
     */
    public void PayResultCallUnity(String payStatCode, int payId, String payMsg, String tradeNo) {

        String payResult = HexDecryptUtils.decrypt(new byte[]{}, 105);

        // The three status comparisons are tried in order, and only the first match shapes the
        // reply text.
        if (payStatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 172))) {

            // Only this branch feeds payList, tradeList and tradeInfoList; the other two status
            // codes just change the reply. Each success appends new entries, so a trade reported
            // twice appears twice in every list.
            payList.add(payId);

            tradeList.add(tradeNo + HexDecryptUtils.decrypt(new byte[]{}, 202) + payId);

            tradeInfoList.add(tradeNo + HexDecryptUtils.decrypt(new byte[]{}, 208) + payId + Base64DecryptUtils.decrypt(new byte[]{}, 224) + payMsg);

            Log.e(TAG, HexDecryptUtils.decrypt(new byte[]{}, 147) + tradeNo + Base64DecryptUtils.decrypt(new byte[]{}, 30) + payId + Base64DecryptUtils.decrypt(new byte[]{}, 157) + payMsg);

            payResult = payId + Base64DecryptUtils.decrypt(new byte[]{}, 125) + payMsg;

        } else if (payStatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 173))) {

            payResult = payId + HexDecryptUtils.decrypt(new byte[]{}, 209) + payMsg;

        } else if (payStatCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 170))) {

            payResult = payId + HexDecryptUtils.decrypt(new byte[]{}, 42) + payMsg;
        }

        // The trade number is appended after the branches, so every outcome, including the
        // default, carries it. For example, pay id 7, message m and trade T on success give 7, a
        // decoded separator, m, another decoded separator, then T.
        payResult = payResult + Base64DecryptUtils.decrypt(new byte[]{}, 79) + tradeNo;

        Log.e(TAG, HexDecryptUtils.decrypt(new byte[]{}, 73) + payResult);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 145), HexDecryptUtils.decrypt(new byte[]{}, 29), payResult);
    }

    /**
     * The TJ methods forward statistics calls straight to GameSdk on whichever thread calls them,
     * without posting to the UI thread. Some map to SDK methods with other names: TJBonus calls
     * bonus and TJBuy calls buy.
     */
    public void TJBonus(double coinNumber, int sourceType) {
        GameSdk.getInstance().bonus(coinNumber, sourceType);
    }

    public void TJBuy(String itemName, int itemCount, double itemPrice) {
        GameSdk.getInstance().buy(itemName, itemCount, itemPrice);
    }

    public void TJChargeResult(String result) {
        GameSdk.getInstance().TJChargeResult(result);
    }

    public void TJCustomEvent(String eventID) {
        GameSdk.getInstance().TJCustomEvent(eventID);
    }

    public void TJEventValue(String eventID, HashMap<String, String> attributes, int value) {

        GameSdk.getInstance().TJEventValue(eventID, attributes, value);

    }

    public void TJPay(double coinNumber, double currencyAmount, int paymentType) {
        GameSdk.getInstance().TJPay(coinNumber, currencyAmount, paymentType);
    }

    public void TJPayAndBuy(double payCoins, String itemName, int itemNumber, double priceInVirtualCurrency, int paymentType) {
        GameSdk.getInstance().TJPayAndBuy(payCoins, itemName, itemNumber, priceInVirtualCurrency, paymentType);
    }

    /**
     * Takes the pay type from GameSdk.getDefaultPayType instead of from the caller, so this report
     * always uses the SDK's current default. The caller's channel and cash are passed through
     * unchanged.
     */
    public void TJPayCharge(String tranId, int channel, int cash) {
        GameSdk.getInstance().reportPayResult(tranId, GameSdk.getInstance().getDefaultPayType(), channel, cash);
    }

    public void TJProfileSignIn(String accountId, String accountType) {
        GameSdk.getInstance().profileSignIn(accountId, accountType);
    }

    public void TJProfileSignOff() {
        GameSdk.getInstance().profileSignOff();
    }

    public void TJUse(String item, int number, double price) {
        GameSdk.getInstance().use(item, number, price);
    }

    /**
     * Main-thread EventBus handler for ConfigItem events. A null item is ignored. Priority 0
     * counts as a click and is forwarded by title. Priority 3 is an ad result, reported by mode: 0
     * means success and any other value failure. Every other priority is only traced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adevent(ConfigItem item) {

        if (item != null) {
            String title = item.getTitle();
            String label = item.getLabel();
            int code = item.getMode();
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 82), Base64DecryptUtils.decrypt(new byte[]{}, 196) + item.getPriority() + Base64DecryptUtils.decrypt(new byte[]{}, 101) + title);

            // Priority decides the path before anything else, so a click item never goes through
            // the label or mode checks.
            if (item.getPriority() == 0) {
                AdClickedCall(title);
            } else if (item.getPriority() == 3) {

                // Items whose label equals this decoded value produce no reply at all. A
                // priority-3 item with a null label throws NullPointerException here.
                if (!label.equals(HexDecryptUtils.decrypt(new byte[]{}, 84))) {

                    LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 18), Base64DecryptUtils.decrypt(new byte[]{}, 168) + code);
                    // Only mode 0 counts as success; any other value, negative ones included, is
                    // reported as failure.
                    if (code == 0) {
                        AdResultCall(true, item);
                    } else {
                        AdResultCall(false, item);
                    }
                }
            }
        }
    }


    /**
     * Posts the exit call through ThreadUtils.runOnUiThread, so the SDK runs it on the UI thread
     * even when the game calls from another thread. This method does not wait for it.
     */
    public void applicationExit() {

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().applicationExit();
            }
        });
    }

    /**
     * Handles an auth response from event code 24. It starts with resultCode 1 and status 0, reads
     * the result code from the JSON and, only when that code is 0, decodes a nested Base64 field
     * and reads the status from it. Each call sends exactly one message to the game: from the
     * empty-response branch, the JSONException branch, the Throwable branch, or the normal send
     * after the try.
     */
    public void authCertifyCallUnity(final String response) {

        LogUtils.debug(TAG, response);
        if (!TextUtils.isEmpty(response)) {
            int resultCode = 1;
            int last2HouseHoldStatus = 0;
            try {
                JSONObject json = new JSONObject(response);
                if (json.has(HexDecryptUtils.decrypt(new byte[]{}, 78))) {
                    // A value that cannot be read as an int makes getInt throw JSONException.
                    // resultCode then keeps 1 and the status keeps 0, and the catch below sends
                    // those.
                    resultCode = json.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 214));
                    if (resultCode == 0) {

                        if (json.has(HexDecryptUtils.decrypt(new byte[]{}, 40))) {
                            String data = json.getString(HexDecryptUtils.decrypt(new byte[]{}, 130));
                            // The nested field is Base64 text whose decoded form must itself be a
                            // JSON object. If it is not, the JSONException path reports the result
                            // code already read, 0 here, with the status still 0.
                            String items = StringCodecUtils.decodeBase64(data);
                            JSONObject itemJson = new JSONObject(items);
                            if (itemJson.has(Base64DecryptUtils.decrypt(new byte[]{}, 253))) {
                                last2HouseHoldStatus = itemJson.getInt(HexDecryptUtils.decrypt(new byte[]{}, 220));
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Returning here stops the normal send below from sending a second message for the
                // same response.
                LogUtils.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 143));
                UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 234), Base64DecryptUtils.decrypt(new byte[]{}, 23), resultCode + Base64DecryptUtils.decrypt(new byte[]{}, 38) + response + HexDecryptUtils.decrypt(new byte[]{}, 197) + last2HouseHoldStatus);
                return;
            } catch (Throwable e) {
                // Unity still gets a result before the error propagates
                UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 81), HexDecryptUtils.decrypt(new byte[]{}, 196), resultCode + Base64DecryptUtils.decrypt(new byte[]{}, 54) + response + HexDecryptUtils.decrypt(new byte[]{}, 240) + "0");
                // The message just sent carries a literal "0" instead of last2HouseHoldStatus, and
                // the original Throwable then reaches the caller unchanged.
                throw e;
            }
            UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 180), Base64DecryptUtils.decrypt(new byte[]{}, 19), resultCode + HexDecryptUtils.decrypt(new byte[]{}, 245) + response + Base64DecryptUtils.decrypt(new byte[]{}, 56) + last2HouseHoldStatus);
        } else {
            // A null or empty response skips parsing altogether. It gets a differently framed
            // message that embeds the response as it is and carries no result code or status.
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 194), HexDecryptUtils.decrypt(new byte[]{}, 68), Base64DecryptUtils.decrypt(new byte[]{}, 140) + response + Base64DecryptUtils.decrypt(new byte[]{}, 115));
        }
    }

    public int authState() {
        return GameSdk.getInstance().authState();
    }

    /**
     * 提现
     */

    public void cashMoney(int type, String unionId, String wxUnionID, float coinNum, int limitByDay) {
        GameSdk.getInstance().cashMoney(type, unionId, wxUnionID, coinNum, limitByDay);
    }

    /**
     * 实名认证
     *
     * @param name 姓名
     * @param pin  身份证号
     */
    public void certification(String name, String pin) {
        GameSdk.getInstance().certification(name, pin);
    }

    /**
     * 检查订单号
     *
     * @param orderId
     */
    public void checkOrderId(String orderId) {
        GameSdk.getInstance().checkOrderId(orderId);
    }

    /**
     * UI-bound SDK calls like this one are posted through ThreadUtils, so the game can call them
     * from any thread. Like the others here, it returns before the SDK has acted.
     */
    public void closeAccount() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().closeAccount();
            }
        });
    }

    /**
     * msg is captured by the anonymous Runnable. That is allowed because the parameter is never
     * reassigned, which makes it effectively final.
     */
    public void closeAd(String msg) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().closeAd(msg);
            }
        });
    }

    public void closeAutoPos(String moment) {
        GameSdk.getInstance().closeAutoPos(moment);
    }

    public void closeMSGAD(String linkUrl) {
        GameSdk.getInstance().closeMSGAD(linkUrl);
    }

    public String consumePayOrder(String tradeNo) {
        return GameSdk.getInstance().consumePayOrder(tradeNo);
    }

    /**
     * Relays code and data from event code 25 to the game, joined by a decoded separator, after
     * logging the same pair.
     */
    public void coolSplashCallUnity(String code, String data) {
        LogUtils.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 247) + code + Base64DecryptUtils.decrypt(new byte[]{}, 217) + data);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 196), HexDecryptUtils.decrypt(new byte[]{}, 5), code + Base64DecryptUtils.decrypt(new byte[]{}, 39) + data);
    }

    /**
     * 下载APP
     *
     * @param link
     */
    public void downloadApp(String link) {
        GameSdk.getInstance().downloadApp(link);
    }

    /**
     * Main-thread dispatcher for TaggedArgs events. The code picks a reply method, and the args
     * array is cast by position to that method's parameters. Codes with no case (10, 19, and
     * anything outside 0 to 27) are ignored. The casts assume the poster used the matching types
     * and count; a mismatch throws ClassCastException or ArrayIndexOutOfBoundsException inside
     * this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedArgs event) {
        if (event != null) {
            Object[] msgparam = event.getArgs();
            switch (event.getCode()) {
                case 0:
                    // Code 0 is posted by login() with only the success flag, so only msgparam[0]
                    // exists and is read.
                    loginResultCallUnity((boolean) msgparam[0]);
                    break;
                case 1:
                // Codes 1 (posted by getUserInfo) and 2 (posted by loginAndGetUserInfo) share one
                // reply, so the game receives the same message shape from either call.
                case 2:
                    getUserInfoResultCallUnity((boolean) msgparam[0], (String) msgparam[1]);
                    break;
                case 3:
                    requestPushInfoCallUnity((boolean) msgparam[0]);
                    break;
                case 4:
                    requestGameParamCallUnity((String) msgparam[0], (int) msgparam[1]);
                    break;
                case 5:
                    requestCashInfoCallUnity((int) msgparam[0], (int) msgparam[1], (String) msgparam[2]);
                    break;
                case 6:
                    requestIntegralDataCallUnity((String) msgparam[0], (String) msgparam[1]);
                    break;
                case 7:
                    requestNetCashInfoCallUnity((int) msgparam[0], (String) msgparam[1], (String) msgparam[2]);
                    break;
                case 8:
                    requestInviteInfoCallUnity((int) msgparam[0], (String) msgparam[1], (String) msgparam[2]);
                    break;
                case 9:
                    requestGetSceneNameCallUnity();
                    break;
                case 11:
                    // Payment results come in here. PayResultCallUnity both replies to the game
                    // and, on success, updates the three pending payment lists.
                    PayResultCallUnity((String) msgparam[0], (int) msgparam[1], (String) msgparam[2], (String) msgparam[3]);
                    break;
                case 12:
                    requestHbGroupInfoCallUnity((int) msgparam[0], (String) msgparam[1], (String) msgparam[2]);
                    break;
                case 13:
                    requestQuestionCallUnity((String) msgparam[0], (String) msgparam[1]);
                    break;
                case 14:
                    requestCDKeyCallUnity((String) msgparam[0], (String) msgparam[1], (String) msgparam[2]);
                    break;
                case 15:
                    requestPvpInfoCallUnity((int) msgparam[0], (String) msgparam[1], (String) msgparam[2]);
                    break;
                case 16:
                    requestSurveyCallUnity((String) msgparam[0], (String) msgparam[1]);
                    break;
                case 17:
                    requestApkUpdateCallUnity((String) msgparam[0]);
                    break;
                case 18:
                    requestGetNodeInfoCallUnity();
                    break;
                case 27:
                    questionnaireUnity((boolean) msgparam[0]);
                    break;
                case 22:
                    // Posted by openWxCustomer's callback with the two URL fields read from its
                    // JSON; either may be an empty string if parsing failed.
                    openWxCustomerResultCallUnity((String) msgparam[0], (String) msgparam[1]);
                    break;
                case 23:
                    reportUserDataCallUnity((String) msgparam[0], (int) msgparam[1], (String) msgparam[2]);
                    break;
                case 24:
                    authCertifyCallUnity((String) msgparam[0]);
                    break;
                case 25:
                    coolSplashCallUnity((String) msgparam[0], (String) msgparam[1]);
                    break;
                case 26:
                    unshippedCallUnity((String) msgparam[0], (String) msgparam[1]);
                    break;
                case 21:
                    msgAdResultCall((String) msgparam[0]);
                    break;
                case 20:
                    onAdStart((boolean) msgparam[0], (String) msgparam[1]);
                    break;
            }
        }
    }

    public void exposure(String tag, String moment) {
        GameSdk.getInstance().exposure(tag, moment);
    }

    public void failLevel(String tag, String cause) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().failLevel(tag, cause);
            }
        });
    }

    public void finishLevel(String tag, String reward) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().finishLevel(tag, reward);
            }
        });
    }

    public void gameHolidays() {
        GameSdk.getInstance().gameHolidays();
    }

    public void gameSystemBind(final String mobile, final String openId, final String passWord, final String nickName, final String headIcon, int vipOpen) {
        GameSdk.getInstance().gameSystemBind(mobile, openId, passWord, nickName, headIcon, vipOpen);
    }

    /**
     * Passes 1001 as the first argument of GameSdk.gameSystemLogin. gameSystemQuery below sends
     * the same arguments with 1002, and gameSystemRegister sends 1001 with an empty openId. That
     * leading number and openId are the only things that set these three calls apart.
     */
    public void gameSystemLogin(String openId, String mobile, String passWord, String nickName, int firstValue, int secondValue, int thirdValue, int fourthValue,
                                HashMap<String, String> params, String firstExtra, String secondExtra, String thirdExtra) {
        GameSdk.getInstance().gameSystemLogin(1001, openId, mobile, passWord, nickName, firstValue, secondValue, thirdValue, fourthValue, params, firstExtra, secondExtra, thirdExtra);
    }

    public void gameSystemQuery(String openId, String mobile, String passWord, String nickName, int firstValue, int secondValue, int thirdValue, int fourthValue,
                                HashMap<String, String> params, String firstExtra, String secondExtra, String thirdExtra) {
        GameSdk.getInstance().gameSystemLogin(1002, openId, mobile, passWord, nickName, firstValue, secondValue, thirdValue, fourthValue, params, firstExtra, secondExtra, thirdExtra);
    }

    public void gameSystemRegister(String mobile, String passWord, String nickName, int firstValue, int secondValue, int thirdValue, int fourthValue,
                                   HashMap<String, String> params, String firstExtra, String secondExtra, String thirdExtra) {
        // Register is the login call with an empty string in the openId position. The overloads
        // near the end of the class build the same shape with fewer or differently typed
        // arguments.
        GameSdk.getInstance().gameSystemLogin(1001, "", mobile, passWord, nickName, firstValue, secondValue, thirdValue, fourthValue, params, firstExtra, secondExtra, thirdExtra);
    }

    public void gameSystemReport(String openId, int firstValue, int secondValue, int thirdValue, HashMap<String, String> params, String firstExtra, String secondExtra) {
        // Reports with a fixed leading 2001. The overload further down uses the same number but
        // passes three extra strings where this one passes a params map.
        GameSdk.getInstance().gameSystemReport(2001, openId, firstValue, secondValue, thirdValue, params, firstExtra, secondExtra);
    }

    public String getAdPositionParam(String position, String key) {
        return GameSdk.getInstance().getAdPositionParam(position, key);
    }

    /**
     * The getter-style bridges from here on return the SDK's value directly. It is computed on
     * whichever thread the game calls from, with no UI-thread hop.
     */
    public String getAndroidId() {
        return GameSdk.getInstance().getAndroidId();
    }

    public String getAppKey() {
        return GameSdk.getInstance().getAppKey();
    }

    public String getAppName() {
        return GameSdk.getInstance().getAppName();
    }

    public String getAppid() {
        return GameSdk.getInstance().getAppid();
    }

    public String getAssetsFileData(String name) {
        return GameSdk.getInstance().getAssetsFileData(name);
    }

    public boolean getAuditSwitch() {
        return GameSdk.getInstance().getAuditSwitch();
    }

    public String getAutoNodeInfo() {
        return GameSdk.getInstance().getAutoNodeInfo();
    }

    public int getBannerHeight(String type) {
        return GameSdk.getInstance().getBannerHeight(type);
    }

    public void getBlackConfig(String game) {
        GameSdk.getInstance().getBlackConfig(game);
    }

    public int getButtonType(int pos) {
        return GameSdk.getInstance().getButtonType(pos);
    }

    public String getBuyChannel() {
        return GameSdk.getInstance().getBuyChannel();
    }

    public String getBuyUserId() {
        return GameSdk.getInstance().getBuyUserId();
    }

    public void getCashConfig() {
        GameSdk.getInstance().getCashConfig();
    }

    public String getChannel() {
        return GameSdk.getInstance().getChannel();
    }

    public int getChargeStatus() {
        return GameSdk.getInstance().getChargeStatus();
    }

    public void getChatList() {
        GameSdk.getInstance().getChatList();
    }

    /**
     * 获取城市信息
     *
     * @return
     */
    public String getCity() {
        return GameSdk.getInstance().getCity();
    }

    public String getConfigValue(String key) {
        return GameSdk.getInstance().getConfigValue(key);
    }

    public String getConfigVigameValue(String key) {
        return GameSdk.getInstance().getConfigVigameValue(key);
    }

    public boolean getConsumeOrderSwitch() {
        return GameSdk.getInstance().getConsumeOrderSwitch();
    }

    public int getCurBatteryLev() {
        return GameSdk.getInstance().getCurBatteryLev();
    }

    public String getCustomSwitch(String switchName) {
        return GameSdk.getInstance().getCustomSwitch(switchName);
    }

    public String getDefaultFeeInfo() {
        return GameSdk.getInstance().getDefaultFeeInfo();
    }

    public String getDefaultFeeItem(int nFeeId) {
        return GameSdk.getInstance().getDefaultFeeItem(nFeeId);
    }

    public int getDefaultPayType() {
        return GameSdk.getInstance().getDefaultPayType();
    }

    public void getDhmInfo(String tag) {
        GameSdk.getInstance().getDhmInfo(tag);
    }

    public String getDnid() {
        return GameSdk.getInstance().getDnid();
    }

    public long getElapsedRealtime() {
        return GameSdk.getInstance().getElapsedRealtime();
    }

    public String getFeeInfoByType(int nType) {
        return GameSdk.getInstance().getFeeInfoByType(nType);
    }

    public String getFeeItemByTypeAndId(int nType, int nFeeId) {
        return GameSdk.getInstance().getFeeItemByTypeAndId(nType, nFeeId);

    }

    public int getGiftCtrlFlagUse(int type) {
        return GameSdk.getInstance().getGiftCtrlFlagUse(type);
    }

    public void getHbGroupMsg(int type, String userId) {
        GameSdk.getInstance().getHbGroupMsg(type, userId);
    }

    public int getHideAdFlag() {
        return GameSdk.getInstance().getHideAdFlag();
    }

    public String getImei() {
        return GameSdk.getInstance().getImei();
    }

    public String getImsi() {
        return GameSdk.getInstance().getImsi();
    }

    public void getIntegralData() {
        GameSdk.getInstance().getIntegralData();
    }

    public void getInviteDevoteList(int order, int page) {
        GameSdk.getInstance().getInviteDevoteList(order, page);
    }

    public void getInviteDrawList(int order, int page) {
        GameSdk.getInstance().getInviteDrawList(order, page);
    }

    public void getInviteInfo() {
        GameSdk.getInstance().getInviteInfo();
    }

    public String getIp() {
        return GameSdk.getInstance().getIp();
    }

    public int getIsHarmonyOs() {
        return GameSdk.getInstance().getIsHarmonyOs();
    }

    public boolean getKeyEnable() {
        return GameSdk.getInstance().getKeyEnable();
    }

    /**
     * 启动参数
     *
     * @return
     */
    public String getLaunchOption() {
        return GameSdk.getInstance().getLaunchOption();
    }

    /**
     * Returns the delegate's Lifecycle instead of the base activity's. LifecycleOwner consumers,
     * including gameManager after init(), therefore see the states the delegate is driven through
     * by the overridden callbacks.
     */
    @Override
    public Lifecycle getLifecycle() {
        return gameLifecycle.getLifecycle();
    }

    public void getLostOrderData() {
        GameSdk.getInstance().getLostOrderData();
    }

    public void getLostOrderDataV3() {
        GameSdk.getInstance().getLostOrderDataV3();
    }

    public String getLsn() {
        return GameSdk.getInstance().getLsn();
    }

    public void getMailConfig(String game) {
        GameSdk.getInstance().getMailConfig(game);
    }

    public int getMarketType() {
        return GameSdk.getInstance().getMarketType();
    }

    public int getMusicVolume() {
        return GameSdk.getInstance().getMusicVolume();
    }

    /**
     * Native计费点数据
     *
     * @param key
     * @return
     */
    public String getNativeData(String key) {
        return GameSdk.getInstance().getNativeData(key);
    }

    public int getNetState() {
        return GameSdk.getInstance().getNetState();
    }

    public String getOaid() {
        return GameSdk.getInstance().getOaid();
    }

    public String getOpenGLVersion() {
        return GameSdk.getInstance().getOpenGLVersion();
    }

    public void getOrderData(String order) {
        GameSdk.getInstance().getOrderData(order);
    }

    public void getOrderDataV3(String extKey) {
        GameSdk.getInstance().getOrderDataV3(extKey);
    }

    public String getPkgName() {
        return GameSdk.getInstance().getPkgName();
    }

    public String getPrjid() {
        return GameSdk.getInstance().getPrjid();
    }

    public void getProdouctData() {
        GameSdk.getInstance().getProdouctData();
    }

    public void getProdouctDataV3() {
        GameSdk.getInstance().getProdouctDataV3();
    }

    public int getQuestionResState() {
        return GameSdk.getInstance().getQuestionResState();
    }

    public void getQuestionWinConfig() {
        GameSdk.getInstance().getQuestionWinConfig();
    }

    public String getRedPacketSwitch() {
        return GameSdk.getInstance().getRedPacketSwitch();
    }

    public void getReportUserData() {
        GameSdk.getInstance().getReportUserData();
    }

    public String getSignature() {
        return GameSdk.getInstance().getSignature();
    }

    public int getSurveyResState() {
        return GameSdk.getInstance().getSurveyResState();
    }

    public void getSurveyVerForNet() {
        GameSdk.getInstance().getSurveyVerForNet();
    }

    public void getSurveyWinConfig() {
        GameSdk.getInstance().getSurveyWinConfig();
    }

    public String getTasksActvitys() {
        return GameSdk.getInstance().getTasksActvitys();
    }

    public String getUnshippedOrderList() {
        return GameSdk.getInstance().getUnshippedOrderList();
    }

    public void getUnshippedOrderListInThread() {
        GameSdk.getInstance().getUnshippedOrderListInThread();
    }

    public String getUpdateInfo() {
        return GameSdk.getInstance().getUpdateInfo();
    }

    /**
     * Rather than replying straight away, the callback posts a TaggedArgs with code 1. The event
     * handler then calls getUserInfoResultCallUnity on the main thread, whatever thread the
     * callback ran on.
     */
    public void getUserInfo(int type) {
        GameSdk.getInstance().getUserInfo(type, new GameSdk.LoginCallback() {
            @Override
            public void onResult(boolean success, String msg) {
                // The constructor receives success and msg in that order; the dispatcher reads
                // them as msgparam[0] and msgparam[1].
                EventBus.getDefault().post(new TaggedArgs(1, success, msg));
            }
        });
    }

    /**
     * Appends one of two decoded suffixes to msg depending on success, so the game gets msg and an
     * outcome marker in one string. A null msg is concatenated as the text null.
     */
    public void getUserInfoResultCallUnity(boolean success, String msg) {
        String param = success ? msg + Base64DecryptUtils.decrypt(new byte[]{}, 38) : msg + HexDecryptUtils.decrypt(new byte[]{}, 242);
        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 195), HexDecryptUtils.decrypt(new byte[]{}, 88) + param);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 210), HexDecryptUtils.decrypt(new byte[]{}, 54), param);
    }

    public void getUserSysInfo(String tag) {
        GameSdk.getInstance().getUserSysInfo(tag);
    }

    public String getUuid() {
        return GameSdk.getInstance().getUuid();
    }

    public void getVerForNet() {
        GameSdk.getInstance().getVerForNet();
    }

    public String getVerName() {
        return GameSdk.getInstance().getVerName();
    }

    public int getVideoLimitOpenNum() {
        return GameSdk.getInstance().getVideoLimitOpenNum();
    }

    public void getWeChatInfo(int type) {
        GameSdk.getInstance().getWeChatInfo(type);
    }

    public String getWifiSSID() {
        return GameSdk.getInstance().getWifiSSID();
    }

    public String getXyxConfigString() {
        return GameSdk.getInstance().getXyxConfigString();
    }

    public boolean grantedPermission(String permission) {
        return GameSdk.getInstance().grantedPermission(permission);
    }

    public void hideUpdateWin() {
        GameSdk.getInstance().hideUpdateWin();
    }

    /**
     * 校验身份证号
     *
     * @param pin
     * @return
     */
    public boolean identityCardVerification(String pin) {
        return GameSdk.getInstance().identityCardVerification(pin);
    }

    /**
     * Set by init() during onCreate and null before then. onKeyDown, onKeyUp, onPause, onResume
     * and isExistModule all dereference it, so they depend on onCreate having run.
     */
    public GameSdk gameManager;

    /**
     * Registers this activity with ModuleLauncher, gives it to the GameSdk singleton as context,
     * and adds the SDK as an observer of this activity's Lifecycle. onCreate calls it after
     * super.onCreate and before gameLifecycle.onCreate, so the observer is already registered when
     * the delegate receives onCreate.
     */
    public void init() {

        // ModuleLauncher keeps this activity; showYXDebugDialog later opens a module through the
        // same launcher.
        ModuleLauncher.getInstance().setActivity(kaiatg.this);
        gameManager = GameSdk.getInstance();
        gameManager.initContext(kaiatg.this);
        // getLifecycle returns the delegate's Lifecycle, so GameSdk from here on follows the
        // delegate's lifecycle states.
        this.getLifecycle().addObserver(gameManager);
    }

    public void initGameConfig(int item) {
        GameSdk.getInstance().initGameConfig(item);
    }

    public void inviteADReport(int pay) {
        GameSdk.getInstance().inviteADReport(pay);
    }

    public void inviteBindWX(String bindname, String unionId, String openId, String wxUnioinId) {
        GameSdk.getInstance().inviteBindWX(bindname, unionId, openId, wxUnioinId);
    }

    public void inviteGetRankInfo() {
        GameSdk.getInstance().inviteGetRankInfo();
    }

    public void inviteLogin() {
        GameSdk.getInstance().inviteLogin();
    }

    public void invitePassReport(int pass) {
        GameSdk.getInstance().invitePassReport(pass);
    }

    public void inviteShare() {
        GameSdk.getInstance().inviteShare();
    }

    public void inviteVisit() {
        GameSdk.getInstance().inviteVisit();
    }

    public void inviteWithDraw(int type, float coins) {
        GameSdk.getInstance().inviteWithDraw(type, coins);
    }

    public boolean isAdBeOpenInLevel(String tag, int level) {
        return GameSdk.getInstance().isAdBeOpenInLevel(tag, level);
    }

    public boolean isAdReady(String item) {
        return GameSdk.getInstance().isAdReady(item);
    }

    public boolean isAdTypeExist(String tag) {
        return GameSdk.getInstance().isAdTypeExist(tag);
    }

    public boolean isBillingPointExist(String type) {
        return GameSdk.getInstance().isBillingPointExist(type);
    }

    /**
     * Unlike the bridges around it, this goes through the gameManager field rather than
     * GameSdk.getInstance(). It throws NullPointerException if called before init().
     */
    public boolean isExistModule(String moduleId) {
        return gameManager.isExistModule(moduleId);
    }

    public boolean isMoreGameBtn() {
        return GameSdk.getInstance().isMoreGameBtn();
    }

    public boolean isPayReady() {
        return GameSdk.getInstance().isPayReady();
    }

    public boolean isSupportExit() {
        return GameSdk.getInstance().isSupportExit();
    }

    public boolean isSupportSocialAgent(int type) {
        return GameSdk.getInstance().isSupportSocialAgent(type);
    }

    public void kafkaReport(int type, String url) {
        GameSdk.getInstance().kafkaReport(type, url);
    }

    /**
     * Posts code 0 with only the success flag; the SDK's msg is not passed on.
     * loginResultCallUnity accordingly takes a single boolean.
     */
    public void login(int type) {
        GameSdk.getInstance().login(type, new GameSdk.LoginCallback() {
            @Override
            public void onResult(boolean success, String msg) {
                EventBus.getDefault().post(new TaggedArgs(0, success));
            }
        });
    }

    /**
     * Posts code 2 with success and msg. The dispatcher handles it exactly like getUserInfo's code
     * 1.
     */
    public void loginAndGetUserInfo(int type) {
        GameSdk.getInstance().loginAndGetUserInfo(type, new GameSdk.LoginCallback() {
            @Override
            public void onResult(boolean success, String msg) {
                EventBus.getDefault().post(new TaggedArgs(2, success, msg));
            }
        });
    }

    /**
     * Maps the flag to one of two decoded strings; no other detail about the login reaches the
     * game.
     */
    public void loginResultCallUnity(boolean success) {
        String param = success ? Base64DecryptUtils.decrypt(new byte[]{}, 94) : HexDecryptUtils.decrypt(new byte[]{}, 83);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 21), Base64DecryptUtils.decrypt(new byte[]{}, 109), param);
    }

    /**
     * Logs the tag from event code 21 with Log.e, then sends it to the game unchanged.
     */
    public void msgAdResultCall(String tag) {
        Log.e(HexDecryptUtils.decrypt(new byte[]{}, 101), Base64DecryptUtils.decrypt(new byte[]{}, 149) + tag);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 58), tag);
    }

    public String nativeGetConfigString() {
        return GameSdk.getInstance().nativeGetConfigString();
    }

    public void netCashAwardCoins(int coins) {
        GameSdk.getInstance().netCashAwardCoins(coins);
    }

    public void netCashBindAL(String alPayName) {
        GameSdk.getInstance().netCashBindAL(alPayName);
    }

    public void netCashBindWX(String unionId, String wxId, String accountName, String awards) {
        GameSdk.getInstance().netCashBindWX(unionId, wxId, accountName, awards);
    }

    public void netCashCustomWithDraw(String alPayName, float accountMoney) {
        GameSdk.getInstance().netCashCustomWithDraw(alPayName, accountMoney);
    }

    public void netCashEnterWallet() {
        GameSdk.getInstance().netCashEnterWallet();
    }

    public void netCashGetCoins() {
        GameSdk.getInstance().netCashGetCoins();
    }

    public void netCashGetNewWithDraw(String unionText, String keyText, float price) {
        GameSdk.getInstance().netCashGetNewWithDraw(unionText, keyText, price);
    }

    public void netCashGetPiggly() {
        GameSdk.getInstance().netCashGetPiggly();
    }

    public void netCashGetPigglyInfo() {
        GameSdk.getInstance().netCashGetPigglyInfo();
    }

    public void netCashGetRecordRequire(String unionId) {
        GameSdk.getInstance().netCashGetRecordRequire(unionId);
    }

    public void netCashGetRequireWithDraw(String unionId, String key, int payMoney) {
        GameSdk.getInstance().netCashGetRequireWithDraw(unionId, key, payMoney);
    }

    public void netCashGetUserInfo(String unionId, String key) {
        GameSdk.getInstance().netCashGetUserInfo(unionId, key);
    }

    public void netCashGetWithDrawConfig() {
        GameSdk.getInstance().netCashGetWithDrawConfig();
    }

    public void netCashLimitWithdraw(int aliNum, float aliPrice) {
        // Supplies a fixed decoded type string to the three-argument SDK call. The overload near
        // the end of the class that takes a type string lets the caller choose it.
        GameSdk.getInstance().netCashLimitWithdraw(HexDecryptUtils.decrypt(new byte[]{}, 156), aliNum, aliPrice);
    }

    public void netCashLogin() {
        GameSdk.getInstance().netCashLogin();
    }

    public void netCashQuickAward(int awardCoins, String param1, int param2) {
        GameSdk.getInstance().netCashQuickAward(awardCoins, param1, param2);
    }

    public void netCashWXLogin(String unionId, String wxId, String accountIcon, String accountName) {
        GameSdk.getInstance().netCashWXLogin(unionId, wxId, accountIcon, accountName);
    }

    public void netCashWithDrawCoins(String unionId, int accountNum, float payMoney) {
        GameSdk.getInstance().netCashWithDrawCoins(unionId, accountNum, payMoney);
    }

    public void netCashWithdraw(int wxNum, float wxPrice) {
        // Like netCashLimitWithdraw above: a fixed decoded type string is passed first, and the
        // String overload further down lets the caller pick it.
        GameSdk.getInstance().netCashWithdraw(HexDecryptUtils.decrypt(new byte[]{}, 34), wxNum, wxPrice);
    }

    /**
     * All five arguments are captured by the Runnable and forwarded unchanged once it runs on the
     * UI thread.
     */
    public void notifyNotification(int id, String title, long time, int imageRes, HashMap<String, String> describe) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().notifyNotification(id, title, time, imageRes, describe);
            }
        });
    }

    /**
     * The base activity handles the result first, then the delegate gets the same request code,
     * result code and data together with this activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        gameLifecycle.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Joins the flag's text form and the tag with a decoded separator for event code 20. For
     * example, true and tag X give true, the separator, then X.
     */
    public void onAdStart(boolean startAd, String tag) {
        String param = Boolean.toString(startAd) + HexDecryptUtils.decrypt(new byte[]{}, 58) + tag;
        Log.e(HexDecryptUtils.decrypt(new byte[]{}, 109), Base64DecryptUtils.decrypt(new byte[]{}, 172) + param);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 70), Base64DecryptUtils.decrypt(new byte[]{}, 88), param);
    }


    /**
     * super is not called, so the back key never finishes the activity through the default path.
     * The delegate's release() is the only effect.
     */
    @Override
    public void onBackPressed() {
        gameLifecycle.release();
    }


    /**
     * Order matters here. Orientation is requested before super.onCreate. The tap counters are
     * reset. EventBus registration and init() come before the delegate's onCreate. The splash
     * config only adjusts the SDK afterwards. Exceptions from the splash config reads are
     * swallowed so that startup continues.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        try {
            // Requested before the base onCreate runs; if SplashAdConfig throws, the requested
            // orientation is left unchanged.
            setRequestedOrientation(SplashAdConfig.getInstance().getDisplayType());
        } catch (Exception e) {
        }

        // Resets the hidden tap counter used by test(), so a recreated activity starts counting
        // from zero.
        clickStartTime = 0;
        clickTime = 0;
        super.onCreate(savedInstanceState);

        // Registering before init() and the delegate's onCreate means events posted while those
        // run can already be delivered. onDestroy unregisters.
        EventBus.getDefault().register(this);
        init();
        gameLifecycle.onCreate(savedInstanceState, this);
        try {
            // When skipping is allowed, the update window is hidden immediately. setForceUpdate is
            // called only with true, when isLoaded() returns true; nothing here ever sets it back
            // to false.
            if (SplashAdConfig.getInstance().isAllowSkip()) {
                hideUpdateWin();
            }
            boolean isNeedUpdate = SplashAdConfig.getInstance().isLoaded();
            if (isNeedUpdate) {
                GameSdk.getInstance().setForceUpdate(isNeedUpdate);
            }
        } catch (Exception e) {

        }
        // The exit callback destroys mUnityPlayer, inherited from UnityPlayerActivity. The
        // activity itself is not finished here.
        GameSdk.getInstance().setExitCallBack(new GameSdk.ExitCallback() {
            @Override
            public void onExit() {
                LogUtils.trace(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 213));
                mUnityPlayer.destroy();
            }
        });
    }


    /**
     * Unregisters from EventBus after the base teardown, so no further handler calls reach this
     * destroyed activity, and then lets the delegate finish.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        this.gameLifecycle.onDestroy();
    }

    /**
     * While the SDK's key flag is off, the base class is skipped and the event is reported as not
     * handled. onPause turns the flag off and onResume restores it, so keys are ignored from pause
     * until resume has run.
     */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        if (super.onKeyDown(keyCode, event)) {
            return true;
        }
        return false;
    }

    /**
     * Same gate as onKeyDown, so a key press and its release are either both handled or both
     * dropped while the flag stays unchanged.
     */
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The base class sees the new intent before the delegate does; the delegate also receives this
     * activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        gameLifecycle.onNewIntent(this, intent);
    }

    public void onPageEnd(String pageName) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().onPageEnd(pageName);
            }
        });
    }

    public void onPageStart(String pageName) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().onPageStart(pageName);
            }
        });
    }


    /**
     * Key handling is turned off before the delegate pauses, and onResume turns it back on from
     * isKey().
     */
    @Override
    public void onPause() {
        super.onPause();
        gameManager.setKeyEnable(false, 0);
        gameLifecycle.onPause(this);
    }

    /**
     * Only request code 1 goes through the detailed check. Every other code is reported with
     * status 3 and returns without calling super. For example, permissions [A, B] with results
     * [granted, denied] give status 1 or 2 depending on A's rationale, not B's.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode != 1) {
            requestPermissionsCallUnity(requestCode, permissions, grantResults, 3);
            return;
        }

        // Below API 23 this branch is skipped for code 1, so the game gets no message and only the
        // base class sees the result.
        if (requestCode == 1 && Build.VERSION.SDK_INT >= 23) {

            boolean hasNoPermission = false;
            // Scans every result, and any single denial sets the flag, so a mix of granted and
            // denied counts as denied. An empty permissions array leaves the flag false and
            // reports status 0 with an empty list.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasNoPermission = true;
                }
            }

            if (!hasNoPermission) {
                requestPermissionsCallUnity(requestCode, permissions, grantResults, 0);
            } else {

                // Only permissions[0] is checked for rationale, whichever entry was actually
                // denied. False gives status 1 and true gives status 2.
                if (!shouldShowRequestPermissionRationale(permissions[0])) {

                    //已经拒绝并再也不处理
                    requestPermissionsCallUnity(requestCode, permissions, grantResults, 1);
                } else {

                    //已经拒绝
                    requestPermissionsCallUnity(requestCode, permissions, grantResults, 2);
                }
            }
        }
        // The base class is called last, after the game has been told, and only for request code
        // 1.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * After the base resume, key handling is restored from the SDK's stored key flag, the delegate
     * resumes, a focus gain is forwarded by hand, and test() is called. test() runs on every
     * resume, not only the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        gameManager.setKeyEnable(gameManager.isKey(), 600);
        gameLifecycle.onResume(this);
        // Calling onWindowFocusChanged(true) directly sends a focus gain to the base class and the
        // delegate even before the window itself reports focus.
        onWindowFocusChanged(true);

        test();
    }

    @Override
    public void onStart() {
        super.onStart();
        gameLifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        gameLifecycle.onStop();
    }

    /**
     * Runs both for real focus changes and for the manual call from onResume, so the delegate may
     * receive true twice in a row.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        gameLifecycle.onFocusChanged(hasFocus);
        LogUtils.trace(TAG, HexDecryptUtils.decrypt(new byte[]{}, 208));
    }

    public void openActivityNotice() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openActivityNotice();
            }
        });
    }

    public void openActivityPage() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openActivityPage();
            }
        });
    }

    public void openActivityWeb(String link, String text) {

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openActivityWeb(link, text);
            }
        });

    }

    public void openAd(String tag) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openAd(tag);
            }
        });
    }

    public void openAppraise() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openAppraise();
            }
        });
    }

    public void openAuth() {
        GameSdk.getInstance().openAuth();
    }

    public void openAutoPos(String moment) {
        GameSdk.getInstance().openAutoPos(moment);
    }

    /**
     * 客服
     */
    public void openClientCenter(String userID, String appId, boolean clearTask) {
        GameSdk.getInstance().openClientCenter(userID, appId, clearTask);
    }

    public void openDB() {
        GameSdk.getInstance().openDB();
    }

    public int openDeepLink(String step) {
        return GameSdk.getInstance().openDeepLink(step);
    }

    /**
     * 跳转界面
     *
     * @param who
     * @param url
     */

    public void openDialogWeb(String who, String url) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openDialogWeb(who, url);
            }
        });
    }

    /**
     * 退出界面
     */
    public void openExitGame() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openExitGame();
            }
        });
    }

    public void openFeedback() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openFeedback();
            }
        });
    }

    public void openInnerUrl(String url) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openInnerUrl(url);
            }
        });
    }

    public void openIntegralActivity() {
        GameSdk.getInstance().openIntegralActivity();
    }

    /**
     * The parameter is copied into a final local for the Runnable. The market call runs later, on
     * the UI thread, with that value.
     */
    public void openMarket(String pkgName) {
        final String market = pkgName;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openMarket(market);
            }
        });
    }

    public void openMarketPlus(String pkgName, String ASOParam) {
        final String marketName = pkgName;
        final String param = ASOParam;

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openMarketPlus(marketName, param);
            }
        });
    }

    public void openMiniProgram(String appId, String userName) {
        final String appID = appId;
        final String userNames = userName;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openMiniProgram(appID, userNames);
            }
        });
    }

    public void openMoreGame() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openMoreGame();
            }
        });
    }

    public void openNewIntegralActivity(String taskId) {
        GameSdk.getInstance().openNewIntegralActivity(taskId);
    }

    public void openNewIntegralActivityV3(String taksid) {
        GameSdk.getInstance().openNewIntegralActivityV3(taksid);
    }

    public boolean openNotificationSettings() {
        return GameSdk.getInstance().openNotificationSettings();
    }

    /**
     * 打开隐私协议
     */
    public void openPrivacyPolicy() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openPrivacyPolicy();
            }
        });
    }

    public void openQuestionH5(String msg) {
        GameSdk.getInstance().openQuestionH5(msg);
    }

    public void openQuestionnaire(String msg) {
        GameSdk.getInstance().openQuestionnaire(msg);
    }

    public void openRank() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openRank();
            }
        });
    }

    public void openSurveyH5(String msg) {
        GameSdk.getInstance().openSurveyH5(msg);
    }

    /**
     * 打开链接
     *
     * @param url
     */
    public void openUrl(String url) {

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openUrl(url);
            }
        });
    }

    /**
     * 打开用户协议
     */
    public void openUserAgreement() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openUserAgreement();
            }
        });
    }

    /**
     * 打开用户协议
     */
    public void openUserAgreementByWeb() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openUserAgreementByWeb();
            }
        });
    }

    /**
     * 打开用户协议 不带厂商名
     */
    public void openUserAgreementNoCompany() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openUserAgreementNoCompany();
            }
        });
    }


    /**
     * 通过微信小程序进行客服联系
     */
    public void openWxCustomer(String userID, String appId) {
        // Parses the SDK's msg as JSON and posts code 22 with two string fields. Both start as
        // empty strings: if the first read fails both stay empty, and if only the second fails the
        // first value is still sent.
        GameSdk.getInstance().openWxCustomer(userID, appId, new GameSdk.LoginCallback() {
            @Override
            public void onResult(boolean success, String msg) {

                // These defaults are what the event carries for any field that could not be read.
                String url = "";
                String openUrl = "";
                try {
                    JSONObject json = new JSONObject(msg);
                    openUrl = json.getString(Base64DecryptUtils.decrypt(new byte[]{}, 135));
                    url = json.getString(HexDecryptUtils.decrypt(new byte[]{}, 116));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Posted even after a JSONException, so the game always gets a reply once the SDK
                // calls back.
                EventBus.getDefault().post(new TaggedArgs(22, openUrl, url));
            }
        });
    }

    /**
     * Concatenates openurl, a decoded separator and url in that order, logs the result, and sends
     * that same text to the game.
     */
    public void openWxCustomerResultCallUnity(String openurl, String url) {
        StringBuilder builder = new StringBuilder();
        builder.append(openurl);
        builder.append(HexDecryptUtils.decrypt(new byte[]{}, 126));
        builder.append(url);

        LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 132), Base64DecryptUtils.decrypt(new byte[]{}, 151) + builder.toString());

        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 223), HexDecryptUtils.decrypt(new byte[]{}, 105), builder.toString());
    }

    public void openYsAd(String appId, int imgResAssets, int reserved, int width, int height) {

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openYsAd(appId, imgResAssets, width, height);
            }
        });
    }

    /**
     * 获取支付宝的的深链
     */
    public int openZfbDp() {

        // Reads an asset file, named by a decoded string, through the SDK. Its content becomes the
        // deep-link step, and openDeepLink's integer result is returned unchanged.
        String step = getAssetsFileData(HexDecryptUtils.decrypt(new byte[]{}, 23));
        return GameSdk.getInstance().openDeepLink(step);
    }

    /**
     * Returns nothing. The order call is made later on the UI thread with the copied id.
     */
    public void orderPay(int autoId) {

        final int ID = autoId;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().orderPay(ID);
            }
        });
    }

    /**
     * Each argument is copied into a final local before posting; the SDK receives them unchanged
     * and in the same order.
     */
    public void orderPayWithType(int autoId, int order_type, int mount, String orderId) {

        final int ID = autoId;
        final int type = order_type;
        final int amount = mount;
        final String cpOrder = orderId;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().orderPayWithType(ID, type, amount, cpOrder);
            }
        });
    }

    //连点验证
    private long clickStartTime = 0;
    /**
     * Hidden-tap state for test(). clickStartTime is the time of the first tap in the current
     * burst and clickTime counts taps since then. Both are changed only in the click listener,
     * which runs on the main thread.
     */
    private int clickTime = 0;

    /**
     * Adds a 10 by 60 dp transparent view at the top-right of the content. Five taps on it within
     * two seconds of the first tap load a class named in preferences by reflection and call one of
     * its public methods with this activity. Every tap also logs the running count.
     */
    public void test() {

        // A transparent background keeps the strip invisible while it still receives clicks.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                long curPressTime = System.currentTimeMillis();
                // The two-second window is measured from the first tap of a burst, not from the
                // previous tap. Taps at 0, 400, 800, 1200 and 1600 ms count 1 to 5 and fire on the
                // fifth; a fifth tap at 2100 ms starts a new burst at 1 instead. The very first
                // tap always starts a burst, because clickStartTime is 0.
                if ((curPressTime - clickStartTime) < 2000) {
                    clickTime++;
                    if (clickTime >= 5) {
                        // Both counters reset before the reflective call, so the next burst starts
                        // from zero even if that call fails.
                        clickTime = 0;
                        clickStartTime = 0;
                        LogUtils.trace(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 138));

                        String className = PrefsFacade.getFacade().readPlainValue(HexDecryptUtils.decrypt(new byte[]{}, 176));
                        LogUtils.trace(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 179) + className);

                        try {
                            // Class.forName throws on a null or unknown name, and newInstance
                            // needs an accessible no-argument constructor. getMethod finds only
                            // public methods taking exactly one Activity. Each such failure is
                            // caught and logged below, and the activity carries on.
                            Class cl = Class.forName(className);
                            Object o = cl.newInstance();

                            Class[] parameterTypes = new Class[]{Activity.class};
                            Object[] paramArgs = new Object[]{kaiatg.this};

                            // The method name comes from preferences, falling back to a decoded
                            // default. An empty result is then replaced by another decoded name.
                            String mothName = PrefsFacade.getFacade().readValue(HexDecryptUtils.decrypt(new byte[]{}, 65), Base64DecryptUtils.decrypt(new byte[]{}, 140));
                            if (TextUtils.isEmpty(mothName)) {
                                mothName = HexDecryptUtils.decrypt(new byte[]{}, 181);
                            }
                            Method action = cl.getMethod(mothName, parameterTypes);
                            action.invoke(o, paramArgs);
                        } catch (Exception ex) {
                            LogUtils.trace(TAG, HexDecryptUtils.decrypt(new byte[]{}, 136) + ex.toString());
                        }
                    }
                } else {
                    clickTime = 1;
                    clickStartTime = curPressTime;
                }
                LogUtils.trace(TAG, HexDecryptUtils.decrypt(new byte[]{}, 177) + clickTime);
            }
        });

        // Sizes are converted from dp to pixels, so the strip is 10 by 60 dp at any screen
        // density. The gravity pins it to the top-right corner.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtils.dpToPx(this, 10), DensityUtils.dpToPx(this, 60));
        lp.gravity = (Gravity.TOP | Gravity.RIGHT);
        this.addContentView(frameLayout, lp);
    }

    public void pullLaunchAppList(String text) {
        GameSdk.getInstance().pullLaunchAppList(text);
    }

    public void pvpAdReport(int pay) {
        GameSdk.getInstance().pvpAdReport(pay);
    }

    public void pvpBindWX(String unionId, String openId, String wxUnioinId) {
        GameSdk.getInstance().pvpBindWX(unionId, openId, wxUnioinId);
    }

    public void pvpGameStart(String param) {
        GameSdk.getInstance().pvpGameStart(param);
    }

    public void pvpLogin(String unionId, String openId, String wxUnioinId) {
        GameSdk.getInstance().pvpLogin(unionId, openId, wxUnioinId);
    }

    public void pvpReceiveAward(String unionId) {
        GameSdk.getInstance().pvpReceiveAward(unionId);
    }

    public void pvpTicketReport(int param, int audit) {
        GameSdk.getInstance().pvpTicketReport(param, audit);
    }

    public void pvpWithDraw(String previewTxt) {
        GameSdk.getInstance().pvpWithDraw(previewTxt);
    }

    public void pvpWithDrawList(int page, int size) {
        GameSdk.getInstance().pvpWithDrawList(page, size);
    }


    /**
     * Sends the flag as the text true or false for event code 27, after logging it.
     */
    public void questionnaireUnity(boolean isShow) {

        LogUtils.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 73) + isShow);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 60), HexDecryptUtils.decrypt(new byte[]{}, 52), isShow + "");
    }

    public boolean redeemEnable() {
        return GameSdk.getInstance().redeemEnable();
    }

    public void replenishmentPayOrder() {
        GameSdk.getInstance().replenishmentPayOrder();
    }

    public void reportAbTestAction(String path) {
        GameSdk.getInstance().reportAbTestAction(path);
    }

    public void reportBalance(int order, int payType) {
        GameSdk.getInstance().reportBalance(order, payType);
    }

    public void reportIntegral(String url) {
        GameSdk.getInstance().reportIntegral(url);
    }

    public void reportUserData(String name) {
        GameSdk.getInstance().reportUserData(name);
    }

    /**
     * Builds type#outcome#msg, where outcome is one decoded string for code 0 and another for any
     * other code. For example, type A, code 3 and msg m give A, #, the non-zero text, #, m.
     */
    public void reportUserDataCallUnity(String type, int code, String msg) {

        LogUtils.debug(TAG, msg);
        String param = code == 0 ? HexDecryptUtils.decrypt(new byte[]{}, 157) : HexDecryptUtils.decrypt(new byte[]{}, 145);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 40), HexDecryptUtils.decrypt(new byte[]{}, 196), type + "#" + param + "#" + msg);
    }

    public void reportUserGameInfo(String gamename, String subpackagename, int level, String levelname,
                                   String servername, String serverId, int vipLevel, int isHallGame, String extraStr) {
        // The static DeviceInfo field is updated before the SDK call, so code reading it sees the
        // new server id as soon as this call begins.
        com.uwsxay.DeviceInfo.serverId = serverId;
        GameSdk.getInstance().reportUserGameInfo(gamename, subpackagename, level, levelname, servername, serverId, vipLevel, isHallGame, extraStr);
    }

    public void requestApkUpdateCallUnity(String call) {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 46), Base64DecryptUtils.decrypt(new byte[]{}, 151), call);

    }

    /**
     * Joins type, typeId and msg with two decoded separators for event code 14.
     */
    public void requestCDKeyCallUnity(String type, String typeId, String msg) {

        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 70), HexDecryptUtils.decrypt(new byte[]{}, 120), type + HexDecryptUtils.decrypt(new byte[]{}, 221) + typeId + Base64DecryptUtils.decrypt(new byte[]{}, 138) + msg);
    }

    /**
     * The order differs from the parameters: jsonS comes first, then type, then sucDay, each pair
     * split by a decoded separator.
     */
    public void requestCashInfoCallUnity(int type, int sucDay, String jsonS) {

        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 230), HexDecryptUtils.decrypt(new byte[]{}, 96), jsonS + Base64DecryptUtils.decrypt(new byte[]{}, 96) + type + HexDecryptUtils.decrypt(new byte[]{}, 56) + sucDay);
    }

    /**
     * Sends val as its decimal text; for example, 42 becomes the string 42.
     */
    public void requestGameParamCallUnity(String type, int val) {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 16), Base64DecryptUtils.decrypt(new byte[]{}, 37), val + "");

    }

    /**
     * Sends an empty message, so the receiver and method name alone carry the signal for event
     * code 18.
     */
    public void requestGetNodeInfoCallUnity() {
        LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 169), HexDecryptUtils.decrypt(new byte[]{}, 231));
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 213), Base64DecryptUtils.decrypt(new byte[]{}, 30), "");
    }

    public void requestGetSceneNameCallUnity() {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 133), Base64DecryptUtils.decrypt(new byte[]{}, 221), "");
    }

    public void requestHbGroupInfoCallUnity(int type, String key, String val) {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 144), HexDecryptUtils.decrypt(new byte[]{}, 145), type + Base64DecryptUtils.decrypt(new byte[]{}, 27) + key + Base64DecryptUtils.decrypt(new byte[]{}, 198) + val);
    }

    public void requestIntegralDataCallUnity(String param, String activeId) {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 116), HexDecryptUtils.decrypt(new byte[]{}, 153), param + Base64DecryptUtils.decrypt(new byte[]{}, 128) + activeId);

    }

    public void requestInviteInfoCallUnity(int type, String param1, String param2) {

        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 71), HexDecryptUtils.decrypt(new byte[]{}, 200), type + Base64DecryptUtils.decrypt(new byte[]{}, 220) + param1 + HexDecryptUtils.decrypt(new byte[]{}, 113) + param2);
    }

    public void requestNetCashInfoCallUnity(int type, String balance, String time) {

        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 171), HexDecryptUtils.decrypt(new byte[]{}, 4), type + Base64DecryptUtils.decrypt(new byte[]{}, 1) + balance + HexDecryptUtils.decrypt(new byte[]{}, 208) + time);
    }

    public void requestPermissions(String permission) {
        GameSdk.getInstance().requestPermissions(permission);
    }

    /**
     * Picks one of two decoded strings from isPush and sends only that, for event code 3.
     */
    public void requestPushInfoCallUnity(boolean isPush) {
        String param = isPush ? HexDecryptUtils.decrypt(new byte[]{}, 154) : HexDecryptUtils.decrypt(new byte[]{}, 128);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 72), HexDecryptUtils.decrypt(new byte[]{}, 117), param);

    }

    public void requestPvpInfoCallUnity(int type, String param1, String param2) {

        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 55), Base64DecryptUtils.decrypt(new byte[]{}, 188), type + HexDecryptUtils.decrypt(new byte[]{}, 223) + param1 + Base64DecryptUtils.decrypt(new byte[]{}, 206) + param2);

    }

    public void requestQuestionCallUnity(String type, String param) {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 138), HexDecryptUtils.decrypt(new byte[]{}, 86), type + Base64DecryptUtils.decrypt(new byte[]{}, 38) + param);
    }

    public void requestSurveyCallUnity(String type, String param) {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 174), Base64DecryptUtils.decrypt(new byte[]{}, 250), type + HexDecryptUtils.decrypt(new byte[]{}, 254) + param);
    }

    public void requestXyxConfig(String path) {
        GameSdk.getInstance().requestXyxConfig(path);
    }

    public void setAccountId(String account) {
        GameSdk.getInstance().setAccountId(account);
    }

    public void setAuthForceClose(boolean isClose) {
        GameSdk.getInstance().setAuthForceClose(isClose);
    }

    public void setConsumeOrderSwitch(boolean sw) {
        GameSdk.getInstance().setConsumeOrderSwitch(sw);
    }

    public void setDomainType(int mode) {
        GameSdk.getInstance().setDomainType(mode);
    }

    public void setGameName(String name) {
        GameSdk.getInstance().setGameName(name);
    }

    public void setGameSystemUrl(String url) {
        GameSdk.getInstance().setGameSystemUrl(url);
    }

    public void setHideAdFlag(int param) {
        GameSdk.getInstance().setHideAdFlag(param);
    }

    /**
     * Passes 0 as the second argument, as onPause does; onResume is the only place in this class
     * that passes 600.
     */
    public void setKeyEnable(boolean state) {
        GameSdk.getInstance().setKeyEnable(state, 0);
    }

    public void setLogFlag(boolean flag) {
        GameSdk.getInstance().setLogFlag(flag);
    }

    public void setNodeInfo(String param) {
        GameSdk.getInstance().setNodeInfo(param);
    }

    public void setPayWxFirst() {
        GameSdk.getInstance().setPayWxFirst();
    }

    public void setPayZfbFirst() {
        GameSdk.getInstance().setPayZfbFirst();
    }

    public void setSceneName(String name) {
        GameSdk.getInstance().setSceneName(name);
    }

    public void setTjParameter(String param) {
        GameSdk.getInstance().setTjParameter(param);
    }

    public void setTrackArtifact(String param) {
        GameSdk.getInstance().setTrackArtifact(param);
    }

    /**
     * 分享
     */

    public void share(final HashMap<String, String> params) {

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().share(params);
            }
        });
    }

    public void shockPhone() {
        GameSdk.getInstance().shockPhone();
    }

    public void shockPhoneTime(long time) {
        GameSdk.getInstance().shockPhoneTime(time);
    }

    public void showMsgAD(String linkUrl, String iconId) {
        GameSdk.getInstance().showMsgAD(linkUrl, iconId);
    }

    public void showPayFailDialog() {
        GameSdk.getInstance().showPayFailDialog();
    }

    public void showToast(String text) {

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().showToast(text);
            }
        });
    }

    /**
     * Uses the same ModuleLauncher that init() gave this activity to, so it depends on onCreate
     * having run.
     */
    public void showYXDebugDialog() {
        ModuleLauncher.getInstance().openModule();
    }

    public void startLevel(String level) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().startLevel(level);
            }
        });
    }

    public void sumbitRankData(String rankid, int score, int ranking, int controlValue, int sign) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().sumbitRankData(rankid, score, ranking, controlValue, sign);
            }
        });
    }

    /**
     * Logs status and data, then sends them framed by a decoded prefix and separator, for event
     * code 26.
     */
    public void unshippedCallUnity(String status, String data) {

        LogUtils.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 114) + status + Base64DecryptUtils.decrypt(new byte[]{}, 103) + data);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 173), Base64DecryptUtils.decrypt(new byte[]{}, 4), HexDecryptUtils.decrypt(new byte[]{}, 254) + status + HexDecryptUtils.decrypt(new byte[]{}, 164) + data);

    }

    /**
     * 广告
     */
    public void updateADCfg() {
        GameSdk.getInstance().updateADCfg();
    }

    public void updateOrderState(String param) {
        GameSdk.getInstance().updateOrderState(param);
    }

    public void updateOrderStateV3(String param) {
        GameSdk.getInstance().updateOrderStateV3(param);
    }

    /**
     * 兑换码
     *
     * @param key
     */

    public void useCDKey(String key) {
        GameSdk.getInstance().useCDKey(key);
    }

    /**
     * 敏感字过滤
     *
     * @param target
     * @return
     */
    public String wordFilter(String target) {
        return GameSdk.getInstance().wordFilter(target);
    }

    public void wordFilterUpdate() {
        GameSdk.getInstance().wordFilterUpdate();
    }

    public void xyxAdClickExposure(boolean xyx, String url) {
        GameSdk.getInstance().xyxAdClickExposure(xyx, url);
    }

    public void TJBonus(String orderId, int coinNumber, double price, int payType) {
        GameSdk.getInstance().bonus(orderId, coinNumber, price, payType);
    }

    public void TJCustomEvent(String event_name, String param) {
        GameSdk.getInstance().TJCustomEvent(event_name, param);
    }

    /**
     * Turns a JSON object string into a String map and reports it. A value of -1 selects the
     * custom-event call with no value; any other value selects the value-event call. A null or
     * empty key_values reports nothing. Malformed JSON is caught and only printed, so nothing is
     * reported.
     */
    public void TJEventValue(String event_name, String key_values, int value) {

        try {
            if (!TextUtils.isEmpty(key_values)) {
                HashMap<String, String> keyValues = new HashMap<String, String>();
                JSONObject obj = new JSONObject(key_values);
                Iterator it = obj.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    String val = obj.getString(key);
                    // Entries with an empty key are dropped. Values go through getString, so
                    // {"lv":3} becomes lv mapped to the string 3.
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    keyValues.put(key, val);
                }
                // -1 works as a sentinel, so this path cannot report -1 itself as a value.
                if (value == -1) {
                    GameSdk.getInstance().TJCustomEvent(event_name, keyValues);
                } else {
                    GameSdk.getInstance().TJEventValue(event_name, keyValues, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both amounts are parsed with Double.parseDouble. A non-numeric string throws
     * NumberFormatException and a null throws NullPointerException, and neither is caught here.
     */
    public void TJPay(String coinNumber, String currencyAmount, int paymentType) {
        GameSdk.getInstance().TJPay(Double.parseDouble(coinNumber), Double.parseDouble(currencyAmount), paymentType);
    }

    /**
     * Same parsing as the String TJPay overload, applied to payCoins and priceInVirtualCurrency;
     * itemName and itemNumber pass through unchanged.
     */
    public void TJPayAndBuy(String payCoins, String itemName, int itemNumber, String priceInVirtualCurrency, int paymentType) {
        GameSdk.getInstance().TJPayAndBuy(Double.parseDouble(payCoins), itemName, itemNumber, Double.parseDouble(priceInVirtualCurrency), paymentType);

    }

    /**
     * Behaves like gameSystemRegister: it passes 1001 with an empty openId and forwards the
     * remaining arguments unchanged.
     */
    public void gameSystemLogin(String mobile, String passWord, String nickName, int firstValue, int secondValue, int thirdValue, int fourthValue,
                                HashMap<String, String> params, String firstExtra, String secondExtra, String thirdExtra) {
        GameSdk.getInstance().gameSystemLogin(1001, "", mobile, passWord, nickName, firstValue, secondValue, thirdValue, fourthValue, params, firstExtra, secondExtra, thirdExtra);
    }

    public void gameSystemQuery(String openId) {
        // Only openId carries data; every other argument is an empty string or 0. Passing an empty
        // string in the params position selects the SDK overload that takes a String there.
        GameSdk.getInstance().gameSystemLogin(1002, openId, "", "", "", 0, 0, 0, 0, "", "", "", "");
    }

    public void gameSystemReport(String openId, int firstValue, int secondValue, int thirdValue, String firstExtra, String secondExtra, String thirdExtra) {
        GameSdk.getInstance().gameSystemReport(2001, openId, firstValue, secondValue, thirdValue, firstExtra, secondExtra, thirdExtra);
    }

    /**
     * Overloads the int version above. Java picks this one only when the payMoney argument is a
     * float.
     */
    public void netCashGetRequireWithDraw(String unionId, String key, float payMoney) {
        GameSdk.getInstance().netCashGetRequireWithDraw(unionId, key, payMoney);
    }

    public void netCashLimitWithdraw(String type, int aliNum, float aliPrice) {
        GameSdk.getInstance().netCashLimitWithdraw(type, aliNum, aliPrice);
    }

    public void netCashWithdraw(String type, int wxNum, float wxPrice) {
        GameSdk.getInstance().netCashWithdraw(type, wxNum, wxPrice);
    }

    public void openAd(String tag, int x, int y, int width, int height) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openAd(tag, x, y, width, height);
            }
        });
    }

    public void openFeedback(String msg) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openFeedback(msg);
            }
        });
    }

    public void openYsAd(String appId, int imgResAssets, int x, int y, int width, int height) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openYsAdLimitSize(appId, imgResAssets, x, y, width, height);
            }
        });
    }

    public void orderPay(int autoId, int payType) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().orderPay(autoId, payType);
            }
        });
    }

    /**
     * Parses params as a JSON object into a String map on the calling thread, then posts the share
     * to the UI thread. Malformed JSON is printed and nothing is shared.
     */
    public void share(String params) {
        try {
            JSONObject json = new JSONObject(params);
            Iterator<String> it = json.keys();
            HashMap<String, String> shareParams = new HashMap<>();
            while (it.hasNext()) {
                String key = it.next();
                shareParams.put(key, json.getString(key));
            }
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GameSdk.getInstance().share(shareParams);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void TJCustomEvent(String eventID, HashMap<String, String> attributes) {
        GameSdk.getInstance().TJCustomEvent(eventID, attributes);
    }

    public void gameSystemLogin(String mobile, String passWord, String nickName, int firstValue, int secondValue, int thirdValue, int fourthValue,
                                String params, String firstExtra, String secondExtra, String thirdExtra) {
        GameSdk.getInstance().gameSystemLogin(1001, "", mobile, passWord, nickName, firstValue, secondValue, thirdValue, fourthValue, params, firstExtra, secondExtra, thirdExtra);
    }

    /**
     * These orderPay overloads differ only in what they forward. Each posts to the UI thread and
     * passes its arguments unchanged to the matching GameSdk.orderPay.
     */
    public void orderPay(int autoId, String extra) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().orderPay(autoId, extra);
            }
        });
    }

    public void orderPay(int autoId, int payType, String extra) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().orderPay(autoId, payType, extra);
            }
        });
    }

    public void orderPay(int autoId, int payType, int amount, String extra) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().orderPay(autoId, payType, amount, extra);
            }
        });
    }

    public void orderPay(int autoId, int payType, String price, String desc, int amount, String orderId, String userData,
                         String extra) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().orderPay(autoId, payType, price, desc, amount, orderId, userData, extra);
            }
        });
    }

    public void orderPay(int autoId, int payType, String price, String desc, int amount, String orderId, String userData,
                         String extra, String reserve) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().orderPay(autoId, payType, price, desc, amount, orderId, userData, extra, reserve);
            }
        });
    }

    public void orderPay(HashMap<String, String> params) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().orderPay(params);
            }
        });
    }

    public void orderPay(int autoId, HashMap<String, String> params) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().orderPay(autoId, params);
            }
        });
    }

    public void orderPay(String params) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().orderPay(params);
            }
        });
    }

    /**
     * Main-thread handler for plain String events. Three decoded markers are tested in order, and
     * only the first one present is handled. The piece after the split is sent as it is in the
     * first case and behind a decoded prefix in the other two.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String event) {

        // Null or empty strings match no branch and are ignored.
        if (!TextUtils.isEmpty(event) && event.contains(Base64DecryptUtils.decrypt(new byte[]{}, 131))) {
            // split takes a regular expression and only element 1 is used. If the delimiter is not
            // found, the result has one element and indexing [1] throws
            // ArrayIndexOutOfBoundsException; text after a second delimiter is dropped.
            String param = event.split(HexDecryptUtils.decrypt(new byte[]{}, 14))[1];
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 116), HexDecryptUtils.decrypt(new byte[]{}, 204), param);

        } else if (!TextUtils.isEmpty(event) && event.contains(HexDecryptUtils.decrypt(new byte[]{}, 230))) {

            String param = event.split(HexDecryptUtils.decrypt(new byte[]{}, 226))[1];
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 75), Base64DecryptUtils.decrypt(new byte[]{}, 46), Base64DecryptUtils.decrypt(new byte[]{}, 45) + param);

        } else if (!TextUtils.isEmpty(event) && event.contains(Base64DecryptUtils.decrypt(new byte[]{}, 17))) {

            String param = event.split(Base64DecryptUtils.decrypt(new byte[]{}, 205))[1];
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 70), HexDecryptUtils.decrypt(new byte[]{}, 31), Base64DecryptUtils.decrypt(new byte[]{}, 28) + param);

        }
    }
}
