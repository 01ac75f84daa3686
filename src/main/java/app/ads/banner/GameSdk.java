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
import app.init.AdRuleConfig;
import app.init.module.AppState;
import app.init.module.ModuleInit;
import app.lifecycle.core.SdkManager;
import app.net.config.ConfigFetcher;
import java.util.HashMap;
import java.util.Map;

public class GameSdk implements LifecycleObserver, ActivityHolder {

    public interface ExitCallback {
        void onExit();
    }

    public Context context;
    public static GameSdk gameManager;
    public boolean isInit;
    public boolean isKey;
    private boolean isOpenBanner;
    private CDKeyDialog mCDKeyDialog;
    private HashMap<String, String> mDeeplinkParams;
    private OpenAdRecord mOpenAdRecord;
    private RequestParams mPayParams;
    public String nodeInfo;
    public String sceneName;
    public final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 19);
    public int bannerCount = 0;
    public boolean keyEnabled = false;
    public int keyTime = 6;
    public boolean isRedPacketModuleExist = false;
    private final String TASK_DATA = HexDecryptUtils.decrypt(new byte[]{}, 187);
    private ExitCallback exitCallBack = null;
    // what 3 counts keyTime down once a second until the key is enabled
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mHandler.removeMessages(0);
                    AdManager.getInstance().refresh();
                    mHandler.sendEmptyMessageDelayed(0, 30000);
                    break;
                case 2:
                    mHandler.removeMessages(2);
                    AdManager.getInstance().refresh();
                    break;
                case 3:
                    mHandler.removeMessages(3);
                    keyTime--;
                    LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 171), HexDecryptUtils.decrypt(new byte[]{}, 111) + keyTime + Base64DecryptUtils.decrypt(new byte[]{}, 232)+keyEnabled);
                    if (keyTime <= 0) {
                        keyTime = 0;
                        isKey = true;
                        keyEnabled = true;
                    } else {
                        mHandler.sendEmptyMessageDelayed(3, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private Map<String, Object> natMap = new HashMap<>();


    private void adConfigLoaded() {
        AdManager.getInstance().refresh();
        if (isOpenBanner) {
            isOpenBanner = false;
            openAd(HexDecryptUtils.decrypt(new byte[]{}, 20));
        }
    }


    public static GameSdk getInstance() {
        if (gameManager == null) gameManager = new GameSdk();
        return gameManager;
    }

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

    private void initAppLaunch(Context context) {
        ModuleInit appLaunchModule = AdRuleConfig.appLaunchModule;
        if (appLaunchModule != null) {
            appLaunchModule.onAppLaunch(context);
        }
    }

    private void startSplash() {
        if (AdConfigLoader.shared().startIfReady()) {
            SplashLauncher.getInstance().showOverlay(SdkManager.getInstance().getActivity());
        }
    }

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

    public boolean CDKeyIsSupport() {
        return ConfigFetcher.isEnabled();
    }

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

    public void TJChargeResult(String orderId) {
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
        HashMap params = payOrderManager.getPayGiftParam(orderId, true);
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
            paramsMap.put(HexDecryptUtils.decrypt(new byte[]{}, 126), "" + (String) params.get(HexDecryptUtils.decrypt(new byte[]{}, 151)));
            paramsMap.put(HexDecryptUtils.decrypt(new byte[]{}, 248), "" + (String) params.get(Base64DecryptUtils.decrypt(new byte[]{}, 171)));
            paramsMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 170), params.get(HexDecryptUtils.decrypt(new byte[]{}, 252)));
            paramsMap.put(HexDecryptUtils.decrypt(new byte[]{}, 174), params.get(HexDecryptUtils.decrypt(new byte[]{}, 30)));
            paramsMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 217), params.get(HexDecryptUtils.decrypt(new byte[]{}, 15)));
            paramsMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 116), "" + (String) params.get(HexDecryptUtils.decrypt(new byte[]{}, 235)));
            paramsMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 53), "" + (String) params.get(HexDecryptUtils.decrypt(new byte[]{}, 156)));
            String mapStr = (String) params.get(Base64DecryptUtils.decrypt(new byte[]{}, 247));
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



}
