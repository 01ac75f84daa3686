/*
 * Defines an abstract base for one ad instance: it checks slot parameters, builds the network
 * request and routes lifecycle events to the host app. loadAd runs quick checks on the calling
 * thread, then posts doLoadAd to the main thread. doLoadAd checks the placement and network,
 * builds an AdSlot and passes it to the subclass's startLoad. Subclasses report outcomes through
 * the post* methods. These drop events once destroyed is set and otherwise post the matching
 * dispatch* method to the main thread. Each dispatch method sends a numeric code to
 * fallbackListener when it is set, and calls adListener otherwise.
 */
package ad.core.base;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import sdk.ads.mobile.core.AdSdk;
import ad.core.base.AdListener;
import sdk.ads.mobile.core.config.ServerConfig;
import app.ad.sdk.core.common.Defaults;
import sdk.ads.mobile.core.custom.CustomController;
import ad.core.base.AdInteractionListener;
import sdk.ads.mobile.core.limit.RequestLimiter;
import app.ad.model.AdSlot;
import app.ad.model.RatioValue;
import app.device.NetworkUtils;
import app.http.request.PayloadEncoder;
import ad.core.base.AdSlotParams;
import sdk.ads.mobile.core.placement.PlacementRegistry;
import sdk.ads.mobile.core.provider.AppState;
import sdk.ads.mobile.core.provider.PageHandler;
import sdk.ads.mobile.core.request.error.AdError;
import sdk.ads.mobile.core.request.error.AdErrorFactory;
import iII111i.i1.i1II.i1II.upload.ErrorReporter;
import app.util.SdkGlobals;
import app.util.RandomIdGenerator;
import sdk.ads.mobile.core.util.JsonUtil;
import sdk.ads.mobile.core.util.Logger;
import app.asset.util.HandlerUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Subclasses supply the ad type and the actual load, render and show steps; this class owns
 * validation, request building and callback routing.
 */
public abstract class AdBase {
    /**
     * Only doLoadAd fills this in, so log lines and report JSON written before a load carry no
     * placement id.
     */
    public String placementId; //广告位id
    public final AdSlotParams params;  //参数
    public AdSlot adRequest; //网络请求实体类
    public AdListener adListener; //对外广告回调，通知上层功能
    /**
     * When non-null, this takes over load-failed, render and close events as numeric codes, and
     * loadAd hands the whole request to its onRequest instead of loading.
     */
    public AdInteractionListener fallbackListener; //对内广告回调
    public String requestId;
    public final RatioValue lifecycleHelper = new RatioValue();
    public Context appContext; // 应用上下文
    /**
     * Volatile so that a destroy() on one thread is seen by the checks in the post* methods and in
     * checkAdStatus on other threads.
     */
    public volatile boolean destroyed;
    /**
     * Resolved lazily in doLoadAd only while still null, so a provider set beforehand is kept.
     */
    public PageHandler adProvider;  //广告提供方
    public int status = -1;

    public int priority;  // 优先级

    /**
     * Keeps the application context of the given context, and uses SdkGlobals.getAppContext() when the given
     * context is null.
     */
    public AdBase(Context context, AdSlotParams adSlotParams, AdListener listener) {
        params = adSlotParams;
        appContext = (context != null) ? context.getApplicationContext() : SdkGlobals.getAppContext();
        WeakReference<Context> actReference;
        actReference = new WeakReference<>(context);
        adListener = listener;
        // With null params, the listener and context are still stored but nothing is registered;
        // loadAd and doLoadAd then fail with code 20033.
        if (adSlotParams == null) {
            Logger.warn("error input  parameter JadPlacementParams ! please check");
            return;
        }

        // The subclass hook runs with the slot's ratio before the slot is registered.
        createNativeListener(adSlotParams.getRatio());
        // doLoadAd later reads PlacementRegistry.getConfig for this same placement id.
        PlacementRegistry.register(adSlotParams);  //记录广告位数据
    }

    public abstract Defaults.AdType getAdType();

    /**
     * A throwable from here is caught by show, which posts a close and reports code 20030.
     */
    public abstract void doShow(Context activity, ViewGroup container) throws Throwable;

    /**
     * Called from doLoadAd on the main thread with the application context; a throwable becomes
     * load failure 20029 through loadAd's runnable.
     */
    public abstract void startLoad(Context context, AdSlot adRequest) throws Throwable;

