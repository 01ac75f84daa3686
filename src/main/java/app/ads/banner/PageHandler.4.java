package app.ads.banner;

import android.content.Context;
import android.os.Vibrator;
import android.widget.Toast;
import androidx.lifecycle.LifecycleObserver;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.domain.DomainManager;
import com.nativebridge.NativeBridge;
import com.pageload.PageLoadNotifier;
import com.t.ar.RAXR;
import com.torletor.agent.SocialManager;
import com.logbridge.LogBridge;
import com.sdkevent.EventNotifier;
import app.asset.util.PrefsUtils;
import app.asset.util.LogUtils;
import app.asset.util.HandlerUtils;
import app.ads.core.common.module.ModuleRegistry;
import app.ads.core.common.module.manager.PaymentModule;
import app.ads.core.common.module.manager.IntegralManager;
import app.ads.core.common.module.manager.ChannelManager;
import app.ads.core.common.module.manager.SurveyManager;
import app.ads.core.common.module.manager.SurveyProductManager;
import app.ads.core.common.module.listener.ChannelListener;
import app.ads.core.common.module.listener.IntegralListener;
import app.ads.core.common.module.listener.PaymentListener;
import app.ads.core.common.module.listener.SurveyListener;
import app.ads.core.sdk.auth.AuthReporter;
import app.ads.core.sdk.bridge.SdkBridge;
import app.network.sign.UpdateManager;
import app.device.params.PayOrderManager;
import app.device.params.RequestParams;
import app.ad.nativead.data.BaseAdData;
import ads.core.AdManager;
import ads.core.AdRegistry;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PageHandler implements LifecycleObserver, ActivityHolder {
    public Context context;
    public boolean keyEnabled = false;
    //退出回调
    private ExitCallback exitCallBack = null;
    public interface ExitCallback{
        void onExit();
    }
    private Map<String, Object> natMap = new HashMap<>();

    private RequestParams mPayParams;
    private HashMap<String, String> mDeeplinkParams;

    public String nodeInfo;
    public String sceneName;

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
        ActivityMonitor.getInstance().setListener(new ActivityMonitor.ActivityListener() {


        });
        AdStateMonitor.getInstance().setListener(new AdStateMonitor.AdStateListener() {
            @Override
            public void onStateChanged(boolean z) {
                EventBus.getDefault().post(new AdReporter(27,z));
            }
        });

        SdkBridge.getInstance().setCodeCallback(new NativeBridge.CodeCallback() {
            @Override
            public void onResponse(String response, int code) {

                EventBus.getDefault().post(new AdReporter(4, response, code));
            }
        });
        SdkBridge.getInstance().setDomainCallback(new DomainManager.ResultCallback() {

            @Override
            public void onResult(String response, int requestId, int status) {

                EventBus.getDefault().post(new AdReporter(5, status, requestId, response));
            }
        });

        SdkBridge.getInstance().setLogCallback(new LogBridge.LogCallback() {

            @Override
            public void onLog(int level, String tag, String message) {

                EventBus.getDefault().post(new AdReporter(7, level, tag, message));
            }
        });
        SdkBridge.getInstance().setPageCallback(new PageLoadNotifier.PageCallback() {
            @Override
            public void onPageLoaded(int page, String url, String type) {
                EventBus.getDefault().post(new AdReporter(8, page, url, type));
            }
        });

        SdkBridge.getInstance().setEventCallback(new NativeBridge.EventCallback() {


            @Override
            public void onEvent(int eventType, String module, String params) {
                EventBus.getDefault().post(new AdReporter(12, eventType, module, params));
            }
        });
        SdkBridge.getInstance().setSdkEventCallback(new EventNotifier.EventCallback() {
            @Override
            public void onEvent(int eventType, String module, String params) {
                EventBus.getDefault().post(new AdReporter(15, eventType, module, params));
            }
        });
        SdkBridge.getInstance().setResponseCallback(new NativeBridge.ResponseCallback() {


            @Override
            public void onResponse(String result) {
                EventBus.getDefault().post(new AdReporter(17, result));
            }
        });
        SdkBridge.getInstance().setStatusCallback(new NativeBridge.StatusCallback() {


            @Override
            public void onStatus(String method, int statusCode, String response) {
                EventBus.getDefault().post(new AdReporter(23, method, statusCode, response));
            }
        });
        AuthReporter.setCallback(new AuthReporter.ReportCallback() {


            @Override
            public void onReport(String type, String version, String token) {
                EventBus.getDefault().post(new AdReporter(14, version, type, token));
            }
        });


        ChannelManager channelManager = ModuleRegistry.channelManager;
        if(null != channelManager){
            channelManager.setListener(new ChannelListener() {


            });
        }
        PaymentModule paymentModule = ModuleRegistry.paymentModule;
        if(null != paymentModule){
            paymentModule.setListener(new PaymentListener() {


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
        SurveyManager surveyManager = ModuleRegistry.surveyManager;
        if(null != surveyManager){
            surveyManager.setListener(new SurveyListener() {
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
        IntegralManager integralManager = ModuleRegistry.integralManager;
        if(null != integralManager){
            integralManager.setListener(new IntegralListener() {

            });
        }

    }

    public void setSurveyCallBack(){
        SurveyManager surveyManager = ModuleRegistry.surveyManager;
        if(null != surveyManager){
            surveyManager.setListener(new SurveyListener() {

            });
        }
    }

    public void setSurveyProductCallBack(){
        SurveyProductManager surveyProductManager = ModuleRegistry.surveyProductManager;
        if(null != surveyProductManager){
            surveyProductManager.setListener(new SurveyListener() {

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
        AdReporter eventData = new AdReporter(10, scene_name);
        EventBus.getDefault().post(eventData);
        this.sceneName = scene_name;
    }
    /**
     * 设置节点信息
     *
     * @param node_info 节点信息
     */
    public void setNodeInfo(String node_info) {
        AdReporter eventData = new AdReporter(19, node_info);
        EventBus.getDefault().post(eventData);

        this.nodeInfo = node_info;
    }

    public void showPayFailDialog() {
        if (null != mHandler) {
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
}
