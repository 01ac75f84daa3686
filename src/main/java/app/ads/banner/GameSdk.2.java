package app.ads.banner;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import androidx.lifecycle.LifecycleObserver;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.cash.CashHelper;
import com.dhxmgp.NativeConfig;
import com.uwsxay.DeviceInfo;
import com.fbvcac.NativeLoader;
import com.nativebridge.NativeBridge;
import com.t.ar.RAXR;

import app.asset.util.HandlerUtils;
import app.asset.util.LogUtils;
import app.asset.util.PrefsUtils;
import app.lifecycle.core.SdkManager;
import ads.core.AdInfo;
import app.ads.nativead.core.AdManager;
import ads.core.AdManager2;
import app.ad.nativead.data.BaseAdData;
import app.network.sign.ApiClient;
import app.network.sign.UpdateManager;
import app.device.params.PayOrderManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GameSdk implements LifecycleObserver, ActivityHolder {
    public int bannerCount = 0;
    //退出App接口
    private ExitCallback exitCallBack = null;
    private Map<String, Object> natMap = new HashMap<>();
    private boolean isOpenBanner;

    public void exposure(String adId, String exposure) {
        NativeBridge.exposure(adId, exposure);
    }

    public interface ExitCallback {
        void onExit();
    }

    //游戏接口回调
    public void failLevel(String level, String counts) {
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

    public void cashMoney(int gold, String bonusid, String level, float cash, int paytype) {
        CashHelper.cashMoney(gold, bonusid, level, cash, paytype);
    }

    public void certification(final String usercode, String boominutes) {
        try {
            ApiClient apiClient = ApiClient.getInstance();
            if (apiClient != null) {
                apiClient.computeSign(usercode, boominutes, new ApiClient.SignCallback() {
                    @Override
                    public void onSign(String sign, int useTest) {
                        EventBus.getDefault().post(new AdReporter(24, sign));
                    }
                });
            } else {
                LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 195), Base64DecryptUtils.decrypt(new byte[]{}, 18));
            }
        } catch (Throwable ex) {
            LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 26), Base64DecryptUtils.decrypt(new byte[]{}, 14));
        }
    }

    public int authState() {
        String authkey = NativeConfig.resolveConfig(HexDecryptUtils.decrypt(new byte[]{}, 51));
        if (!TextUtils.isEmpty(authkey) && !authkey.equals(HexDecryptUtils.decrypt(new byte[]{}, 35))) {
            return 1;
        }
        return 0;
    }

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
        Activity activity = AdManager2.getSingleton().getCurrentActivity();
        ActivityManager lActivityManager = (ActivityManager) activity.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 104));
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

    public void closeAutoPos(String bonusid) {
        NativeLoader.closeAutoPos(bonusid);
    }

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
}