    /**
     * Reached through postRenderAd; a throwable becomes render failure 20032.
     */
    public abstract void renderAd(Context context) throws Throwable;

    /**
     * 展示广告
     *
     * @param activity
     * @param container
     */
    public final void show(final Context activity, ViewGroup container) {
        if (destroyed) {
            Logger.warn("\u5f53\u524d\u5e7f\u544a\u5b9e\u4f8b\u5df2\u7ecf\u9500\u6bc1\uff0c\u8bf7\u91cd\u65b0\u521b\u5efa");
            postClose();//告诉上层当前广告已经关闭
            return;
        }

        // Any throwable from doShow reaches the host as a close event instead of an exception, and
        // is reported at the runtime stage.
        try {
            doShow(activity, container);
        } catch (Throwable t) {
            Logger.warn("error for show ad: " + t.getMessage());
            String err = "ERROR===" + Log.getStackTraceString(t);
            postClose();  //告诉上层当前广告已经关闭
            ErrorReporter.report(ErrorReporter.DEFAULT_REPORT_TYPE, ErrorReporter.STAGE_RUNTIME, 20030, t.getMessage());

        }
    }

    /**
     * Runs on the main thread via postExposure and notifies adListener only; exposure has no
     * fallback route.
     */
    public void dispatchShowed() {
        final String message = "seven_back=====onAdShowedCallback====TYPE=" + getAdType();
        Looper.getMainLooper();
        Looper.myLooper();

        if (adListener != null) {
            adListener.onAdExposure();
        }
    }

