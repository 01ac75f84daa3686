/*
 * Builds and drives the controls layered over an interstitial video ad. It inflates the layout
 * once, fills in the ad's text and icon, updates a countdown from playback progress, and sends
 * clicks and playback events to the video view and an optional callback. inflateView must run
 * first: it finds every view that the other methods touch, and it registers this object as the
 * video view's listener. The fields currentPosition and duration are written by the progress
 * handler and read by shouldShowSkipButton. Skip, close and video end all go through the same stop
 * and hide steps in skipVideo and finishVideo.
 */
package app.interstitial.video.overlay;

import a.a.a.a.a.o.a_2;

import ad.event.AdMonitorReporter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.BitmapUtils;
import app.util.InterstitialTemplateChecker;
import app.util.ResourceIds;
import app.util.ScreenModes;
import app.util.ViewUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.BitmapUtil;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;
import com.yh.dgrj.mig.R;

public class InterstitialVideoOverlay  implements a_2.Ii11iI_2 {
    public Context context;
    public BaseAdInfo adInfo;
    public InterstitialVideoView videoView;
    /**
     * May be null; every use below checks it first, so the overlay also works without a callback.
     */
    public InterstitialVideoView.d videoCallback;

    public ImageView iconView;
    public TextView brandView;
    public TextView summaryText;
    public TextView adMarkText;
    public TextView countdownText;
    public ImageView muteButton;
    public ImageView closeButton;
    public TextView ctaButton;
    /**
     * Milliseconds, as the progress handler's division by 1000 and the 5000 check in
     * shouldShowSkipButton treat them; onVideoStart resets this to 0.
     */
    public long currentPosition;
    public long duration;

    public AdMonitorReporter<BaseAdInfo> adTracker;
    public View rootView;
    public ViewGroup adContainer;

    public InterstitialVideoOverlay(Context context, InterstitialVideoView videoView, BaseAdInfo adInfo) {
        this.context = context;
        this.videoView = videoView;
        this.adInfo = adInfo;
        this.adTracker = new AdMonitorReporter<>(context, Base64DecryptUtils.decrypt(new byte[]{}, 10));
    }

    /**
     * Needs inflateView to have run, since muteButton is not null-checked; the button is selected
     * when sound is on, the inverse of muted.
     */
    public void setMuted(boolean muted) {
        videoView.setMute(muted);
        muteButton.setSelected(!muted);
    }



