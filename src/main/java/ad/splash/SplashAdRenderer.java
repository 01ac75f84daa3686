/*
 * Renders a splash ad into a host ViewGroup and manages it until it is dismissed. show() checks
 * the ad and the container and records them. On the main thread it inflates the template, binds
 * the image, texts, app-info view and click areas, starts a per-second countdown, fades the
 * container in and reports the view. Fading in posts dismissRunnable, so the splash closes by
 * itself after closeDelay; an accepted click, the skip view or that timeout each end in dismiss(),
 * which cancels the pending close, fades out and notifies the listener. The static helpers let the
 * anonymous listeners and tasks reach this instance's fields and methods.
 */
package ad.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.ad.splash.SplashAdTemplateType;
import com.miui.zeus.mimo.sdk.ad.splash.view.SplashSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import app.animation.BounceAnimator;
import ad.click.download.AdClickHandler;
import ad.event.AdMonitorReporter;
import app.lifecycle.ActivityTracker;
import ad.tracker.AdExposureTracker;
import adsdk.base.lib.core.internal.support.SplashCountdownTimer;
import app.util.ActivityUtils;
import app.util.Logger;
import app.util.ResourceIds;
import app.util.SdkGlobals;
import app.util.ThreadUtils;
import app.util.TimeUtils;
import app.util.ViewUtils;
import app.core.util.AnalyticsReporter;
import app.task.LoggedTask;

public class SplashAdRenderer {
    /**
     * Length in milliseconds of both fade animations: a quarter of TimeUtils.baseDuration using
     * integer division, so a base of 1002 would give 250.
     */
    public static final int fadeDuration;
    /**
     * Delay before the automatic dismissal, five times TimeUtils.baseDuration; with a base of 1000
     * the splash would close itself 5000 ms after fadeIn runs.
     */
    public static final int closeDelay;
    /**
     * Assigned in show only after the null and image-path checks pass, so it stays null when show
     * rejects its input.
     */
    public   BaseAdInfo adInfo;
    /**
     * Receives the show, click, dismiss and failure callbacks; it may be null, and each call on it
     * is guarded.
     */
    public   SplashAd.SplashAdListener listener;
    /**
     * Bounce animator for the call-to-action button, created on first use by startButtonAnimation
     * and reused after that.
     */
    public BounceAnimator     viewabilityTracker;
    public SplashAdTemplateType   templateType;
    /**
     * Host view that the splash is inflated into; it is set in show and must be set before fadeIn,
     * fadeOut or openWebPage can run.
     */
    public ViewGroup             container; 
    /**
     * Inflated template root. trackEvent reads its recorded view event info for clicks, so a click
     * can only be tracked after show has inflated it.
     */
    public   EventRecordRelativeLayout layout;            
    /**
     * Wall-clock time at which an accepted show began; it is passed to the analytics reports for
     * shown and failed ads.
     */
    public long startTime;
    public AdMonitorReporter<BaseAdInfo> eventReporter;
    public AdClickHandler<BaseAdInfo> clickHandler;
    /**
     * Value on the skip label. The countdown task shows the current value and then lowers it:
     * starting at 5, the label reads 5 at inflation, 5 at the first tick, then 4, 3, 2, 1 and
     * finally holds at 0.
     */
    public int countdown = 5;
    /**
     * Runs the per-second label updates; it is reset when the fade-out animation ends.
     */
    public SplashCountdownTimer countdownTimer = new SplashCountdownTimer(); 
    // Dismisses the splash automatically once closeDelay has passed.
    public Runnable dismissRunnable = new LoggedTask(HexDecryptUtils.decrypt(new byte[]{},158), HexDecryptUtils.decrypt(new byte[]{},134)) {
        @Override
        public void execute() throws Exception {
            // dismiss cancels this same runnable first via fadeOut, so a user-triggered dismissal
            // keeps it from firing later.
            callDismiss(SplashAdRenderer.this);
        }
    };
    static {
        // Both values come from one base, so changing TimeUtils.baseDuration scales the fade and
        // the auto-close together.
        fadeDuration = TimeUtils.baseDuration / 4;
        closeDelay = TimeUtils.baseDuration * 5;
    }
    /**
     * The event reporter is built on the application context and shared with the click handler.
     */
    public SplashAdRenderer() {
        Context context = SdkGlobals.getAppContext();
        eventReporter = new AdMonitorReporter<>(context,Base64DecryptUtils.decrypt(new byte[]{},185));
        clickHandler =  new AdClickHandler<>(context,eventReporter);
    }

