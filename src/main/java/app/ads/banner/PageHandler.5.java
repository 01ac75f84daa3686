package app.ads.banner;

import android.content.Context;
import android.util.Log;
import androidx.lifecycle.LifecycleObserver;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fbvcac.NativeLoader;
import com.t.ar.RAXR;
import app.asset.util.HandlerUtils;
import app.asset.util.LogUtils;
import app.asset.util.MmkvStore;
import app.asset.util.PrefsUtils;
import app.asset.util.ThreadUtils;
import app.config2.SplashAdConfig;
import app.device.params.PayOrderManager;
import app.device.params.XmlConfigLoader;
import app.dispatch.pay.AdRuleConfig;
import app.dispatch.pay.order.OrderStateListener;
import app.dispatch.pay.order.PaymentModule;
import app.lifecycle.core.SdkManager;
import app.net.config.ConfigFetcher;
import ads.core.AdManager;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class PageHandler implements LifecycleObserver, AppMarker {

    public Context context;
    public int bannerCount = 0;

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
                if(NativeLoader.needsClose(uuid))closeAd(uuid);
                if(uuid.equals(Base64DecryptUtils.decrypt(new byte[]{}, 143))) {
                    // the first banner request only triggers the handler; later ones are shown directly
                    if(bannerCount <= 0) {
                        bannerCount++;
                        mHandler.sendEmptyMessage(1);
                        return;
                    }
                }
                boolean show = AdManager.getInstance().show(uuid, a, x, y);
                EventBus.getDefault().post(new AdReporter(20, show, uuid));
                mHandler.sendEmptyMessage(0);
            }
        });
    }
    public void updateOrderState(String orderId)
    {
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
    public interface LoginCallback {
        void onResult(boolean success, String message);
    }
    public interface ExitCallback {
        void onExit();
    }
    public void useCDKey(String key)
    {
        ConfigFetcher.fetchInfoAsync(key, new ConfigFetcher.InfoCallback() {
            @Override
            public void onInfo(ConfigFetcher.ServerConfig config) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(HexDecryptUtils.decrypt(new byte[]{} ,186), Base64DecryptUtils.decrypt(new byte[]{} ,47));
                        showToast(config.secondaryHost);
                        EventBus.getDefault().post(new AdReporter(14, new Object[]{config.primaryHost, config.fallbackHost, config.secondaryHost}));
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
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PageHandler.getInstance().orderPay(a, orderId, b, c, d, e, f, g, Base64DecryptUtils.decrypt(new byte[]{} ,116));
            }
        });
    }
    public void orderPay(String infoJson)
    {
        try {
            LogUtils.info(HexDecryptUtils.decrypt(new byte[]{} ,51), Base64DecryptUtils.decrypt(new byte[]{} ,28) + infoJson);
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
        if(!b.containsKey(HexDecryptUtils.decrypt(new byte[]{} ,241))) {
            b.put(Base64DecryptUtils.decrypt(new byte[]{} ,251), "" + getDefaultPayType());
        }
        PayOrderManager.getInstance().orderPay(a, b);
    }
    public void orderPay(HashMap<String, String> a)
    {
        if(!a.containsKey(HexDecryptUtils.decrypt(new byte[]{} ,13))) {
            a.put(HexDecryptUtils.decrypt(new byte[]{} ,171), "" + getDefaultPayType());
        }
        PayOrderManager.getInstance().orderPay(0, a);
    }
    public void orderPay(final int a, final int b, final String c, final String d, final int e, final String f, final String g, final String h, final String i)
    {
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
        return 0;
    }

    public int getGiftCtrlFlagUse(int a)
    {
        return -1;
    }
}
