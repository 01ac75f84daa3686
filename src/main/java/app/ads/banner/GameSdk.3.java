package app.ads.banner;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import androidx.lifecycle.LifecycleObserver;

import com.fbvcac.NativeLoader;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.cash.CashManager;
import com.dhxmgp.NativeConfig;
import com.uwsxay.DeviceInfo;
import com.invite.InviteManager;

import ads.core.AdInfo;
import ads.core.AdManager2;
import ads.core.AdRegistry;
import app.ad.nativead.data.BaseAdData;
import app.device.params.PayOrderManager;
import app.device.params.XmlConfigLoader;
import app.core.toast.DensityUtils;
import app.ads.sdk.common.module.ModuleRegistry;
import app.ads.sdk.common.module.handler.IntegralHandler;
import app.ads.sdk.common.module.handler.QuestionHandler;
import app.asset.util.AssetUtils;
import app.asset.util.IpCityLocator;
import app.asset.util.MmkvStore;
import app.asset.util.PrefsUtils;
import app.config2.SplashAdConfig;
import app.lifecycle.core.SdkManager;
import app.ads.sdk.core.redeem.DhmInfoRequester;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GameSdk implements LifecycleObserver, GameSdkApi {

    public Context context;
    private HashMap<String, String> mDeeplinkParams;
    public String sceneName;
    public String nodeInfo;
    public boolean keyEnabled = false;
    private Map<String, Object> natMap = new HashMap<>();
    public boolean isRedPacketModuleExist = false;

    public String getOaid() {
        return DeviceInfo.getStoredDeviceIdAlt();
    }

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

    public void getSceneName() {
        AdReporter baseEvent = new AdReporter(9);
        EventBus.getDefault().post(baseEvent);
    }

    public void getNodeInfo() {
        AdReporter baseEvent = new AdReporter(18);
        EventBus.getDefault().post(baseEvent);
    }

    public String getChannel() {
        String channel = DeviceInfo.getDeviceKey();
        if (channel.contains(Base64DecryptUtils.decrypt(new byte[]{}, 44))) {
            channel = Base64DecryptUtils.decrypt(new byte[]{}, 127);
            return channel;
        }
        return channel;
    }

    public String getAdPositionParam(String s, String s1) {
        return NativeLoader.getAdPositionParam(s, s1);
    }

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

    public String getRedPacketSwitch() {
        return NativeConfig.resolveConfig(HexDecryptUtils.decrypt(new byte[]{}, 216));
    }

    public String getNativeData(String adId) {
        Map<String, Object> map = new HashMap<>();
        BaseAdData nativeAd = AdRegistry.obtain().lookupAd(adId);
        if (nativeAd != null) {
            AdInfo adInfo = nativeAd.getController();
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 181), adInfo.getLabel());
            map.put(HexDecryptUtils.decrypt(new byte[]{}, 189), nativeAd.getCtaText());
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 152), nativeAd.getBrand());
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 180), nativeAd.getDescriptionValue());
            JSONObject jSONObject = new JSONObject(map);
            this.natMap.put(adId, nativeAd);
            return jSONObject.toString();
        }
        return "";
    }

    public String getAssetsFileData(String camera) {
        return AssetUtils.assetRead(camera, SdkManager.getInstance().getAppContext());
    }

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

    public void getBlackConfig(String url) {
        SdkManager.getInstance().setBlackConfig(url);
    }

    public void getMailConfig(String url) {
        SdkManager.getInstance().setMailConfig(url);
    }

    public void getDhmInfo(String time) {
        DhmInfoRequester.requestDhmInfo(time);
    }

    public String getAutoSceneName() {
        return this.sceneName;
    }

    public String getAutoNodeInfo() {
        return this.nodeInfo;
    }

    public HashMap<String, String> getDeeplinkParams() {
        return this.mDeeplinkParams;
    }

    public String getLaunchOption() {
        if (this.mDeeplinkParams == null) {
            return "";
        }
        return new JSONObject(this.mDeeplinkParams).toString();
    }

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

    public boolean getKeyEnable() {
        return this.keyEnabled;
    }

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

    public boolean getConsumeOrderSwitch() {
        return !SplashAdConfig.getInstance().getConfigValue(HexDecryptUtils.decrypt(new byte[]{}, 72)).equals(Base64DecryptUtils.decrypt(new byte[]{}, 190));
    }

    public String getAppName() {
        return DeviceInfo.getAppLabel();
    }

    public String getOpenGLVersion() {
        return ((ActivityManager) this.context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 104))).getDeviceConfigurationInfo().getGlEsVersion();
    }

    public int getIsHarmonyOs() {
        return DeviceInfo.isFrameworkPresent();
    }

    public String getPkgName() {
        return DeviceInfo.getPackageName();
    }

    public String getDefaultFeeInfo() {
        XmlConfigLoader data = PayOrderManager.getInstance().getDefaultFeeInfo();
        if (data != null) {
            return data.getRawXml();
        }
        return "";
    }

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

    public String getConfigValue(String key) {
        String adKeyPort = SdkManager.getInstance().queryConfigValue(key);
        return adKeyPort;
    }

    public String getConfigVigameValue(String key) {
        String adKeyPort = SplashAdConfig.getInstance().getConfigValue(key);
        return adKeyPort;
    }

    public int getHideAdFlag() {
        return PrefsUtils.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 95), HexDecryptUtils.decrypt(new byte[]{}, 200), 0);
    }
}
