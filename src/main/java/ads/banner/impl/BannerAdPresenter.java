/*
 * Shows a banner ad inside a host container and passes its lifecycle to an interaction listener.
 * loadAd stores the ad, scale and container, then builds a BannerAdView on the main thread. That
 * view calls back onAdShown, which attaches it, adds a new AdShownView overlay and creates an
 * ExposureChecker that reports the view event once the overlay says the ad is on screen. renderAd
 * swaps in a new ad by building another view with isSlidingIn set, so the next attach slides it
 * over the old one. Clicks, failures and closing go through the reporter and the listener, and
 * onClose ends in destroy.
 */
package ads.banner.impl;

import ad.banner.view.BannerAdView;
import adview.mimo.sdk.internal.widget.overlay.AdShownView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import ad.event.AdMonitorReporter;
import ad.event.TrackingParams;
import ad.click.download.AdClickHandler;
import ad.timer.ExposureChecker;
import app.util.reflect.DeviceInfo;
import app.util.Logger;
import app.util.ViewUtils;
import app.core.util.AnalyticsReporter;

import java.math.BigDecimal;

/**
 * 负责横幅广告的显示和交互
 */
public class BannerAdPresenter implements BannerAdView.BannerAdListener, AdShownView.OnShownListener {
    public Context appContext; //应用上下文
    public BaseAdInfo adInfo;
    public BannerAd.BannerInteractionListener listener; //广告交互监听器
    public BannerAdView bannerView; //当前显示的横幅广告视图
    /**
     * Set at the start of loadAd and passed to the analytics calls in onAdShown and onAdFailed.
     */
    public long loadStartTime = 0;

    public ViewGroup container; //添加屏幕 Banner 广告的容器
    /**
     * False until renderAd runs; from then on, every attach animates.
     */
    public boolean isSlidingIn; //确定 Banner 广告是否动画进入

    /**
     * Null until the first onAdShown with a container. It is posted on each onViewShown and
     * removed on hide and in destroy.
     */
    public ExposureChecker hideTask; //检查广告视图曝光状态的任务
    public AdShownView overlayView; //用于广告显示的额外覆盖层视图
    public Handler mainHandler; //处理主线程上的任务
    /**
     * Clamped in attachBannerView before it is applied.
     */
    public float scale; //缩放比例
    public AdMonitorReporter<BaseAdInfo> eventReporter; //跟踪各种广告事件
    public AdClickHandler<BaseAdInfo> clickTracker;

    /**
     * @param eventReporter 用于跟踪与广告相关的事件
     */
    public BannerAdPresenter(Context context, AdMonitorReporter<BaseAdInfo> eventReporter) {
        // Keeps the application context, so the views built later do not hold the caller's
        // context.
        appContext = context.getApplicationContext();
        this.eventReporter = eventReporter;
        // Bound to the main looper, so view creation and the exposure task run on the UI thread
        // whatever thread calls in.
        mainHandler = new Handler(Looper.getMainLooper());
        clickTracker = new AdClickHandler<BaseAdInfo>(appContext, eventReporter);
    }