    /**
     * A null ad or container is reported as ERROR_3001 and a missing local image path as
     * ERROR_3000, both through notifyError and without touching any views. All view work is handed
     * to ThreadUtils.runOnMainThread.
     */
    public void show(final BaseAdInfo adInfo, final ViewGroup container, SplashAd.SplashAdListener listener) {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{},32), Base64DecryptUtils.decrypt(new byte[]{},69));
        // The listener is stored before validation so that notifyError can still deliver
        // onAdLoadFailed for rejected input.
        this.listener = listener;
        if (adInfo == null || container == null) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{},144), new StringBuilder().append(Base64DecryptUtils.decrypt(new byte[]{},55)).append(adInfo == null).append(Base64DecryptUtils.decrypt(new byte[]{},163)).append(container == null).toString());
            notifyError(MimoAdError.ERROR_3001);
        } else {
            // Only a locally stored image is rendered; Glide loads this path below.
            final String imagePath = adInfo.getImgLocalPath();
            if (TextUtils.isEmpty(imagePath)) {
                notifyError(MimoAdError.ERROR_3000);
            } else {
                // These fields are recorded before the main-thread task because the task and the
                // later callbacks read them through the static accessors.
                this.startTime = System.currentTimeMillis();
                // The template, and with it the layout inflated below, is chosen from the Activity
                // hosting the container.
                this.templateType = SplashAdTemplateType.typeOf(ActivityUtils.getActivity(container));
                this.container = container;
                this.adInfo = adInfo;
                this.adInfo.setLaunchActivity(ActivityTracker.getInstance().getTopActivity());
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            SplashAdRenderer renderer = SplashAdRenderer.this;
                            // Inflates the template into layout and attaches it to the container;
                            // layout must exist before any click is tracked.
                            setLayout(renderer,(EventRecordRelativeLayout) ViewUtils.inflate(getContainer(renderer).getContext(), getTemplateType(SplashAdRenderer.this).getLayoutId()));
                            getContainer(SplashAdRenderer.this).addView(getLayout(SplashAdRenderer.this));
                            // Each lookup also passes the click area type of that view. A template
                            // may lack any of these views, hence the null checks that follow.
                            ImageView content = (ImageView) ViewUtils.findView(getLayout(SplashAdRenderer.this), ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{-76, -35, -80, -33, -128, -13, -125, -17, -114, -3, -107, -54, -88, -55, -86, -63, -90, -44, -69, -50, -96, -60}, 217)), ClickAreaType.TYPE_PICTURE);
                            TextView adMark = (TextView) ViewUtils.findView(getLayout(SplashAdRenderer.this), ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 88)), ClickAreaType.TYPE_ADMARK);
                            TextView brand = (TextView) ViewUtils.findView(getLayout(SplashAdRenderer.this), ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 101)), ClickAreaType.TYPE_BRAND);
                            TextView summary = (TextView) ViewUtils.findView(getLayout(SplashAdRenderer.this), ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 2)), ClickAreaType.TYPE_SUMMARY);
                            ViewGroup other = (ViewGroup) ViewUtils.findView(getLayout(SplashAdRenderer.this), ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 56)), ClickAreaType.TYPE_OTHER);
                            TextView button = (TextView) ViewUtils.findView(getLayout(SplashAdRenderer.this), ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 68)), ClickAreaType.TYPE_BUTTON);
                            // The app-info view is looked up without a click area type and gets
                            // its own item listener instead of the shared click listener.
                            MimoTemplateFiveElementsView fiveElementsView = (MimoTemplateFiveElementsView) ViewUtils.findViewById(getLayout(SplashAdRenderer.this), ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 138)));
                            final SplashSkipCountDownView countdownView = (SplashSkipCountDownView) ViewUtils.findView(getLayout(SplashAdRenderer.this), ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 226)), ClickAreaType.TYPE_COUNTDOWN);
                            if (content != null) {
                                Glide.with(getContainer(SplashAdRenderer.this).getContext()).load(imagePath).into(content);
                            }
                            if (adMark != null) adMark.setText(getAdInfo(SplashAdRenderer.this).getAdMarkSpannable());
                            if (brand != null)
                                brand.setText(getAdInfo(SplashAdRenderer.this).getTemplateAppName());
                            if (summary != null) summary.setText(getAdInfo(SplashAdRenderer.this).getSummary());
                            if (button != null) {
                                button.setText(getAdInfo(SplashAdRenderer.this).getButtonName());
                                // The button text is set before the bounce animation starts on the
                                // button.
                                callStartButtonAnimation(SplashAdRenderer.this,button);
                            }
                            if (countdownView != null) {
                                countdownView.setCountDown(String.valueOf(getCountdown(SplashAdRenderer.this)));
                            }
                            if (fiveElementsView != null) {
                                fiveElementsView.setTextColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 106)));
                                fiveElementsView.a(null, getAdInfo(SplashAdRenderer.this).getAppDeveloper(), getAdInfo(SplashAdRenderer.this).getAppVersion(), getAdInfo(SplashAdRenderer.this).getAppPrivacy(), getAdInfo(SplashAdRenderer.this).getAppPermission(), true, true);
                                // The view is hidden with GONE when the ad does not use app
                                // elements, though its values are still bound above.
                                fiveElementsView.setVisibility(!getAdInfo(SplashAdRenderer.this).isUseAppElements() ? 8 : View.VISIBLE);
                                // Both item callbacks open the tapped item's tag as a URL in the
                                // in-app web page.
                                fiveElementsView.setOnItemClickListener(new MimoTemplateFiveElementsView.g() {
                                    @Override
                                    public void a(View view, String tag) {
                                        callOpenWebPage(SplashAdRenderer.this,tag);
                                    }

                                    @Override
                                    public void b(View view, String tag) {
                                        callOpenWebPage(SplashAdRenderer.this,tag);
                                    }
                                });
                            }
                            // Each view gets a fresh listener from createClickListener; views
                            // missing from the template are skipped by the null check in
                            // setClickListener.
                            callSetClickListener(SplashAdRenderer.this,content,callCreateClickListener(SplashAdRenderer.this));
                            callSetClickListener(SplashAdRenderer.this,adMark,callCreateClickListener(SplashAdRenderer.this));
                            callSetClickListener(SplashAdRenderer.this,brand,callCreateClickListener(SplashAdRenderer.this));
                            callSetClickListener(SplashAdRenderer.this,summary,callCreateClickListener(SplashAdRenderer.this));
                            callSetClickListener(SplashAdRenderer.this,other,callCreateClickListener(SplashAdRenderer.this));
                            callSetClickListener(SplashAdRenderer.this,button,callCreateClickListener(SplashAdRenderer.this));
                            // The skip view bypasses the click handler: it reports CLOSE rather
                            // than CLICK and dismisses directly, with no canClick check.
                            callSetClickListener(SplashAdRenderer.this,countdownView, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    callTrackEvent(SplashAdRenderer.this,AdEvent.CLOSE);
                                    callDismiss(SplashAdRenderer.this);
                                }
                            });
                            // Updates the skip countdown label once a second.
                            getCountdownTimer(SplashAdRenderer.this).start(1000L, 1000L, new Runnable() {
                                @Override
                                public void run() {
                                    // Clamps a value left negative by the previous tick's
                                    // decrement, so the label holds at 0.
                                    if (getCountdown(SplashAdRenderer.this) <= 0) {
                                        setCountdown(SplashAdRenderer.this,0);
                                    }
                                    if (countdownView != null) {
                                        countdownView.setCountDown(String.valueOf(getCountdown(SplashAdRenderer.this)));
                                    }
                                    decrementCountdown(SplashAdRenderer.this);
                                }
                            });
                            // Fading in also schedules the automatic dismissal, so closeDelay is
                            // counted from this point.
                            callFadeIn(SplashAdRenderer.this,getContainer(SplashAdRenderer.this));
                            // The VIEW event and onAdShow are sent only if all binding above
                            // succeeded; any exception skips both.
                            callTrackEvent(SplashAdRenderer.this,AdEvent.VIEW);
                            callOnAdShown(SplashAdRenderer.this);
                        } catch (Exception e) {
                            Logger.errorWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 2), Base64DecryptUtils.decrypt(new byte[]{}, 44), e);
                            // A binding failure reports ERROR_3001 through notifyError and then
                            // also calls onAdRenderFailed, so a listener receives both callbacks.
                            callNotifyError(SplashAdRenderer.this, MimoAdError.ERROR_3001);
                            if (getListener(SplashAdRenderer.this) != null) {  getListener(SplashAdRenderer.this).onAdRenderFailed();}
                        }
                    }
                });
            }
        }
    }
    /**
     * Unregisters the click handler's receivers, removes the splash views and cancels a pending
     * automatic close; the listener is not notified.
     */
    public void destroy() {
        if (clickHandler != null) clickHandler.unregisterReceivers();
        if (container != null) container.removeAllViews();
        cancelClose();
    }

    /**
     * Does nothing for an empty URL, before show has set the container, or when the hosting
     * Activity is missing or finishing. In this class the container is assigned only in show,
     * alongside adInfo, so a non-null container means adInfo is set. Exceptions are logged and
     * swallowed.
     */
    public final void openWebPage(String url) {
        try {
            if (TextUtils.isEmpty(url)) return;
            ViewGroup parent = this.container;
            if (parent == null) return;
            Activity activity = ActivityUtils.getActivity(parent);
            if (activity == null || ActivityUtils.isActivityFinishing(activity)) return;
            // Exposure is tracked before the web page activity is launched.
            AdExposureTracker.track(adInfo.getId(),adInfo);
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 188), adInfo.getId());
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 29), url);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 181), Base64DecryptUtils.decrypt(new byte[]{}, 168));
            activity.startActivity(intent);
            Logger.info(Base64DecryptUtils.decrypt(new byte[]{}, 122), HexDecryptUtils.decrypt(new byte[]{}, 179));
        } catch (Exception e) {
            Logger.errorWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 95), HexDecryptUtils.decrypt(new byte[]{}, 178), e);
        }
    }


    /**
     * Starts the fade-out and calls onAdDismissed at once, before the animation ends; the views
     * are removed only when the animation finishes.
     */
    public final void dismiss() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{},206), Base64DecryptUtils.decrypt(new byte[]{},142));
        fadeOut();
        if (listener != null) listener.onAdDismissed();
    }

    /**
     * Posting one shared runnable lets cancelClose remove every pending post of it in a single
     * call.
     */
    public final void scheduleDismiss() {
        SdkGlobals.getMainHandler().postDelayed(dismissRunnable, closeDelay);
    }

    /**
     * Cancels the automatic close first so that a dismissal is not repeated by the timer. The
     * container must be set, since the animation runs on it. When the animation ends, the views
     * are removed, the container is hidden and the countdown timer is reset.
     */
    public final void fadeOut() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{},127),Base64DecryptUtils.decrypt(new byte[]{},157));
        cancelClose();
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(fadeDuration);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getContainer(SplashAdRenderer.this).removeAllViews();
                getContainer(SplashAdRenderer.this).setVisibility(View.GONE);
                getCountdownTimer(SplashAdRenderer.this).reset();
            }
        });
        container.startAnimation(alphaAnimation);
    }
   
    public final void trackEvent(AdEvent event) {
        // The event name and value are logged before the event is reported.
        Object[] args = {HexDecryptUtils.decrypt(new byte[]{}, 71), event.name(), HexDecryptUtils.decrypt(new byte[]{}, 68), event.value()};
        Logger.debugArgs(HexDecryptUtils.decrypt(new byte[]{}, 56), args);
        // Clicks are reported through reportAsync together with the layout's recorded view event
        // info, which needs layout to be inflated; every other event goes through report without
        // that info.
        if (event == AdEvent.CLICK) eventReporter.reportAsync(event, adInfo, layout.getViewEventInfo());
        else eventReporter.report(event, adInfo);
    }

    public final void cancelClose() {
        // Removes all pending posts of dismissRunnable; this does nothing when none is pending.
        SdkGlobals.getMainHandler().removeCallbacks(dismissRunnable);
    }

    /**
     * The listener hears onAdClick before dismiss runs, so it arrives ahead of onAdDismissed.
     */
    public final void handleClick() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{},64), Base64DecryptUtils.decrypt(new byte[]{},244));
        if (listener != null) listener.onAdClick();
        dismiss();
    }

    /**
     * Returns a new listener on each call. The click handler may refuse the tapped view's click
     * area type, and then nothing is tracked or opened and the splash stays.
     */
    public final View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) { 
                ClickAreaType clickAreaType = ViewUtils.getClickAreaType(v);
                if (!getClickHandler(SplashAdRenderer.this).canClick(getAdInfo(SplashAdRenderer.this), clickAreaType)) return;
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{},22), HexDecryptUtils.decrypt(new byte[]{},124));
                // The CLICK event is reported first, then the click handler acts on the area, and
                // finally the listener is told and the splash is dismissed.
                callTrackEvent(SplashAdRenderer.this,AdEvent.CLICK);
                getClickHandler(SplashAdRenderer.this).onClick(getAdInfo(SplashAdRenderer.this), clickAreaType);
                callHandleClick(SplashAdRenderer.this);
            }
        };
    }

    /**
     * The container is made visible because fadeOut leaves it GONE. The fade runs on the view
     * passed in, which show passes as the container itself.
     */
    public final void fadeIn(final View adView) {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{},238),HexDecryptUtils.decrypt(new byte[]{},60));
        
        scheduleDismiss();
        container.setVisibility(View.VISIBLE);
         
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(fadeDuration);
        adView.startAnimation(alphaAnimation);
    }

    public final void setClickListener(View view, View.OnClickListener clickListener) {
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
    }
 
    /**
     * A running bounce is cancelled before the animation restarts, and the animator is created
     * only once, so repeated calls reuse one instance instead of stacking animations.
     */
    public final void startButtonAnimation(View adView) {
        if (adView != null) {
            if (viewabilityTracker != null && viewabilityTracker.isRunning()) {
                viewabilityTracker.cancel();
            }
            if (viewabilityTracker == null) viewabilityTracker = new BounceAnimator(false);
            viewabilityTracker.play(adView);
            viewabilityTracker.applyAndStart();
        }
    }

    /**
     * Static accessors and call-throughs that the anonymous listeners and tasks above use to reach
     * this instance.
     */
    public static ViewGroup getContainer(SplashAdRenderer splashAdRenderer) {
        return splashAdRenderer.container;
    }
    public static AdClickHandler<BaseAdInfo> getClickHandler(SplashAdRenderer splashAdRenderer) {
        return splashAdRenderer.clickHandler;
    }
    public static View.OnClickListener callCreateClickListener(SplashAdRenderer splashAdRenderer) {
        return splashAdRenderer.createClickListener();
    }
    public static int getCountdown(SplashAdRenderer splashAdRenderer) {
        return splashAdRenderer.countdown;
    }
    /**
     * Returns the value just assigned.
     */
    public static int setCountdown(SplashAdRenderer splashAdRenderer,int c) {
        splashAdRenderer.countdown = c;
        return c;
    }
    public static int decrementCountdown(SplashAdRenderer splashAdRenderer) {
        // Post-decrement: it returns the value before lowering, so 3 is returned and 2 is stored;
        // the caller above ignores the result.
        return splashAdRenderer.countdown--;
    }
    public static SplashCountdownTimer getCountdownTimer(SplashAdRenderer splashAdRenderer) {
        return splashAdRenderer.countdownTimer;
    }
    public static void callDismiss(SplashAdRenderer splashAdRenderer) {
        splashAdRenderer.dismiss();
    }
    public static void callTrackEvent(SplashAdRenderer splashAdRenderer,AdEvent event) {
        splashAdRenderer.trackEvent(event);
    }
    public static EventRecordRelativeLayout setLayout(SplashAdRenderer  splashAdRenderer, EventRecordRelativeLayout layout) {
        splashAdRenderer.layout = layout ;
        return layout;
    }
    public static void callHandleClick(SplashAdRenderer  splashAdRenderer) {
        splashAdRenderer.handleClick();
    }
    public static void callNotifyError(SplashAdRenderer  splashAdRenderer,MimoAdError error) {
        splashAdRenderer.notifyError(error);
    }
    public static EventRecordRelativeLayout getLayout(SplashAdRenderer  splashAdRenderer) {
        return splashAdRenderer.layout;
    }
    public static SplashAd.SplashAdListener getListener(SplashAdRenderer splashAdRenderer) {
        return splashAdRenderer.listener;
    }
    public static void callOpenWebPage(SplashAdRenderer  splashAdRenderer,String url)  {splashAdRenderer.openWebPage(url);}
    public static void callFadeIn(SplashAdRenderer  splashAdRenderer,View adView)  {splashAdRenderer.fadeIn(adView); }
    public static void callSetClickListener(SplashAdRenderer  splashAdRenderer,View view, View.OnClickListener clickListener)  {splashAdRenderer.setClickListener(view, clickListener);}
    public static void callStartButtonAnimation(SplashAdRenderer  splashAdRenderer,View adView)  {splashAdRenderer.startButtonAnimation(adView);}
    public static void callOnAdShown(SplashAdRenderer  splashAdRenderer)  {splashAdRenderer.onAdShown(); }
    public static SplashAdTemplateType getTemplateType(SplashAdRenderer  splashAdRenderer) {return splashAdRenderer.templateType;}
    public static BaseAdInfo getAdInfo(SplashAdRenderer  splashAdRenderer) {return splashAdRenderer.adInfo;} 
    /**
     * Reports the shown ad to analytics with the startTime recorded in show, then calls onAdShow.
     */
    public final void onAdShown() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{},80),Base64DecryptUtils.decrypt(new byte[]{},190));
         
        AnalyticsReporter.reportAd(adInfo.getUpId(), adInfo, HexDecryptUtils.decrypt(new byte[]{},146), Base64DecryptUtils.decrypt(new byte[]{},109),startTime,"");
        
        if (listener != null) listener.onAdShow();
    }
  
    
    /**
     * Logs the error's code and message. Analytics is reported only if show accepted an ad, while
     * the listener, when set, always receives onAdLoadFailed.
     */
    public final void notifyError(MimoAdError error) {
        
        String msg = HexDecryptUtils.decrypt(new byte[]{},190)+error.ERROR_CODE+HexDecryptUtils.decrypt(new byte[]{},217)+ error.ERROR_MSG;
        Logger.error(HexDecryptUtils.decrypt(new byte[]{},223), msg);
        // adInfo is still unset when show() rejects its input before storing it.
        if (adInfo != null) {
            AnalyticsReporter.reportAd(adInfo.getUpId(), adInfo, HexDecryptUtils.decrypt(new byte[]{},231), HexDecryptUtils.decrypt(new byte[]{},161),startTime, HexDecryptUtils.decrypt(new byte[]{},133));
        }
        if (listener != null) listener.onAdLoadFailed(error.ERROR_CODE, error.ERROR_MSG);
    }
}
