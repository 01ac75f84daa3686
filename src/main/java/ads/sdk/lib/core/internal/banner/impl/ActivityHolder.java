/*
 * Shows a banner ad inside a caller-supplied container and relays its lifecycle to a
 * BannerInteractionListener. showBanner stores the ad, activity and listener, then on the main
 * thread builds a BannerAdView2 whose callbacks come back to this holder. onShown places and
 * scales the view and attaches an AdShownView plus an ExposureChecker whose callback reports the
 * view event. showAd replaces a banner already shown by sliding the new one in over the old, so
 * showBanner must run first. Clicks pass an AdClickHandler gate before being reported, and close
 * or release tears down the container, the pending exposure task and the receivers.
 */
package ads.sdk.lib.core.internal.banner.impl;

import ad.banner.view.BannerAdView2;
import ad.click.download.AdClickHandler;
import ad.event.AdMonitorReporter;
import ad.event.TrackingParams;
import ad.timer.ExposureChecker;
import adview.mimo.sdk.internal.widget.overlay.AdShownView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.core.util.AnalyticsReporter;
import app.util.reflect.DeviceInfo;
import app.util.Logger;
import app.util.ViewUtils;

import java.math.BigDecimal;

public class ActivityHolder implements BannerAdView2.ViewListener, AdShownView.OnShownListener {
    public Context context;
    public Activity activity;
    public BaseAdInfo adInfo;
    public ViewGroup container;
    public AdMonitorReporter<BaseAdInfo> reporter;
    public BannerAd.BannerInteractionListener interactionListener;
    /**
     * Runnable posted on mainHandler, created in onShown; it is removed on release and on hide,
     * and reposted whenever the AdShownView reports the container as shown.
     */
    public ExposureChecker hideTask;
    public AdShownView shownView;
    /**
     * Set by showBanner and passed to both analytics reports so render success or failure is
     * measured from the show request.
     */
    public long startTime = 0;
    /**
     * Scale applied to the banner root in addBannerView, where values outside the range are
     * clamped.
     */
    public float scale;
    /**
     * False for the first banner, so it is placed without animation; showAd sets it true so every
     * later banner slides in.
     */
    public boolean useSlideAnimation;
    /**
     * The banner currently on screen; slideBanner animates it out and swaps in the new view only
     * when the animation ends or is cancelled.
     */
    public BannerAdView2 bannerView;
    public Handler mainHandler;
    /**
     * Decides whether a click on a given area is accepted and owns receivers that release
     * unregisters.
     */
    public AdClickHandler<BaseAdInfo> clickGuard;

    /**
     * All view creation and callbacks are funnelled through mainHandler, so showBanner and showAd
     * may be called from any thread.
     */
    public ActivityHolder(Context context, AdMonitorReporter<BaseAdInfo> reporter) {
        // Only the application context is stored here; the Activity needed for binding and
        // orientation checks is kept separately in activity.
        this.context = context.getApplicationContext();
        this.reporter = reporter;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.clickGuard = new AdClickHandler<>(this.context, this.reporter);
    }

