/*
 * Renders one banner ad from a BaseAdInfo. bind picks a template from the ad, inflates that
 * template's layout into this view, looks up whichever child views the layout has and wires their
 * clicks, then loads the ad image and makes the view visible. Item clicks, close clicks, showing
 * and failure go to a ViewListener, which should be set before bind because the failure callback
 * can fire inside bind itself. onInterceptTouchEvent fills the shared touchInfo that each item
 * click hands to the listener, and release stops the flipper and the button animation.
 */
package ad.banner.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import app.animation.BounceAnimator;
import ad.event.TrackingParams;
import ad.tracker.AdExposureTracker;
import app.util.ThreadUtils;
import app.util.Logger;
import app.util.ViewUtils;
import app.util.ThreadPools;
import app.util.ResourceIds;
import app.util.ActivityUtils;
import app.util.RoundRectOutlineProvider;
import app.util.reflect.DeviceInfo;

/**
 * A FrameLayout that stays empty until bind is called, because the template layout depends on the
 * ad data.
 */
public final class BannerAdView2 extends FrameLayout {
    /**
     * Chosen in bind from the ad; it decides which layout is inflated and whether the image goes
     * into the flipper or into mainImage.
     */
    public BannerAdTemplateType templateType;
    public TextView downloadText;
    public TextView summaryText;
    public TextView adMarkText;
    public ImageView closeImage;
    public ImageView forwardImage;
    public ImageView mainImage;
    /**
     * Only filled when the inflated layout has a matching child, so any of these view fields may
     * be null.
     */
    public ViewFlipper flipper;

    public ViewGroup bannerRoot;
    public ViewGroup templateRoot;
    public ViewListener viewListener;
    public Activity activity;
    public BounceAnimator autoScroller;
    public MimoTemplateFiveElementsView fiveElementsView;

    public Context context;
    public BaseAdInfo adInfo;
    public long touchDownTime;
    /**
     * -1 marks the slop as not yet read; it is loaded once on the first intercepted touch.
     */
    public int touchSlop = -1;
    /**
     * Replaced on every ACTION_DOWN, so click listeners must read this field at click time rather
     * than keep an old instance.
     */
    public TrackingParams touchInfo = new TrackingParams();


    public BannerAdView2(Context context) {
        this(context, null);
    }

    public BannerAdView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public ViewGroup getBannerRoot() {
        return bannerRoot;
    }