    public void dispatchClicked() {
        final String message = "seven_back=====onAdClickCallback====TYPE=" + getAdType();
        Looper.getMainLooper();
        Looper.myLooper();
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    /**
     * With a fallback, code 5 is sent and adListener is kept. Otherwise adListener is told and
     * then cleared, so later callbacks on this instance reach no one.
     */
    public void dispatchClosed() {
        final String message = "seven_back=====onAdCloseCallback====TYPE=" + getAdType();

        Looper.getMainLooper();
        Looper.myLooper();
        if (fallbackListener != null) {
            fallbackListener.dispatch(5);
            return;
        }
        if (adListener != null) {
            adListener.onAdDismissed();
        }
        adListener = null;
    }

    /**
     * 执行广告加载
     * 如果检查参数有问题则阻断后续流程
     */
    public final void doLoadAd() throws Throwable {

        if (this.params == null) {
            String message = "params is null";
            postLoadFailed(20033, message);
            ErrorReporter.report(ErrorReporter.DEFAULT_REPORT_TYPE, ErrorReporter.STAGE_PARAMS, 20033,
                    buildReportJson());
            return;
        }

        // The id captured here is the one buildReportJson and the callback logs use from now on.
        placementId = this.params.getPlacementId();
        if (TextUtils.isEmpty(placementId)) {
            String message = "placement id is null";
            postLoadFailed(20011, message);
            ErrorReporter.report(ErrorReporter.DEFAULT_REPORT_TYPE, ErrorReporter.STAGE_PARAMS, 20011,
                    buildReportJson());
            return;
        }
        Logger.info("================= Start ============== ");
        // Returns 20020 when the network is down and 20022 when the instance is destroyed; this is
        // the only network check in the load path.
        AdError error = checkAdStatus();
        if (error != null) {
            ErrorReporter.report(ErrorReporter.DEFAULT_REPORT_TYPE, ErrorReporter.STAGE_PARAMS, error.getCode(),
                    buildReportJson());
            postLoadFailed(error.getCode(), error.getMessage());
            return;
        }

        //记录请求流水ID requestId
        requestId = RandomIdGenerator.generateRandomId();
        AdSlot.Builder builder = new AdSlot.Builder();
        builder.appKey(AdSdk.getAppKey());
        builder.placementId(placementId);
        // Size, timeout, close flag, load time and template id are copied from params; only the ad
        // type comes from the subclass.
        builder.imageSize(this.params.getWidth(), this.params.getHeight());

        builder.timeout(this.params.getTimeout()); //超时时间
        builder.hideClose(this.params.getHideClose());
        builder.adType(getAdType());
        builder.requestId(requestId);
        builder.loadTime(this.params.getLoadTime());

        //广告模板id
        builder.templateId(this.params.getTemplateId());

        adRequest = builder.build();


        adRequest.getAppKey();

        // Config is attached after build, looked up by the placement id registered in the
        // constructor.
        adRequest.setConfig(PlacementRegistry.getConfig(placementId));


        // The provider is looked up at most once per instance.
        if (adProvider == null) {
            adProvider = AppState.current().getAdProvider();
        }
        // startLoad receives the stored application context, never the context passed to the
        // constructor.
        startLoad(getAppContext(), adRequest);
    }

    /**
     * For placement "p1" and an AdType at ordinal 2 this yields {"pid":"p1","adt":2}; adt is the
     * enum ordinal, so reordering AdType changes the reported numbers.
     */
    public String buildReportJson() {
        JSONObject data = new JSONObject();
        JsonUtil.put(data, "pid", placementId);
        JsonUtil.put(data, "adt", getAdType().ordinal());
        return data.toString();
    }

    /**
     * Default hook returns null; subclasses may override it.
     */
    public AdInteractionListener createNativeListener(float ratio) {
        return null;
    }

    /**
     * 加载广告
     */
    public final void loadAd() {
        if (params == null) {
            String message = "params is null";
            postLoadFailed(20033, message);
            ErrorReporter.report(ErrorReporter.DEFAULT_REPORT_TYPE, ErrorReporter.STAGE_PARAMS, 20033,
                    buildReportJson());
            return;
        }

        // A width above 400 only logs a warning; loading still goes on.
        if (params.getWidth() > 400) {
            Logger.warn("\u26a0\ufe0f\u4f20\u5165\u7684\u5c3a\u5bf8\u4e3a\uff08" + params.getWidth()
                    + "\uff0c" + params.getHeight() + ")\uff0c " +
                    "\u8bf7\u68c0\u67e5\u4f20\u5165\u5c3a\u5bf8\u7684\u5355\u4f4d\u662f\u5426\u4e3adp\uff01");
        }
        // When this is true, the limiter check has already posted the failure and the report, so
        // the caller only returns.
        if (checkRequestFailed(params)) {
            return;
        }

        // 设置广告请求时间
        params.setRequestTime(System.currentTimeMillis());

        // With a fallback listener, the identifier checks and the posted load are skipped
        // entirely.
        if (fallbackListener != null) {
            fallbackListener.onRequest();
            return;
        }

        //检查sdk 是否有oaid

        CustomController controller = AdSdk.getCustomController();
        // A missing controller is only logged, and loading goes on without any identifier check.
        if (controller == null) {
            Logger.warn("JadCustomController can not be null !");
        } else {
            String oaid = controller.getOaid();
            boolean imeiDenied = controller.isImeiDenied();
            String imei = controller.getImei();

            if (TextUtils.isEmpty(oaid)) {
                Logger.warn("oaid can not be null !");
                Logger.info("\u26a0\ufe0f oaid\u83b7\u53d6\u4e0d\u6b63\u5e38\uff0c\u8bf7\u6ce8\u610f\u5b9e\u73b0oaid\u63a5\u53e3");
            } else {
                Logger.info("\u2705 oaid\u83b7\u53d6\u6b63\u5e38");
            }
            // IMEI counts as fine when it is either denied by the controller or present.
            if (imeiDenied || !TextUtils.isEmpty(imei)) {
                Logger.info("\u2705 imei\u83b7\u53d6\u6b63\u5e38");
            } else {
                Logger.warn("imei can not be null !");
                Logger.info("\u26a0\ufe0f imei\u83b7\u53d6\u4e0d\u6b63\u5e38\uff0c\u8bf7\u6ce8\u610f\u5b9e\u73b0imei\u63a5\u53e3");
            }

            // Fails only when both identifiers are missing: oaid "" with imeiDenied true goes on,
            // but oaid "" with imeiDenied false and imei "" posts 20045. Unlike the other
            // failures, no report is sent here.
            if (TextUtils.isEmpty(oaid) && (!imeiDenied && TextUtils.isEmpty(imei))) {
                String message = "oaid or imei is not set!";
                postLoadFailed(20045, message);
                return;
            }
        }
        try {
            // doLoadAd runs inside this runnable, so any throwable from it or from startLoad turns
            // into load failure 20029.
            HandlerUtils.post2(new Runnable() {
                @Override
                public void run() {
                    try {
                        doLoadAd();
                    } catch (Throwable t) {
                        String message = t.getMessage();
                        postLoadFailed(20029, message);
                        ErrorReporter.report(ErrorReporter.DEFAULT_REPORT_TYPE, ErrorReporter.STAGE_RUNTIME, 20029, t.getMessage());
                        Logger.warn("loadAdInner error :" + message);
                    }
                }
            });
        } catch (Throwable t) {
            String message = t.getMessage();
            postLoadFailed(20029, message);
            ErrorReporter.report(ErrorReporter.DEFAULT_REPORT_TYPE, ErrorReporter.STAGE_RUNTIME, 20029, t.getMessage());
            Logger.warn("loadAd error :" + message);
        }
    }


    /**
     * Network is checked before the destroyed flag; null means the load may go on.
     */
    public final AdError checkAdStatus() {
        //1.检查网络状态
        if (!NetworkUtils.hasNetwork(getAppContext())) {
            int code = 20020;
            String message = "Network is not available,please check network";
            return AdErrorFactory.create(code, message);
        }

        if (destroyed) {
            int code = 20022;
            String message = "This ad object has been destroyed ";
            return AdErrorFactory.create(code, message);
        }
        return null;
    }

    /**
     * The limiter key comes from the slot type, and its error code is per type, so blocked slot
     * types can report different codes.
     */
    public final boolean checkRequestFailed(AdSlotParams params) {
        int adtype = RequestLimiter.getInstance().resolveType(false, params.getSlotType());
        boolean failed = RequestLimiter.getInstance().isBlocked(adtype, params.getPlacementId());
        if (failed) {
            String message = "request error";
            postLoadFailed(RequestLimiter.getInstance().getErrorCode(adtype), message);
            ErrorReporter.report(ErrorReporter.DEFAULT_REPORT_TYPE, ErrorReporter.STAGE_RUNTIME,
                    RequestLimiter.getInstance().getErrorCode(adtype), message);
        }
        return failed;
    }

    /**
     * 广告加载成功回调给应用层
     */
    public final void dispatchLoadSuccess() {
        final String message = "seven_back=====onAdLoadCallback====TYPE=" + getAdType();
        Looper.getMainLooper();
        Looper.myLooper();
        if (adListener != null) {
            adListener.onAdLoadSuccess();
        }
    }

    /**
     * 广告加载失败回调给应用层
     */
    public final void dispatchLoadFailed(int code, String error) {
        final String message = "seven_back=====onAdLoadFailedCallback====TYPE=" + getAdType() + ",code=" + code + ",error=" + error;
        Looper.getMainLooper();
        Looper.myLooper();
        if (fallbackListener != null) {
            fallbackListener.dispatch(6);
            return;
        }

        if (adListener != null) {
            // When a request was built and a context exists, the request URL and encoded body are
            // logged as a curl command before the listener is told.
            if (adRequest != null && appContext != null) {
                final String pathDebug = PayloadEncoder.buildUrl(ServerConfig.getBaseUrl(), adRequest.getPlacementId());
                byte[] body = PayloadEncoder.encode(appContext.getApplicationContext(), adRequest, requestId);
                if (body != null) {
                    Logger.warn("curl -v -H 'content-type:application/x-www-form-urlencoded' '" + pathDebug + "' -X POST -d '" + new String(body) + "'");
                }
            }
            // An empty error text is replaced with a default so the listener always gets a
            // message.
            if (TextUtils.isEmpty(error)) {
                error = "ad load failed!";
            }
            adListener.onAdLoadFailed(code, error);
        }


    }

    //广告渲染回调
    public final void dispatchRenderCallback(View adView) {
        final String message = "seven_back=====onAdRenderCallback====TYPE=" + getAdType();
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.warn("seven_back===thread error!!");
        }
        // Returns before any fallback routing, so the fallback gets codes 7 and 2 here only while
        // adListener is non-null.
        if (adListener == null) {
            return;
        }
        if (adView == null) {
            if (fallbackListener != null) {
                fallbackListener.dispatch(7);
                return;
            }
            adListener.onAdRenderFailed(20023, "ad view is null");
            return;
        }
        // Detaches the view from any earlier parent, because Android throws when a view that
        // already has a parent is added to another container.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // The fallback gets code 2 only after the view is detached.
        if (fallbackListener != null) {
            fallbackListener.dispatch(2);
            return;
        }
        adListener.onAdRenderSuccess(adView);

    }