    @Override
    public void onBannerClick(View clickView, TrackingParams trackingParams) {
        ClickAreaType type = ViewUtils.getClickAreaType(clickView);
        // If the click handler rejects this ad and click area, nothing is reported and the
        // listener is not told.
        if (!clickTracker.canClick(adInfo, type)) {
            return;
        }

        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 229), Base64DecryptUtils.decrypt(new byte[]{}, 164));
        // The click is reported before the click handler acts and before the listener hears of it.
        eventReporter.reportAsync(AdEvent.CLICK, adInfo, trackingParams);
        clickTracker.onClick(adInfo, type);
        notifyAdClick();
    }

    @Override
    public void onAdShown(BannerAdView adView) {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 23), Base64DecryptUtils.decrypt(new byte[]{}, 103));
        AnalyticsReporter.reportAd(adInfo.getUpId(), adInfo,
                HexDecryptUtils.decrypt(new byte[]{}, 95), Base64DecryptUtils.decrypt(new byte[]{}, 225), loadStartTime, "");
        // Without a container, the only thing that happens is that the listener is told the render
        // succeeded.
        if (container != null) {
            attachBannerView(adView);
            // Any overlay still in the container is removed first, so at most one overlay is
            // attached.
            overlayView = findOverlayView(container);
            if (overlayView != null) {
                container.removeView(overlayView);
            }

            overlayView = new AdShownView(container);
            // The checker is not posted here. It only runs once the overlay calls onViewShown, and
            // its callback reports the exposure.
            hideTask = new ExposureChecker(mainHandler, container, new ExposureChecker.ExposureListener() {
                @Override
                public void onAdShow() {
                    reportShown();
                }
            });
            // The overlay drives onViewShown and onViewHidden on this presenter.
            overlayView.setOnShownListener(this);
            container.addView(overlayView);
        }

        if (listener != null) {
            listener.onRenderSuccess();
        }
    }

    /**
     * 将横幅广告视图添加到容器，并在需要时进行动画处理，然后按比例缩放
     */
    public final void attachBannerView(final BannerAdView newView) {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 90), HexDecryptUtils.decrypt(new byte[]{}, 171));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Without sliding, the container is cleared and the new view fills it at once.
        if (!isSlidingIn) {
            container.removeAllViews();
            container.addView(newView, lp);
        } else {
            // The view starts one shorter screen side to the right, e.g. at translationX 1080 when
            // that side is 1080 px. animateBannerIn then brings it to 0.
            newView.setTranslationX(DeviceInfo.getMinScreenSide(appContext));
            container.removeAllViews();
            container.addView(newView, lp);
            animateBannerIn(newView);
        }

        // Both checks compare the value scale had on entry. For example, -0.5 becomes 0.01 and 1.5
        // becomes 1, while 0 and 0.8 stay as they are.
        BigDecimal bScale = BigDecimal.valueOf(scale);
        BigDecimal min = BigDecimal.valueOf(0);
        BigDecimal max = BigDecimal.valueOf(1);
        if (bScale.compareTo(min) < 0) {
            scale = (float) 0.01;
        }
        if (bScale.compareTo(max) > 0) {
            scale = 1;
        }
        // The scale is applied to the banner root, not to the whole BannerAdView.
        if (newView.getBannerRoot() != null) {
            newView.getBannerRoot().setScaleX(scale);
            newView.getBannerRoot().setScaleY(scale);
        }
    }

    /**
     * 同时为旧横幅和新横幅播放切换动画，结束后以新横幅替换旧横幅。
     */
    public final void animateBannerIn(final BannerAdView newBanner) {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 88), Base64DecryptUtils.decrypt(new byte[]{}, 189));
        // Needs a current banner to slide out. Without one it returns before any animator is made,
        // and the new view keeps the offset set by attachBannerView.
        if (bannerView == null) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 143), Base64DecryptUtils.decrypt(new byte[]{}, 235));
            return;
        }
        int screenW = DeviceInfo.getMinScreenSide(appContext);
        // The old banner moves from its current offset to minus the shorter side while the new one
        // moves from plus that side to 0. Both run together at the default duration.
        ObjectAnimator oldBannerAnimator = ObjectAnimator.ofFloat(bannerView,
                HexDecryptUtils.decrypt(new byte[]{}, 193), bannerView.getTranslationX(),
                -screenW);
        ObjectAnimator newBannerAnimator = ObjectAnimator.ofFloat(newBanner,
                HexDecryptUtils.decrypt(new byte[]{}, 91), screenW, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oldBannerAnimator, newBannerAnimator);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the animation ends, the old banner is released and the field points to the
                // new one. On cancel, the field is switched without releasing the old banner.
                if (bannerView != null) {
                    bannerView.release();
                }

                bannerView = newBanner;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                bannerView = newBanner;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        animatorSet.start();
    }

    /**
     * 用新的广告信息创建横幅视图，以切换显示的广告。
     *
     * @param adInfo 包含广告信息的 BaseAdInfo 对象
     */
    public void renderAd(final BaseAdInfo adInfo) {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 125));
        // Only usable after loadAd has stored a container and the first banner view exists.
        // Otherwise it logs which of the three is null.
        if (container == null || adInfo == null || bannerView == null) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 138),
                    HexDecryptUtils.decrypt(new byte[]{}, 157) + (container == null)
                            + Base64DecryptUtils.decrypt(new byte[]{}, 160) + (adInfo == null)
                            + Base64DecryptUtils.decrypt(new byte[]{}, 31) + (bannerView == null));
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The flag is set before the view is built, so the attach triggered from
                    // onAdShown animates. bannerView is not changed here; it is only replaced when
                    // the animation ends.
                    isSlidingIn = true;
                    BannerAdView newBannerView = new BannerAdView(appContext);
                    newBannerView.setViewListener(BannerAdPresenter.this);
                    newBannerView.setAdInfo(adInfo);
                    // The presenter's adInfo is switched only after the new view has accepted the
                    // ad.
                    BannerAdPresenter.this.adInfo = adInfo;
                } catch (Exception e) {
                    Logger.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 28),
                            HexDecryptUtils.decrypt(new byte[]{}, 199), e);
                    // Any exception while building the view is turned into a render failure.
                    onAdFailed();
                }
            }
        });
    }

    @Override
    public void onViewHidden() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 4),
                Base64DecryptUtils.decrypt(new byte[]{}, 59));
        if (hideTask != null) {
            // Cancels a pending exposure check when the overlay reports the ad hidden.
            mainHandler.removeCallbacks(hideTask);
        }
    }

    @Override
    public void onViewShown() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 149),
                HexDecryptUtils.decrypt(new byte[]{}, 223));
        if (hideTask != null) {
            // Removing the task before posting it keeps at most one pending run for each show.
            mainHandler.removeCallbacks(hideTask);
            mainHandler.post(hideTask);
        }
    }

    /**
     * 上报曝光事件并通知广告显示回调。
     */
    public final void reportShown() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 35),
                Base64DecryptUtils.decrypt(new byte[]{}, 46));
        // The exposure is reported synchronously, while clicks and closing use reportAsync.
        eventReporter.report(AdEvent.VIEW, adInfo);
        if (listener != null) {
            listener.onAdShow();
        }
    }

    /**
     * 在视图层次结构中定位广告覆盖视图。
     *
     * @param container 包含可能是广告显示覆盖的子项的容器
     * @return 找到 AdShownView 的实例，否则返回 null
     */
    public AdShownView findOverlayView(ViewGroup container) {
        // Scans the children in order and returns the first AdShownView.
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child instanceof AdShownView) {
                return (AdShownView) child;
            }
        }
        return null;
    }

    public final void notifyAdClick() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 149), Base64DecryptUtils.decrypt(new byte[]{}, 251));
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onAdFailed() {
        Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 224), Base64DecryptUtils.decrypt(new byte[]{}, 252));
        AnalyticsReporter.reportAd(adInfo.getUpId(), adInfo,
                HexDecryptUtils.decrypt(new byte[]{}, 150), HexDecryptUtils.decrypt(new byte[]{}, 171), loadStartTime,
                HexDecryptUtils.decrypt(new byte[]{}, 39));
        if (listener != null) {
            // Always reports error 3000 to the listener. Unlike notifyRenderFailed, it keeps the
            // listener set afterwards.
            listener.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE,
                    MimoAdError.ERROR_3000.ERROR_MSG);
        }
    }

    @Override
    public void onClose() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 104), HexDecryptUtils.decrypt(new byte[]{}, 111));
        // The close is reported first. Then the listener is told of the dismissal and cleared, and
        // then the views and receivers are torn down.
        eventReporter.reportAsync(AdEvent.CLOSE, adInfo, null);
        notifyDismissed();
        destroy();
    }

    /**
     * 确保当横幅广告关闭时通知 onAdDismiss
     */
    public final void notifyDismissed() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 42), HexDecryptUtils.decrypt(new byte[]{}, 13));
        if (listener != null) {
            listener.onAdDismiss();
            // Clearing the listener makes the dismissal fire only once, and later callbacks skip
            // the listener.
            listener = null;
        }
    }

    public void destroy() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 118),
                Base64DecryptUtils.decrypt(new byte[]{}, 231));
        // Cancels the exposure task, empties the container, unregisters the click handler's
        // receivers and drops bannerView. container and adInfo stay set.
        if (hideTask != null) {
            mainHandler.removeCallbacks(hideTask);
        }
        if (container != null) {
            container.removeAllViews();
        }
        clickTracker.unregisterReceivers();
        bannerView = null;
    }

    /**
     * 加载并显示横幅广告。
     *
     * @param container 显示横幅广告的根视图
     * @param listener  用于处理广告事件的回调
     * @param adInfo    包含所需的配置和广告信息
     */
    public void loadAd(Activity activity, final BaseAdInfo adInfo, ViewGroup container, float scale, final BannerAd.BannerInteractionListener listener) {
        // The timestamp is taken before any checks, so it marks the start of this load even when
        // the load fails.
        loadStartTime = System.currentTimeMillis();
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 155),
                HexDecryptUtils.decrypt(new byte[]{}, 140));
        this.adInfo = adInfo;
        this.listener = listener;
        // With no ad, the listener gets error 2001 and is cleared, and neither the scale nor the
        // container is stored.
        if (adInfo == null) {
            notifyRenderFailed(MimoAdError.ERROR_2001.ERROR_CODE,
                    MimoAdError.ERROR_2001.ERROR_MSG);
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 112),
                    Base64DecryptUtils.decrypt(new byte[]{}, 122));
            return;
        }
        // The activity is attached to the ad info before any view is built.
        adInfo.setLaunchActivity(activity);
        this.scale = scale;
        this.container = container;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 63),
                            Base64DecryptUtils.decrypt(new byte[]{}, 241));
                    // The first banner view is stored here. Because isSlidingIn is still false,
                    // onAdShown attaches it without animation.
                    bannerView = new BannerAdView(appContext);
                    bannerView.setViewListener(BannerAdPresenter.this);
                    bannerView.setAdInfo(adInfo);
                } catch (Exception e) {
                    Logger.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 225),
                            Base64DecryptUtils.decrypt(new byte[]{}, 110), e);
                    onAdFailed();
                }
            }
        });
    }

    public final void notifyRenderFailed(int errorCode, String errorMsg) {
        // Joins the code and the message into one log line. The listener is then told once and
        // cleared.
        String errorInfo = Base64DecryptUtils.decrypt(new byte[]{}, 142) + errorCode
                + HexDecryptUtils.decrypt(new byte[]{}, 113) + errorMsg;
        Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 13), errorInfo);
        if (listener != null) {
            listener.onRenderFail(errorCode, errorMsg);
            listener = null;
        }
    }

    public ViewGroup getContainer() {
        return container;
    }
}
