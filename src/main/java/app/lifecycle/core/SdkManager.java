package app.lifecycle.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.selnedor.NoticeActivity;
import com.torletor.agent.SocialManager;
import com.uwsxay.DeviceInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.ads.banner.TaggedArgs;
import app.ads.core.sdk.bridge.SdkBridge;
import app.asset.util.LogUtils;
import app.config2.SplashAdConfig;
import app.download.worker.TaskExecutor;
import app.net.config.UpdateConfig;
import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpClientManager;
import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpResponse;

/**
 * Holds the program's application, its current activity and the SDK start state,
 * fed by LifecycleManager's lifecycle fan-out. It also talks to the game-system server
 * (its address set through SdkBridge.setGameSystemUrl): each account or report call is sent there
 * and the reply goes to Unity as code 23; config values and the word filter come from it too.
 * Pages open their address in the device's browser; the other pages without an address argument
 * take theirs from the config under the page's name.
 */
public final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    private Application application;
    private Activity activity;
    private int configId;
    public final List<String> filterWords = new ArrayList<>();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        this.application = application;
    }

    public void applicationOnCreate(Application application) {
        this.application = application;
    }

    public void activityOnCreate(Activity activity) {
        this.activity = activity;
        SocialManager.getInstance().activityOnCreate(activity);
    }

    public void activityOnResume(Activity activity) {
        this.activity = activity;
        SocialManager.getInstance().activityOnResume(activity);
    }

    public void activityOnPause(Activity activity) {
        SocialManager.getInstance().activityOnPause(activity);
    }

    public void init() {
    }

    public Application getApplication() {
        return application;
    }

    public Context getAppContext() {
        return application;
    }

    public Context getContext() {
        return activity != null ? activity : getAppContext();
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void setBackground(boolean background) {
    }

    public Activity getCurrentActivity() {
        return activity;
    }

    public Activity getTopActivity() {
        return activity;
    }

    public Context getCurrentContext() {
        return getContext();
    }

    public boolean isDeviceInfoAllowed() {
        return true;
    }

    public boolean isOaidEnabled() {
        return true;
    }

    public boolean isCheckEnabled() {
        return true;
    }

    public boolean getSignKey() {
        return false;
    }

    public void reportStatus(int status) {
    }

    public Object getAdConfigLoader() {
        return ads.core.AdConfigLoader.shared();
    }

    public String getAppId() {
        return DeviceInfo.getAppId();
    }

    public void initSdk() {
        refreshConfig();
        refreshFilter();
    }

    public void setConfigId(int configId) {
        this.configId = configId;
        refreshConfig();
    }

    public void setBlackConfig(String game) {
        post("blackConfig", new Object[]{"game", game});
    }

    public void setMailConfig(String game) {
        post("mailConfig", new Object[]{"game", game});
    }

    public String queryConfigValue(String key) {
        return SplashAdConfig.getInstance().getConfigValue(key);
    }

    public String getAbTestGroup(String experimentId) {
        return queryConfigValue(experimentId);
    }

    /** Fetches the config of this config id and keeps its values. */
    public void refreshConfig() {
        get("config?id=" + configId, new Reply() {
            @Override
            public void onReply(String body) throws Exception {
                JSONObject json = new JSONObject(body);
                for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    SplashAdConfig.getInstance().entries.put(key, json.optString(key));
                }
            }
        });
    }

    /** Fetches the list of words the filter hides. */
    public void refreshFilter() {
        get("filter", new Reply() {
            @Override
            public void onReply(String body) throws Exception {
                JSONArray words = new JSONArray(body);
                synchronized (filterWords) {
                    filterWords.clear();
                    for (int i = 0; i < words.length(); i++) {
                        filterWords.add(words.getString(i));
                    }
                }
            }
        });
    }

    /** Replaces each filtered word in the text with as many '*'. */
    public String filter(String input) {
        if (input == null) {
            return null;
        }
        String result = input;
        synchronized (filterWords) {
            for (String word : filterWords) {
                if (!word.isEmpty()) {
                    result = result.replace(word, new String(new char[word.length()]).replace('\0', '*'));
                }
            }
        }
        return result;
    }

    /** Fields named after kaiatg's parameters (what each carries). */
    public void gameSystemLogin(int type, String openId, String mobile, String passWord, String nickName, int firstValue, int secondValue, int thirdValue, int fourthValue, String params, String firstExtra, String secondExtra, String thirdExtra) {
        post("login", new Object[]{"type", type, "openId", openId, "mobile", mobile, "passWord", passWord, "nickName", nickName,
                "firstValue", firstValue, "secondValue", secondValue, "thirdValue", thirdValue, "fourthValue", fourthValue, "params", params,
                "firstExtra", firstExtra, "secondExtra", secondExtra, "thirdExtra", thirdExtra});
    }

    public void login(int type, String openId, String mobile, String passWord, String nickName, int firstValue, int secondValue, int thirdValue, int fourthValue, String params, String firstExtra, String secondExtra, String thirdExtra) {
        gameSystemLogin(type, openId, mobile, passWord, nickName, firstValue, secondValue, thirdValue, fourthValue, params, firstExtra, secondExtra, thirdExtra);
    }

    public void bindGameSystem(String mobile, String openId, String passWord, String nickName, String headIcon, int vipOpen) {
        post("bind", new Object[]{"mobile", mobile, "openId", openId, "passWord", passWord, "nickName", nickName,
                "headIcon", headIcon, "vipOpen", vipOpen});
    }

    public void gameSystemReport(int type, String openId, int firstValue, int secondValue, int thirdValue, String params, String firstExtra, String secondExtra) {
        post("report", new Object[]{"type", type, "openId", openId, "firstValue", firstValue, "secondValue", secondValue,
                "thirdValue", thirdValue, "params", params, "firstExtra", firstExtra, "secondExtra", secondExtra});
    }

    public void reportSystem(int type, String openId, int firstValue, int secondValue, int thirdValue, String params, String firstExtra, String secondExtra) {
        gameSystemReport(type, openId, firstValue, secondValue, thirdValue, params, firstExtra, secondExtra);
    }

    public void reportUserData() {
        post("userData", new Object[]{});
    }

    public void reportUserData(String data) {
        post("reportUserData", new Object[]{"data", data});
    }

    public void logout() {
        post("logout", new Object[]{});
    }

    public void download(String url) {
        openUrl(url);
    }

    /** Opens the user agreement page: the first link of the consent screen (UpdateConfig.launchInstall). */
    public void showUserAgreement() {
        UpdateConfig.obtain().launchInstall(activity, 0);
    }

    /** Opens the privacy policy page: the second link of the consent screen (UpdateConfig.launchStore). */
    public void showPrivacyPolicy() {
        UpdateConfig.obtain().launchStore(activity, 0);
    }

    /** Shows the notice of the agreement config (UpdateConfig.getNotice) in the notice banner. */
    public void showNotice() {
        Intent intent = new Intent(activity, NoticeActivity.class);
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 177), UpdateConfig.obtain().getNotice());
        activity.startActivity(intent);
    }

    public void showPage() {
        openUrl(queryConfigValue("page"));
    }

    public void showRank() {
        openUrl(queryConfigValue("rank"));
    }

    public void showFeedback(String url) {
        openUrl(TextUtils.isEmpty(url) ? queryConfigValue("feedback") : url);
    }

    public void showClientCenter(String sdkId, String sign, boolean shuKuTg) {
        String base = queryConfigValue("clientCenter");
        openUrl(TextUtils.isEmpty(base) ? null : Uri.parse(base).buildUpon().appendQueryParameter("sdkId", sdkId)
                .appendQueryParameter("sign", sign).appendQueryParameter("shuKuTg", String.valueOf(shuKuTg)).toString());
    }

    public void showWeb(String url, String id) {
        openUrl(url);
    }

    public void showDialogWeb(String url, String userId) {
        openUrl(url);
    }

    public void showInnerUrl(String url) {
        openUrl(url);
    }

    public void showUrl(String url) {
        openUrl(url);
    }

    /** Opens the market page of the package Unity names, with its ASO parameters appended to the query. */
    public void showMarketPlus(String pkgName, String asoParam) {
        openUrl("market://details?id=" + pkgName + (TextUtils.isEmpty(asoParam) ? "" : "&" + asoParam));
    }

    private void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtils.info("SdkManager", "no address to open");
            return;
        }
        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private interface Reply {
        void onReply(String body) throws Exception;
    }

    private static String server(String path) {
        String base = SdkBridge.getInstance().getGameSystemUrl();
        return TextUtils.isEmpty(base) ? null : base + (base.endsWith("/") ? "" : "/") + path;
    }

    private void get(final String path, final Reply reply) {
        final String url = server(path);
        if (url == null) {
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response = HttpClientManager.getInstance().getSync(url);
                try {
                    if (response.code == 200) {
                        reply.onReply(response.getBody());
                    }
                } catch (Exception e) {
                    LogUtils.debugWithThrowable("SdkManager", path, e);
                }
            }
        });
    }

    /** Sends the call's fields to the server; the reply reaches Unity as code 23 (method, 0 or the failed status, body). */
    private void post(final String method, Object[] fields) {
        final String url = server(method);
        if (url == null) {
            EventBus.getDefault().post(new TaggedArgs(23, method, -1, ""));
            return;
        }
        final JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < fields.length; i += 2) {
                body.put((String) fields[i], fields[i + 1]);
            }
            body.put("appId", getAppId());
        } catch (Exception ignored) {
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response = HttpClientManager.getInstance().postSync(url, body.toString());
                // Unity reads code 0 as success
                EventBus.getDefault().post(new TaggedArgs(23, method, response.code == 200 ? 0 : response.code, response.getBody()));
            }
        });
    }
}