    /**
     * A new listener is made for each view, but all of them read the current touchInfo field when
     * clicked, so each gets the coordinates of the touch that caused it.
     */
    private OnClickListener getBannerViewClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewListener != null) {
                    viewListener.onItemClicked(v, touchInfo);
                }
            }
        };
    }

    private void setImage(final String imgUrl) {
        // The pool task only posts back to the main thread, so all view work below runs on the
        // main thread.
        ThreadPools.executor.submit(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // TEMPLATE_2 shows the image in a ViewFlipper; every other template loads
                        // it straight into mainImage.
                        if (templateType == BannerAdTemplateType.TEMPLATE_2) {
                            flipper.setOnClickListener(getBannerViewClickListener());
                            // Clearing first keeps the flipper at exactly two children if the
                            // image is set again.
                            flipper.removeAllViews();
                            // Both children load the same URL, so the flipper alternates between
                            // two copies of one image every 3000 ms.
                            for (int i = 0; i < 2; i++) {
                                ImageView image = new ImageView(getContext());
                                Glide.with(getContext()).load(imgUrl).centerCrop().error(ResourceIds.getDrawableId(HexDecryptUtils.decrypt(new byte[]{}, 233))).placeholder(ResourceIds.getDrawableId(HexDecryptUtils.decrypt(new byte[]{}, 194))).into(image);
                                flipper.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                            }
                            // Outline clipping needs API 21; on older devices the flipper keeps
                            // square corners.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                flipper.setOutlineProvider(new RoundRectOutlineProvider(DeviceInfo.dp2px(getContext(), 2.18f)));
                                flipper.setClipToOutline(true);
                            }
                            flipper.setFlipInterval(3000);
                            flipper.startFlipping();
                            // Started here so the button animation only runs for the flipper
                            // template, as the doc comment below says.
                            startAutoScroll();
                        } else {
                            Glide.with(getContext()).load(imgUrl).into(mainImage);
                            mainImage.setOnClickListener(getBannerViewClickListener());
                        }
                        // Runs after either branch, so onShown fires once the image load has been
                        // started, not after Glide has finished it.
                        show();
                    }
                });
            }
        });
    }

    /**
     * 只有TEMPLATE_2尺寸的banner的下载按钮会有移动动画
     */
    public final void startAutoScroll() {
        // Layouts without a download button skip the animation entirely.
        if (downloadText == null) {
            return;
        }
        // A running animation is cancelled before play so the same animator is not started twice
        // on one view.
        if (autoScroller != null && autoScroller.isRunning()) {
            autoScroller.cancel();
        }
        if (autoScroller == null) {
            // Created lazily and kept for reuse; release sets it back to null so the next call
            // builds a fresh one.
            autoScroller = new BounceAnimator(false);
        }
        autoScroller.play(downloadText);
        autoScroller.applyAndStart();
    }

    public void bind(Activity activity, BaseAdInfo adInfo) {
        // adInfo and templateType must be set before bindViews, which reads both to fill texts and
        // the five-elements view.
        this.adInfo = adInfo;
        this.activity = activity;
        templateType = BannerAdTemplateType.typeOf(adInfo);
        templateRoot = (ViewGroup) ViewUtils.inflate(context, templateType.getLayoutId(adInfo.isUseAppElements()), this);
        bindViews();
        String imgPath = adInfo.getImgLocalPath();
        // With no local image path the ad is reported as failed straight away and show is never
        // called.
        if (TextUtils.isEmpty(imgPath)) {
            showFallback();
        } else {
            setImage(imgPath);
        }
    }

    public final void bindClick(View view, OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Does nothing for an empty url or an invalid activity; any exception while launching is
     * logged and swallowed rather than thrown.
     */
    public final void openWebPage(String url) {
        try {
            if (!TextUtils.isEmpty(url) && !ActivityUtils.isInvalid(activity)) {
                // The ad is tracked before the activity starts, so tracking happens even if
                // startActivity then throws.
                AdExposureTracker.track(adInfo.getId(), adInfo);
                Intent intent = new Intent(activity, WebViewActivity.class);
                // NEW_TASK lets the activity start even when the given context would not otherwise
                // allow it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 66), adInfo.getId());
                intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 138), url);
                intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 55), Base64DecryptUtils.decrypt(new byte[]{}, 46));
                activity.startActivity(intent);
                Logger.info(HexDecryptUtils.decrypt(new byte[]{}, 172), HexDecryptUtils.decrypt(new byte[]{}, 97));
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 130), Base64DecryptUtils.decrypt(new byte[]{}, 62), e);
        }
    }

    /**
     * Safe to call more than once: each step checks for null, and the animator is dropped after
     * cancel.
     */
    public void release() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 69), Base64DecryptUtils.decrypt(new byte[]{}, 91));
        if (flipper != null) {
            flipper.stopFlipping();
        }
        if (downloadText != null) {
            downloadText.clearAnimation();
        }
        if (autoScroller != null) {
            autoScroller.cancel();
            autoScroller = null;
        }
    }

    public final void bindViews() {
        // Each lookup tags the view with a click area type; views a template lacks come back null
        // and are skipped below.
        summaryText = (TextView) ViewUtils.findViewWithClickArea(templateRoot, ResourceIds.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 235)), ClickAreaType.TYPE_SUMMARY);
        flipper = (ViewFlipper) ViewUtils.findViewWithClickArea(templateRoot, ResourceIds.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 88)), ClickAreaType.TYPE_PICTURE);
        downloadText = (TextView) ViewUtils.findViewWithClickArea(templateRoot, ResourceIds.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 242)), ClickAreaType.TYPE_BUTTON);
        mainImage = (ImageView) ViewUtils.findViewWithClickArea(templateRoot, ResourceIds.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 29)), ClickAreaType.TYPE_PICTURE);
        bannerRoot = (ViewGroup) ViewUtils.findViewWithClickArea(templateRoot, ResourceIds.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 173)), ClickAreaType.TYPE_OTHER);
        adMarkText = (TextView) ViewUtils.findViewWithClickArea(templateRoot, ResourceIds.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 219)), ClickAreaType.TYPE_ADMARK);
        // The close image is looked up without a click area and gets its own listener that reports
        // onCloseClicked instead of an item click.
        closeImage = (ImageView) ViewUtils.findView(templateRoot, ResourceIds.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 255)));
        forwardImage = (ImageView) ViewUtils.findViewWithClickArea(templateRoot, ResourceIds.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 217)), ClickAreaType.TYPE_FORWARD);
        fiveElementsView = (MimoTemplateFiveElementsView) ViewUtils.findViewWithClickArea(templateRoot, ResourceIds.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 85)), ClickAreaType.TYPE_OTHER);

        bindClick(summaryText, getBannerViewClickListener());
        bindClick(downloadText, getBannerViewClickListener());
        bindClick(bannerRoot, getBannerViewClickListener());
        bindClick(adMarkText, getBannerViewClickListener());
        bindClick(forwardImage, getBannerViewClickListener());
        bindClick(closeImage, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewListener != null) {
                    viewListener.onCloseClicked();
                }
            }
        });

        // Text is only set on views the current template actually has.
        if (downloadText != null) {
            downloadText.setText(adInfo.getBannerText());
        }
        if (adMarkText != null) {
            adMarkText.setText(adInfo.getAdMarkSpannable());
        }
        if (summaryText != null) {
            summaryText.setText(adInfo.getSummary());
        }

        if (fiveElementsView != null) {
            fiveElementsView.setTextColor(templateType.getFiveElementsTextColor());
            fiveElementsView.a(adInfo.getAppName(), adInfo.getAppDeveloper(), adInfo.getAppVersion(), adInfo.getAppPrivacy(), adInfo.getAppPermission(), true, templateType.isFiveElementsHasShadowLayer());
            // Both callbacks open the given url in the in-app web page.
            fiveElementsView.setOnItemClickListener(new MimoTemplateFiveElementsView.g() {
                @Override
                public void a(View view, String url) {
                    openWebPage(url);
                }

                @Override
                public void b(View view, String url) {
                    openWebPage(url);
                }
            });
        }
    }

    /**
     * Only logs and reports onAdFailed; it does not hide the view.
     */
    public void showFallback() {
        Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 208), HexDecryptUtils.decrypt(new byte[]{}, 57));
        if (viewListener != null) {
            viewListener.onAdFailed();
        }
    }

    /**
     * Makes the view visible and then tells the listener, passing this view.
     */
    public void show() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 2), HexDecryptUtils.decrypt(new byte[]{}, 75));
        setVisibility(View.VISIBLE);
        if (viewListener != null) {
            viewListener.onShown(this);
        }
    }

    public TextView getDownLoadView() {
        return downloadText;
    }


    /**
     * 调用此方法可能是广告的任一itemView被点击，亦有可能是滑动
     * 按下与抬起时都会更新touchInfo的数据
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // touchSlop is loaded lazily because it needs a Context, and the -1 check means it is read
        // only once.
        if (touchSlop < 0) {
            Context context = getContext();
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A fresh TrackingParams on each press drops any data from the previous gesture.
            touchDownTime = System.currentTimeMillis();
            touchInfo = new TrackingParams();
            touchInfo.eventType = (int) ev.getX();
            touchInfo.styleType = (int) ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            touchInfo.sourceType = (int) ev.getX();
            touchInfo.adType = (int) ev.getY();
            // Width and height are stored with the release point so the listener can relate the
            // touch to the view size.
            touchInfo.positionType = getWidth();
            touchInfo.videoType = getHeight();
            float deltaX = Math.abs(touchInfo.sourceType - touchInfo.eventType);
            float deltaY = Math.abs(touchInfo.adType - touchInfo.styleType);
            float ttl = Math.abs(System.currentTimeMillis() - touchDownTime);
            // 是点击而不是滑动时，记录视图在屏幕上的位置
            if (deltaX < touchSlop && deltaY < touchSlop && ttl < ViewConfiguration.getTapTimeout()) {
                int[] position = new int[2];
                getLocationOnScreen(position);
                touchInfo.actionType = position[0];
                touchInfo.stateType = position[1];
            }
        }
        // The superclass decides interception, so child views still receive the touch and fire
        // their own click listeners.
        return super.onInterceptTouchEvent(ev);
    }

    public void setViewListener(ViewListener listener) {
        viewListener = listener;
    }


    /**
     * Callbacks for the host; onShown and onAdFailed come from bind, the others from user clicks.
     */
    public interface ViewListener {
        void onItemClicked(View clickedView, TrackingParams touchInfo);

        void onCloseClicked();

        void onShown(BannerAdView2 bannerAdView);

        void onAdFailed();
    }
}
