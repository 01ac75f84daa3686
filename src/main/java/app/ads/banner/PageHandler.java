package app.ads.banner;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.nativebridge.NativeBridge;
import com.t.ar.PageAnalytics;
import com.torletor.agent.SocialManager;
import com.uwsxay.DeviceInfo;
import com.logbridge.LogBridge;
import com.logreport.LogReporter;
import app.ad.nativead.data.BaseAdData;
import ads.core.AdInfo;
import app.ads.core.base.module.ModuleRegistry;
import app.ads.core.base.module.impl.LaunchModule;
import app.ads.core.base.module.impl.PaymentModule;
import app.ads.core.base.module.impl.RedPacketModule;
import app.ads.core.base.module.impl.SessionModule;
import app.ads.core.base.module.impl.StartupModule;
import app.ads.core.base.module.impl.TimerModule;
import app.asset.util.LogUtils;
import app.prefs.PrefsFacade;
import app.device.params.ItemSyncManager;
import app.device.params.PayOrderManager;
import app.device.params.XmlConfigLoader;
import app.lifecycle2.InfoCallback;
import app.ads.social.SocialPlugin;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

// Lifecycle observer that starts and stops the app modules and wraps login, net-cash,
// reporting and page-tracking calls.
public class PageHandler implements LifecycleObserver, ActivityHolder {
    public boolean isKey;
    public int keyTime = 6;
    public Context context;
    public boolean isRedPacketModuleExist = false;
    private Map<String, Object> natMap = new HashMap<>();
    // Checks the stored value for the flag first, then the names of the bundled assets.
    public boolean isExistModule(String flag) {
        if (flag.contains(Base64DecryptUtils.decrypt(new byte[]{}, 0xAA))) {
            boolean exist = false;
            String[] s1 = flag.split(Base64DecryptUtils.decrypt(new byte[]{}, 0xD2));
            String flag2 = flag.replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 0x63), HexDecryptUtils.decrypt(new byte[]{}, 0xCB));
            String value;
            if (s1.length == 2) {
                value = PrefsFacade.getFacade().readValueWithFlag(s1[0] + Base64DecryptUtils.decrypt(new byte[]{}, 0x76) + s1[1], false);
            } else {
                value = PrefsFacade.getFacade().readValueWithFlag(s1[0] + Base64DecryptUtils.decrypt(new byte[]{}, 0x23) + s1[1] + HexDecryptUtils.decrypt(new byte[]{}, 0xD6) + s1[2], true);
            }
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 0x19), flag2 + HexDecryptUtils.decrypt(new byte[]{}, 0xD9) + value);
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
        XmlConfigLoader items = PayOrderManager.getInstance().getDefaultFeeInfo();
        return items != null && 1 < items.getItemCount();
    }
    public boolean isSameAdParam(AdInfo adInfo) {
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
        SocialManager.getInstance().login(moduleType, new InfoCallback() {
            @Override
            public void onInfo(SocialPlugin socialPlugin) {
                if (callback != null) {
                    if (socialPlugin != null) {
                        socialPlugin.getVersionCode();
                        // a returned plugin always ends in a NullPointerException
                        throw null;
                    } else {
                        callback.onResult(false, "");
                    }

                }
            }
        });
    }
    public void loginAndGetUserInfo(int type, LoginCallback callback) {
        SocialManager.getInstance().login(type, new InfoCallback() {
            @Override
            public void onInfo(SocialPlugin socialPlugin) {
                if (socialPlugin != null) {
                    socialPlugin.getVersionCode();
                    // a returned plugin always ends in a NullPointerException
                    throw null;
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
            mHandler.sendEmptyMessageDelayed(3, 1000L);
        }
        if (!TextUtils.isEmpty(DeviceInfo.getIdentifier())) {
            HexDecryptUtils.decrypt(new byte[]{}, 0x91);
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 0xAE), Base64DecryptUtils.decrypt(new byte[]{}, 0x99));
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (null != ModuleRegistry.sessionModule) {
            ModuleRegistry.sessionModule.cancel();
        }
        if (null != owner) {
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
        init();
        if (ModuleRegistry.sessionModule != null) {
            ModuleRegistry.sessionModule.resume();
        }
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

    public interface LoginCallback {
        void onResult(boolean success, String data);
    }
}