    /**
     * Can run more than once: each step is guarded or idempotent, and afterwards showAd refuses to
     * run because bannerView is null.
     */
    public void release() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 136), Base64DecryptUtils.decrypt(new byte[]{}, 20));

        // Drops a queued exposure check so no view event fires after the banner is gone.
        if (this.hideTask != null) {
            this.mainHandler.removeCallbacks(this.hideTask);
        }

        if (this.container != null) {
            this.container.removeAllViews();
        }

        this.clickGuard.unregisterReceivers();

        this.bannerView = null;
    }

    /**
     * Reached when binding throws in showBanner or showAd; unlike notifyRenderFail it does not
     * clear the listener, so a later callback can still be delivered.
     */
    @Override
    public void onAdFailed() {
        Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 43), Base64DecryptUtils.decrypt(new byte[]{}, 9));
        AnalyticsReporter.reportAd(adInfo.getUpId(),
                adInfo,
                Base64DecryptUtils.decrypt(new byte[]{}, 144),
                Base64DecryptUtils.decrypt(new byte[]{}, 88),
                startTime,
                Base64DecryptUtils.decrypt(new byte[]{}, 11));
        if (interactionListener != null) {
            interactionListener.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
        }
    }

    /**
     * Order matters: the close is reported and the listener told of the dismissal before release
     * clears the container and nulls the banner.
     */
    @Override
    public void onCloseClicked() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 130), HexDecryptUtils.decrypt(new byte[]{}, 222));
        reporter.reportAsync(AdEvent.CLOSE, adInfo, null);
        // notifyDismiss nulls the listener, so a second close cannot dismiss twice.
        notifyDismiss();
        release();
    }

    /**
     * Cancels the pending exposure check while the container is not visible.
     */
    @Override
    public void onViewHidden() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 162), Base64DecryptUtils.decrypt(new byte[]{}, 6));
        if (hideTask != null) {
            mainHandler.removeCallbacks(hideTask);
        }
    }

    /**
     * Removing before posting keeps at most one copy of the exposure check queued, however often
     * the shown callback fires.
     */
    @Override
    public void onViewShown() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 99), HexDecryptUtils.decrypt(new byte[]{}, 38));
        if (hideTask != null) {
            mainHandler.removeCallbacks(hideTask);
            mainHandler.post(hideTask);
        }
    }

    /**
     * Scans only direct children and returns the first AdShownView found, or null when there is
     * none.
     */
    public AdShownView findShowcaseView(ViewGroup parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof AdShownView) {
                return (AdShownView) child;
            }
        }
        return null;
    }

    /**
     * Must run on the main thread because it mutates the container; any previous content,
     * including an AdShownView, is removed first.
     */
    public final void addBannerView(final BannerAdView2 bannerAdView) {

        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 57));
        FrameLayout.LayoutParams sLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        sLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        if (!useSlideAnimation) {
            container.removeAllViews();
            container.addView(bannerAdView, sLayoutParams);
        } else {
            // The new view starts one screen width to the right so slideBanner can bring it to
            // zero.
            bannerAdView.setTranslationX(DeviceInfo.getScreenWidth(context));
            container.removeAllViews();
            container.addView(bannerAdView, sLayoutParams);
            slideBanner(bannerAdView);
        }
        // 横屏适配
        adjustLandscapeLayout(bannerAdView);
        // clamp banner scale
        BigDecimal min = BigDecimal.valueOf(scale);
        BigDecimal max = BigDecimal.valueOf(1.0);
        BigDecimal min_scale = BigDecimal.valueOf(0.0);
        // Worked values: scale 1.5 becomes 1.0, -0.2 becomes 0.01 and 0.8 is kept; the comparisons
        // use the original value held in min.
        if (min.compareTo(min_scale) < 0) {
            scale = 0.01f;
        }
        if (min.compareTo(max) > 0) {
            scale = 1.0f;
        }

        // Scaling is skipped when the banner has no root view, leaving it at full size.
        if (bannerAdView.getBannerRoot() != null) {
            bannerAdView.getBannerRoot().setScaleX(scale);
            bannerAdView.getBannerRoot().setScaleY(scale);
        }


    }

    /**
     * The click is dropped entirely, with no report or listener call, when the guard rejects this
     * ad and click area.
     */
    @Override
    public void onItemClicked(View view, TrackingParams trackingParams) {
        ClickAreaType type = ViewUtils.getClickAreaType(view);
        // The guard is asked first and only told of the click afterwards, so its state reflects
        // accepted clicks only.
        if (!clickGuard.canClick(adInfo, type)) {
            return;
        }
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 242));
        reporter.reportAsync(AdEvent.CLICK, adInfo, trackingParams);
        clickGuard.onClick(adInfo, type);
        notifyClick();

    }

    /**
     * Called by the banner view once it is ready; this is the point where the view actually enters
     * the container.
     */
    @Override
    public void onShown(BannerAdView2 view) {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 222), Base64DecryptUtils.decrypt(new byte[]{}, 39));
        AnalyticsReporter.reportAd(adInfo.getUpId(),
                adInfo,
                HexDecryptUtils.decrypt(new byte[]{}, 109),
                HexDecryptUtils.decrypt(new byte[]{}, 247),
                startTime,
                "");
        if (container != null) {
            addBannerView(view);
            // An AdShownView left from an earlier banner is removed so the container holds exactly
            // one.
            shownView = findShowcaseView(container);
            if (shownView != null) {
                container.removeView(shownView);
            }

            shownView = new AdShownView(container);
            // A new checker replaces any earlier one; the old Runnable is no longer referenced by
            // hideTask and so is not cancelled by later hide or release calls.
            hideTask = new ExposureChecker(mainHandler, container, new ExposureChecker.ExposureListener() {
                @Override
                public void onAdShow() {
                    notifyShown();
                }
            });
            shownView.setOnShownListener(this);
            container.addView(shownView);
        }

        // Render success is reported even when container is null and nothing was added.
        if (interactionListener != null) {
            interactionListener.onRenderSuccess();
        }
    }

    /**
     * Runs from addBannerView after the new view is already in the container; bannerView still
     * points to the outgoing banner here.
     */
    public final void slideBanner(final BannerAdView2 bannerAdView) {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 53), Base64DecryptUtils.decrypt(new byte[]{}, 118));
        // With no outgoing banner there is nothing to animate against, so the new view stays
        // offset by its initial translation.
        if (bannerView == null) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 132), HexDecryptUtils.decrypt(new byte[]{}, 4));
            return;
        }

        int screenWidth = DeviceInfo.getScreenWidth(context);
        //old view translationX
        float start = bannerView.getTranslationX();
        float end = -screenWidth;
        // Moves the old banner from its current translation to minus the screen width, off the
        // left edge.
        ObjectAnimator oldViewAnim = ObjectAnimator.ofFloat(bannerView, HexDecryptUtils.decrypt(new byte[]{}, 130), start, end);

        //新的
        float Yend = 0;
        float Ystart = screenWidth;
        // Moves the new banner from one screen width to zero, so both views travel left together.
        ObjectAnimator newViewAnim = ObjectAnimator.ofFloat(bannerAdView, Base64DecryptUtils.decrypt(new byte[]{}, 99), Ystart, Yend);

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(oldViewAnim, newViewAnim);
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only at the end is the old banner released and replaced, so bannerView keeps
                // pointing to the outgoing view during the animation.
                if (bannerView != null) {
                    bannerView.release();
                }
                bannerView = bannerAdView;

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled slide still adopts the new view but does not release the old one.
                bannerView = bannerAdView;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        };

        animatorSet.addListener(listener);
        animatorSet.start();
    }

    /**
     * Applies only in landscape and to template types other than TEMPLATE_1; other cases are left
     * untouched.
     */
    public final void adjustLandscapeLayout(final BannerAdView2 bannerAdView) {
        if (BannerAdTemplateType.typeOf(adInfo) != BannerAdTemplateType.TEMPLATE_1 && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Hidden until the posted task runs, so the view is measured with its real width
            // before margins and width are corrected.
            bannerAdView.setVisibility(View.INVISIBLE);
            bannerAdView.post(new Runnable() {
                @Override
                public void run() {

                    // Bounds scale with screen width; for a width of 2340 they are 1560 for the
                    // upper and 1080 for the lower limit.
                    final int realHeight = DeviceInfo.getScreenWidth(activity) * 1560 / 2340;
                    final int realWidth = DeviceInfo.getScreenWidth(activity) * 1080 / 2340;
                    TextView textView = bannerAdView.getDownLoadView();
                    if (textView != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();

                        // Interpolates the left margin from the unclamped width: at realWidth it
                        // is only the 7.3dp term, at realHeight it adds the full 5.1dp term, and
                        // for 2340 a width of 1320 adds half of it.
                        layoutParams.leftMargin =
                                DeviceInfo.dp2px(bannerAdView.getContext(), 5.1f) * (bannerAdView.getWidth() - realWidth) / (realHeight - realWidth)
                                        + DeviceInfo.dp2px(bannerAdView.getContext(), 7.3f);
                        layoutParams.rightMargin = DeviceInfo.dp2px(bannerAdView.getContext(), 10.9f);

                        textView.setLayoutParams(layoutParams);
                    }

                    ViewGroup.LayoutParams bannerAdViewParams = bannerAdView.getLayoutParams();
                    // Width is clamped into the range realWidth to realHeight; a width already
                    // inside is left as is.
                    if (bannerAdView.getWidth() > realHeight) {
                        bannerAdViewParams.width = realHeight;
                    } else if (bannerAdView.getWidth() < realWidth) {
                        bannerAdViewParams.width = realWidth;
                    }
                    bannerAdView.setLayoutParams(bannerAdViewParams);

                    bannerAdView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Replaces the banner on screen with a new ad; the new view is added, and slid in, only when
     * its own onShown callback arrives.
     */
    public void showAd(final BaseAdInfo info) {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 23), Base64DecryptUtils.decrypt(new byte[]{}, 218));

        // All three must be set, which means showBanner has succeeded and release has not run;
        // otherwise the call only logs which ones are missing.
        if (container != null && info != null && bannerView != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Set before binding so the resulting onShown uses the slide path in
                        // addBannerView.
                        useSlideAnimation = true;
                        BannerAdView2 bannerAdView2 = new BannerAdView2(context);
                        bannerAdView2.setViewListener(ActivityHolder.this);
                        bannerAdView2.bind(activity, info);
                        adInfo = info;
                    } catch (Exception e) {
                        Logger.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 36), HexDecryptUtils.decrypt(new byte[]{}, 62), e);
                        onAdFailed();
                    }
                }
            });
        } else {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 189), Base64DecryptUtils.decrypt(new byte[]{}, 138)
                    + (container == null)
                    + Base64DecryptUtils.decrypt(new byte[]{}, 49) + (info == null) + Base64DecryptUtils.decrypt(new byte[]{}, 22) + (bannerView == null));
            return;
        }

    }

    /**
     * Fires the failure at most once, because the listener is nulled after the call.
     */
    public final void notifyRenderFail(int code, String msg) {
        String log = Base64DecryptUtils.decrypt(new byte[]{}, 84) + code + HexDecryptUtils.decrypt(new byte[]{}, 120) + msg;
        Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 88), log);
        if (interactionListener != null) {
            interactionListener.onRenderFail(code, msg);
            interactionListener = null;
        }
    }

    /**
     * Clears the listener after dismissal so no further callbacks reach the caller.
     */
    public final void notifyDismiss() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 69), Base64DecryptUtils.decrypt(new byte[]{}, 223));
        if (interactionListener != null) {
            interactionListener.onAdDismiss();
            interactionListener = null;
        }
    }

    /**
     * Invoked by the ExposureChecker callback; unlike render failure and dismiss it keeps the
     * listener, so it can fire again for a later exposure.
     */
    public final void notifyShown() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 126), HexDecryptUtils.decrypt(new byte[]{}, 62));
        // The view event is reported synchronously, while close and click use reportAsync.
        reporter.report(AdEvent.VIEW, adInfo);
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    /**
     * Called only after a click has passed the guard and been reported.
     */
    public final void notifyClick() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 174), HexDecryptUtils.decrypt(new byte[]{}, 193));
        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }

    public ViewGroup getContainer() {
        return container;
    }

    /**
     * Entry point for the first banner; stores state synchronously and builds the view later on
     * the main thread.
     */
    public void showBanner(final Activity activity, final BaseAdInfo info, final ViewGroup container, float scale, BannerAd.BannerInteractionListener listener) {
        // Recorded before the null check so even a failure report has a start time.
        startTime = System.currentTimeMillis();

        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 135), HexDecryptUtils.decrypt(new byte[]{}, 200));

        adInfo = info;
        this.activity = activity;
        this.interactionListener = listener;

        // A null ad fails with ERROR_2001 before container and scale are stored, so a later showAd
        // will refuse to run.
        if (info == null) {
            notifyRenderFail(MimoAdError.ERROR_2001.ERROR_CODE, MimoAdError.ERROR_2001.ERROR_MSG);
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 31), HexDecryptUtils.decrypt(new byte[]{}, 65));
            return;
        }
        info.setLaunchActivity(activity);

        this.scale = scale;
        this.container = container;
        // Binding happens on the main looper; any exception is turned into onAdFailed, which
        // reports ERROR_3000.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 11), Base64DecryptUtils.decrypt(new byte[]{}, 145));
                    bannerView = new BannerAdView2(context);
                    bannerView.setViewListener(ActivityHolder.this);
                    bannerView.bind(activity, info);
                } catch (Exception e) {
                    Logger.errorWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 83), HexDecryptUtils.decrypt(new byte[]{}, 130), e);
                    onAdFailed();
                }
            }
        });

    }
}