    public void dispatchRenderFailed(int code, String error) {
        final String message = "seven_back=====onAdRenderFailedCallback====TYPE=" + getAdType() + ",code=" + code + ",error=" + error;
        Looper.getMainLooper();
        Looper.myLooper();

        // A fallback gets code 7, the same code as a null view in dispatchRenderCallback.
        if (fallbackListener != null) {
            fallbackListener.dispatch(7);
            return;
        }

        if (adListener != null) {
            if (TextUtils.isEmpty(error)) {
                error = "ad render failed!";
            }
            adListener.onAdRenderFailed(code, error);
        }
    }

    /**
     * Every post* method drops the event once destroyed is set. destroy also clears adListener, so
     * a runnable that runs after destroy finds no listener on the adListener path.
     */
    public void postLoadSuccess() {
        if (destroyed) {
            return;
        }
        Logger.info("[AdCallback] load success, placementId: " + placementId);
        HandlerUtils.post2(new Runnable() {
            @Override
            public void run() {
                dispatchLoadSuccess();
            }
        });
    }

    public void postLoadFailed(final int code, final String error) {
        if (destroyed) {
            return;
        }
        Logger.info("[AdCallback] load failed, placementId:" + placementId
                + ", " + code + ", " + error);
        HandlerUtils.post2(new Runnable() {
            @Override
            public void run() {
                dispatchLoadFailed(code, error);
            }
        });
    }

