package app.ads.banner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import androidx.lifecycle.LifecycleObserver;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ads.base.AdBaseAdapter;
import com.fbvcac.NativeLoader;
import com.nativebridge.NativeBridge;
import com.invite.InviteManager;
import com.torletor.agent.SocialManager;
import com.uwsxay.DeviceInfo;
import com.signature.SignatureHelper;
import app.asset.util.LogUtils;
import app.asset.util.MmkvStore;
import app.asset.util.PermissionUtils;
import app.asset.util.PrefsUtils;
import app.config2.SplashAdConfig;
import app.device.params.PayOrderManager;
import app.device.params.PaymentSdk;
import app.device.params.RequestParams;
import app.device.params.XmlConfigLoader;
import app.lifecycle.core.LifecycleManager;
import app.lifecycle.core.RequestConfig;
import app.lifecycle.core.SdkManager;
import app.lifecycle2.InfoCallback;
import app.lifecycle2.PluginInfo;
import app.network.sign.IdCardValidator;
import ads.core.AdManager;
import app.asset.modules.AdRuleConfig;
import app.asset.modules.api.SdkInitService;
import app.asset.modules.api.SurveyModule;
import app.asset.modules.api.VersionChecker;

import java.io.BufferedInputStream;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GameSdk implements LifecycleObserver, ActivityHolder {

    public Context context;

    public boolean isRedPacketModuleExist = false;

    public boolean isInit;
    private RequestParams mPayParams;



    /**
     * 获取签名
     */
    public String getSignature() {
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
        if (SplashAdConfig.getInstance().isShowBanner()) {//动态获取
            Object value = MmkvStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 212), "");
            HashMap<Object, Object> cool = new HashMap<Object, Object>();
            cool.put(HexDecryptUtils.decrypt(new byte[]{}, 168), value);
            if (callback != null) {
                callback.onResult(true, new JSONObject(cool).toString());
            }
            return;
        }
        InfoCallback sendCallback = new InfoCallback() {
            @Override
            public void onInfo(PluginInfo result) {
                if (callback != null) {
                    if (result != null) {
                        result.setExtras(new HashMap<String, String>());
                        throw null;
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
        if (isInit) {
            return;
        }
        isInit = true;
        boolean isDev = false;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            if (info != null) {
                isDev = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
        } catch (Exception e) {
            isDev = true;
        }
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 231), Base64DecryptUtils.decrypt(new byte[]{}, 167));
        DeviceInfo.getOrFetchSerial();
        setIntegralCallBack();//是积分回调
        setAdCallback();
        setJniCallBack();
        setSurveyCallBack();
        setSurveyProductCallBack();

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
        this.context = context;
    }


    public void initGameConfig(final int configId) {
        SdkManager.getInstance().setConfigId(configId);
    }

    /**
     * 初始化支付管理类
     */
    public void initPay() {
        PayOrderManager.getInstance().setGameExitCallback(new Runnable() {
            @Override
            public void run() {
                applicationExit();
            }
        });
        PayOrderManager.getInstance().setPayResultCallback(new PaymentSdk.PluginCallback() {

            @Override
            public void onPayResult(RequestParams result) {
                int code = result.getErrorCode();
                String orderId = result.getCarrier();
                String trade = result.getUserAgent();
                mPayParams = result;
                switch (result.getResultCode()) {
                    case 0: {
                        reportPayResult(trade, result.getNetType(), 1, 0);
                        EventBus.getDefault().post(new AdReporter(11, HexDecryptUtils.decrypt(new byte[]{}, 171), code, orderId, trade));
                        break;
                    }
                    case 1: {
                        reportPayResult(trade, result.getNetType(), 2, 0);
                        EventBus.getDefault().post(new AdReporter(11, HexDecryptUtils.decrypt(new byte[]{}, 57), code, orderId, trade));
                        break;
                    }
                    case 2: {
                        reportPayResult(trade, result.getNetType(), 3, 0);
                        EventBus.getDefault().post(new AdReporter(11, Base64DecryptUtils.decrypt(new byte[]{}, 192), code, orderId, trade));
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
                        if (orders.contains(trade)) {
                            LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 121), Base64DecryptUtils.decrypt(new byte[]{}, 36));
                            TJChargeResult(trade);
                        } else {
                            EventBus.getDefault().post(new AdReporter(11, HexDecryptUtils.decrypt(new byte[]{}, 88), code, orderId, trade));
                        }
                        break;
                    }
                    case 1: {
                        reportPayResult(trade, result.getNetType(), 2, 1);
                        EventBus.getDefault().post(new AdReporter(11, Base64DecryptUtils.decrypt(new byte[]{}, 200), code, orderId, trade));
                        break;
                    }
                    case 2: {
                        reportPayResult(trade, result.getNetType(), 3, 1);
                        EventBus.getDefault().post(new AdReporter(11, Base64DecryptUtils.decrypt(new byte[]{}, 155), code, orderId, trade));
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
                EventBus.getDefault().post(new AdReporter(26, "" + code, msg));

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
}