    /**
     * Reads from the argument, not the adInfo field, and needs the views from inflateView. The
     * icon is only set when a local path is non-empty; otherwise the layout's own image stays. The
     * decoded bitmap goes to BitmapUtil.a with 30dp converted to pixels.
     */
    public void bindAdInfo(BaseAdInfo adInfo) {
        brandView.setText(adInfo.getBrand());
        summaryText.setText(adInfo.getSummary());
        ctaButton.setText(adInfo.getButtonName());
        adMarkText.setText(adInfo.getAdMark());
        ViewUtils.setupButton(ctaButton);
        String localPath;
        localPath = adInfo.getIconLocalPath();
        if (!TextUtils.isEmpty(localPath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(localPath, BitmapUtils.getDecodeOptions());
            Bitmap resultBitmap = BitmapUtil.a(bitmap, BitmapUtils.dp2px(context, 30), BitmapUtil.HalfType.ALL);
            iconView.setImageBitmap(resultBitmap);
        }
    }

    /**
     * Progress handler from the video view. It returns early for known template types, so the
     * stored position and the countdown then stay unchanged.
     */
    @Override
    public void a(int position, int duration) {
        String text;
        if (InterstitialTemplateChecker.isKnownTemplateType(adInfo)) {
            return;
        }
        currentPosition = position;
        this.duration = duration;
        // Remaining playback time in whole seconds
        long seconds = Math.round(Math.max(duration - position, 0) / 1000.0);
        String formattedSeconds = String.valueOf(Math.round((double) seconds));
        // Once skipping is allowed, a decoded suffix is added after the seconds; before that the
        // text is just the number.
        if (this.shouldShowSkipButton()) {
            text = formattedSeconds + Base64DecryptUtils.decrypt(new byte[]{}, 155);
        } else {
            text = formattedSeconds;
        }
        countdownText.setText(text);
    }

    /**
     * Completion from the video view ends the ad through the same path as an automatic finish.
     */
    @Override
    public void b() {
        finishVideo();
    }

    @Override
    public void b(boolean z) {
        this.setMuted(z);
    }

    /**
     * 8 is View.GONE; the null check guards calls that come before inflation.
     */
    @Override
    public void e() {
        ImageView imageView = muteButton;
        if (imageView != null) {
            imageView.setVisibility(8);
        }
    }

    public void setVideoCallback(InterstitialVideoView.d callback) {
        this.videoCallback = callback;
    }

    @Override
    public void a() {

    }

    @Override
    public void d() {

    }

    /**
     * The rootView check makes repeat calls do nothing, so views are not looked up again and
     * listeners are not registered twice. Most views are found together with a ClickAreaType; the
     * mute and close buttons are found without one. The mute, countdown and close listeners are
     * set directly, so those three views must exist in both layouts.
     */
    public void inflateView(ViewGroup group) {
        if (rootView == null) {
            rootView = ViewUtils.inflate(context, getLayoutId(ScreenModes.isUnsupported(adInfo.getTemplateType())), group);
            adContainer = (ViewGroup) ViewUtils.findViewWithClickArea(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 66)), ClickAreaType.TYPE_OTHER);

            countdownText = (TextView) ViewUtils.findViewWithClickArea(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 182)), ClickAreaType.TYPE_COUNTDOWN);
            muteButton = (ImageView) ViewUtils.findView(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 226)));
            brandView = (TextView) ViewUtils.findViewWithClickArea(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 247)), ClickAreaType.TYPE_BRAND);
            summaryText = (TextView) ViewUtils.findViewWithClickArea(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 68)), ClickAreaType.TYPE_SUMMARY);
            adMarkText = (TextView) ViewUtils.findViewWithClickArea(rootView, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 38)), ClickAreaType.TYPE_ADMARK);
            ctaButton = (TextView) ViewUtils.findViewWithClickArea(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 25)), ClickAreaType.TYPE_BUTTON);
            iconView = (ImageView) ViewUtils.findViewWithClickArea(rootView, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 252)), ClickAreaType.TYPE_ICON);
            closeButton = (ImageView) ViewUtils.findView(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 200)));
            muteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InterstitialVideoOverlay interstitialVideoView = InterstitialVideoOverlay.this;
                    // Passes the negation of the video view's f field to setMuted, so each tap
                    // flips the current state.
                    interstitialVideoView.setMuted(!interstitialVideoView.videoView.f);
                }
            });

            countdownText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The countdown acts as a skip control only when shouldShowSkipButton allows
                    // it, and then reports a SKIP event. Before that, a tap is treated like a tap
                    // on the ad area and forwards the view to the callback.
                    if (InterstitialVideoOverlay.this.shouldShowSkipButton()) {
                        InterstitialVideoOverlay.this.skipVideo();
                        InterstitialVideoOverlay.this.adTracker.report(AdEvent.SKIP, adInfo);
                    } else if (InterstitialVideoOverlay.this.videoCallback != null) {
                        InterstitialVideoOverlay.this.videoCallback.a(view);
                    }
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same k(), hide and callback a() steps as the first branch of skipVideo, but
                    // done without checking the skip mode.
                    InterstitialVideoOverlay.this.videoView.k();
                    InterstitialVideoOverlay.this.videoView.setVisibility(View.GONE);
                    if (InterstitialVideoOverlay.this.videoCallback != null) {
                        InterstitialVideoOverlay.this.videoCallback.a();
                    }
                }
            });

            // Progress, mute and end events reach this object only after this point.
            videoView.setOnVideoAdListener(this);
            // Each view gets its own listener object; all behave the same, and null views are
            // skipped by bindClickListener.
            bindClickListener(adContainer, createCallbackClickListener());
            bindClickListener(brandView, createCallbackClickListener());
            bindClickListener(summaryText, createCallbackClickListener());
            bindClickListener(adMarkText, createCallbackClickListener());
            bindClickListener(ctaButton, createCallbackClickListener());
            bindClickListener(iconView, createCallbackClickListener());

        }
    }

    /** The overlay layout for the template: the other one where ScreenModes does not support the template type. */
    public final int getLayoutId(boolean unsupported) {
        return unsupported ? R.layout.interstitial_video_overlay_alt : R.layout.interstitial_video_overlay;
    }

    /**
     * The callback is read at click time, so a callback set after inflation still takes effect.
     */
    public final View.OnClickListener createCallbackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InterstitialVideoOverlay.this.videoCallback != null) {
                    InterstitialVideoOverlay.this.videoCallback.a(view);
                }
            }
        };
    }

    /**
     * Order: the callback hears of the end first, then playback stops. Only when rewardAutoSkip is
     * set does it also call a(null), with no view attached.
     */
    public final void finishVideo() {
        InterstitialVideoView.d callback = this.videoCallback;
        if (callback != null) {
            callback.onVideoEnd();
        }
        stopVideo();
        if (adInfo.rewardAutoSkip()) {
            InterstitialVideoView.d callback2 = this.videoCallback;
            if (callback2 != null) {
                callback2.a(null);
            }
        }
    }

    /**
     * Lets one layout leave out optional views without a crash.
     */
    public final void bindClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * For known template types the video view is left untouched.
     */
    public final void stopVideo() {
        if (videoView != null && !InterstitialTemplateChecker.isKnownTemplateType(adInfo)) {
            videoView.k();
            videoView.p();
        }
    }

    /**
     * False for known template types and for a null adInfo. The last argument says whether 5000 ms
     * have passed: 6000 gives true, 4000 gives false.
     */
    public final boolean shouldShowSkipButton() {
        if (InterstitialTemplateChecker.isKnownTemplateType(adInfo)) {
            return false;
        }
        if (adInfo != null) {
            long currentPositionMs = currentPosition;
            if (adInfo.isShowSkipButton(currentPositionMs, duration, 5L, currentPositionMs > 5000L)) {
                return true;
            }
        }
        return false;
    }

    public final void skipVideo() {
        // With a default of 5, mode 0 on a template that is not known hides the video and hands
        // control to the callback; any other mode, or a known template, goes through finishVideo.
        if (BaseAdInfo.getSkipMode(adInfo, 5) == 0
                && !InterstitialTemplateChecker.isKnownTemplateType(adInfo)) {
            if (videoView != null) {
                videoView.k();
                videoView.setVisibility(View.GONE);
            }
            if (videoCallback != null) {
                videoCallback.a();
            }
        } else {
            finishVideo();
        }
    }

    @Override
    public void onVideoEnd() {
        skipVideo();
    }

    @Override
    public void onVideoPause() {
        if (videoCallback != null) {
            videoCallback.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        if (videoCallback != null) {
            videoCallback.onVideoResume();
        }
    }

    @Override
    public void onVideoStart() {
        // Reset so the skip check and the countdown start from zero; duration keeps its old value
        // until the next progress update.
        currentPosition = 0L;
        if (videoCallback != null) {
            videoCallback.onVideoStart();
        }
    }
}