    public void postRenderFailed(final int code, final String error) {
        if (destroyed) {
            return;
        }
        Logger.info("[AdCallback] render failed,  placementId:" + placementId + ",  " + code + ", " + error);
        HandlerUtils.post2(new Runnable() {
            @Override
            public void run() {
                dispatchRenderFailed(code, error);
            }
        });
    }


    /**
     * Needs adRequest to have been built by doLoadAd, because render stats are recorded
     * synchronously here before the callback is posted.
     */
    public void postRenderSuccess(final View adView) {
        if (destroyed) {
            return;
        }
        Logger.info("[AdCallback] render success, placementId: " + placementId);
        reportShowStats();
        HandlerUtils.post2(new Runnable() {
            @Override
            public void run() {
                dispatchRenderCallback(adView);
            }
        });
    }


    /**
     * Has no destroyed check. A render throwable is reported with the request's report type, so
     * adRequest must already exist.
     */
    public void postRenderAd() {
        HandlerUtils.post2(new Runnable() {
            @Override
            public void run() {
                try {
                    renderAd(getAppContext());
                } catch (Throwable t) {
                    Logger.error("render ad error", t.getMessage());
                    postRenderFailed(20032, t.getMessage());
                    ErrorReporter.report(adRequest.getReportType(), ErrorReporter.STAGE_RENDER, 20032, t.getMessage());
                }
            }
        });
    }


    /**
     * Passes a null container, so doShow must handle showing without one.
     */
    public final void postShowAd(final Activity activity) {
        HandlerUtils.post2(new Runnable() {
            @Override
            public void run() {
                show(activity, null);
            }
        });
    }

    public void postExposure() {
        if (destroyed) {
            return;
        }
        Logger.info("[AdCallback] exposure, placementId: " + placementId);
        HandlerUtils.post2(new Runnable() {
            @Override
            public void run() {
                dispatchShowed();
            }
        });
    }

    public void postClick() {
        if (destroyed) {
            return;
        }
        Logger.info("[AdCallback] clicked, placementId: " + placementId);
        HandlerUtils.post2(new Runnable() {
            @Override
            public void run() {
                dispatchClicked();
            }
        });
    }

    /**
     * Also used by show on its failure paths, so show errors reach the host as a close.
     */
    public void postClose() {
        if (destroyed) {
            return;
        }
        Logger.info("[AdCallback] close, placementId: " + placementId);
        HandlerUtils.post2(new Runnable() {
            @Override
            public void run() {
                dispatchClosed();
            }
        });

    }

    /**
     * fallbackListener and adRequest are kept. After this, every post* call except postRenderAd
     * and postShowAd is a no-op, and getAppContext returns null.
     */
    public void destroy() {
        destroyed = true;
        adListener = null;
        appContext = null;

    }


    public final RatioValue getLifecycleHelper() {
        return lifecycleHelper;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * The cost is render success time minus the load time copied from params; if the load time is
     * in milliseconds, 1000 and a render at 1800 give 800.
     */
    public void reportShowStats() {
        adRequest.setRenderSucTime(System.currentTimeMillis());
        long loadCostTime = adRequest.getRenderSucTime() - adRequest.getLoadTime();
        ErrorReporter.reportRenderStats(requestId, adRequest.getPlacementId(), Defaults.AdSource.AN, getAdType(), adRequest.getMaterialType(), 1, loadCostTime, 1);
    }

}
