package app.ads.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fbvcac.NativeLoader;
import com.torletor.agent.SocialManager;
import com.lanrofen.WebViewActivity2;
import com.yh.dgrj.mig.R;

import ads.core.AdManager;
import ads.core.AdManager2;
import app.asset.config.AdRuleConfig;
import app.asset.config.api.IntegralPage;
import app.asset.config.api.NewIntegralPage;
import app.asset.config.api.NotificationChecker;
import app.asset.config.api.PaymentModule;
import app.asset.config.api.ServiceApi;
import app.asset.util.HandlerUtils;
import app.asset.util.LogUtils;
import app.asset.util.ThreadUtils;
import app.device.params.PayOrderManager;
import app.lifecycle2.InfoCallback;
import app.lifecycle2.PluginInfo;
import app.report.ErrorReporter;
import app.lifecycle.core.SdkManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PageHandler implements LifecycleObserver, ActivityHolder {

    public Context context;

    private AdInstance mOpenAdRecord;

    private boolean isOpenBanner;

    private SessionHandler mCDKeyDialog;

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
                    if (mOpenAdRecord.getId().equals(adId) && time - mOpenAdRecord.getTimestamp() <= 1000) {
                        LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 14),
                                Base64DecryptUtils.decrypt(new byte[]{}, 133) + adId + HexDecryptUtils.decrypt(new byte[]{}, 124));
                        return;
                    }
                }
                if (mOpenAdRecord == null) {
                    mOpenAdRecord = new AdInstance();
                }
                mOpenAdRecord.setId(adId);
                mOpenAdRecord.setTimestamp(time);

                if (adId.equals(HexDecryptUtils.decrypt(new byte[]{}, 184))) {
                    isOpenBanner = true;
                }
                LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 197),
                        Base64DecryptUtils.decrypt(new byte[]{}, 132) + isOpenBanner);

                boolean couldShow;
                boolean bannerCheck = NativeLoader.checkBanner(adId);
                if (bannerCheck && !Base64DecryptUtils.decrypt(new byte[]{}, 77).equals(adId)) {
                    LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 99),
                            HexDecryptUtils.decrypt(new byte[]{}, 107) + adId + HexDecryptUtils.decrypt(new byte[]{}, 94));
                    couldShow = false;
                } else {
                    couldShow = AdManager.getInstance().isAdReady(adId);
                    EventBus.getDefault().post(new AdReporter(20, couldShow, adId));
                }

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
        if (mCDKeyDialog == null) {
            mCDKeyDialog = new SessionHandler(context, R.style.DeleteDialog);
        }
        mCDKeyDialog.setOnConfirmListener(new SessionHandler.OnConfirmListener() {
            @Override
            public void onConfirm(String text) {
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
    public void openMarket(String url) {
        PayOrderManager.getInstance().openMarket(url);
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
        SdkManager.getInstance().showUserAgreement();
    }


    public void openUserAgreementByWeb() {
        SdkManager.getInstance().showUserAgreement();
    }

    public void openUserAgreementNoCompany() {
        SdkManager.getInstance().showUserAgreement();
    }


    public void openWxCustomer(String userId, String kf, LoginCallback callback) {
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
    public interface LoginCallback {
        void onResult(boolean success, String data);
    }
}
