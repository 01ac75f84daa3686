/*
 * Acts as one facade through which a caller reaches ad display, payment, analytics, social login,
 * device information and module hooks, mostly by forwarding to singletons and posting results back
 * as EventBus TaggedArgs or ConfigItem events whose leading number tells subscribers which kind of
 * result arrived. The single instance comes from getInstance, initContext must run before init and
 * before any method that uses context, and init does its work once, being guarded by isInit and
 * also reached from every onResume. Timed work goes through mHandler: message 0 refreshes ads
 * every 30 seconds, 1 shows the parked first banner, 2 refreshes once, and 3 counts keyTime down
 * once a second until the key flags turn on. The lifecycle methods start, pause and clear those
 * messages, while natMap, bannerCount, bannerRequest, mOpenAdRecord and mPayParams carry state
 * between the ad and payment calls and their callbacks.
 */
package app.ads.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.lifecycle.LifecycleObserver;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.zalrabex.web.ZalraBexActivity;
import com.t.ar.RAXR;
import com.uwsxay.DeviceInfo;
import ads.core.AdConfigLoader;
import ads.core.AdManager;
import app.asset.util.LogUtils;
import app.asset.util.PrefsUtils;
import app.config.info.AppDetails;
import app.config.info.ConfigInfo;
import app.config.listener.ConfigCallback;
import app.device.params.ItemSyncManager;
import app.device.params.PayOrderManager;
import app.device.params.RequestParams;
import app.dispatch.MessageDispatcher;
import app.init.module.AppState;
import app.init.module.ModuleInit;
import app.ads.core.common.module.ModuleRegistry;
import app.module.AdRuleConfig;
import app.lifecycle.core.SdkManager;
import app.net.config.ConfigFetcher;
import java.util.HashMap;
import java.util.Map;
import android.app.ActivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import com.cash.CashHelper;
import com.dhxmgp.NativeConfig;
import com.fbvcac.NativeLoader;
import com.nativebridge.NativeBridge;
import app.asset.util.HandlerUtils;
import ads.core.AdInfo;
import ads.core.AdManager2;
import app.ad.nativead.data.BaseAdData;
import app.network.sign.ApiClient;
import app.network.sign.UpdateManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import com.cash.CashManager;
import com.invite.InviteManager;
import ads.core.AdRegistry;
import app.device.params.XmlConfigLoader;
import app.core.toast.DensityUtils;
import app.ads.sdk.common.module.handler.IntegralHandler;
import app.ads.sdk.common.module.handler.QuestionHandler;
import app.asset.util.AssetUtils;
import app.asset.util.IpCityLocator;
import app.asset.util.MmkvStore;
import app.config2.SplashAdConfig;
import app.ads.sdk.core.redeem.DhmInfoRequester;
import org.json.JSONObject;
import android.content.pm.ApplicationInfo;
import com.ads.base.AdBaseAdapter;
import com.torletor.agent.SocialManager;
import com.signature.SignatureHelper;
import app.asset.util.PermissionUtils;
import app.device.params.PaymentSdk;
import app.lifecycle.core.LifecycleManager;
import app.lifecycle.core.RequestConfig;
import app.lifecycle2.InfoCallback;
import app.lifecycle2.PluginInfo;
import app.network.sign.IdCardValidator;
import app.asset.modules.api.SdkInitService;
import app.asset.modules.api.SurveyModule;
import app.asset.modules.api.VersionChecker;
import java.io.BufferedInputStream;
import com.balance.BalanceReporter;
import com.pvp.PvpManager;
import app.ads.common.core.config.callback.IntegralListener;
import android.content.res.AssetManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import com.t.ar.PageAnalytics;
import com.logbridge.LogBridge;
import com.logreport.LogReporter;
import app.ads.core.base.module.impl.LaunchModule;
import app.ads.core.base.module.impl.PaymentModule;
import app.ads.core.base.module.impl.RedPacketModule;
import app.ads.core.base.module.impl.SessionModule;
import app.ads.core.base.module.impl.StartupModule;
import app.ads.core.base.module.impl.TimerModule;
import app.prefs.PrefsFacade;
import java.io.IOException;
import android.net.Uri;
import com.lanrofen.WebViewActivity2;
import com.yh.dgrj.mig.R;
import app.asset.config.api.IntegralPage;
import app.asset.config.api.NewIntegralPage;
import app.asset.config.api.NotificationChecker;
import app.sdk.base.common.dispatch.hooks.ServiceApi;
import app.asset.util.ThreadUtils;
import app.report.ErrorReporter;
import org.json.JSONException;
import ads.core.AdEventType;
import ads.core.ReportPayload;
import android.os.Vibrator;
import android.widget.Toast;
import com.domain.DomainManager;
import com.pageload.PageLoadNotifier;
import com.sdkevent.EventNotifier;
import app.ads.core.common.module.ModuleRegistry;
import app.ads.core.common.module.manager.IntegralManager;
import app.ads.core.common.module.manager.ChannelManager;
import app.ads.core.common.module.manager.SurveyManager;
import app.ads.core.common.module.manager.SurveyProductManager;
import app.ads.core.common.module.listener.ChannelListener;
import app.ads.core.common.module.listener.PaymentListener;
import app.ads.core.common.module.listener.SurveyListener;
import app.ads.core.sdk.auth.AuthReporter;
import app.ads.core.sdk.bridge.SdkBridge;
import app.dispatch.pay.order.OrderStateListener;
import java.util.Objects;

/**
 * Implements LifecycleObserver so that, once added to a Lifecycle, its annotated onCreate,
 * onStart, onResume, onPause, onStop and onDestroy methods run on the matching events; any public
 * method here, those included, can also be called by name through doMethod.
 */
public class GameSdk implements LifecycleObserver, AppMarker {

    /**
     * Supplied through setExitCallBack and run by applicationExit after the app tasks and current
     * activity are finished and just before System.exit(0), so whatever onExit does must finish
     * synchronously; work it hands to another thread or posts for later is cut off when the
     * process ends.
     */
    public interface ExitCallback {
        void onExit();
    }

