package ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.yh.dgrj.mig.R;

import ad.event.TrackingParams;
import app.device.BitmapUtils;
import app.util.reflect.DeviceInfo;
import app.util.ResourceIds;
import app.util.ScreenModes;
import app.util.SdkGlobals;
import app.util.ThreadPools;
import app.util.ThreadUtils;
import app.util.ViewUtils;
import app.util.Logger;

public final class BannerAdView extends FrameLayout {

    public int touchSlop = -1;
    public long touchDownTime;

    public BaseAdInfo adInfo;
    public ViewGroup adContainer;
    public Context hostContext;

    public ViewGroup bannerRoot;

    public ViewFlipper imageFlipper;

    public TextView buttonView;

    public TextView adMarkView;

    public TextView summaryView;

    public ImageView pictureView;

    public ImageView logoView;

    public ImageView closeView;

    public ImageView forwardView;

    public int templateStyle = 0;

    public BannerAdView.BannerAdListener listener;

    public TrackingParams touchInfo = new TrackingParams();

    public interface BannerAdListener {
        void onAdShown(BannerAdView bannerAdView);

        void onAdFailed();

        void onBannerClick(View view, TrackingParams trackingParams);

        void onClose();
    }

    private OnClickListener getBannerViewClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBannerClick(view, touchInfo);
                }
            }
        };
    }


    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BannerAdView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        hostContext = context;
    }

    // Static accessors used from the inner runnables
    public static BannerAdView.BannerAdListener getListener(BannerAdView view) {
        return view.listener;
    }

    public static boolean checkPictureTemplate(BannerAdView view) {
        return view.isPictureTemplate();
    }

    public static void playButtonAnimationOf(BannerAdView view) {
        view.playButtonAnimation();
    }

    public static ImageView getPictureView(BannerAdView view) {
        return view.pictureView;
    }

    public static TrackingParams getTouchInfo(BannerAdView view) {
        return view.touchInfo;
    }

    public static TextView getButtonView(BannerAdView view) {
        return view.buttonView;
    }

    public static ViewFlipper getFlipper(BannerAdView view) {
        return view.imageFlipper;
    }

    public static Context getHostContextOf(BannerAdView view) {
        return view.hostContext;
    }

    public static OnClickListener getBannerClickListener(BannerAdView view) {
        return view.getBannerViewClickListener();
    }

    public static BaseAdInfo getAdInfo(BannerAdView view) {
        return view.adInfo;
    }

    public static TextView getAdMarkView(BannerAdView view) {
        return view.adMarkView;
    }

    public static TextView getSummaryView(BannerAdView view) {
        return view.summaryView;
    }

    public static void refreshTypeTwoButtonOf(BannerAdView view) {
        view.refreshTypeTwoButton();
    }

    public static void highlightButtonOf(BannerAdView view) {
        view.highlightButton();
    }

    public void setViewListener(BannerAdView.BannerAdListener bannerAdListener) {
        listener = bannerAdListener;
    }

    public void setAdInfo(BaseAdInfo baseAdInfo) {
        adInfo = baseAdInfo;
        templateStyle = ScreenModes.getLabelCode(adInfo.getTemplateType());
        adContainer = (ViewGroup) ViewUtils.inflateLayout(hostContext, templateStyle, this);
        bindViews();
        String imagePath = adInfo.getImgLocalPath();
        if (TextUtils.isEmpty(imagePath)) {
            notifyAdFailed();
            return;
        }
        setImage(imagePath);
    }

    private void setImage(final String imagePath) {
        ThreadPools.executor.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapFactory.decodeFile(imagePath, BitmapUtils.getDecodeOptions());
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!checkPictureTemplate(BannerAdView.this)) {
                            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 189), HexDecryptUtils.decrypt(new byte[]{}, 72));
                            getFlipper(BannerAdView.this).removeAllViews();
                            for (int i = 0; i < 2; i++) {
                                ImageView imageView = (ImageView) ViewUtils.inflateClickableView(getHostContextOf(BannerAdView.this), ResourceIds.getLayoutId(Base64DecryptUtils.decrypt(new byte[]{}, 12)), ClickAreaType.TYPE_PICTURE);
                                imageView.setImageBitmap(bitmap);
                                imageView.setOnClickListener(getBannerClickListener(BannerAdView.this));
                                getFlipper(BannerAdView.this).addView(imageView);
                            }
                            getFlipper(BannerAdView.this).setFlipInterval(3000);
                            getFlipper(BannerAdView.this).startFlipping();
                            getAdMarkView(BannerAdView.this).setText(getAdInfo(BannerAdView.this).getAdMark());
                            getSummaryView(BannerAdView.this).setTextColor(getResources().getColor(DeviceInfo.isNightMode(getContext()) ? R.color.mimo_adBlack_dark_mode : R.color.mimo_adBlack));
                            getSummaryView(BannerAdView.this).setText(getAdInfo(BannerAdView.this).getSummary());
                            refreshTypeTwoButtonOf(BannerAdView.this);
                            highlightButtonOf(BannerAdView.this);
                            playButtonAnimationOf(BannerAdView.this);
                        } else {
                            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 213), Base64DecryptUtils.decrypt(new byte[]{}, 76));
                            getPictureView(BannerAdView.this).setImageBitmap(bitmap);
                            getAdMarkView(BannerAdView.this).setText(getAdInfo(BannerAdView.this).getAdMark());
                        }
                        notifyAdShown();
                    }
                });
            }
        });
    }

    public final void refreshTypeTwoButton() {
        if (isTypeTwo()) {
            refreshButtonText();
        }
    }

    public final void bindClickListener(View view, OnClickListener onClickListener) {
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    public final void highlightButton() {
        if (isTypeThree()) {
            refreshButtonText();
            SdkGlobals.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    buttonView.setTextColor(-1);
                    buttonView.setBackgroundResource(ResourceIds.getDrawableId(HexDecryptUtils.decrypt(new byte[]{}, 153)));
                }
            }, 1000);
        }
    }

    public final void playButtonAnimation() {
        if (isSpecialTemplate()) {
            logoView.setVisibility(8);
            buttonView.startAnimation(AnimationUtils.loadAnimation(getContext(), ResourceIds.getAnimId(Base64DecryptUtils.decrypt(new byte[]{}, 238))));
        }
    }

    public void release() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 122), Base64DecryptUtils.decrypt(new byte[]{}, 175));
        if (imageFlipper != null) {
            imageFlipper.stopFlipping();
        }
        if (buttonView != null) {
            buttonView.clearAnimation();
        }
    }

    public final void bindViews() {
        OnClickListener onClickListener;
        View view;
        if (!isPictureTemplate()) {
            summaryView = (TextView) ViewUtils.findClickableView(adContainer, ResourceIds.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 92)), ClickAreaType.TYPE_SUMMARY);
            imageFlipper = (ViewFlipper) ViewUtils.findView(adContainer, ResourceIds.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 253)));
            buttonView = (TextView) ViewUtils.findClickableView(adContainer, ResourceIds.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 82)), ClickAreaType.TYPE_BUTTON);
            logoView = (ImageView) ViewUtils.findView(adContainer, ResourceIds.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 139)));
            Glide.with(hostContext).load(Integer.valueOf(ResourceIds.getDrawableId(Base64DecryptUtils.decrypt(new byte[]{}, 104)))).into(logoView);
            bindClickListener(summaryView, getBannerViewClickListener());
            onClickListener = getBannerViewClickListener();
            view = buttonView;
        } else {
            ImageView imageView = (ImageView) ViewUtils.findClickableView(adContainer, ResourceIds.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 38)), ClickAreaType.TYPE_PICTURE);
            pictureView = imageView;
            view = imageView;
            onClickListener = getBannerViewClickListener();
        }
        bindClickListener(view, onClickListener);
        bannerRoot = (ViewGroup) ViewUtils.findClickableView(adContainer, ResourceIds.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 63)), ClickAreaType.TYPE_OTHER);
        adMarkView = (TextView) ViewUtils.findClickableView(adContainer, ResourceIds.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 117)), ClickAreaType.TYPE_ADMARK);
        closeView = (ImageView) ViewUtils.findView(adContainer, ResourceIds.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 109)));
        forwardView = (ImageView) ViewUtils.findClickableView(adContainer, ResourceIds.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 199)), ClickAreaType.TYPE_FORWARD);
        bindClickListener(bannerRoot, getBannerViewClickListener());
        bindClickListener(adMarkView, getBannerViewClickListener());
        bindClickListener(forwardView, getBannerViewClickListener());
        bindClickListener(closeView, new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    public final boolean isPictureTemplate() {
        return templateStyle == ResourceIds.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 197));
    }

    public final boolean isTypeTwo() {
        return templateStyle == ResourceIds.getLayoutId(Base64DecryptUtils.decrypt(new byte[]{}, 59));
    }

    public ViewGroup getBannerRoot() {
        return bannerRoot;
    }

    public final boolean isTypeThree() {
        return templateStyle == ResourceIds.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 250));
    }

    public final boolean isSpecialTemplate() {
        return adInfo.getTemplateType().equals(HexDecryptUtils.decrypt(new byte[]{}, 43));
    }

    public void notifyAdFailed() {
        Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 89), HexDecryptUtils.decrypt(new byte[]{}, 216));
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    public void notifyAdShown() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 70), HexDecryptUtils.decrypt(new byte[]{}, 25));
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onAdShown(this);
        }
    }

    public final void refreshButtonText() {
        TextView textView = (TextView) ViewUtils.findClickableView(adContainer, ResourceIds.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 124)), ClickAreaType.TYPE_BUTTON);
        if (textView != null) {
            textView.setText(adInfo.getBannerText());
            textView.setOnClickListener(getBannerViewClickListener());
            ViewUtils.setupButton(textView);
        }
    }

    // Records touch coordinates for click reporting; the view's screen position is stored only for taps
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        if (motionEvent.getAction() == 0) {
            touchDownTime = System.currentTimeMillis();
            touchInfo = new TrackingParams();
            touchInfo.eventType = (int) motionEvent.getX();
            touchInfo.styleType = (int) motionEvent.getY();
        } else if (motionEvent.getAction() == 1) {
            touchInfo.sourceType = (int) motionEvent.getX();
            touchInfo.adType = (int) motionEvent.getY();
            touchInfo.positionType =
                    getWidth();
            touchInfo.videoType =
                    getHeight();
            if (((float) Math.abs(touchInfo.sourceType - touchInfo.eventType)) < ((float) touchSlop) && ((float) Math.abs(touchInfo.adType - touchInfo.styleType)) < ((float) touchSlop) && ((float) Math.abs(System.currentTimeMillis() - touchDownTime)) < ((float) ViewConfiguration.getTapTimeout())) {
                int[] location = new int[2];
                getLocationOnScreen(location);
                touchInfo.actionType = location[0];
                touchInfo.stateType = location[1];
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
