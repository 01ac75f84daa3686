package app.ads.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import androidx.lifecycle.LifecycleObserver;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.balance.BalanceReporter;
import com.dhxmgp.NativeConfig;
import com.fbvcac.NativeLoader;
import com.pvp.PvpManager;
import com.t.ar.RAXR;

import app.ads.common.core.config.AdRuleConfig;
import app.ads.common.core.config.callback.IntegralListener;
import app.ads.common.core.config.callback.ModuleInit;
import app.asset.util.HandlerUtils;
import app.asset.util.LogUtils;
import app.asset.util.PermissionUtils;
import app.lifecycle.core.SdkManager;
import app.ad.nativead.data.BaseAdData;
import app.ads.nativead.manager.AdCacheManager;
import app.ads.nativead.manager.AdManager;
import app.device.params.ItemSyncManager;
import app.device.params.PayOrderManager;
import app.device.params.PaymentSdk;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 游戏端交互的 sdk
 * 游戏中通过该类对象进行各种 sdk 功能的调用
 */
public class GameSdk implements LifecycleObserver, ActivityHolder {

    public Context context;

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
        String[] needPermissionsArray = needPermissions.split(HexDecryptUtils.decrypt(new byte[]{}, 160));
        PermissionUtils.requestPermissions(
                AdCacheManager.getSingleton().getCurrentActivity(),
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
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {

                boolean isShowSuccess = AdManager.getInstance().openAd(adId, left, top, width, height);
                EventBus.getDefault().post(new AdReporter(20, isShowSuccess, adId));
                mHandler.sendEmptyMessage(0);
            }
        });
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
        BaseAdData baseAdData = AdCacheManager.getSingleton().getLoadedAd(adId);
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
            EventBus.getDefault().post(new AdReporter(20, isShowSuccess, adId));
            mHandler.sendEmptyMessage(0);
        }else {
            String adType = NativeLoader.getAdType(adId);
            if(HexDecryptUtils.decrypt(new byte[]{}, 169).equals(adType)
                    || HexDecryptUtils.decrypt(new byte[]{}, 83).equals(adType)
                    || adId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 239))){
                boolean isShowSuccess = AdManager.getInstance().openAdLimitSize(adId, x, y, type, width);
                EventBus.getDefault().post(new AdReporter(20, isShowSuccess, adId));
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
        ItemSyncManager.getInstance().checkAndSync();
    }

    /** 账号登录 */
    public void profileSignIn(String accountId, String accountType){
        RAXR.getInstance().profileSignIn(accountId,accountType);

    }

    /** 账号登出 */
    public void profileSignOff(){
        RAXR.getInstance().profileSignOff();

    }

    /** 上报支付结果 */
    public void reportPayResult(String token, int result_code, int pay_type, int gift_type){
        LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 187),
                Base64DecryptUtils.decrypt(new byte[]{}, 217));
        if(token != null && token.length() > 0){
            boolean isSubscribe = false;
            if(pay_type == 2 || pay_type == 3){
                isSubscribe = true;
            }
            // 根据订单号获取缓存的订单数据，用于上报支付结果
            HashMap orderData = PayOrderManager.getInstance().getPayGiftParam(token, isSubscribe);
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
}
