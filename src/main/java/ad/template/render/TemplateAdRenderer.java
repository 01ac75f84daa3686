/*
 * Renders a template ad. render stores the ad, container and listener, then on the main thread
 * clears the container, builds a TemplateWebView, loads the ad's H5 template into it, attaches it
 * and reports a show. Actions inside the page come back through a TemplateUiListener from
 * createUiListener, which sends close, click, privacy and permission events to view removal, the
 * click handler, event tracking and a WebViewActivity. The fields set by render (adInfo,
 * container, createTime, adListener and templateView) are shared by every later call, so render
 * must run before the other instance methods. The static helpers let the anonymous classes reach
 * instance members, and release unregisters click receivers and empties the container.
 */
package ad.template.render;

import ad.template.web.TemplateWebView;
import ad.event.AdMonitorReporter;
import ad.click.download.AdClickHandler;
import ad.tracker.AdExposureTracker;
import app.lifecycle.ActivityTracker;
import app.util.ActivityUtils;
import app.util.Logger;
import app.util.SdkGlobals;
import app.util.ThreadUtils;
import app.core.util.AnalyticsReporter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

public class TemplateAdRenderer {
    public AdMonitorReporter<BaseAdInfo> eventTracker;
    public TemplateWebView templateView;
    public AdClickHandler<BaseAdInfo> viewController;
    /**
     * Builds the event tracker first because the click handler is constructed with that tracker
     * and reports through it.
     */
    public TemplateAdRenderer(){
        Context context = SdkGlobals.getAppContext();
        eventTracker = new AdMonitorReporter<>(context, Base64DecryptUtils.decrypt(new byte[]{}, 158));
        viewController = new AdClickHandler<>(context, eventTracker);
    }
    /**
     * Set by render and read by the click, privacy, permission, reporting and web view paths.
     */
    public BaseAdInfo adInfo;
    public ViewGroup container;
    /**
     * Wall-clock milliseconds taken when render starts, passed to both analytics reports as the
     * ad's start time.
     */
    public long createTime;
    /**
     * May be null, and each callback site checks for that before calling it.
     */
    public TemplateAd.TemplateAdInteractionListener adListener;
    /**
     * 释放页面渲染资源
     */
    public void release() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 211), Base64DecryptUtils.decrypt(new byte[]{}, 241));
        // Only the receivers and the container's children are released; adInfo, templateView and
        // the other fields keep their values.
        if (viewController != null) {
            viewController.unregisterReceivers();
        }
        if (container != null) {
            container.removeAllViews();
        }
    }

    /**
     * Returns a new instance on every call, so render wires a fresh listener to each new web view.
     */
    public final TemplateUiListener createUiListener() {
        return new TemplateUiListener() {
            @Override
            public void onClose() {
                // View removal and CLOSE tracking are posted to the main thread because they touch
                // the view hierarchy; nulling templateView there marks the ad as gone for later
                // lookups.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        getContainer(TemplateAdRenderer.this).removeView(getTemplateView(TemplateAdRenderer.this));
                        setTemplateView(TemplateAdRenderer.this,null);
                        forwardEvent(TemplateAdRenderer.this,AdEvent.CLOSE);
                    }
                });
                // onAdDismissed is called outside the posted runnable, on the thread that invoked
                // onClose.
                if(getAdListener(TemplateAdRenderer.this) != null){
                    getAdListener(TemplateAdRenderer.this).onAdDismissed();
                }
            }

            @Override
            public void onClick(String clickArae) {
                // The area string from the page is mapped to a ClickAreaType, and canClick decides
                // with the ad whether that area may act; a refused click gets no handling,
                // tracking or callback.
                ClickAreaType clickAreaType = ClickAreaType.typeOf(clickArae);
                if (!getViewController(TemplateAdRenderer.this).canClick(getAdInfo(TemplateAdRenderer.this), clickAreaType)) {
                    return;
                }
                // The handler acts first, then CLICK is tracked asynchronously with the web view's
                // event info (see trackEvent), and only then is onAdClick called.
                getViewController(TemplateAdRenderer.this).onClick(getAdInfo(TemplateAdRenderer.this), clickAreaType);
                forwardEvent(TemplateAdRenderer.this,AdEvent.CLICK);
                if(getAdListener(TemplateAdRenderer.this) != null){
                    getAdListener(TemplateAdRenderer.this).onAdClick();
                }

            }

            @Override
            public void onPrivacyClick() {
                // Privacy and permission links both go through openWebView, which ignores empty
                // URLs.
                forwardWebView(TemplateAdRenderer.this,getAdInfo(TemplateAdRenderer.this).getAppPrivacy());

            }

            @Override
            public void onPermissionClick() {
                forwardWebView(TemplateAdRenderer.this,getAdInfo(TemplateAdRenderer.this).getAppPermission());

            }
        };
    }

    /**
     * 报告模板渲染失败
     *
     * @param error 错误信息
     */
    public final void reportRenderError(MimoAdError error) {
        // The log message joins the error code and message; the log line, the analytics record
        // (sent only when an ad is set) and the listener callback are independent of each other.
        String logMsg = HexDecryptUtils.decrypt(new byte[]{}, 243) + error.ERROR_CODE + Base64DecryptUtils.decrypt(new byte[]{}, 158) + error.ERROR_MSG;
        Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 183), logMsg);
        //广告埋点上报
        if (adInfo != null) {
            AnalyticsReporter.reportAd(adInfo.getUpId(), adInfo,
                    HexDecryptUtils.decrypt(new byte[]{}, 17), Base64DecryptUtils.decrypt(new byte[]{}, 159),
                    createTime, Base64DecryptUtils.decrypt(new byte[]{}, 141));
        }
        if (adListener != null) {
            //模板渲染失败回调
            adListener.onAdRenderFailed(error.ERROR_CODE, error.ERROR_MSG);
        }

    }

    /**
     * 渲染广告
     *
     * @param adInfo 广告实体
     */
    public void render(final BaseAdInfo adInfo, ViewGroup container, TemplateAd.TemplateAdInteractionListener listener) {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 212), Base64DecryptUtils.decrypt(new byte[]{}, 193));
        // Reset on each render, so reports after a re-render measure from the newest call.
        createTime = System.currentTimeMillis();
        this.container = container;
        this.adInfo = adInfo;
        // The launch activity is recorded only for a non-null ad; the null case is reported later
        // inside the runnable.
        if (adInfo != null) this.adInfo.setLaunchActivity(ActivityTracker.getInstance().getLaunchActivity());
        adListener = listener;
        // The fields above are set before posting, so the runnable and the UI listener see the new
        // ad and container.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The container is emptied and a new web view stored before any checks, so a
                    // failed render still leaves the container empty and templateView set to an
                    // unattached view.
                    getContainer(TemplateAdRenderer.this).removeAllViews();
                    setTemplateView(TemplateAdRenderer.this,new TemplateWebView(SdkGlobals.getAppContext()));
                    // A null ad and an empty H5 template both give ERROR_3008 through
                    // reportRenderError, which logs it, records analytics when possible and calls
                    // onAdRenderFailed.
                    if (adInfo == null) {
                        Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 43), Base64DecryptUtils.decrypt(new byte[]{}, 245));
                        //广告数据为空
                        forwardError(TemplateAdRenderer.this,MimoAdError.ERROR_3008);
                        return;
                    }
                    if (TextUtils.isEmpty(adInfo.getH5Template())) {
                        Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 155), Base64DecryptUtils.decrypt(new byte[]{}, 144));
                        //模板为空
                        forwardError(TemplateAdRenderer.this,MimoAdError.ERROR_3008);
                        return;
                    }
                    //设置回调
                    getTemplateView(TemplateAdRenderer.this).setTemplateUIControllerAdListener(getUiListener(TemplateAdRenderer.this));
                    //加载模板
                    getTemplateView(TemplateAdRenderer.this).loadContent(adInfo.getH5Template());
                    // The view is attached only after its listener is set and its content loaded,
                    // and reportShow runs right after in the same runnable.
                    getContainer(TemplateAdRenderer.this).addView(getTemplateView(TemplateAdRenderer.this));
                    forwardShow(TemplateAdRenderer.this);
                } catch (Exception e) {
                    //模板渲染失败
                    Logger.errorWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 237), e);
                    // Any exception maps to ERROR_3001 and goes straight to the listener,
                    // bypassing reportRenderError, so no analytics record is sent for this case.
                    if(getAdListener(TemplateAdRenderer.this) != null){
                        //模板渲染失败回调
                        getAdListener(TemplateAdRenderer.this).onAdRenderFailed(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
                    }
                }
            }
        });
    }

    /**
     * 通过广告埋点接口，向服务端上报曝光事件。
     */
    public final void reportShow() {
        Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 225),
                HexDecryptUtils.decrypt(new byte[]{}, 2));
        // VIEW goes through trackEvent, which uses the synchronous report path for every event
        // except CLICK.
        trackEvent(AdEvent.VIEW);
        //广告埋点上报
        AnalyticsReporter.reportAd(adInfo.getUpId(), adInfo,
                HexDecryptUtils.decrypt(new byte[]{}, 30), HexDecryptUtils.decrypt(new byte[]{}, 108),
                createTime, "");
        // onAdShow comes after both the tracker report and the analytics report.
        if(adListener != null){
            //广告展现回调
            adListener.onAdShow();
        }
    }

    /**
     * 在网页中打开隐私或权限链接
     */
    public final void openWebView(String url) {
        // Returns silently when the URL is empty, no container is set, no activity is found from
        // the container, or that activity is unavailable; any exception is logged and swallowed.
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Activity foundActivity;
            Intent intent;
            if (container == null) {
                return;
            }
            foundActivity = ActivityUtils.getActivity(container);
            if (foundActivity == null) {
                return;
            }
            if (ActivityUtils.isUnavailable(foundActivity)) {
                return;
            }

            // The ad is cached under its id, and the same id is put into the intent together with
            // the URL.
            AdExposureTracker.cacheAdInfo(adInfo.getId(), adInfo);
            intent = new Intent(foundActivity, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 186), adInfo.getId());
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 242), url);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 25), Base64DecryptUtils.decrypt(new byte[]{}, 123));
            foundActivity.startActivity(intent);
            Logger.info(HexDecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 182));
        } catch (Exception e) {
            Logger.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 237), Base64DecryptUtils.decrypt(new byte[]{}, 39), e);
        }
    }

    /**
     * 曝光和点击埋点上报
     *
     * @param event 埋点事件
     */
    public final void trackEvent(AdEvent event) {
        if (eventTracker == null) {
            return;
        }
        // Only CLICK uses reportAsync and passes the web view's event info; VIEW, CLOSE and every
        // other event use report with the ad alone.
        if (event == AdEvent.CLICK) {
            eventTracker.reportAsync(event, adInfo, templateView.getViewEventInfo());

        } else {
            eventTracker.report(event, adInfo);
        }
    }

    /**
     * Callbacks raised by the template page; onClick receives the clicked area as a string that
     * ClickAreaType.typeOf parses.
     */
    public interface TemplateUiListener {
        void onClose();

        void onClick(String xyStr);

        void onPrivacyClick();

        void onPermissionClick();
    }
    /**
     * Each static helper takes the renderer explicitly and forwards to its member; the anonymous
     * listener and runnables call these helpers with TemplateAdRenderer.this.
     */
    public static void forwardWebView(TemplateAdRenderer holder,String url) {
        holder.openWebView(url);
    }
    public static void forwardEvent(TemplateAdRenderer holder,AdEvent event) {
        holder.trackEvent(event);
    }
    public static void forwardError(TemplateAdRenderer holder,MimoAdError error) {
        holder.reportRenderError(error);
    }
    /**
     * Assigns and returns the view; passing null, as onClose does, detaches the renderer from its
     * web view.
     */
    public static TemplateWebView setTemplateView(TemplateAdRenderer holder,TemplateWebView templateView) {
        return holder.templateView = templateView;
    }
    public static void forwardShow(TemplateAdRenderer holder) {
        holder.reportShow();
    }
    public static TemplateAd.TemplateAdInteractionListener getAdListener(TemplateAdRenderer holder) {
        return holder.adListener;
    }
    public static ViewGroup getContainer(TemplateAdRenderer holder) {
        return holder.container;
    }
    /**
     * Builds a new listener on each call rather than returning a stored one.
     */
    public static TemplateUiListener getUiListener(TemplateAdRenderer holder) {
        return holder.createUiListener();
    }
    public static TemplateWebView getTemplateView(TemplateAdRenderer holder) {
        return holder.templateView;
    }
    public static AdClickHandler<BaseAdInfo> getViewController(TemplateAdRenderer holder) {
        return holder.viewController;
    }
    public static BaseAdInfo getAdInfo(TemplateAdRenderer holder) {
        return holder.adInfo;
    }
}