    public Context context;
    /**
     * Backing field for getInstance, created on the first call and returned on every later one;
     * being public, static and not final, it can also be read or replaced directly from elsewhere.
     */
    public static GameSdk gameManager;
    /**
     * Turned true by the first init call before any of its steps run, so every later init,
     * including the one made by each onResume, returns at once, and a step that throws part way
     * through is not attempted again.
     */
    public boolean isInit;
    /**
     * Becomes true only when the message 3 countdown reaches zero; isKey() reports it and nothing
     * in this class sets it back to false.
     */
    public boolean isKey;
    /**
     * Set by openAd(String) when the requested id matches one fixed id and cleared by closeAd for
     * another fixed id; when the ad configuration finishes loading, adConfigLoaded checks it,
     * clears it and calls openAd(String) with a fixed id, so a request recorded before the
     * configuration loaded leads to one more openAd call after it loads.
     */
    private boolean isOpenBanner;
    /**
     * Built on the first openCDKeyDialog call with the context current at that moment and reused
     * by later calls, so a dialog created before context changes keeps the old context.
     */
    private InputDialog mCDKeyDialog;
    /**
     * Holds the map given to setDeeplinkParams by reference; getDeeplinkParams hands back the same
     * object and getLaunchOption serializes it to JSON, answering an empty string while it is
     * null.
     */
    private HashMap<String, String> mDeeplinkParams;
    /**
     * Remembers the id and time of the last openAd(String) call that was let through; a repeat of
     * the same id within 1000 ms of that time is dropped, and dropped calls do not move the stored
     * time.
     */
    private StampedText mOpenAdRecord;
    /**
     * Latest RequestParams received by either payment callback set up in initPay, stored before
     * the result code is examined; showPayFailDialog does nothing until one has arrived.
     */
    private RequestParams mPayParams;
    /**
     * Stored by setNodeInfo after its event is posted and returned unchanged by getAutoNodeInfo;
     * null until the first set.
     */
    public String nodeInfo;
    /**
     * Stored by setSceneName after its event is posted and returned unchanged by getAutoSceneName;
     * null until the first set.
     */
    public String sceneName;
    public final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 19);
    /**
     * Counts banner requests made through openAd(uuid, a, b, x, y) for one fixed id: while it is 0
     * the next such request is parked in bannerRequest and shown by message 1, after which
     * requests are shown directly; closeAd resets it to 0 for two fixed ids and onAdError resends
     * message 1 while it is above 0.
     */
    public int bannerCount = 0;
    /**
     * Turns true when the countdown ends and can be set either way by setKeyEnable after its
     * delay; getKeyEnable reports it.
     */
    public boolean keyEnabled = false;
    /**
     * Seconds left in the message 3 countdown. Starting from 6 with one tick a second from
     * onCreate, the ticks leave 5, 4, 3, 2, 1 and then 0, at which point isKey and keyEnabled turn
     * true about six seconds after the first message is sent, plus any time spent paused, since
     * onPause stops the ticks while the value is above 0.
     */
    public int keyTime = 6;
    /**
     * Set to true in onCreate only after redPacketModule.init() returns without throwing;
     * getChatList, getHbGroupMsg, getUserSysInfo and getWeChatInfo do nothing while it is false.
     */
    public boolean isRedPacketModuleExist = false;
    private final String TASK_DATA = HexDecryptUtils.decrypt(new byte[]{}, 187);
    /**
     * Only one exit callback is held; each setExitCallBack call replaces the previous one, and
     * while it is null applicationExit goes straight from finishing the activity to System.exit.
     */
    private ExitCallback exitCallBack = null;
    // the first banner request (id, a, x, y), shown by what 1
    private Object[] bannerRequest;
    // what 3 counts keyTime down once a second until the key is enabled
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        // Runs on the looper of the thread that constructed this instance, since the Handler is
        // built with the no-argument constructor; each of the four cases first removes other
        // queued messages of its own kind, so a burst of sends collapses into one run.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Removing pending 0 messages before re-posting keeps a single refresh chain
                    // alive: openYsAd, openYsAdLimitSize, openAd(uuid, ...) and showMsgAD each
                    // send 0 directly, and without this removal every such send would start
                    // another 30-second loop beside the existing one.
                    mHandler.removeMessages(0);
                    AdManager.getInstance().refresh();
                    // Reschedules itself, so once started the refresh repeats every 30000 ms until
                    // onPause removes message 0 or onDestroy clears the queue; onResume starts it
                    // again with its first run 30 seconds out.
                    mHandler.sendEmptyMessageDelayed(0, 30000);
                    break;
                case 1:
                    mHandler.removeMessages(1);
                    // bannerRequest is filled by openAd(uuid, a, b, x, y) as id, a, x and y; the
                    // ints come back unboxed from the Object array, so the order of that array and
                    // of these casts must stay in step.
                    if (bannerRequest != null) {
                        String bannerId = (String) bannerRequest[0];
                        boolean shown = AdManager.getInstance().show(bannerId, (int) bannerRequest[1], (int) bannerRequest[2], (int) bannerRequest[3]);
                        // Event code 20 carries the show result and the ad id, the same shape
                        // openYsAd, openYsAdLimitSize and both openAd methods use, so subscribers
                        // see a parked banner's result like any other show attempt.
                        EventBus.getDefault().post(new TaggedArgs(20, shown, bannerId));
                    }
                    break;
                case 2:
                    mHandler.removeMessages(2);
                    // A single refresh with no reschedule; sent after openAd(String) succeeds and
                    // three seconds after setAdCallback when an ad configuration loader exists.
                    AdManager.getInstance().refresh();
                    break;
                case 3:
                    mHandler.removeMessages(3);
                    // One tick per message; the trace logs the remaining seconds next to the
                    // current keyEnabled value.
                    keyTime--;
                    LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 171), HexDecryptUtils.decrypt(new byte[]{}, 111) + keyTime + Base64DecryptUtils.decrypt(new byte[]{}, 232)+keyEnabled);
                    // Clamping to 0 matters because onPause and onResume only touch message 3
                    // while keyTime is above 0, so once the countdown has finished it is not
                    // restarted by later resumes.
                    if (keyTime <= 0) {
                        keyTime = 0;
                        isKey = true;
                        keyEnabled = true;
                    } else {
                        // Not yet at zero, so the next tick is queued one second out; this
                        // self-posting is the only thing that keeps the countdown moving between
                        // pauses.
                        mHandler.sendEmptyMessageDelayed(3, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Cache of native ad data keyed by the id passed to getNativeData or the scene id passed to
     * showMsgAD; closeMSGAD, isSameAdParam and showMsgAD read it, and onAdError removes the entry
     * whose key equals the failing ad's placement id. closeMSGAD does not remove entries.
     */
    private Map<String, Object> natMap = new HashMap<>();


    /**
     * Called from the NativeLoader listener's onLoaded set up in setAdCallback: it tells the
     * config loader, refreshes ads, and replays one openAd if isOpenBanner was set beforehand.
     * isOpenBanner is cleared before the replay, so each recorded request is replayed once, though
     * openAd may set the flag again for its own id.
     */
    private void adConfigLoaded() {
        AdConfigLoader.shared().onConfigLoaded();
        AdManager.getInstance().refresh();
        if (isOpenBanner) {
            isOpenBanner = false;
            openAd(HexDecryptUtils.decrypt(new byte[]{}, 20));
        }
    }


    /**
     * Lazily creates the shared instance on first use and returns the same one afterwards; nothing
     * here sets context, so initContext is still needed before context-dependent calls.
     */
    public static GameSdk getInstance() {
        if (gameManager == null) gameManager = new GameSdk();
        return gameManager;
    }

    /**
     * Push setup is deferred by 3000 ms through MessageDispatcher, and AdRuleConfig.pushModule is
     * read inside the delayed task, so a module registered within those three seconds is still
     * picked up while a missing one is skipped silently.
     */
    private void initOppoPush(Context context) {
        MessageDispatcher.getInstance().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 67),
                                Base64DecryptUtils.decrypt(new byte[]{}, 215));
                        AppState pushModule = AdRuleConfig.pushModule;
                        if (pushModule != null) {
                            pushModule.initPush(context);
                        }
                    }
                },
                3000);
    }

    /**
     * Reports the launch through AdRuleConfig.appLaunchModule when one is registered; with none,
     * init carries on without it.
     */
    private void initAppLaunch(Context context) {
        ModuleInit appLaunchModule = AdRuleConfig.appLaunchModule;
        if (appLaunchModule != null) {
            appLaunchModule.onAppLaunch(context);
        }
    }

    /**
     * The overlay is shown on SdkManager's current activity only when startIfReady() returns true;
     * otherwise nothing is shown from here.
     */
    private void startSplash() {
        if (AdConfigLoader.shared().startIfReady()) {
            SplashLauncher.getInstance().showOverlay(SdkManager.getInstance().getActivity());
        }
    }

    /**
     * Opens the WebGL page only when context is an Activity: the url goes into the intent under a
     * fixed extra key and overridePendingTransition(0, 0) turns off the switch animation. With an
     * application context, or a null one, the url is only logged.
     */
    public void OpenWebGLGame(String url) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, ZalraBexActivity.class);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 7), url);
            context.startActivity(intent);
            ((Activity)context).overridePendingTransition(0, 0);
        } else {
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 31),
                    HexDecryptUtils.decrypt(new byte[]{}, 33) + url);
        }
    }

    /**
     * Reports whether redeem codes entered through openCDKeyDialog or useCDKey are supported, by
     * asking ConfigFetcher.
     */
    public boolean CDKeyIsSupport() {
        return ConfigFetcher.isEnabled();
    }

    /**
     * TJ-prefixed methods forward straight to RAXR analytics; TJPay and TJPayAndBuy differ only in
     * whether a product name and count are passed along.
     */
    public void TJPay(double price, double currencyAmount, int currencyType) {
        RAXR.getInstance().pay(price, currencyAmount, currencyType);
    }

    public void TJEventValue(String eventName, HashMap<String, String> extra,
                             int value) {
        RAXR.getInstance().eventValue(context, eventName, extra, value);
    }

    public void TJPayAndBuy(double price, String productName,
                            int productCount, double currencyAmount,
                            int currencyType) {
        RAXR.getInstance().pay(price, productName, productCount, currencyAmount, currencyType);
    }

    public void TJCustomEvent(String eventId) {
        RAXR.getInstance().event(context, eventId);
    }

    /**
     * Reports a completed charge once per order id. Seen ids are kept as one concatenated string
     * in preferences: if it already contains orderId the method returns after logging, otherwise
     * the id is appended and written back before reporting, so a second call for the same id is
     * dropped even if the report itself goes nowhere. Example: stored A1B2 with orderId B2 returns
     * early; orderId C3 stores A1B2C3 and goes on.
     */
    public void TJChargeResult(String orderId) {
        // When the item sync version is supported, a retryLoad for the order is started and its
        // result only logged; it runs in addition to the reporting below, not instead of it.
        if (ItemSyncManager.getInstance().isVersionSupported()) {
            ItemSyncManager.getInstance().retryLoad(orderId, new ConfigCallback() {
                @Override
                public void onResult(ConfigInfo configInfo, AppDetails appDetails) {
                    LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 38), HexDecryptUtils.decrypt(new byte[]{}, 147) + configInfo.toString());
                    LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 99), Base64DecryptUtils.decrypt(new byte[]{}, 97) + appDetails.toString());
                }
            });
        }
        LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 246), HexDecryptUtils.decrypt(new byte[]{}, 10) + orderId);
        String spKey = HexDecryptUtils.decrypt(new byte[]{}, 34);
        String key = Base64DecryptUtils.decrypt(new byte[]{}, 94);
        String save = PrefsUtils.getString(key, spKey, "");
        if (save.contains(orderId)) {
            LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 7), HexDecryptUtils.decrypt(new byte[]{}, 136) + orderId);
            return;
        }

        String temp = save + orderId;
        PrefsUtils.putString2(Base64DecryptUtils.decrypt(new byte[]{}, 79),
                Base64DecryptUtils.decrypt(new byte[]{}, 133), temp);
        LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 45), HexDecryptUtils.decrypt(new byte[]{}, 206) + temp);

        PayOrderManager payOrderManager = PayOrderManager.getInstance();
        // Order data cached for this id by the payment flow; the second argument is the flag
        // reportPayResult names isSubscribe, passed here as true.
        HashMap params = payOrderManager.getPayGiftParam(orderId, true);
        // Without cached data only a fallback event holding the order id is sent, so the charge is
        // still recorded in analytics.
        if (params == null || params.isEmpty()) {
            LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 80), Base64DecryptUtils.decrypt(new byte[]{}, 16) + orderId);
            HashMap<String, String> map = new HashMap<>();
            map.put(HexDecryptUtils.decrypt(new byte[]{}, 142), orderId);
            RAXR.getInstance().event(SdkManager.getInstance().getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 148), map);
        } else {
            HashMap paramsMap = new HashMap<>();
            paramsMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 211), DeviceInfo.getAppKeyFromLib());
            paramsMap.put(HexDecryptUtils.decrypt(new byte[]{}, 19), DeviceInfo.getAppKey());
            paramsMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 209), params.get(Base64DecryptUtils.decrypt(new byte[]{}, 126)));
            paramsMap.put(HexDecryptUtils.decrypt(new byte[]{}, 133), params.get(HexDecryptUtils.decrypt(new byte[]{}, 58)));
            // Concatenating with an empty string turns a missing value into the text null rather
            // than a null entry; fields copied with a plain get stay null when absent.
            paramsMap.put(HexDecryptUtils.decrypt(new byte[]{}, 126), "" + (String) params.get(HexDecryptUtils.decrypt(new byte[]{}, 151)));
            paramsMap.put(HexDecryptUtils.decrypt(new byte[]{}, 248), "" + (String) params.get(Base64DecryptUtils.decrypt(new byte[]{}, 171)));
            paramsMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 170), params.get(HexDecryptUtils.decrypt(new byte[]{}, 252)));
            paramsMap.put(HexDecryptUtils.decrypt(new byte[]{}, 174), params.get(HexDecryptUtils.decrypt(new byte[]{}, 30)));
            paramsMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 217), params.get(HexDecryptUtils.decrypt(new byte[]{}, 15)));
            paramsMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 116), "" + (String) params.get(HexDecryptUtils.decrypt(new byte[]{}, 235)));
            paramsMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 53), "" + (String) params.get(HexDecryptUtils.decrypt(new byte[]{}, 156)));
            String mapStr = (String) params.get(Base64DecryptUtils.decrypt(new byte[]{}, 247));
            // Optional extra fields arrive as one serialized map; parsed entries are merged last,
            // so they replace any same-named field set above. A parse failure is only logged and
            // the event is sent without them.
            if (mapStr != null && mapStr.length() > 0) {
                try {
                    Map<String, String> map = PrefsUtils.parseStringMap(mapStr);

                    paramsMap.putAll(map);
                } catch (Exception e) {
                    LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 25), Base64DecryptUtils.decrypt(new byte[]{}, 103) + e.toString());
                }
            }
            RAXR.getInstance().event(SdkManager.getInstance().getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 41), paramsMap);
        }
    }

    /**
     * Passes an ad exposure straight to NativeBridge; nothing is cached or checked here.
     */
    public void exposure(String adId, String exposure) {
        NativeBridge.exposure(adId, exposure);
    }

    //游戏接口回调
    public void failLevel(String level, String counts) {
        // Level, bonus and purchase calls from here are passed unchanged to RAXR analytics with no
        // checks or defaults.
        RAXR.getInstance().failLevel(level, counts);
    }

    public void finishLevel(String level, String etc) {
        RAXR.getInstance().finishLevel(level, etc);
    }

    public void bonus(double bonus, int type) {
        RAXR.getInstance().bonus(bonus, type);
    }

    public void buy(String bonus, int type, final double cash) {
        RAXR.getInstance().buy(bonus, type, cash);
    }

    /**
     * Builds a flat string map for a payment result, with both app keys from DeviceInfo first and
     * every number turned into text with + "" before sending it as a RAXR event under SdkManager's
     * app id.
     */
    public void TJPayResult(String payorder, int ret, String chargeid, int consumetype, String paytype, int chantype, String payway, String bak, int num, String payno, String remark, int expand) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 32), DeviceInfo.getAppKeyFromLib());
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 181), DeviceInfo.getAppKey());
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 133), payorder);
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 166), ret + "");
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 248), chargeid);
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 15), paytype);
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 3), consumetype + "");
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 83), chantype + "");
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 1), payway + "");
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 167), bak + "");
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 17), num + "");
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 17), payno);
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 156), remark);
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 73), expand + "");
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 141), payorder + "");
        RAXR.getInstance().event(SdkManager.getInstance().getAppId(), HexDecryptUtils.decrypt(new byte[]{}, 246), map);
    }

    /**
     * Called by reportPayResult to send one charge report: fields are copied out of kv under fixed
     * keys, the explicit arguments are added, and an optional serialized map stored in kv is
     * parsed and merged last so its entries win on clashes. Missing kv values become null for
     * plain copies and the text null for those built with + ""; a parse failure is logged and the
     * rest is still sent.
     */
    public void TjPayCharge(HashMap<String, String> kv, String paytype, int ret, String chargeid, int consumetype) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 115), DeviceInfo.getAppKeyFromLib());
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 242), DeviceInfo.getAppKey());
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 238), kv.get(HexDecryptUtils.decrypt(new byte[]{}, 196)));
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 66), kv.get(HexDecryptUtils.decrypt(new byte[]{}, 227)));
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 139), kv.get(HexDecryptUtils.decrypt(new byte[]{}, 202)));
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 148), kv.get(HexDecryptUtils.decrypt(new byte[]{}, 208)));
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 194), kv.get(Base64DecryptUtils.decrypt(new byte[]{}, 32)) + "");
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 115), kv.get(HexDecryptUtils.decrypt(new byte[]{}, 165)) + "");
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 176), kv.get(Base64DecryptUtils.decrypt(new byte[]{}, 43)) + "");
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 74), paytype + "");
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 185), ret + "");
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 159), chargeid);
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 80), kv.get(HexDecryptUtils.decrypt(new byte[]{}, 3)));
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 39), consumetype + "");
        String value = kv.get(Base64DecryptUtils.decrypt(new byte[]{}, 122));
        if (value != null && value.length() > 0) {
            try {
                Map map_ex = PrefsUtils.parseStringMap(value);
                map.putAll(map_ex);
            } catch (Exception e) {
                LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 181), HexDecryptUtils.decrypt(new byte[]{}, 138) + e.toString());
            }
        }
        RAXR.getInstance().event(SdkManager.getInstance().getAppId(), HexDecryptUtils.decrypt(new byte[]{}, 1), map);

    }

    /**
     * Hands the cash-out request to CashHelper unchanged.
     */
    public void cashMoney(int gold, String bonusid, String level, float cash, int paytype) {
        CashHelper.cashMoney(gold, bonusid, level, cash, paytype);
    }

    /**
     * The signature is computed asynchronously and reaches the caller only as TaggedArgs 24 on
     * EventBus, not as a return value. A missing ApiClient or any Throwable is only logged, and
     * then no event is posted at all.
     */
    public void certification(final String usercode, String boominutes) {
        try {
            ApiClient apiClient = ApiClient.getInstance();
            if (apiClient != null) {
                apiClient.computeSign(usercode, boominutes, new ApiClient.SignCallback() {
                    @Override
                    public void onSign(String sign, int useTest) {
                        EventBus.getDefault().post(new TaggedArgs(24, sign));
                    }
                });
            } else {
                LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 195), Base64DecryptUtils.decrypt(new byte[]{}, 18));
            }
        } catch (Throwable ex) {
            LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 26), Base64DecryptUtils.decrypt(new byte[]{}, 14));
        }
    }

    /**
     * Returns 1 when the configured value is non-empty and differs from one fixed string,
     * otherwise 0; an empty or missing value counts as 0.
     */
    public int authState() {
        String authkey = NativeConfig.resolveConfig(HexDecryptUtils.decrypt(new byte[]{}, 51));
        if (!TextUtils.isEmpty(authkey) && !authkey.equals(HexDecryptUtils.decrypt(new byte[]{}, 35))) {
            return 1;
        }
        return 0;
    }

    /**
     * Looks up ad data cached by getNativeData or showMsgAD and removes its AdInfo from AdManager
     * through HandlerUtils.post2. Unknown ids and an empty cache return without doing anything,
     * and the cache entry itself stays in natMap.
     */
    public void closeMSGAD(String id) {
        if (natMap == null || natMap.isEmpty()) {
            return;
        }
        BaseAdData adData = (BaseAdData) natMap.get(id);
        if (adData == null) {
            //异常
            return;
        }
        final AdInfo item = adData.getController();
        HandlerUtils.post2(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().removeAdInfo(item);
            }
        });
    }

    public String consumePayOrder(String payOrder) {
        return PayOrderManager.getInstance().consumeOrderLocked(payOrder);
    }

    public void checkOrderId(String orderId) {
        PayOrderManager.getInstance().checkOrderId(orderId);
    }

    /**
     * Calls any public method of this class by name. Each map in argsMap describes one parameter,
     * holding its Class under one fixed key and its value under another, and the classes must
     * match the declared types exactly because getMethod does no widening or unboxing. Example:
     * doMethod("getMusicVolume", an empty list) finds the no-argument method and returns its int
     * boxed as an Integer. A missing method or an exception thrown inside the target is printed
     * and null returned; void methods also give null.
     */
    public Object doMethod(String methodName, List<Map> argsMap) {
        Integer size = argsMap.size();
        Class[] paramsClass = {};
        Object[] paramsObj = {};
        Class clazz = this.getClass();
        Method method = null;
        Object ret = null;
        try {
            if (size > 0) {
                paramsClass = new Class[size];
                paramsObj = new Object[size];
                for (int i = 0; i < size; i++) {
                    paramsClass[i] = (Class) argsMap.get(i).get(Base64DecryptUtils.decrypt(new byte[]{}, 81));
                    paramsObj[i] = argsMap.get(i).get(HexDecryptUtils.decrypt(new byte[]{}, 228));
                }
            }
            // getMethod only finds public methods, inherited ones from Object included, so private
            // helpers such as adConfigLoaded cannot be reached this way.
            method = clazz.getMethod(methodName, paramsClass);
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 60), HexDecryptUtils.decrypt(new byte[]{}, 163) + method.getName());
            ret = method.invoke(this, paramsObj);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        }
        return ret;
    }

    //退出App接口
    public void applicationExit() {
        // Shuts down in a fixed order: finish and remove every app task on API 21 and later,
        // finish the current activity if it is still running, run the exit callback, then end the
        // process with System.exit(0). The callback runs while the UI is already being torn down,
        // so it should not rely on the activity.
        Activity activity = AdManager2.getSingleton().getCurrentActivity();
        ActivityManager lActivityManager = (ActivityManager) SdkManager.getInstance().getAppContext().getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 104));
        // ActivityManager.getAppTasks exists only from LOLLIPOP, so older devices skip straight to
        // finishing the current activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> tasks = lActivityManager.getAppTasks();
            if (tasks != null) {
                for (ActivityManager.AppTask task : tasks) {
                    LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 93), Base64DecryptUtils.decrypt(new byte[]{}, 139) + task.getTaskInfo());
                    task.finishAndRemoveTask();
                }
            }
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        if (exitCallBack != null) {
            exitCallBack.onExit();
        }
        System.exit(0);
    }

    /**
     * Passes the id to NativeLoader to stop automatic positioning for it.
     */
    public void closeAutoPos(String bonusid) {
        NativeLoader.closeAutoPos(bonusid);
    }

    /**
     * Closing runs three steps: clear isOpenBanner when the id matches one fixed id, remove the ad
     * from AdManager, and, for two fixed ids, reset bannerCount and drop any queued message 1.
     * After that reset the next openAd(uuid, ...) for the banner id is parked and shown through
     * the handler again rather than shown directly.
     */
    public void closeAd(String bonusid) {
        if (bonusid.equals(Base64DecryptUtils.decrypt(new byte[]{}, 128))) {
            isOpenBanner = false;
        }
        LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 248), Base64DecryptUtils.decrypt(new byte[]{}, 189) + isOpenBanner);
        AdManager.getInstance().removeAd(bonusid);
        if (bonusid.equals(HexDecryptUtils.decrypt(new byte[]{}, 61)) || bonusid.equals(HexDecryptUtils.decrypt(new byte[]{}, 82))) {
            bannerCount = 0;
            mHandler.removeMessages(1);
        }
    }

    public void closeAccount() {//关闭账号
        SdkManager.getInstance().logout();
    }

    public void downloadApp(String url) {
        SdkManager.getInstance().download(url);
    }

    /**
     * Starts an update check through UpdateManager; a missing manager or any Throwable is logged
     * and swallowed, so the caller gets no signal either way.
     */
    public void gameHolidays() {
        try {
            UpdateManager updateManager = UpdateManager.getInstance();
            Log.v(HexDecryptUtils.decrypt(new byte[]{}, 153), Base64DecryptUtils.decrypt(new byte[]{}, 162));
            if (updateManager != null) {
                updateManager.checkForUpdate();
            } else {
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 144), Base64DecryptUtils.decrypt(new byte[]{}, 110));
            }
        } catch (Throwable throwable) {
            LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 26), Base64DecryptUtils.decrypt(new byte[]{}, 30));
        }
    }

    /**
     * Reads the stored device id through DeviceInfo; lookup and caching happen there.
     */
    public String getOaid() {
        return DeviceInfo.getStoredDeviceIdAlt();
    }

    /**
     * ext is serialized to JSON with one fixed substring replaced in the result, or an empty
     * string is sent when ext is null. When SplashAdConfig.isShowBanner() is true, the option
     * argument is ignored and a value read from MmkvStore under a fixed key, empty by default, is
     * sent in its place.
     */
    public void gameSystemLogin(int i, String userId, String asse, String subId, String subSignature, int langId, int accountType, int loginType, int region, HashMap<String, String> ext, String option, String huafeiNo, String extraInfo) {
        String str;
        if (ext != null) {
            JSONObject jSONObject = new JSONObject(ext);
            str = jSONObject.toString().replace(Base64DecryptUtils.decrypt(new byte[]{}, 141), HexDecryptUtils.decrypt(new byte[]{}, 236));
        } else {
            str = "";
        }
        if (SplashAdConfig.getInstance().isShowBanner()) {
            String string = MmkvStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 246), "");
            SdkManager.getInstance().gameSystemLogin(i, userId, asse, subId, subSignature, langId, accountType, loginType, region, str, string, huafeiNo, extraInfo);
        } else {
            SdkManager.getInstance().gameSystemLogin(i, userId, asse, subId, subSignature, langId, accountType, loginType, region, str, option, huafeiNo, extraInfo);
        }
    }

    public void gameSystemBind(String accountCode, String reserved1, String accountId, String symbol, String accountValue, int accountType) {
        SdkManager.getInstance().bindGameSystem(accountCode, reserved1, accountId, symbol, accountValue, accountType);
    }

    /**
     * remark becomes JSON with one fixed substring replaced, or an empty string when null; source
     * and dataId each get their own fixed replacement before all eight values go to
     * SdkManager.gameSystemReport.
     */
    public void gameSystemReport(int reportType, String pkgName, int version, int appType, int origaType, HashMap<String, String> remark, String source, String dataId) {
        String str;
        if (remark != null) {
            JSONObject jSONObject = new JSONObject(remark);
            str = jSONObject.toString().replace(HexDecryptUtils.decrypt(new byte[]{}, 235), HexDecryptUtils.decrypt(new byte[]{}, 244));
        } else {
            str = "";
        }
        String str2 = source != "" ? source.replace(Base64DecryptUtils.decrypt(new byte[]{}, 82), Base64DecryptUtils.decrypt(new byte[]{}, 23)) : source;
        String str3 = dataId != "" ? dataId.replace(HexDecryptUtils.decrypt(new byte[]{}, 133), HexDecryptUtils.decrypt(new byte[]{}, 209)) : dataId;
        SdkManager.getInstance().gameSystemReport(reportType, pkgName, version, appType, origaType, str, str2, str3);
    }

    /**
     * Only asks for the scene name by posting TaggedArgs 9 with no payload; nothing is returned
     * here, and getAutoSceneName returns whatever setSceneName last stored.
     */
    public void getSceneName() {
        TaggedArgs baseEvent = new TaggedArgs(9);
        EventBus.getDefault().post(baseEvent);
    }

    /**
     * Same pattern as getSceneName with event code 18; the stored value is read through
     * getAutoNodeInfo.
     */
    public void getNodeInfo() {
        TaggedArgs baseEvent = new TaggedArgs(18);
        EventBus.getDefault().post(baseEvent);
    }

    /**
     * Returns the device key as the channel, except that a key containing one fixed marker is
     * replaced whole by one fixed channel string.
     */
    public String getChannel() {
        String channel = DeviceInfo.getDeviceKey();
        if (channel.contains(Base64DecryptUtils.decrypt(new byte[]{}, 44))) {
            channel = Base64DecryptUtils.decrypt(new byte[]{}, 127);
            return channel;
        }
        return channel;
    }

    /**
     * Forwards both strings to NativeLoader and returns its answer unchanged.
     */
    public String getAdPositionParam(String s, String s1) {
        return NativeLoader.getAdPositionParam(s, s1);
    }

    /**
     * getAppKey, getAppid and getPrjid each read a different DeviceInfo value; getAppid and
     * getPrjid return the same two values that TJPayResult and TjPayCharge put first in their
     * maps.
     */
    public String getAppKey() {
        return DeviceInfo.getIdentifierFromLib();
    }

    public String getAppid() {
        return DeviceInfo.getAppKeyFromLib();
    }

    public String getPrjid() {
        return DeviceInfo.getAppKey();
    }

    public String getBuyChannel() {
        return DeviceInfo.getCachedKeyC();
    }

    /**
     * Returns the red packet switch exactly as NativeConfig resolves it, leaving any
     * interpretation to the caller.
     */
    public String getRedPacketSwitch() {
        return NativeConfig.resolveConfig(HexDecryptUtils.decrypt(new byte[]{}, 216));
    }

    /**
     * Returns four display fields of a loaded native ad as a JSON string and caches the ad in
     * natMap under adId, which is what later lets closeMSGAD, isSameAdParam and showMsgAD find it.
     * An id AdRegistry does not know gives an empty string and nothing is cached.
     */
    public String getNativeData(String adId) {
        Map<String, Object> map = new HashMap<>();
        BaseAdData nativeAd = AdRegistry.obtain().lookupAd(adId);
        if (nativeAd != null) {
            AdInfo adInfo = nativeAd.getController();
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 181), adInfo.getLabel());
            map.put(HexDecryptUtils.decrypt(new byte[]{}, 189), nativeAd.getCtaText());
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 152), nativeAd.getBrand());
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 180), nativeAd.getDescription());
            JSONObject jSONObject = new JSONObject(map);
            this.natMap.put(adId, nativeAd);
            return jSONObject.toString();
        }
        return "";
    }

    /**
     * Reads an asset file by name using SdkManager's application context, so it does not depend on
     * initContext.
     */
    public String getAssetsFileData(String camera) {
        return AssetUtils.assetRead(camera, SdkManager.getInstance().getAppContext());
    }

    /**
     * Most getters in this stretch return one DeviceInfo value unchanged without caching it here;
     * getCustomSwitch instead resolves the caller's key through NativeConfig.
     */
    public int getCurBatteryLev() {
        return DeviceInfo.getBatteryLevel();
    }

    public String getCustomSwitch(String adKey) {
        return NativeConfig.resolveConfig(adKey);
    }

    public int getChargeStatus() {
        return DeviceInfo.getBatteryStatus();
    }

    public int getMusicVolume() {
        return DeviceInfo.getMusicVolume();
    }

    public String getImei() {
        return DeviceInfo.getUniqueId();
    }

    public String getLsn() {
        return DeviceInfo.getHashedIdCached();
    }

    public String getDnid() {
        return DeviceInfo.getLibraryVersion();
    }

    public long getElapsedRealtime() {
        return DeviceInfo.getElapsedRealtime();
    }

    public String getBuyUserId() {
        return DeviceInfo.getStoredToken();
    }

    public String getImsi() {
        return DeviceInfo.getOaidCached();
    }

    public int getNetState() {
        return DeviceInfo.getNetworkType();
    }

    public String getAndroidId() {
        return DeviceInfo.getPersistentDeviceId();
    }

    /**
     * Despite the get prefix, getBlackConfig and getMailConfig pass a url to SdkManager setters
     * and return nothing.
     */
    public void getBlackConfig(String url) {
        SdkManager.getInstance().setBlackConfig(url);
    }

    public void getMailConfig(String url) {
        SdkManager.getInstance().setMailConfig(url);
    }

    /**
     * Starts a request through DhmInfoRequester; no result comes back through this method.
     */
    public void getDhmInfo(String time) {
        DhmInfoRequester.requestDhmInfo(time);
    }

    public String getAutoSceneName() {
        return this.sceneName;
    }

    public String getAutoNodeInfo() {
        return this.nodeInfo;
    }

    /**
     * Returns the stored map itself, so changes made by the caller show up in later
     * getLaunchOption results.
     */
    public HashMap<String, String> getDeeplinkParams() {
        return this.mDeeplinkParams;
    }

    /**
     * Serializes the deep link map afresh on every call; an empty map gives {} and a null map an
     * empty string.
     */
    public String getLaunchOption() {
        if (this.mDeeplinkParams == null) {
            return "";
        }
        return new JSONObject(this.mDeeplinkParams).toString();
    }

    /**
     * True only when the configured value is non-empty and equals one fixed string; an unset value
     * reads as false.
     */
    public boolean getAuditSwitch() {
        String auditSwitch = NativeConfig.resolveConfig(Base64DecryptUtils.decrypt(new byte[]{}, 19));
        if (!TextUtils.isEmpty(auditSwitch)) {
            return auditSwitch.equals(HexDecryptUtils.decrypt(new byte[]{}, 79));
        }
        return false;
    }

    public void getReportUserData() {
        SdkManager.getInstance().reportUserData();
    }

    // Height in px for the ad type: 1 -> 80dp, 2 -> 100dp, 3 -> 120dp, 4 -> 150dp, otherwise 50dp.
    public int getBannerHeight(String adKey) {
        // The key is first queried with a last argument of 0 and, when that finds no id, again
        // with 1; only an id that AdManager2 knows leads to a height, and both kinds of miss
        // return 0. The dp values are converted with SdkManager's application context, not this
        // instance's context.
        String adId = NativeLoader.queryAdKey(adKey, 0, 0, 0, 0, 0);
        if (adId == null || adId.length() <= 0) {
            adId = NativeLoader.queryAdKey(adKey, 0, 0, 0, 0, 1);
        }
        if (adId != null && adId.length() > 0) {
            AdInfo adInfo = AdManager2.getSingleton().findAdByKey(adId);
            if (adInfo != null) {
                int adType = adInfo.getType();
                return adType != 1 ? adType != 2 ? adType != 3 ? adType != 4 ? DensityUtils.dpToPx(SdkManager.getInstance().getAppContext(), 50.0f) : DensityUtils.dpToPx(SdkManager.getInstance().getAppContext(), 150.0f) : DensityUtils.dpToPx(SdkManager.getInstance().getAppContext(), 120.0f) : DensityUtils.dpToPx(SdkManager.getInstance().getAppContext(), 100.0f) : DensityUtils.dpToPx(SdkManager.getInstance().getAppContext(), 80.0f);
            }
            return 0;
        }
        return 0;
    }

    /**
     * Reports keyEnabled, which both the countdown and setKeyEnable write.
     */
    public boolean getKeyEnable() {
        return this.keyEnabled;
    }

    /**
     * Red packet calls are dropped silently until onCreate has initialized the module and set
     * isRedPacketModuleExist.
     */
    public void getChatList() {
        if (this.isRedPacketModuleExist) {
            ModuleRegistry.redPacketModule.loadChatList();
        }
    }

    public void getHbGroupMsg(int type, String data) {
        if (this.isRedPacketModuleExist) {
            ModuleRegistry.redPacketModule.fetchGroupMessage(type, data);
        }
    }

    public int getDefaultPayType() {
        return PayOrderManager.getInstance().getDefaultPayType();
    }

    public void getCashConfig() {
        CashManager.requestCashConfig();
    }

    public void getInviteInfo() {
        InviteManager.requestInviteInfo();
    }

    public void getInviteDevoteList(int season, int index) {
        InviteManager.requestDevoteList(season, index);
    }

    public void getInviteDrawList(int season, int index) {
        InviteManager.requestDrawList(season, index);
    }

    /**
     * The plain and V3 order queries use separate handlers, lostOrderHandler and orderHandlerV3,
     * and each call does nothing when its handler is not registered; none of them returns data
     * here.
     */
    public void getOrderData(String orderId) {
        if (ModuleRegistry.lostOrderHandler != null) {
            ModuleRegistry.lostOrderHandler.fetchOrder(orderId);
        }
    }

    public void getProdouctData() {
        if (ModuleRegistry.lostOrderHandler != null) {
            ModuleRegistry.lostOrderHandler.fetchProducts();
        }
    }

    public void getLostOrderData() {
        if (ModuleRegistry.lostOrderHandler != null) {
            ModuleRegistry.lostOrderHandler.fetchLostOrders();
        }
    }

    public void getOrderDataV3(String orderId) {
        if (ModuleRegistry.orderHandlerV3 != null) {
            ModuleRegistry.orderHandlerV3.fetchOrder(orderId);
        }
    }

    public void getProdouctDataV3() {
        if (ModuleRegistry.orderHandlerV3 != null) {
            ModuleRegistry.orderHandlerV3.fetchProducts();
        }
    }

    public void getLostOrderDataV3() {
        if (ModuleRegistry.orderHandlerV3 != null) {
            ModuleRegistry.orderHandlerV3.fetchLostOrders();
        }
    }

    /**
     * Does nothing without a registered integral handler; nothing is returned to the caller.
     */
    public void getIntegralData() {
        IntegralHandler handler = ModuleRegistry.integralHandler;
        if (handler != null) {
            handler.fetchIntegral();
        }
    }

    public void getQuestionWinConfig() {
        QuestionHandler questionHandler = ModuleRegistry.questionHandler;
        if (questionHandler != null) {
            questionHandler.loadWinConfig();
        }
    }

    // Reports 3 when the question module is not present.
    public int getQuestionResState() {
        QuestionHandler questionHandler = ModuleRegistry.questionHandler;
        if (questionHandler != null) {
            return questionHandler.getResState();
        }
        return 3;
    }

    /**
     * True unless the configured value equals one fixed string, so an unset value counts as on as
     * long as getConfigValue gives back a non-null string.
     */
    public boolean getConsumeOrderSwitch() {
        return !SplashAdConfig.getInstance().getConfigValue(HexDecryptUtils.decrypt(new byte[]{}, 72)).equals(Base64DecryptUtils.decrypt(new byte[]{}, 190));
    }

    public String getAppName() {
        return DeviceInfo.getAppLabel();
    }

    /**
     * Needs context set by initContext; the version string comes from the device configuration
     * reported by ActivityManager.
     */
    public String getOpenGLVersion() {
        return ((ActivityManager) this.context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 104))).getDeviceConfigurationInfo().getGlEsVersion();
    }

    public int getIsHarmonyOs() {
        return DeviceInfo.isFrameworkPresent();
    }

    public String getPkgName() {
        return DeviceInfo.getPackageName();
    }

    /**
     * Fee info is held by PayOrderManager as XmlConfigLoader tables: the methods below return
     * either a table's raw XML or one item's description, with an empty string whenever the table
     * or the item is missing.
     */
    public String getDefaultFeeInfo() {
        XmlConfigLoader data = PayOrderManager.getInstance().getDefaultFeeInfo();
        if (data != null) {
            return data.getRawXml();
        }
        return "";
    }

    /**
     * id picks the fee table and key the item inside it; getDefaultFeeItem does the same item
     * lookup in the default table.
     */
    public String getFeeItemByTypeAndId(int id, int key) {
        XmlConfigLoader loader = PayOrderManager.getInstance().getFeeInfo(id);
        if (loader != null) {
            XmlConfigLoader.ConfigItem item = loader.findItem(key);
            if (item != null) {
                return item.describe();
            }
            return "";
        }
        return "";
    }

    public String getDefaultFeeItem(int key) {
        XmlConfigLoader loader = PayOrderManager.getInstance().getDefaultFeeInfo();
        if (loader != null) {
            XmlConfigLoader.ConfigItem item = loader.findItem(key);
            if (item != null) {
                return item.describe();
            }
            return "";
        }
        return "";
    }

    public String getFeeInfoByType(int id) {
        XmlConfigLoader data = PayOrderManager.getInstance().getFeeInfo(id);
        if (data != null) {
            return data.getRawXml();
        }
        return "";
    }

    public int getMarketType() {
        return PayOrderManager.getInstance().getMarketType();
    }

    public String getCity() {
        return IpCityLocator.getInstance().getProvince();
    }

    public String getIp() {
        return IpCityLocator.getInstance().getCity();
    }

    /**
     * Two config sources exist: getConfigValue asks SdkManager and getConfigVigameValue asks
     * SplashAdConfig, so the same key can give different answers.
     */
    public String getConfigValue(String key) {
        String adKeyPort = SdkManager.getInstance().queryConfigValue(key);
        return adKeyPort;
    }

    public String getConfigVigameValue(String key) {
        String adKeyPort = SplashAdConfig.getInstance().getConfigValue(key);
        return adKeyPort;
    }

    /**
     * Returns the stored hide-ad flag, 0 when nothing has been stored.
     */
    public int getHideAdFlag() {
        return PrefsUtils.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 95), HexDecryptUtils.decrypt(new byte[]{}, 200), 0);
    }



    /**
     * 获取签名
     */
    public String getSignature() {
        // Any exception from SignatureHelper is logged and turned into an empty string, so callers
        // cannot tell a failure from an empty signature.
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 54), Base64DecryptUtils.decrypt(new byte[]{}, 79));
        try {
            String signature = SignatureHelper.fetchSignature();
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 36), HexDecryptUtils.decrypt(new byte[]{}, 98) + signature);
            return signature;
        } catch (Exception e) {
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 199), HexDecryptUtils.decrypt(new byte[]{}, 142) + e.toString());
            return "";
        }
    }

    /**
     * 从缓冲区读取字符串数据
     */
    public String getStrFromBufferInputSteam(BufferedInputStream init) {
        // Reads in 512-byte chunks and keeps going only while a read fills the whole buffer, so
        // the first short read ends the loop. Example: reads of 512, 512 and 176 bytes give 1200
        // bytes of text, while a stream whose first read returns 300 bytes stops there even if
        // more would follow. Each chunk is decoded separately with the platform default charset,
        // and an exception is printed with the text read so far returned.
        if (init == null) {
            return "";
        }
        byte[] buffer = new byte[512];
        int count = 0;
        StringBuilder builder = new StringBuilder();
        try {
            do {
                count = init.read(buffer);
                if (count > 0) {
                    builder.append(new String(buffer, 0, count));
                }
            } while (count >= 512);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }


    /**
     * 获取调查模块的当前状态，模块不存在时返回3
     */
    public int getSurveyResState() {
        return AdRuleConfig.surveyModule != null ? AdRuleConfig.surveyModule.getState() : 3;
    }


    /**
     * 获取调查模块的后台版本号
     */
    public void getSurveyVerForNet() {
        // Survey refresh and config requests return nothing here and do nothing when
        // AdRuleConfig.surveyModule is missing.
        if (AdRuleConfig.surveyModule != null) {
            AdRuleConfig.surveyModule.refreshVersion();
        }
    }

    /**
     * 获取调查模块的配置
     */
    public void getSurveyWinConfig() {
        if (AdRuleConfig.surveyModule != null) {
            AdRuleConfig.surveyModule.loadWinConfig();
        }
    }



    /**
     * 获取缓存的任务活动信息
     */
    public String getTasksActvitys() {
        // Returns the cached task data from MmkvStore as stored, an empty string when none exists.
        String activity = MmkvStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 208), "");
        return activity;
    }

    /**
     * 获取还未返回的订单列表
     */
    public String getUnshippedOrderList() {
        return PayOrderManager.getInstance().getUnshippedOrderList();
    }

    /**
     * 获取还未返回的订单列表
     */
    public void getUnshippedOrderListInThread() {
        PayOrderManager.getInstance().getUnshippedOrderListInThread();
    }

    /**
     * 获取更新信息
     */
    public String getUpdateInfo() {
        return NativeBridge.getLastPayload();
    }



    /**
     * 获取社交工具用的用户信息
     */
    public void getUserInfo(int loginType, final LoginCallback callback) {
        // When SplashAdConfig.isShowBanner() is true the callback is answered at once, with
        // success and a one-field JSON built from a value stored in MmkvStore, and SocialManager
        // is not asked at all.
        if (SplashAdConfig.getInstance().isShowBanner()) {//动态获取
            Object value = MmkvStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 212), "");
            HashMap<Object, Object> cool = new HashMap<Object, Object>();
            cool.put(HexDecryptUtils.decrypt(new byte[]{}, 168), value);
            if (callback != null) {
                callback.onResult(true, new JSONObject(cool).toString());
            }
            return;
        }
        // Otherwise SocialManager refreshes the user info: a non-null result fills a new map
        // through setExtras, which is serialized as the success payload, and a null result reports
        // failure with an empty string. A null callback means the answer goes nowhere.
        InfoCallback sendCallback = new InfoCallback() {
            @Override
            public void onInfo(PluginInfo result) {
                if (callback != null) {
                    if (result != null) {
                        HashMap<String, String> extras = new HashMap<String, String>();
                        result.setExtras(extras);
                        callback.onResult(true, new JSONObject(extras).toString());
                        return;
                    }
                    callback.onResult(false, "");
                }
            }
        };
        SocialManager.getInstance().updateUserInfo(loginType, sendCallback);
    }

    /**
     * 上报用户系统信息
     */
    public void getUserSysInfo(String openId) {
        // Like the other red packet calls this depends on onCreate having set
        // isRedPacketModuleExist, while the reporter itself comes from AdRuleConfig.
        if (isRedPacketModuleExist) {
            AdRuleConfig.sysInfoReporter.reportUserSysInfo(openId);
        }
    }

    /**
     * 获取设备的UUID
     */

    public String getUuid() {
        return DeviceInfo.getOrCreateUuid();
    }


    /**
     * 获取游戏通信后台的版本号
     */
    public void getVerForNet() {
        if (AdRuleConfig.versionChecker != null) {
            AdRuleConfig.versionChecker.checkVersion();
        }
    }

    /**
     * 获取游戏版本名称
     */
    public String getVerName() {
        return DeviceInfo.getVersionName();
    }

    public int getVideoLimitOpenNum() {
        return NativeLoader.getVideoLimit();
    }

    /**
     * 采集WeChatInfo
     */
    public void getWeChatInfo(int loginType) {
        if (isRedPacketModuleExist) {
            AdRuleConfig.sysInfoReporter.reportWeChatInfo(loginType);
        }
    }

    /**
     * 获取SSID
     */
    public String getWifiSSID() {
        return DeviceInfo.getWifiSsid();
    }

    public String getXyxConfigString() {
        return ActivityProvider.getInstance().getConfigString();
    }

    /**
     * 判断对应权限是否允许
     *
     * @return 如果返回true，说明是允许的状态
     */
    public boolean grantedPermission(String permission) {
        // Checks against context, so initContext must have run first.
        return PermissionUtils.hasPermission(context, permission);
    }

    /**
     * 隐藏更新窗口
     */
    public void hideUpdateWin() {
        NativeBridge.enableDebug();
    }

    /**
     * 校验身份证号
     */
    public boolean identityCardVerification(String id) {
        // True only when the validator's answer equals one fixed string; any other answer gives
        // false.
        String ansStr = IdCardValidator.validateIdNumber(id);
        if (ansStr.equals(Base64DecryptUtils.decrypt(new byte[]{}, 165))) {
            return true;
        }
        return false;
    }

    /**
     * 初始化广告、支付、分析接口
     */
    public void init() {
        // init is reached both from the host and from every onResume, so this guard keeps
        // registration and SDK start-up to a single run.
        if (isInit) {
            return;
        }
        // The flag is set before any step, so if a later step throws, further init calls still
        // return immediately and the rest is not retried.
        isInit = true;
        boolean isDev = false;
        try {
            // isDev comes from the FLAG_DEBUGGABLE bit of the application info. A null context,
            // meaning initContext was never called, throws here and the catch sets isDev to true.
            ApplicationInfo info = context.getApplicationInfo();
            if (info != null) {
                isDev = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
        } catch (Exception e) {
            isDev = true;
        }
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 231), Base64DecryptUtils.decrypt(new byte[]{}, 167));
        DeviceInfo.getOrFetchSerial();
        // Listeners for integral, ads, native bridge events and surveys are set up before
        // LifecycleManager.init4 and SdkManager.initSdk run, so they are already in place when
        // those start-up calls execute.
        setIntegralCallBack();//是积分回调
        setAdCallback();
        setJniCallBack();
        setSurveyCallBack();
        setSurveyProductCallBack();

        // The request config always enables logging and disables redirects; only its debug mode
        // follows isDev.
        RequestConfig.Builder builder = new RequestConfig.Builder();

        builder.enableLogging();

        LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 122), HexDecryptUtils.decrypt(new byte[]{}, 197) + isDev);

        builder.setDebugMode(isDev);

        builder.disableRedirects();

        final RequestConfig config = builder.build();

        LifecycleManager.init4(context, config);
        initPay();
        NativeLoader.enableFeature(true);
        SdkManager.getInstance().initSdk();

        //开始统计应用安装，加载
        initAppLaunch(context);
        // 开始oppo推送
        initOppoPush(context);
        //开始运行闪屏
        startSplash();
        //初始化qb sdk
        initQbSdk(context);
    }


    /**
     * 保存游戏上下文环境
     */
    public void initContext(Context context) {
        // Stores the context used by init, OpenWebGLGame, dialogs, permissions, vibration and
        // toasts; OpenWebGLGame and openQuestionnaire need it to be an Activity and only log
        // otherwise.
        this.context = context;
    }


    public void initGameConfig(final int configId) {
        SdkManager.getInstance().setConfigId(configId);
    }

    /**
     * 初始化支付管理类
     */
    public void initPay() {
        // initPay wires three callbacks: the exit hook, the plugin pay result and the PaymentSdk
        // order handler. In both pay paths result codes 0, 1 and 2 map to pay types 1, 2 and 3 for
        // reportPayResult, with gift type 0 on the plugin path and 1 on the order handler, and
        // each posts TaggedArgs 11 with a status string, error code, order id and trade id. Other
        // result codes only update mPayParams.
        PayOrderManager.getInstance().setGameExitCallback(new Runnable() {
            @Override
            public void run() {
                // PayOrderManager uses this to end the app through applicationExit, which runs the
                // registered exit callback before System.exit.
                applicationExit();
            }
        });
        PayOrderManager.getInstance().setPayResultCallback(new PaymentSdk.PluginCallback() {

            @Override
            public void onPayResult(RequestParams result) {
                int code = result.getErrorCode();
                String orderId = result.getCarrier();
                String trade = result.getUserAgent();
                // Stored before the switch, so showPayFailDialog can use even a result whose code
                // is not handled below.
                mPayParams = result;
                switch (result.getResultCode()) {
                    case 0: {
                        // Example: a result code of 0 with trade T reports token T with pay type 1
                        // and gift type 0, which makes reportPayResult look up cached order data
                        // with isSubscribe false and cache the enriched data back.
                        reportPayResult(trade, result.getNetType(), 1, 0);
                        EventBus.getDefault().post(new TaggedArgs(11, HexDecryptUtils.decrypt(new byte[]{}, 171), code, orderId, trade));
                        break;
                    }
                    case 1: {
                        reportPayResult(trade, result.getNetType(), 2, 0);
                        EventBus.getDefault().post(new TaggedArgs(11, HexDecryptUtils.decrypt(new byte[]{}, 57), code, orderId, trade));
                        break;
                    }
                    case 2: {
                        reportPayResult(trade, result.getNetType(), 3, 0);
                        EventBus.getDefault().post(new TaggedArgs(11, Base64DecryptUtils.decrypt(new byte[]{}, 192), code, orderId, trade));
                        break;
                    }

                    default:
                        break;
                }

            }

            @Override
            public void onPluginChanged(AdBaseAdapter plugin) {

            }

        });


        /**
         * 方法回调
         */
        PaymentSdk.sharedInstance().setOrderHandler(new PaymentSdk.OrderHandler() {
            @Override
            public void handleOrder(RequestParams result) {
                int code = result.getErrorCode();
                String orderId = result.getCarrier();
                String trade = result.getUserAgent();
                mPayParams = result;
                switch (result.getResultCode()) {
                    case 0: {
                        reportPayResult(trade, result.getNetType(), 1, 1);

                        String orders = PrefsUtils.getString(HexDecryptUtils.decrypt(new byte[]{}, 137),
                                HexDecryptUtils.decrypt(new byte[]{}, 94), "");

                        LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 193), HexDecryptUtils.decrypt(new byte[]{}, 252) + orders + HexDecryptUtils.decrypt(new byte[]{}, 48) + trade);
                        // A success whose trade id is already in the stored order list goes to
                        // TJChargeResult instead of being posted, so the charge report and its
                        // per-order check run; a new trade id is posted to subscribers as event
                        // 11.
                        if (orders.contains(trade)) {
                            LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 121), Base64DecryptUtils.decrypt(new byte[]{}, 36));
                            TJChargeResult(trade);
                        } else {
                            EventBus.getDefault().post(new TaggedArgs(11, HexDecryptUtils.decrypt(new byte[]{}, 88), code, orderId, trade));
                        }
                        break;
                    }
                    case 1: {
                        reportPayResult(trade, result.getNetType(), 2, 1);
                        EventBus.getDefault().post(new TaggedArgs(11, Base64DecryptUtils.decrypt(new byte[]{}, 200), code, orderId, trade));
                        break;
                    }
                    case 2: {
                        reportPayResult(trade, result.getNetType(), 3, 1);
                        EventBus.getDefault().post(new TaggedArgs(11, Base64DecryptUtils.decrypt(new byte[]{}, 155), code, orderId, trade));
                        break;
                    }

                    default:
                        break;
                }

            }

        });
        PayOrderManager.getInstance().setUnshippedCallback(new PayOrderManager.UnshippedCallback() {

            @Override
            public void onOrderListResult(int code, String msg) {
                // The numeric code is sent as a string together with the message under event code
                // 26.
                EventBus.getDefault().post(new TaggedArgs(26, "" + code, msg));

            }
        });

    }

    /**
     * 初始化qb sdk
     */
    public void initQbSdk(Context context) {
        if (AdRuleConfig.sdkInitService != null) {
            AdRuleConfig.sdkInitService.start(context);
        }
    }

    /**
     * 老板邀请功能，上报参与广告
     */

    public void inviteADReport(int typeCode) {
        // Invite calls forward their arguments to InviteManager unchanged and return nothing.
        InviteManager.reportAd(typeCode);
    }

    /**
     * 老板邀请功能，跳转绑定
     */

    public void inviteBindWX(String id1, String nick, String authToken, String inviteCode) {
        InviteManager.bindWx(id1, nick, authToken, inviteCode);
    }

    /**
     * 老板邀请功能，跳转排行
     */

    public void inviteGetRankInfo() {
        InviteManager.getRankInfo();
    }

    /**
     * 老板邀请功能，登录游戏(检查绑定)
     */

    public void inviteLogin() {
        InviteManager.login();
    }

    /**
     * 老板邀请功能，上报过关
     *
     * @param levelId 关卡id
     */

    public void invitePassReport(int levelId) {
        InviteManager.reportPass(levelId);
    }

    /**
     * 老板邀请功能，跳转分享
     */

    public void inviteShare() {
        InviteManager.share();
    }

    /**
     * 老板邀请功能，每日访问
     */

    public void inviteVisit() {
        InviteManager.visit();
    }

    /**
     * 老板邀请功能 提现
     */
    public void inviteWithDraw(int money, float times) {
        InviteManager.withdraw(money, times);
    }

    /**
     * 判断广告在当前关卡是否开启 在配置表中配置
     *
     * @param adtype 广告id
     * @param stage  关卡id
     * @return 是否开启
     */
    public boolean isAdBeOpenInLevel(String adtype, int stage) {
        return NativeLoader.isAdOpen(adtype, stage);

    }

    /**
     * 询问广告是否准备好
     *
     * @param strAdSign 广告内容
     */
    public boolean isAdReady(String strAdSign) {
        // One fixed id is reported ready without asking AdManager; every other id is checked
        // there.
        if (strAdSign.equals(Base64DecryptUtils.decrypt(new byte[]{}, 249))) {
            return true;
        }
        return AdManager.getInstance().isAdReady(strAdSign);
    }

    /**
     * 广告是否配置
     *
     * @param adtype 广告id
     * @return 是否配置
     */
    public boolean isAdTypeExist(String adtype) {

        return NativeLoader.isAdTypeSupported(adtype);
    }

    /**
     * 计费点是否存在
     *
     * @param chargePoint 计费点
     * @return 是否存在
     */
    public boolean isBillingPointExist(String chargePoint) {
        // The charge point must parse as an integer: text like abc returns false at once, while 12
        // looks up item 12 in the default fee table and returns true only if that item exists.
        // Integer.valueOf also accepts a leading sign, so +12 finds the same item.
        boolean exist = false;
        try {
            Integer.valueOf(chargePoint);
        } catch (Exception e) {
            return false;
        }
        XmlConfigLoader feeInfo = PayOrderManager.getInstance().getDefaultFeeInfo();
        if (feeInfo != null && feeInfo.findItem(Integer.parseInt(chargePoint)) != null) {
            exist = true;
        }
        return exist;
    }

    public interface LoginCallback {
        void onResult(boolean success, String result);
    }

    /**
     * 上报金币与等级
     * @param gold 金币
     * @param level 等级
     */
    public void reportBalance(int gold, int level){
        BalanceReporter.reportBalance(gold, level);
    }

    /**
     * 上报用户数据
     */
    public void reportUserData(String jsonData){
        // One fixed substring is replaced in non-empty input before it goes to SdkManager;
        // replacing in an empty string leaves it empty, so empty input arrives unchanged either
        // way.
        if(jsonData != ""){
            jsonData = jsonData.replace(Base64DecryptUtils.decrypt(new byte[]{}, 89),
                    HexDecryptUtils.decrypt(new byte[]{}, 226));
        }
        SdkManager.getInstance().reportUserData(jsonData);
    }

    /**
     * 根据实验 id 获取 ab 实验分组并上报分组结果
     *
     * @param experimentId 实验id
     */
    public void reportAbTestAction(String experimentId){
        // The group for the experiment is added to RAXR's common parameters under a fixed key only
        // when it is non-empty; a null or empty group leaves those parameters as they were.
        String abGroup = SdkManager.getInstance().getAbTestGroup(experimentId);
        LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 167),
                Base64DecryptUtils.decrypt(new byte[]{}, 192) + abGroup);
        if(abGroup != null && !abGroup.isEmpty()) {
            HashMap<String, Object> eventParams = new HashMap<>();
            // 将 ab 实验分组添加到 RAXR 通用属性中
            eventParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 178), abGroup);
            RAXR.getInstance().trackCommonParameter(eventParams);
        }
    }

    /**
     * 申请动态权限
     * @param needPermissions 需要申请的权限的分隔字符串
     */
    public void requestPermissions(String needPermissions){
        // String.split treats the fixed separator as a regular expression and drops trailing empty
        // pieces; the resulting names are requested for AdManager2's current activity.
        String[] needPermissionsArray = needPermissions.split(HexDecryptUtils.decrypt(new byte[]{}, 160));
        PermissionUtils.requestPermissions(
                AdManager2.getSingleton().getCurrentActivity(),
                needPermissionsArray
        );
    }

    /**
     * 展示原生广告
     * @param adId 广告位 id
     * @param left 左边距
     * @param top 上边距
     * @param width 宽度
     * @param height 高度
     */
    public void openYsAd(String adId, int left, int top, int width, int height) {
        Log.i(HexDecryptUtils.decrypt(new byte[]{}, 69),
                HexDecryptUtils.decrypt(new byte[]{}, 120) + adId);
        // Showing runs later on the main thread; the result is posted as event 20 and message 0 is
        // sent, which restarts the single 30-second refresh chain instead of adding another
        // because the handler removes pending 0 messages first.
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {

                boolean isShowSuccess = AdManager.getInstance().openAd(adId, left, top, width, height);
                EventBus.getDefault().post(new TaggedArgs(20, isShowSuccess, adId));
                mHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * 展示原生广告，上边距为 0; height comes before width, as the H5 page's bridge passes them
     */
    public void openYsAd(String adId, int left, int height, int width) {
        openYsAd(adId, left, 0, width, height);
    }

    /**
     * 展示限定尺寸的广告
     * @param adId 广告位 id
     * @param x x
     * @param y y
     * @param type 类型
     * @param width 宽度
     * @param mode 小于 1 时类型按 0 传入
     */
    public void openYsAdLimitSize(String adId, int x, int y, int type, int width, int mode) {
        Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 50),
                HexDecryptUtils.decrypt(new byte[]{}, 192) + adId
                + HexDecryptUtils.decrypt(new byte[]{}, 108) + x
                + HexDecryptUtils.decrypt(new byte[]{}, 222) + y
                + HexDecryptUtils.decrypt(new byte[]{}, 47) + type
                + Base64DecryptUtils.decrypt(new byte[]{}, 218) + width
                + Base64DecryptUtils.decrypt(new byte[]{}, 90) + mode);
        // Unlike openYsAd this runs on the calling thread. A loaded ad that NativeLoader marks as
        // game-rendered is closed first through closeAd, which also applies that method's banner
        // resets, and is then shown again at the new size.
        BaseAdData baseAdData = AdManager2.getSingleton().getLoadedAd(adId);
        // 是否为游戏内渲染广告
        boolean isGameRenderAd = NativeLoader.isGameRenderAd(adId);
        if (isGameRenderAd && baseAdData != null) {
            // 如果是游戏渲染广告，先关闭
            closeAd(adId);
        }
        // 已拉取到广告，直接展示
        if(baseAdData != null) {
            boolean isShowSuccess = false;
            if (mode >= 1) {
                isShowSuccess = AdManager.getInstance().openAdLimitSize(adId, x, y, type, width);
            } else {
                // mode 小于 1 时 type 传 0
                isShowSuccess = AdManager.getInstance().openAdLimitSize(adId, x, y, 0, width);
            }
            EventBus.getDefault().post(new TaggedArgs(20, isShowSuccess, adId));
            mHandler.sendEmptyMessage(0);
        }else {
            // With no loaded ad, showing is still attempted for two fixed ad types and one fixed
            // id, and here type is passed as given whatever mode is; anything else is only logged
            // with its ad type and posts no event.
            String adType = NativeLoader.getAdType(adId);
            if(HexDecryptUtils.decrypt(new byte[]{}, 169).equals(adType)
                    || HexDecryptUtils.decrypt(new byte[]{}, 83).equals(adType)
                    || adId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 239))){
                boolean isShowSuccess = AdManager.getInstance().openAdLimitSize(adId, x, y, type, width);
                EventBus.getDefault().post(new TaggedArgs(20, isShowSuccess, adId));
                mHandler.sendEmptyMessage(0);
            }else {
                Log.i(HexDecryptUtils.decrypt(new byte[]{}, 252),
                        Base64DecryptUtils.decrypt(new byte[]{}, 48) + NativeLoader.getAdType(adId));
            }
        }
    }

    /**
     * 正常支付接口
     */
    public void orderPay(int i) {
        // The orderPay overloads differ only in what they pass to PayOrderManager; this one sends
        // just the int it receives.
        PayOrderManager.getInstance().orderPay(i);
    }

    /**
     * 带礼包类型的下单支付接口
     */
    public void orderPayWithType(int i, int pay_type, int gift_type, String family_id){
        PayOrderManager.getInstance().orderPay(i,pay_type,gift_type, family_id);
    }

    /** 上报区服、角色等游戏信息 */
    public void reportUserGameInfo(String serverId, String serverName, int vip, String partyName, String roleId, String roleName, int roleLevel, int balance, String extension){
        PaymentSdk.sharedInstance().notifyPurchase( serverId, serverName, vip, partyName, roleId, roleName, roleLevel, balance, extension);
    }

    /** 补发礼包交易失败接口 */
    public void replenishmentPayOrder(){
        LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 20),
                Base64DecryptUtils.decrypt(new byte[]{}, 64));
        // Runs ItemSyncManager.checkAndSync after logging; its outcome is not reported back
        // through this method.
        ItemSyncManager.getInstance().checkAndSync();
    }

    /** 账号登录 */
    public void profileSignIn(String accountId, String accountType){
        // RAXR takes the account type before the id, the reverse of this method's parameter order.
        RAXR.getInstance().profileSignIn(accountType, accountId);

    }

    /** 账号登出 */
    public void profileSignOff(){
        RAXR.getInstance().profileSignOff();

    }

    /** 上报支付结果 */
    public void reportPayResult(String token, int result_code, int pay_type, int gift_type){
        // Reports a payment result from cached order data. With a token, the data for that order
        // is looked up; without one, the latest temporary order is reported with an empty charge
        // id and then cleared.
        LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 187),
                Base64DecryptUtils.decrypt(new byte[]{}, 217));
        if(token != null && token.length() > 0){
            boolean isSubscribe = false;
            // Example: pay type 2 or 3 asks getPayGiftParam with isSubscribe true, pay type 1 with
            // false; only pay type 1 later stores the enriched map back with putPayMap.
            if(pay_type == 2 || pay_type == 3){
                isSubscribe = true;
            }
            // 根据订单号获取缓存的订单数据，用于上报支付结果
            HashMap orderData = PayOrderManager.getInstance().getPayGiftParam(token, isSubscribe);
            // Data carrying one fixed marker key is not reported; only non-empty data without it
            // is enriched with gift type, pay type and a fixed entry, then sent. Empty or missing
            // data is only logged.
            if(orderData != null && !orderData.isEmpty()
                    && !orderData.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 13))){
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 187),
                        HexDecryptUtils.decrypt(new byte[]{}, 58));
                orderData.put(HexDecryptUtils.decrypt(new byte[]{}, 155),""+gift_type);
                orderData.put(Base64DecryptUtils.decrypt(new byte[]{}, 133),""+pay_type);
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 241),
                        HexDecryptUtils.decrypt(new byte[]{}, 147));
                orderData.put(HexDecryptUtils.decrypt(new byte[]{}, 94),
                        HexDecryptUtils.decrypt(new byte[]{}, 94));
                // The arguments shift meaning on the way into TjPayCharge: result_code becomes its
                // paytype, pay_type its ret, the token its chargeid and gift_type its consumetype.
                if(pay_type == 1){
                    // pay_type 为 1 时缓存该订单
                    PayOrderManager.getInstance().putPayMap(token,orderData);
                }
                // 上报支付结果
                TjPayCharge(orderData, ""+result_code,pay_type,token,gift_type);
            }else {
                if(orderData != null && !orderData.isEmpty()
                        && orderData.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 109))){
                    LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 133),
                            HexDecryptUtils.decrypt(new byte[]{}, 202));
                }
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 252),
                        HexDecryptUtils.decrypt(new byte[]{}, 166));
            }
        }else {
            // 未传 token 时，取出缓存的最新订单进行上报
            LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 205),
                    HexDecryptUtils.decrypt(new byte[]{}, 236));
            // The temporary order gets the current time in milliseconds under a fixed key, is sent
            // with an empty charge id, and is cleared right afterwards so the same cached order is
            // not reported twice.
            HashMap cacheOrder = PayOrderManager.getInstance().getOrderTempInfo();
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 4),
                    Base64DecryptUtils.decrypt(new byte[]{}, 187)
                    + (String) cacheOrder.get(HexDecryptUtils.decrypt(new byte[]{}, 113)));

            if(cacheOrder != null && !cacheOrder.isEmpty()){
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 142),
                        HexDecryptUtils.decrypt(new byte[]{}, 176));
                cacheOrder.put(HexDecryptUtils.decrypt(new byte[]{}, 211),String.valueOf(System.currentTimeMillis()));
                // 上报支付结果
                TjPayCharge(cacheOrder, ""+result_code,pay_type,"",gift_type);
                // 清除缓存的订单
                PayOrderManager.getInstance().clearOrderTempInfo();
            }else {
                LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 127),
                        Base64DecryptUtils.decrypt(new byte[]{}, 12));
            }

        }
    }

    /**
     * 拉起应用列表界面
     *
     * @param appListJson 默认展示app列表数据 json 串
     */
    public void pullLaunchAppList(String appListJson) {
        ModuleInit moduleInit = AdRuleConfig.moduleInit;
        if (moduleInit != null) {
            // 拉起应用列表页面
            moduleInit.launchAppList(appListJson);
        }
    }

    /**
     * 上报积分墙数据
     *
     * @param s 积分墙数据 json 串
     */
    public void reportIntegral(String s) {
        IntegralListener integralListener = AdRuleConfig.integralListener;
        if (integralListener != null) {
            integralListener.reportIntegral(s);
        }
    }

    /**
     * 兑换功能是否开启
     *
     * @return true-开启、其他-未开启
     */
    public boolean redeemEnable() {
        // True only when an integral listener is registered and the configured value equals one
        // fixed string; the result is traced before returning.
        boolean result = false;
        if (AdRuleConfig.integralListener != null) {
            String s = NativeConfig.resolveConfig(HexDecryptUtils.decrypt(new byte[]{}, 32));
            if (!TextUtils.isEmpty(s)) {
                result = s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 36));
            }
        }
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 69),
                Base64DecryptUtils.decrypt(new byte[]{}, 107) + result);
        return result;
    }

    /**
     * 设置埋点账号Id
     */
    public void setAccountId(String accountId) {
        RAXR.getInstance().setAccountId(accountId);
    }

    /**
     * 请求 Xyx 配置
     * @param config 透传参数
     */
    public void requestXyxConfig(String config) {
        ActivityProvider.getInstance().requestXyxConfig(context, config);
    }

    /**
     * 上报pvp游戏开始
     *
     * @param extraData 数据透传
     */
    public void pvpGameStart(String extraData) {
        // The pvp methods forward their arguments to PvpManager unchanged and return nothing.
        PvpManager.gameStart(extraData);
    }

    /**
     * pvp 事件上报
     *
     * @param eventType 事件类型
     */
    public void pvpAdReport(int eventType) {
        PvpManager.adReport(eventType);
    }

    /**
     * 领取奖励
     *
     * @param transactionId 领取奖励的唯一id
     */
    public void pvpReceiveAward(String transactionId) {
        PvpManager.receiveAward(transactionId);
    }

    /**
     * pvp 体力上报
     *
     * @param time        时间
     * @param challengeId 挑战id
     */
    public void pvpTicketReport(int time, int challengeId) {
        PvpManager.ticketReport(time, challengeId);
    }

    /**
     * pvp 登录
     *
     * @param thirdRole     角色id
     * @param stepCount     步数
     * @param transactionId 交易id
     */
    public void pvpLogin(String thirdRole, String stepCount, String transactionId) {
        PvpManager.login(thirdRole, stepCount, transactionId);
    }

    /**
     * 获取提现列表
     *
     * @param start 起始位置
     * @param size  数量
     */
    public void pvpWithDrawList(int start, int size) {
        PvpManager.withDrawList(start, size);
    }

    /**
     * 提现
     *
     * @param withdrawId 提现项id
     */
    public void pvpWithDraw(String withdrawId) {
        PvpManager.withDraw(withdrawId);
    }

    /**
     * 绑定微信
     *
     * @param openId 微信openid
     * @param code   授权码
     * @param desc   描述
     */
    public void pvpBindWX(String openId, String code, String desc) {
        PvpManager.bindWX(openId, code, desc);
    }
    // Checks the stored value for the flag first, then the names of the bundled assets.
    public boolean isExistModule(String flag) {
        // Only flags containing one fixed marker are checked; any other flag returns false at
        // once.
        if (flag.contains(Base64DecryptUtils.decrypt(new byte[]{}, 0xAA))) {
            boolean exist = false;
            // The flag is split on a fixed separator into parts used to build the stored key: two
            // parts are joined with one fixed string and read with false as the second argument,
            // otherwise the first three parts are joined with two fixed strings and read with
            // true. flag2, the flag with one fixed substring replaced, is what stored values and
            // asset names are compared with.
            String[] s1 = flag.split(Base64DecryptUtils.decrypt(new byte[]{}, 0xD2));
            String flag2 = flag.replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 0x63), HexDecryptUtils.decrypt(new byte[]{}, 0xCB));
            String value;
            if (s1.length == 2) {
                value = PrefsFacade.getFacade().readValueWithFlag(s1[0] + Base64DecryptUtils.decrypt(new byte[]{}, 0x76) + s1[1], false);
            } else {
                value = PrefsFacade.getFacade().readValueWithFlag(s1[0] + Base64DecryptUtils.decrypt(new byte[]{}, 0x23) + s1[1] + HexDecryptUtils.decrypt(new byte[]{}, 0xD6) + s1[2], true);
            }
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 0x19), flag2 + HexDecryptUtils.decrypt(new byte[]{}, 0xD9) + value);
            // A non-empty stored value that differs from flag2 proves the module at once. An empty
            // value, or one equal to flag2, falls back to listing one asset folder through
            // context: true if any asset name contains flag2, false otherwise or when listing
            // throws IOException. Example: stored x with flag2 y returns true without touching the
            // assets.
            if (TextUtils.isEmpty(value) || value.equals(flag2)) {
                AssetManager am = context.getAssets();
                try {
                    String[] names = am.list(HexDecryptUtils.decrypt(new byte[]{}, 0x94));
                    if (names != null && names.length > 0) {
                        for (String name : names) {
                            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 0x2E), HexDecryptUtils.decrypt(new byte[]{}, 0xCE) + name);
                            if (name.contains(flag2)) {
                                exist = true;
                            }
                        }
                    }
                } catch (IOException ignored) {
                }
                return exist;
            } else {
                return true;
            }
        }
        return false;
    }
    public boolean isKey() {
        return isKey;
    }
    public boolean isMoreGameBtn() {
        return PayOrderManager.getInstance().isMoreGame();
    }
    public boolean isNewWbVer() {
        boolean supported = ItemSyncManager.getInstance().isVersionSupported();
        return supported;
    }
    public boolean isPayReady() {
        // Ready means the default fee table exists and holds more than one item: a count of 1
        // gives false, 2 gives true.
        XmlConfigLoader items = PayOrderManager.getInstance().getDefaultFeeInfo();
        return items != null && 1 < items.getItemCount();
    }
    public boolean isSameAdParam(AdInfo adInfo) {
        // True when any cached native ad in natMap has the same ad type as adInfo; null entries
        // are skipped and an empty cache gives false. onAdError uses this to decide whether a
        // failure is posted as event 21.
        if (natMap != null && !natMap.isEmpty()) {
            for (Object o : natMap.values()) {
                BaseAdData baseAdData = (BaseAdData) o;
                if (baseAdData != null && adInfo.getAdType() == baseAdData.getController().getAdType()) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }
    public boolean isSupportExit() {
        return PayOrderManager.getInstance().isExitGame();
    }
    public boolean isSupportSocialAgent(int module) {
        return SocialManager.getInstance().isSupportSocialAgent(module);
    }
    public void kafkaReport(int eventType, String data) {
        LogReporter.report(eventType, data);
    }
    public void login(int moduleType, LoginCallback callback) {
        // The social plugin's extras are written into a new map through setExtras and serialized
        // as the success payload; a null plugin reports failure with an empty string, and a null
        // callback drops the answer.
        SocialManager.getInstance().login(moduleType, new InfoCallback() {
            @Override
            public void onInfo(PluginInfo socialPlugin) {
                if (callback != null) {
                    if (socialPlugin != null) {
                        HashMap<String, String> extras = new HashMap<String, String>();
                        socialPlugin.setExtras(extras);
                        callback.onResult(true, new JSONObject(extras).toString());
                    } else {
                        callback.onResult(false, "");
                    }

                }
            }
        });
    }
    public void loginAndGetUserInfo(int type, LoginCallback callback) {
        // A successful login chains into getUserInfo with the same type and callback, so the final
        // answer may come from MmkvStore rather than SocialManager when isShowBanner is true; a
        // failed login reports false with an empty string.
        SocialManager.getInstance().login(type, new InfoCallback() {
            @Override
            public void onInfo(PluginInfo socialPlugin) {
                if (socialPlugin != null) {
                    getUserInfo(type, callback);
                } else if (callback != null) {
                    callback.onResult(false, "");
                }
            }
        });
    }
    public String nativeGetConfigString() {
        return NativeBridge.getConfigString();
    }
    public void netCashAwardCoins(int rewardType) {
        // The netCash methods forward to LogBridge one to one with unchanged arguments and no
        // return values.
        LogBridge.awardCoins(rewardType);
    }
    public void netCashBindAL(String token) {
        LogBridge.bindAlipay(token);
    }
    public void netCashBindWX(String token, String uuid, String uin, String secret) {
        LogBridge.bindWx(token, uuid, uin, secret);
    }
    public void netCashCustomWithDraw(String account, float channelType) {
        LogBridge.customWithdraw(account, channelType);
    }
    public void netCashEnterWallet() {
        LogBridge.enterWallet();
    }
    public void netCashGetCoins() {
        LogBridge.getCoins();
    }
    public void netCashGetNewWithDraw(String channelName, String coinsNum, float rmbNum) {
        LogBridge.getNewWithdraw(channelName, coinsNum, rmbNum);
    }
    public void netCashGetPiggly() {
        LogBridge.getPiggy();
    }
    public void netCashGetPigglyInfo() {
        LogBridge.getPiggyInfo();
    }
    public void netCashGetRecordRequire(String channelType) {
        LogBridge.getRecordRequire(channelType);
    }
    public void netCashGetRequireWithDraw(String channelName, String coinsNum, float rmbNum) {
        LogBridge.getRequireWithdraw(channelName, coinsNum, rmbNum);
    }
    public void netCashGetUserInfo(String uin, String sk) {
        LogBridge.getUserInfo(uin, sk);
    }
    public void netCashGetWithDrawConfig() {
        LogBridge.getWithdrawConfig();
    }
    public void netCashLimitWithdraw(String tagId, int withdrawType, float withdrawNum) {
        LogBridge.limitWithdraw(tagId, withdrawType, withdrawNum);
    }
    public void netCashLogin() {
        LogBridge.login();
    }
    public void netCashQuickAward(int chance, String token, int rpType) {
        LogBridge.quickAward(chance, token, rpType);
    }
    public void netCashWXLogin(String token, String openId, String url, String avatar) {
        LogBridge.wxLogin(token, openId, url, avatar);
    }
    public void netCashWithDrawCoins(String channelType, int userId, float modeId) {
        LogBridge.withdrawCoins(channelType, userId, modeId);
    }
    public void netCashWithdraw(String number, int from, float diff) {
        LogBridge.withdraw(number, from, diff);
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
        LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 0x62), HexDecryptUtils.decrypt(new byte[]{}, 0xB1));

        // Modules are initialized in a fixed sequence of session, timer, payment, red packet,
        // startup and launch; each missing one is only logged and the rest still run.
        SessionModule module = ModuleRegistry.sessionModule;
        if (module != null) {
            module.init();
        } else {
            LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 0x4E), Base64DecryptUtils.decrypt(new byte[]{}, 0x5D));
        }

        TimerModule module2 = ModuleRegistry.timerModule;
        if (module2 != null) {
            module2.init();
        } else {
            LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 0xB), HexDecryptUtils.decrypt(new byte[]{}, 0xDA));
        }

        final PaymentModule paymentModule = ModuleRegistry.paymentModule;
        if (paymentModule != null) {
            paymentModule.init();
        } else {
            LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 0x3C), Base64DecryptUtils.decrypt(new byte[]{}, 0x64));
        }

        // The red packet module alone is guarded against any Throwable, so a failing init leaves
        // isRedPacketModuleExist false and the later modules still start.
        try {
            final RedPacketModule redPacketModule = ModuleRegistry.redPacketModule;
            if (redPacketModule != null) {
                redPacketModule.init();
                isRedPacketModuleExist = true;
            } else {
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 0xAA), HexDecryptUtils.decrypt(new byte[]{}, 0xF9));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        StartupModule startupModule = ModuleRegistry.startupModule;
        if (startupModule != null) {
            startupModule.init();
        } else {
            LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 0x2E), Base64DecryptUtils.decrypt(new byte[]{}, 0xA0));
        }

        LaunchModule launchModule = ModuleRegistry.launchModule;
        if (launchModule != null) {
            launchModule.init();
        } else {
            LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 0x68), HexDecryptUtils.decrypt(new byte[]{}, 0x2B));
        }
        if (mHandler != null) {
            // Starts the key countdown with its first tick one second out; each tick reschedules
            // the next until keyTime reaches 0.
            mHandler.sendEmptyMessageDelayed(3, 1000L);
        }
        if (!TextUtils.isEmpty(DeviceInfo.getIdentifier())) {
            HexDecryptUtils.decrypt(new byte[]{}, 0x91);
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 0xAE), Base64DecryptUtils.decrypt(new byte[]{}, 0x99));
        // removeCallbacksAndMessages(null) clears every queued message and posted runnable,
        // stopping the refresh chain, the countdown and any parked banner show.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (null != ModuleRegistry.sessionModule) {
            ModuleRegistry.sessionModule.cancel();
        }
        if (null != owner) {
            // Removing the observer stops further lifecycle calls from that owner; a null owner
            // leaves the registration in place.
            owner.getLifecycle().removeObserver(this);
        }
        if (null != ModuleRegistry.timerModule) {
            ModuleRegistry.timerModule.cancel();
        }
        if (null != ModuleRegistry.paymentModule) {
            ModuleRegistry.paymentModule.cancel();
        }
    }
    public void onPageEnd(String pageName) {
        PageAnalytics.getInstance().onPageEnd(pageName);
    }
    public void onPageStart(String pageName) {
        PageAnalytics.getInstance().onPageStart(pageName);
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner owner) {
        LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 0x8A), Base64DecryptUtils.decrypt(new byte[]{}, 0xA7));
        // The countdown is paused only while it still has time left, and the refresh chain is
        // stopped, so neither keeps running while paused.
        if (0 < keyTime) {
            if (null != mHandler) {
                mHandler.removeMessages(3);
            }
        }
        if (null != mHandler) {
            mHandler.removeMessages(0);
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 0x1D), HexDecryptUtils.decrypt(new byte[]{}, 0xFE));
        // The first resume performs initialization; later resumes hit the isInit guard and skip
        // it.
        init();
        if (ModuleRegistry.sessionModule != null) {
            ModuleRegistry.sessionModule.resume();
        }
        // Removing before sending keeps exactly one pending countdown tick even if onResume runs
        // twice without a pause; the refresh chain is restarted the same way with its first run 30
        // seconds out.
        if (0 < keyTime) {
            if (null != mHandler) {
                mHandler.removeMessages(3);
                mHandler.sendEmptyMessageDelayed(3, 1000L);
            }
        }
        if (null != mHandler) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 30000L);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner source) {
        LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 64),
                Base64DecryptUtils.decrypt(new byte[]{}, 223));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner source) {
        LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 0),
                HexDecryptUtils.decrypt(new byte[]{}, 146));
    }

    public void openActivityNotice() {
        SdkManager.getInstance().showNotice();
    }


    public void openActivityPage() {
        SdkManager.getInstance().showPage();
    }


    public void openActivityWeb(String url, String id) {
        SdkManager.getInstance().showWeb(url, id);
    }

    /**
     * 打开广告，1秒内对同一广告的重复调用会被忽略
     */
    public void openAd(final String adId) {
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 70),
                HexDecryptUtils.decrypt(new byte[]{}, 58) + adId);
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                if (mOpenAdRecord != null) {
                    // Example: openAd("x") at time 0 proceeds and records x at 0; a second call at
                    // 800 ms is dropped; a call at 1500 ms proceeds and moves the record to 1500.
                    // A different id is never dropped by this check.
                    if (mOpenAdRecord.getText().equals(adId) && time - mOpenAdRecord.getTimestamp() <= 1000) {
                        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 14),
                                Base64DecryptUtils.decrypt(new byte[]{}, 133) + adId + HexDecryptUtils.decrypt(new byte[]{}, 124));
                        return;
                    }
                }
                if (mOpenAdRecord == null) {
                    mOpenAdRecord = new StampedText();
                }
                mOpenAdRecord.setText(adId);
                mOpenAdRecord.setTimestamp(time);

                if (adId.equals(HexDecryptUtils.decrypt(new byte[]{}, 184))) {
                    isOpenBanner = true;
                }
                LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 197),
                        Base64DecryptUtils.decrypt(new byte[]{}, 132) + isOpenBanner);

                boolean couldShow;
                // When NativeLoader's banner check is true for an id other than one fixed id,
                // nothing is shown and no event 20 is posted, so the caller receives no result for
                // that request; otherwise the show result is posted.
                boolean bannerCheck = NativeLoader.checkBanner(adId);
                if (bannerCheck && !Base64DecryptUtils.decrypt(new byte[]{}, 77).equals(adId)) {
                    LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 99),
                            HexDecryptUtils.decrypt(new byte[]{}, 107) + adId + HexDecryptUtils.decrypt(new byte[]{}, 94));
                    couldShow = false;
                } else {
                    couldShow = AdManager.getInstance().openAd(adId, 0, 0, 0, 0);
                    EventBus.getDefault().post(new TaggedArgs(20, couldShow, adId));
                }

                // Only a successful show triggers the one-time refresh of message 2.
                if (couldShow) {
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * 打开评价
     */
    public void openAppraise() {
        PayOrderManager.getInstance().openAppraise();
    }


    public void openAuth() {
        try {
            // Auth start failures of any kind are logged and swallowed, as is a missing service
            // api.
            ServiceApi api = AdRuleConfig.serviceApi;
            if (api != null) {
                api.startAuth(context);
            } else {
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 29),
                        HexDecryptUtils.decrypt(new byte[]{}, 98));
            }
        } catch (Throwable throwable) {
            LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 88),
                    Base64DecryptUtils.decrypt(new byte[]{}, 218));
        }
    }

    public void openAutoPos(String autoPos) {
        NativeLoader.setAutoPos(autoPos);
    }

    public void openCDKeyDialog() {
        // The dialog is reused, but its listener is replaced on every call; entered text is
        // redeemed through useCDKey and the dialog closes right after the request is sent, not
        // after it is answered.
        if (mCDKeyDialog == null) {
            mCDKeyDialog = new InputDialog(context, R.style.DeleteDialog);
        }
        mCDKeyDialog.setListener(new InputDialog.InputListener() {
            @Override
            public void onTextEntered(String text) {
                useCDKey(text);
                mCDKeyDialog.dismiss();
            }
        });
        mCDKeyDialog.show();
    }


    /**
     * 打开客服中心
     */
    public void openClientCenter(String sdkId, String sign, boolean shuKuTg) {
        Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 47),
                Base64DecryptUtils.decrypt(new byte[]{}, 215) + shuKuTg);
        SdkManager.getInstance().showClientCenter(sdkId, sign, shuKuTg);
    }


    public void openDB() {
        ErrorReporter.init(context);
    }


    /**
     * 打开deeplink
     *
     * @return 1:打开成功 0: 打开失败
     */
    public int openDeepLink(String deepLink) {
        try {
            Log.i(HexDecryptUtils.decrypt(new byte[]{}, 161),
                    HexDecryptUtils.decrypt(new byte[]{}, 13) + deepLink);
            // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context. Returns 1 once
            // startActivity returns; any exception, such as no app handling the link or a null
            // context, gives 0.
            Intent intent = new Intent();
            intent.setAction(Base64DecryptUtils.decrypt(new byte[]{}, 149));
            intent.setData(Uri.parse(deepLink));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }


    public void openDialogWeb(String url, String userId) {
        SdkManager.getInstance().showDialogWeb(url, userId);
    }


    /**
     * 退出游戏
     */
    public void openExitGame() {
        // The exit flow starts at once and a fixed ad is opened 500 ms later through openAd, so
        // that ad is still subject to the 1000 ms duplicate check and the banner check.
        AdManager2.getSingleton().invokeStaticInit();
        PayOrderManager.getInstance().openExitGame();
        HandlerUtils.postDelayed2(new Runnable() {
            @Override
            public void run() {
                openAd(HexDecryptUtils.decrypt(new byte[]{}, 108));
            }
        }, 500);
    }


    /**
     * 意见反馈
     */
    public void openFeedback() {
        SdkManager.getInstance().showFeedback("");
    }


    /**
     * 打开内联Url
     */
    public void openInnerUrl(String url) {
        SdkManager.getInstance().showInnerUrl(url);
    }


    /**
     * 打开积分页
     */
    public void openIntegralActivity() {
        IntegralPage integral = AdRuleConfig.integralPage;
        if (integral != null) {
            integral.show();
        }
    }


    /**
     * 打开应用市场简单版
     */
    public void openMarket(String pkgName) {
        PayOrderManager.getInstance().openMarket("market://details?id=" + pkgName);
    }

    /**
     * 打开应用市场
     */
    public void openMarketPlus(String title, String content) {
        SdkManager.getInstance().showMarketPlus(title, content);
    }


    /**
     * 更多游戏
     */
    public void openMoreGame() {
        PayOrderManager.getInstance().openMoreGame();
    }


    /**
     * 打开新的积分页
     */
    public void openNewIntegralActivity(String type) {
        // Two integral page versions exist: openNewIntegralActivity uses
        // AdRuleConfig.newIntegralPage and the V3 variant AdRuleConfig.paymentModule; each does
        // nothing when its target is missing.
        NewIntegralPage newIntegral = AdRuleConfig.newIntegralPage;
        if (newIntegral != null) {
            newIntegral.open(type);
        }

    }

    /**
     * 打开新的积分页
     */
    public void openNewIntegralActivityV3(String type) {
        PaymentModule paymentModule = AdRuleConfig.paymentModule;
        if (paymentModule != null) {
            paymentModule.open(type);
        }
    }


    /**
     * 打开通知设置页
     */
    public boolean openNotificationSettings() {
        // Returns the checker's answer, or false without a checker, so false alone does not tell
        // the two cases apart.
        NotificationChecker notificationChecker = AdRuleConfig.notificationChecker;
        if (notificationChecker != null) {
            return notificationChecker.check();
        }
        return false;
    }


    public void openPrivacyPolicy() {
        SdkManager.getInstance().showPrivacyPolicy();
    }


    public void openQuestionH5(String type) {
        if (AdRuleConfig.questionPage != null) {
            Log.e(HexDecryptUtils.decrypt(new byte[]{}, 244),
                    Base64DecryptUtils.decrypt(new byte[]{}, 157) + type);
            AdRuleConfig.questionPage.open(type);
        }
    }


    /**
     * 问卷调查
     */
    public void openQuestionnaire(final String adId) {
        // The activity start is moved to the UI thread and needs context to be an Activity;
        // otherwise the id is only logged.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity) {
                    Intent intent = new Intent(context, WebViewActivity2.class);
                    intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 230), adId);
                    context.startActivity(intent);
                } else {
                    LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 210),
                            Base64DecryptUtils.decrypt(new byte[]{}, 172) + adId);
                }
            }
        });
    }


    /**
     * 打开玩家排行榜
     */
    public void openRank() {
        SdkManager.getInstance().showRank();
    }


    /**
     * 问卷调查问题
     */
    public void openSurveyH5(String type) {
        if (AdRuleConfig.surveyPage != null) {
            Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 51),
                    Base64DecryptUtils.decrypt(new byte[]{}, 102) + type);
            AdRuleConfig.surveyPage.open(type);
        }
    }

    /**
     * 打开URL
     */
    public void openUrl(String url) {
        SdkManager.getInstance().showUrl(url);
    }


    /**
     * 用户协议
     */
    public void openUserAgreement() {
        // All three user agreement entry points call the same SdkManager method.
        SdkManager.getInstance().showUserAgreement();
    }


    public void openUserAgreementByWeb() {
        SdkManager.getInstance().showUserAgreement();
    }

    public void openUserAgreementNoCompany() {
        SdkManager.getInstance().showUserAgreement();
    }


    public void openWxCustomer(String userId, String kf, LoginCallback callback) {
        // The callback is answered only when both it and the info are non-null; otherwise it is
        // never called. A JSONException while adding the version code is printed and the JSON is
        // still sent.
        SocialManager.getInstance().openWxCustomer(userId, kf, new InfoCallback() {
            @Override
            public void onInfo(PluginInfo info) {
                if (callback != null && info != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 28), info.getVersionCode());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 244),
                            Base64DecryptUtils.decrypt(new byte[]{}, 80) + jsonObject.toString());
                    callback.onResult(true, jsonObject.toString());
                }

            }
        });
    }

    public void setAdCallback() {
        // When the ad configuration finishes loading, adConfigLoaded runs; progress is only
        // traced.
        NativeLoader.setListener(new NativeLoader.LoaderListener() {
            @Override
            public void onProgress(int percent) {
                LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 181) + percent);
            }

            @Override
            public void onLoaded() {
                LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 150), Base64DecryptUtils.decrypt(new byte[]{

                }, 50));
                LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 79), Base64DecryptUtils.decrypt(new byte[]{}, 110) + isOpenBanner);

                adConfigLoaded();

            }
        });
        // AdManager callbacks are turned into EventBus ConfigItem events whose two numeric fields
        // mark the kind: load posts 0 and 2, show 0 and 3, other events 1 and 3, close 0 and 0.
        // The map-based events invert the cached flag into a number, 0 for cached and 1 otherwise.
        AdManager.getInstance().registerAdCallback(new AdManager.AdCallback() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                if (adInfo != null) {
                    ConfigItem anchor = new ConfigItem(adInfo.getPlacementId(), adInfo.getAdName(), adInfo.getLocation(),
                            adInfo.getFormat(), adInfo.getVendor(), adInfo.getStage(), 0, 2, adInfo.getUnitId(), adInfo.getRequestId(), adInfo.isCached());
                    EventBus.getDefault().post(anchor);
                }
            }

            @Override
            public void onAdEvent(AdInfo adInfo, AdEventType event, ReportPayload payload) {
                if (adInfo != null) {
                    LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 255), Base64DecryptUtils.decrypt(new byte[]{}, 169) + adInfo.getDescriptor() + Base64DecryptUtils.decrypt(new byte[]{}, 184) + adInfo.getPlacementId() + HexDecryptUtils.decrypt(new byte[]{}, 74) + event);
                    if (event == AdEventType.SHOW) {
                        //展示
                        if (adInfo.getStage().equals(Base64DecryptUtils.decrypt(new byte[]{}, 182)) || adInfo.getStage().equals(Base64DecryptUtils.decrypt(new byte[]{}, 99))) {
                            closeBanner();
                        }
                        Map<String, Object> adMap = new HashMap<>();
                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 53), adInfo.getPlacementId());
                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 192), adInfo.getAdName());
                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 173), adInfo.getLocation());
                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 233), adInfo.getFormat());
                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 161), adInfo.getVendor());
                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 147), adInfo.getStage());
                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 139), 0);
                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 21), 3);

                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 89), adInfo.getUnitId());
                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 208), adInfo.getRequestId());
                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 205), (adInfo.isCached() ? 0 : 1));
                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 62), adInfo.getExtra());

                        ConfigItem anchor = new ConfigItem(adMap);
                        EventBus.getDefault().post(anchor);
                    } else {
                        Map<String, Object> adMap = new HashMap<>();
                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 21), adInfo.getPlacementId());
                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 164), adInfo.getAdName());
                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 86), adInfo.getLocation());
                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 59), adInfo.getFormat());
                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 228), adInfo.getVendor());
                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 69), adInfo.getStage());
                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 184), 1);
                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 209), 3);

                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 208), adInfo.getUnitId());
                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 252), adInfo.getRequestId());
                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 47), (adInfo.isCached() ? 0 : 1));
                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 19), adInfo.getExtra());

                        ConfigItem anchor = new ConfigItem(adMap);
                        // Non-show events also carry the payload's user id as display text, which
                        // show events do not.
                        anchor.setDisplayText(payload.getUserId());
                        EventBus.getDefault().post(anchor);
                    }


                }
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                if (adInfo != null) {
                    //关闭
                    LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 171), Base64DecryptUtils.decrypt(new byte[]{}, 212) + adInfo.getStage());
                    // A close for one fixed stage also runs closeAd for the placement, which
                    // resets banner state when the placement is one of closeAd's fixed ids.
                    if (adInfo.getStage().equals(Base64DecryptUtils.decrypt(new byte[]{}, 80))) {
                        closeAd(adInfo.getPlacementId());
                    }

                    ConfigItem anchor = new ConfigItem(adInfo.getPlacementId(), adInfo.getAdName(), adInfo.getLocation(),
                            adInfo.getFormat(), adInfo.getVendor(), adInfo.getStage(), 0, 0, adInfo.getUnitId(), adInfo.getRequestId(), adInfo.isCached());

                    EventBus.getDefault().post(anchor);
                }
            }

            @Override
            public void onAdError(AdInfo adInfo, int errorCode) {
                //异常
                if (adInfo != null) {
                    LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 64), Base64DecryptUtils.decrypt(new byte[]{}, 48) + errorCode + HexDecryptUtils.decrypt(new byte[]{}, 169) + adInfo.getStage() + HexDecryptUtils.decrypt(new byte[]{}, 41) + adInfo);
                    // Only generic errors for two fixed stages are handled: with a banner already
                    // requested, message 1 shows it again from bannerRequest.
                    if (errorCode == AdInfo.ERROR_GENERIC && (adInfo.getStage().equals(HexDecryptUtils.decrypt(new byte[]{}, 12)) || adInfo.getStage().equals(HexDecryptUtils.decrypt(new byte[]{}, 229)))) {
                        if (bannerCount > 0)
                            mHandler.sendEmptyMessage(1);

                        if (adInfo.getStage().equals(HexDecryptUtils.decrypt(new byte[]{}, 189))) {

                            // For one fixed stage, when a cached native ad shares the failed ad's
                            // type, the natMap entry keyed by the placement id is removed and the
                            // failure is posted as event 21 with the ConfigItem's text; an entry
                            // stored under a different key stays.
                            if (isSameAdParam(adInfo)) {
                                Map<String, Object> adMap = new HashMap<>();
                                adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 38), adInfo.getPlacementId());
                                adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 182), adInfo.getAdName());
                                adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 34), adInfo.getLocation());
                                adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 148), adInfo.getFormat());
                                adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 145), adInfo.getVendor());
                                adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 87), adInfo.getStage());
                                adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 197), 0);
                                adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 36), 3);


                                adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 153), adInfo.getUnitId());
                                adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 85), adInfo.getRequestId());
                                adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 130), (adInfo.isCached() ? 0 : 1));
                                adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 24), adInfo.getExtra());

                                ConfigItem anchor = new ConfigItem(adMap);

                                natMap.remove(adInfo.getPlacementId());
                                EventBus.getDefault().post(new TaggedArgs(21, anchor.toString()));
                            }

                        }
                    }

                }

            }
        });
        // Exposure events are posted as TaggedArgs 25 with two strings each; the failure case
        // sends the error number as text.
        AdManager.getInstance().registerAdEventCallback(new AdManager.AdExposureListener() {
            @Override
            public void onAdClick() {
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 157), Base64DecryptUtils.decrypt(new byte[]{}, 46));
                EventBus.getDefault().post(new TaggedArgs(25, HexDecryptUtils.decrypt(new byte[]{}, 177), Base64DecryptUtils.decrypt(new byte[]{}, 254)));
            }

            @Override
            public void onAdDismiss() {
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 133), Base64DecryptUtils.decrypt(new byte[]{}, 255));

                EventBus.getDefault().post(new TaggedArgs(25, HexDecryptUtils.decrypt(new byte[]{}, 171), HexDecryptUtils.decrypt(new byte[]{}, 89)));
            }

            @Override
            public void onAdFailed(int error) {
                LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 20), Base64DecryptUtils.decrypt(new byte[]{}, 216) + error);
                EventBus.getDefault().post(new TaggedArgs(25, Base64DecryptUtils.decrypt(new byte[]{}, 1), error + ""));
            }

            @Override
            public void onAdShow() {
                LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 60), HexDecryptUtils.decrypt(new byte[]{}, 241));
                EventBus.getDefault().post(new TaggedArgs(25, Base64DecryptUtils.decrypt(new byte[]{}, 56), Base64DecryptUtils.decrypt(new byte[]{}, 44)));
            }
        });
        // With an ad configuration loader present, one refresh is scheduled three seconds out.
        if (SdkManager.getInstance().getAdConfigLoader() != null) {
            mHandler.sendEmptyMessageDelayed(2, 3000L);
        }

    }

    /**
     * 游戏强制更新设置
     */
    public void setForceUpdate(boolean z){
        NativeBridge.setReady(z);
    }

    /**
     * 设置游戏名称
     */
    public void setGameName(String game_name){
        NativeBridge.setGameName(game_name);
    }

    /**
     * 设置是否强制关闭
     */
    public void setAuthForceClose(boolean disabled){
        try {
            // Same handling as gameHolidays: a missing manager or any Throwable is logged and
            // swallowed.
            UpdateManager updateManager = UpdateManager.getInstance();
            if (null != updateManager) {
                updateManager.setForceClose(disabled);
            } else {
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 62),
                        Base64DecryptUtils.decrypt(new byte[]{}, 196));
            }
        }catch (Throwable e) {
            LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 230),
                    Base64DecryptUtils.decrypt(new byte[]{}, 211));
        }
    }

    /**
     * 设置domain
     */
    public void setDomainType(int type){
        DomainManager.setDomainType(type);
    }

    /**
     * 游戏设置后台的网址
     */
    public void setGameSystemUrl(String url){
        SdkBridge.getInstance().setGameSystemUrl(url);
    }

    /**
     * 设置通用参数
     */
    public void setCommonParameter(String content){
        LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 90), Base64DecryptUtils.decrypt(new byte[]{}, 156) + content);

        // Null or empty content is ignored; otherwise it is parsed into a map and passed to RAXR
        // as common parameters.
        if (content == null || content.isEmpty()) {
            return;
        }
        HashMap<String,String> inputMap = PrefsUtils.parseStringMap(content);
        RAXR.getInstance().trackCommonParameter(inputMap);
    }

    /**
     * 设置自定义追踪参数
     */
    public void setTjParameter(String content){
        LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 55) + content);

        RAXR.getInstance().trackCustomParameter(content);
    }

    /**
     * 与已保存的参数合并后保存并上报追踪参数
     */
    public void setTrackArtifact(String content2) {
        // Merges new parameters over the stored ones, stores the result and sends it wrapped in a
        // fixed prefix and suffix. Example: stored {a:1, b:2} and new {b:3} give {a:1, b:3}; with
        // nothing stored the new text is saved and sent as given. Empty input does nothing.
        if(content2.length()>0){
            String storeJson = PrefsUtils.getString(HexDecryptUtils.decrypt(new byte[]{}, 72), Base64DecryptUtils.decrypt(new byte[]{}, 124), "");
            if(storeJson.length()>0){
                HashMap<String, String> map1 = PrefsUtils.parseStringMap(content2);
                HashMap<String, String> map2 = PrefsUtils.parseStringMap(storeJson);
                Map<String, String> mergedMap = new HashMap<>();
                mergedMap.putAll(map2); // 先放已保存的
                mergedMap.putAll(map1); // 再放新传入的，重复的以新传入的为准
                JSONObject mergedJson = new JSONObject(mergedMap);
                content2 = mergedJson.toString();
            }
            PrefsUtils.putString2(HexDecryptUtils.decrypt(new byte[]{}, 128), HexDecryptUtils.decrypt(new byte[]{}, 124), content2);
            String content = Base64DecryptUtils.decrypt(new byte[]{}, 75) +content2+ Base64DecryptUtils.decrypt(new byte[]{}, 68);
            LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 23), HexDecryptUtils.decrypt(new byte[]{}, 165) + content);
            RAXR.getInstance().trackCustomParameter(content);
        }
    }

    /**
     * 注册各类回调，回调结果通过 EventBus 发出
     */
    public void setJniCallBack(){
        // Each native callback becomes TaggedArgs with a fixed code: 3 session result, 27 switch
        // state, 4 code response, 5 domain result, 7 log, 8 page load, 12 and 15 the two event
        // callbacks, 17 response, 23 status, 14 auth report. Code 14 is shared with useCDKey, so
        // subscribers must tell those apart by payload.
        SessionManager.getInstance().setCallback(new SessionManager.Callback() {
            @Override
            public void onResult(boolean success) {
                EventBus.getDefault().post(new TaggedArgs(3, success));
            }
        });
        SwitchManager.getInstance().setListener(new SwitchManager.StateListener() {
            @Override
            public void onStateChanged(boolean z) {
                EventBus.getDefault().post(new TaggedArgs(27,z));
            }
        });

        SdkBridge.getInstance().setCodeCallback(new NativeBridge.CodeCallback() {
            @Override
            public void onResponse(String response, int code) {

                EventBus.getDefault().post(new TaggedArgs(4, response, code));
            }
        });
        SdkBridge.getInstance().setDomainCallback(new DomainManager.ResultCallback() {

            @Override
            public void onResult(String response, int requestId, int status) {

                // Fields are reordered for the event: status first, then request id, then
                // response.
                EventBus.getDefault().post(new TaggedArgs(5, status, requestId, response));
            }
        });

        SdkBridge.getInstance().setLogCallback(new LogBridge.LogCallback() {

            @Override
            public void onLog(int level, String tag, String message) {

                EventBus.getDefault().post(new TaggedArgs(7, level, tag, message));
            }
        });
        SdkBridge.getInstance().setPageCallback(new PageLoadNotifier.PageCallback() {
            @Override
            public void onPageLoaded(int page, String url, String type) {
                EventBus.getDefault().post(new TaggedArgs(8, page, url, type));
            }
        });

        SdkBridge.getInstance().setEventCallback(new NativeBridge.EventCallback() {


            @Override
            public void onEvent(int eventType, String module, String params) {
                EventBus.getDefault().post(new TaggedArgs(12, eventType, module, params));
            }
        });
        SdkBridge.getInstance().setSdkEventCallback(new EventNotifier.EventCallback() {
            @Override
            public void onEvent(int eventType, String module, String params) {
                EventBus.getDefault().post(new TaggedArgs(15, eventType, module, params));
            }
        });
        SdkBridge.getInstance().setResponseCallback(new NativeBridge.ResponseCallback() {


            @Override
            public void onResponse(String result) {
                EventBus.getDefault().post(new TaggedArgs(17, result));
            }
        });
        SdkBridge.getInstance().setStatusCallback(new NativeBridge.StatusCallback() {


            @Override
            public void onStatus(String method, int statusCode, String response) {
                EventBus.getDefault().post(new TaggedArgs(23, method, statusCode, response));
            }
        });
        AuthReporter.setCallback(new AuthReporter.ReportCallback() {


            @Override
            public void onReport(String type, String version, String token) {
                // Version is put ahead of type here, the reverse of the callback's parameter
                // order.
                EventBus.getDefault().post(new TaggedArgs(14, version, type, token));
            }
        });


        // Channel and payment module data are posted as raw strings rather than TaggedArgs, and
        // only when those modules are registered at the time this method runs.
        ChannelManager channelManager = ModuleRegistry.channelManager;
        if(null != channelManager){
            channelManager.setListener(new ChannelListener() {
                @Override
                public void onChannel(String data) {
                    EventBus.getDefault().post(data);
                }
            });
        }
        PaymentModule paymentModule = ModuleRegistry.paymentModule;
        if(null != paymentModule){
            paymentModule.setListener(new PaymentListener() {
                @Override
                public void onPayment(String data) {
                    EventBus.getDefault().post(data);
                }
            });
        }
    }

    /**
     * 开始关卡
     */
    public void startLevel(String content){
        RAXR.getInstance().startLevel(content);
    }

    /**
     * 显示消息广告，已缓存的广告直接展示，否则查找后缓存再展示
     */
    public void showMsgAD(String sceneMsg,String id){

        // Starts the refresh chain first, even when no ad is found. A cached entry is shown
        // directly; otherwise AdRegistry is searched and a hit is cached under sceneMsg before
        // showing, so later calls take the cached path. Both shows run through HandlerUtils.post;
        // a miss shows nothing and posts no event.
        mHandler.sendEmptyMessage(0);
        if (null != this.natMap && !this.natMap.isEmpty() && null != this.natMap.get(sceneMsg)) {
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    AdManager.getInstance().showMessageAd((BaseAdData) natMap.get(sceneMsg), id);
                }
            });
        } else {
            final BaseAdData nativeAD = AdRegistry.getInstance().findAd(sceneMsg);
            if (null != nativeAD) {
                this.natMap.put(sceneMsg, nativeAD);
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                            AdManager.getInstance().showMessageAd(nativeAD, id);
                    }
                });
            }
        }
    }

    /**
     * 设置按键开关
     * @param z 按键开关
     * @param delayMs 生效的延时(毫秒)
     */
    public void setKeyEnable(final boolean z, final long delayMs) {
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 202), Base64DecryptUtils.decrypt(new byte[]{}, 240) + z +Base64DecryptUtils.decrypt(new byte[]{}, 171) + this.keyEnabled);
        // keyEnabled changes only after delayMs on HandlerUtils' handler, and the countdown also
        // sets it to true when it finishes. Example: with six seconds left, setKeyEnable(false, 0)
        // clears it almost at once, but the final tick turns it true again.
        HandlerUtils.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        keyEnabled = z;
                        LogUtils.trace( HexDecryptUtils.decrypt(new byte[]{}, 164) ,  HexDecryptUtils.decrypt(new byte[]{}, 206)+ keyEnabled);
                    }
                }, delayMs);
    }

    /**
     * 设置日志开关
     */
    public void setLogFlag(boolean enabled) {
        NativeBridge.setLogFlag(enabled?1:0);
    }

    /**
     * 设置WX为首选支付方式
     */
    public void setPayWxFirst() {
        // Payment preference is stored as 0 for WX first, while setPayZfbFirst stores 1.
        PrefsUtils.putInt2(Base64DecryptUtils.decrypt(new byte[]{}, 12), HexDecryptUtils.decrypt(new byte[]{}, 151), 0);
    }

    /**
     * 设置ZFB为首选支付方式
     */
    public void setPayZfbFirst() {
        PrefsUtils.putInt2(HexDecryptUtils.decrypt(new byte[]{}, 158), HexDecryptUtils.decrypt(new byte[]{}, 42), 1);
    }

    /**
     * 设置退出回调
     */
    public void setExitCallBack(ExitCallback callBack) {
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 175), HexDecryptUtils.decrypt(new byte[]{}, 9));
        this.exitCallBack = callBack;
    }

    /**
     * 设置问卷回调
     */
    public void setQuestionnaire_survey(String uid ,String uName){
        // This and setSurveyCallBack both install a listener on the same SurveyManager, posting
        // event 13 here and 16 there.
        SurveyManager surveyManager = ModuleRegistry.surveyManager;
        if(null != surveyManager){
            surveyManager.setListener(new SurveyListener() {
                @Override
                public void onResult(String code, String data) {
                    EventBus.getDefault().post(new TaggedArgs(13, code, data));
                }
            });
        }
    }

    /**
     * 仅输出日志
     */
    public void setConsumeOrderSwitch(final boolean isT) {
        LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 141), HexDecryptUtils.decrypt(new byte[]{}, 180));
    }

    public void setIntegralCallBack(){
        // Integral results are posted as TaggedArgs 6; nothing is installed when the manager is
        // absent at the time init runs.
        IntegralManager integralManager = ModuleRegistry.integralManager;
        if(null != integralManager){
            integralManager.setListener(new IntegralListener() {
                @Override
                public void onIntegralResult(String code, String data) {
                    EventBus.getDefault().post(new TaggedArgs(6, code, data));
                }
            });
        }

    }

    public void setSurveyCallBack(){
        SurveyManager surveyManager = ModuleRegistry.surveyManager;
        if(null != surveyManager){
            surveyManager.setListener(new SurveyListener() {
                @Override
                public void onResult(String code, String data) {
                    EventBus.getDefault().post(new TaggedArgs(16, code, data));
                }
            });
        }
    }

    public void setSurveyProductCallBack(){
        // Product survey results share event code 16 with setSurveyCallBack, so subscribers cannot
        // tell the two sources apart by code.
        SurveyProductManager surveyProductManager = ModuleRegistry.surveyProductManager;
        if(null != surveyProductManager){
            surveyProductManager.setListener(new SurveyListener() {
                @Override
                public void onResult(String code, String data) {
                    EventBus.getDefault().post(new TaggedArgs(16, code, data));
                }
            });
        }
    }

    /**
     * 设置 deeplink 参数
     */
    public void setDeeplinkParams(HashMap<String, String> stringHashMap) {
        mDeeplinkParams = stringHashMap;
    }
    public void setHideAdFlag(int hideAdFlag) {
        PrefsUtils.putInt2(Base64DecryptUtils.decrypt(new byte[]{}, 131), Base64DecryptUtils.decrypt(new byte[]{}, 179), hideAdFlag);
    }

    /**
     * 设置场景名称
     *
     * @param scene_name 场景名称
     */
    public void setSceneName(String scene_name) {
        // The event is posted before the field is stored, so a subscriber called on the posting
        // thread that reads getAutoSceneName still sees the previous name; setNodeInfo follows the
        // same order.
        TaggedArgs eventData = new TaggedArgs(10, scene_name);
        EventBus.getDefault().post(eventData);
        this.sceneName = scene_name;
    }
    /**
     * 设置节点信息
     *
     * @param node_info 节点信息
     */
    public void setNodeInfo(String node_info) {
        TaggedArgs eventData = new TaggedArgs(19, node_info);
        EventBus.getDefault().post(eventData);

        this.nodeInfo = node_info;
    }

    public void showPayFailDialog() {
        if (null != mHandler) {
            // The dialog is shown on mHandler's thread using the latest payment result; nothing
            // appears until a payment callback has stored one.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mPayParams != null) {
                        PayOrderManager.getInstance().showPayFailDialog(context, mPayParams);
                    }
                }
            });
        }
    }

    //显示 Toast
    public void showToast(String message) {
        // Uses context, so initContext must have run, and Toast needs to be shown from a thread
        // with a Looper.
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * 分享
     * @param data 分享参数
     */
    public void share(HashMap<String, String> data){
        SocialManager.getInstance().share(data);
    }

    /**
     * 震动手机
     */
    public void shockPhone(){
        // Vibration length is fixed at 100 ms here; shockPhoneTime takes it from the caller.
        Vibrator vibrator = (Vibrator) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 124));
        vibrator.vibrate(100L); // 震动时长，单位为毫秒
    }

    /**
     * 震动手机
     * @param time 震动时长，单位为毫秒
     */
    public void shockPhoneTime(long time){
        Vibrator vibrator = (Vibrator) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 45));
        vibrator.vibrate(time);
    }

    public void xyxAdClickExposure(boolean isClick, String uuid)
    {
        ActivityProvider.getInstance().reportClick(isClick, uuid);
    }
    public void openAd(String uuid, int a, int b, int x, int y)
    {
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 25), Base64DecryptUtils.decrypt(new byte[]{}, 99) + uuid);
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // On the main thread, an id NativeLoader says must be closed is closed first. For
                // the banner id, the first request with bannerCount at 0 raises it to 1, stores
                // id, a, x and y and hands showing to message 1; later requests show directly,
                // post event 20 and restart the refresh chain. Example: two calls in a row park
                // the first and show the second at once.
                if(NativeLoader.needsClose(uuid))closeAd(uuid);
                if(uuid.equals(Base64DecryptUtils.decrypt(new byte[]{}, 143))) {
                    // the first banner request only triggers the handler; later ones are shown directly
                    if(bannerCount <= 0) {
                        bannerCount++;
                        bannerRequest = new Object[]{uuid, a, x, y};
                        mHandler.sendEmptyMessage(1);
                        return;
                    }
                }
                boolean show = AdManager.getInstance().show(uuid, a, x, y);
                EventBus.getDefault().post(new TaggedArgs(20, show, uuid));
                mHandler.sendEmptyMessage(0);
            }
        });
    }
    public void updateOrderState(String orderId)
    {
        // Plain order state goes to AdRuleConfig.listener and the V3 state to
        // AdRuleConfig.paymentModule; each does nothing when its target is missing.
        OrderStateListener listener = AdRuleConfig.listener;
        if(listener != null){
            listener.onOrderState(orderId);
        }
    }
    public void updateOrderStateV3(String orderId)
    {
        PaymentModule paymentModule = AdRuleConfig.paymentModule;
        if(paymentModule != null){
            paymentModule.onOrderState(orderId);
        }
    }
    public void openMiniProgram(String id, String path)
    {
    }
    public void bonus(String a, int b, double c, int d)
    {
        RAXR.getInstance().bonus(a, b, c, d);
    }
    public void use(String a, int b, double c)
    {
        RAXR.getInstance().use(a, b, c);
    }
    /**
     * The TJCustomEvent overloads pass context plus a string or a map to RAXR unchanged.
     */
    public void TJCustomEvent(String a, String b)
    {
        RAXR.getInstance().event(context, a, b);
    }
    public void TJCustomEvent(String a, HashMap<String, String> b)
    {
        RAXR.getInstance().event(context, a, b);
    }
    public void notifyNotification(int a, String b, long c, int d, HashMap<String, String> e){
    }
    public void sumbitRankData(String a, int b, int c, int d, int e)
    {
    }
    public void closeBanner() {
    }
    public void updateADCfg()
    {
        SdkManager.getInstance().refreshConfig();
    }
    public void wordFilterUpdate()
    {
        SdkManager.getInstance().refreshFilter();
    }
    public String wordFilter(String input)
    {
        return SdkManager.getInstance().filter(input);
    }
    public void gameSystemReport(final int a, final String b, final int c, int d, final int e, String f, String g, String h)
    {
        // Each of the three strings gets its own fixed replacement when non-null, while null
        // values pass through to reportSystem as null.
        if (f != null)
        {
            f = f.replace(HexDecryptUtils.decrypt(new byte[]{}, 177), HexDecryptUtils.decrypt(new byte[]{}, 255));
        }
        if (g != null)
        {
            g = g.replace(Base64DecryptUtils.decrypt(new byte[]{}, 89), HexDecryptUtils.decrypt(new byte[]{}, 16));
        }
        if (h != null)
        {
            h = h.replace(HexDecryptUtils.decrypt(new byte[]{}, 90), Base64DecryptUtils.decrypt(new byte[]{}, 227));
        }
        SdkManager.getInstance().reportSystem(a, b, c, d, e, f, g, h);
    }
    public void useCDKey(String key)
    {
        // The result arrives asynchronously and is handled on the UI thread: a toast shows the
        // config's secondaryHost and TaggedArgs 14 carries primaryHost, fallbackHost and
        // secondaryHost in one array.
        ConfigFetcher.fetchInfoAsync(key, new ConfigFetcher.InfoCallback() {
            @Override
            public void onInfo(ConfigFetcher.ServerConfig config) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(HexDecryptUtils.decrypt(new byte[]{} ,186), Base64DecryptUtils.decrypt(new byte[]{} ,47));
                        showToast(config.secondaryHost);
                        EventBus.getDefault().post(new TaggedArgs(14, new Object[]{config.primaryHost, config.fallbackHost, config.secondaryHost}));
                    }
                });
            }
        });
    }
    public void openFeedback(String url)
    {
        SdkManager.getInstance().showFeedback(url);
    }
    public void orderPay(final int a, final int orderId, final String b, final String c, final int d, final String e, final String f, final String g)
    {
        // Moves to the UI thread and calls the nine-argument overload through the singleton,
        // adding one fixed string as the last argument.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().orderPay(a, orderId, b, c, d, e, f, g, Base64DecryptUtils.decrypt(new byte[]{} ,116));
            }
        });
    }
    public void orderPay(String infoJson)
    {
        try {
            LogUtils.info(HexDecryptUtils.decrypt(new byte[]{} ,51), Base64DecryptUtils.decrypt(new byte[]{} ,28) + infoJson);
            // A parse failure or any other exception is logged and no order is placed. When one
            // fixed key is absent, the default pay type is stored as text; a fixed field equal to
            // one fixed value selects mode 1, anything else mode 0.
            HashMap<String, String> info = PrefsUtils.parseStringMap(infoJson);
            if (!info.containsKey(Base64DecryptUtils.decrypt(new byte[]{} ,196))) {
                info.put(Base64DecryptUtils.decrypt(new byte[]{} ,7), "" + getDefaultPayType());
            }
            if (Objects.equals(info.get(Base64DecryptUtils.decrypt(new byte[]{} ,77)), Base64DecryptUtils.decrypt(new byte[]{} ,60))) {
                LogUtils.info(HexDecryptUtils.decrypt(new byte[]{} ,163), HexDecryptUtils.decrypt(new byte[]{} ,245));
                PayOrderManager.getInstance().orderPay(1, info);
            } else {
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{} ,179), HexDecryptUtils.decrypt(new byte[]{} ,199));
                PayOrderManager.getInstance().orderPay(0, info);
            }
        } catch (Exception e) {
            LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{} ,156), HexDecryptUtils.decrypt(new byte[]{} ,222) + e.toString());
        }
    }
    public void orderPay(boolean isOldPay, String infoJson)
    {
        try {
            LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{} ,211), Base64DecryptUtils.decrypt(new byte[]{} ,142) + infoJson);
            HashMap<String, String> info = PrefsUtils.parseStringMap(infoJson);
            if (!info.containsKey(Base64DecryptUtils.decrypt(new byte[]{} ,179))) {
                info.put(HexDecryptUtils.decrypt(new byte[]{} ,109), "" + getDefaultPayType());
            }
            // isOldPay picks mode 1 over mode 0; otherwise this matches the JSON-only overload,
            // default pay type included.
            if (isOldPay) {
                PayOrderManager.getInstance().orderPay(1, info);
            } else {
                PayOrderManager.getInstance().orderPay(0, info);
            }
        } catch (Exception e) {
            LogUtils.info(HexDecryptUtils.decrypt(new byte[]{} ,255), HexDecryptUtils.decrypt(new byte[]{} ,236) + e.toString());
        }
    }
    public void orderPay(int a, HashMap<String, String> b)
    {
        // Adds the default pay type to the caller's own map when missing, so the caller sees that
        // change; the map is then nested under extras beside the id.
        if(!b.containsKey(HexDecryptUtils.decrypt(new byte[]{} ,241))) {
            b.put(Base64DecryptUtils.decrypt(new byte[]{} ,251), "" + getDefaultPayType());
        }
        HashMap<String, Object> order = new HashMap<>();
        order.put("errorCode", a); // Unity's id, answered with the result
        order.put("extras", b);
        PayOrderManager.getInstance().orderPay(order);
    }
    public void orderPay(HashMap<String, String> a)
    {
        // Changes the caller's map the same way and orders with mode 0.
        if(!a.containsKey(HexDecryptUtils.decrypt(new byte[]{} ,13))) {
            a.put(HexDecryptUtils.decrypt(new byte[]{} ,171), "" + getDefaultPayType());
        }
        PayOrderManager.getInstance().orderPay(0, a);
    }
    public void orderPay(final int a, final int b, final String c, final String d, final int e, final String f, final String g, final String h, final String i)
    {
        // Looks up item a in the default fee table and takes its level, adding the default pay
        // type; with no table or no such item nothing is ordered and nothing is reported.
        XmlConfigLoader info = PayOrderManager.getInstance().getDefaultFeeInfo();
        if(info != null) {
            XmlConfigLoader.ConfigItem item = info.findItem(a);
            if(item != null) {
                int levelId = item.getLevel();
                int payId = getDefaultPayType();
                PayOrderManager.getInstance().orderPay(a, levelId, payId, c, d, e, f, g, h, i);
            }
        }
    }
    public void orderPay(final int a, final int orderId)
    {
        PayOrderManager.getInstance().orderPay(a, orderId);
    }
    public void orderPay(int a, String json)
    {
        PayOrderManager.getInstance().orderPay(a, json);
    }
    public void orderPay(int a, int orderId, String json)
    {
        PayOrderManager.getInstance().orderPay(a, orderId, json);
    }
    public void orderPay(int paySdkType, int orderNo, int levelId, String json)
    {
        PayOrderManager.getInstance().orderPay(paySdkType, orderNo, levelId, json);
    }
    public void gameSystemLogin(final int a, final String b, final String accountId, String pwd, final String e, final int f, final int g, final int h, final int i, String j, final String token, final String l, final String m)
    {
        // j gets one fixed replacement when non-null. When SplashAdConfig.isShowBanner() is true
        // the token argument is replaced by a value read from MmkvStore, empty by default.
        if (j != null)
        {
            j = j.replace(Base64DecryptUtils.decrypt(new byte[]{} ,137), Base64DecryptUtils.decrypt(new byte[]{} ,62));
        }
        if(SplashAdConfig.getInstance().isShowBanner()) {
            String storedToken = MmkvStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 254), "");
            SdkManager.getInstance().login(a, b, accountId, pwd, e, f, g, h, i, j, storedToken, l, m);
        } else {
            SdkManager.getInstance().login(a, b, accountId, pwd, e, f, g, h, i, j, token, l, m);
        }
    }


    public int getButtonType(int a)
    {
        // Returns 0 for any input.
        return 0;
    }

    public int getGiftCtrlFlagUse(int a)
    {
        // Returns -1 for any input.
        return -1;
    }
}
