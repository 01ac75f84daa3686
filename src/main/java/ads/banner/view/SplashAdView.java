/*
 * Builds a full-screen splash ad on top of BannerAdView. getImage inflates one of two layouts
 * chosen by the configured orientation, maps its views to ad roles through a NativeAdView builder,
 * and fills in brand, call-to-action, subtitle and host app details. The ad media then arrives
 * either as a bitmap in drawSnapshot or as a ready view in addChild. Both paths put the media and
 * the shared buttonBar into imageContainer. A four-second CountDownTimer is created in getImage,
 * started in notifyAdLoaded and cancelled in onAdShown, so getImage must run before any of the
 * other methods.
 */
package ads.banner.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.loading.LoadingView;
import com.widget.AspectRatioView;
import com.yh.dgrj.mig.R;

import app.config2.SplashAdConfig;
import app.cache.bitmap.BitmapCache;
import app.asset.util.LogUtils;
import ads.core.AdInfo;
import ads.core.AdViewListener;
import app.ad.nativead.data.NativeAdData2;
import app.ad.nativead.data.NativeAdView;
import app.ui.banner.BannerAdView;

public class SplashAdView extends BannerAdView {

    //自定义开屏的根布局
    public ViewGroup rootView;
    /**
     * Hidden until the timer first ticks below four seconds; tapping it ends the splash early.
     */
    public TextView countdownText;
    /**
     * Built in code rather than taken from the layout and registered as the desc view;
     * drawSnapshot or addChild adds it to imageContainer and passes it to addContentViews.
     */
    public LinearLayout buttonBar;
    /**
     * Holds the ad media; its mode follows the orientation and its aspect ratio is set by
     * drawSnapshot or addChild.
     */
    public AspectRatioView imageContainer;
    /**
     * Created by getImage, started by notifyAdLoaded and cancelled by onAdShown; stays null until
     * getImage runs.
     */
    public CountDownTimer countDownTimer;

    public SplashAdView(Context context, NativeAdData2 adData) {
        super(context, adData);
    }

    /**
     * Static accessor used from the anonymous timer callback.
     */
    public static TextView getCountdownText(SplashAdView view) {
        return view.countdownText;
    }

    /**
     * Lets the image-load callback check whether this view still has a controller before it
     * touches the image.
     */
    public static AdInfo getAdCallback(SplashAdView view) {
        return view.controller2;
    }

    @Override
    public String getTitle() {
        // Returns a fixed decrypted string instead of any ad data.
        return HexDecryptUtils.decrypt(new byte[]{}, 199);
    }

    @Override
    public void getImage() {
        // Orientation 0 selects layout hks with container mode 0; any other value selects egx with
        // mode 1.
        int resType = SplashAdConfig.getInstance().orientation;
        if (resType == 0) {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.hks, null);
        } else {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.egx, null);
        }

        TextView adSign = rootView.findViewById(R.id.du9);
        countdownText = rootView.findViewById(R.id.n6y);
        imageContainer = (AspectRatioView) rootView.findViewById(R.id.rue);
        TextView brandTextView = rootView.findViewById(R.id.ufq);
        LoadingView ringButton = rootView.findViewById(R.id.jzr);
        // Gives the ring button's label the id that setBodyId registers below, so the label
        // becomes the ad body.
        ringButton.getLabel().setId(R.id.zzo);
        buttonBar = new LinearLayout(getContext());
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setId(R.id.x3h);

        // Maps the layout ids to ad roles: body is the ring label, icon is adSign, title is the
        // brand text, media is imageContainer and desc is buttonBar.
        NativeAdView.AdViewBuilder builder = new NativeAdView.AdViewBuilder(rootView);
        builder.setBodyId(R.id.zzo);
        builder.setIconId(R.id.du9);
        builder.setTitleId(R.id.ufq);
        builder.setMediaId(R.id.rue);
        builder.setDescId(R.id.x3h);

        state = builder;

        if (resType == 0) {
            imageContainer.setMode(0);
        } else {
            imageContainer.setMode(1);
        }

        //开屏倒计时
        countDownTimer = new CountDownTimer(4000, 100) {
            public void onFinish() {
                onAdShown();
            }

            public void onTick(long millisUntilFinished) {
                // Integer division gives whole seconds, so 3950 ms becomes 3 and is shown as 4,
                // and 1200 ms becomes 1 and is shown as 2; a tick at a full 4000 ms gives 4 and is
                // skipped.
                long second = millisUntilFinished / 1000;
                if (getCountdownText(SplashAdView.this) != null && second < 4) {
                    getCountdownText(SplashAdView.this).setVisibility(View.VISIBLE);
                    getCountdownText(SplashAdView.this).setText(HexDecryptUtils.decrypt(new byte[]{}, 34) + (second + 1) + HexDecryptUtils.decrypt(new byte[]{}, 136));
                }
            }
        };

        View backView = rootView.findViewById(R.id.lop);
        backView.setBackgroundColor(Color.WHITE);
        backView.setPadding(0, 0, 0, 0);
        // The cast requires the back view's parent to be a FrameLayout, or a ClassCastException is
        // thrown.
        FrameLayout.LayoutParams fieidParams = (FrameLayout.LayoutParams) backView.getLayoutParams();
        fieidParams.setMargins(0, 0, 0, 0);
        backView.setLayoutParams(fieidParams);

        // The back view is registered before the model check, so it is added even when there is no
        // ad data.
        childViews.add(backView);

        // With no model, the text fill, the click binding and the final addView are all skipped,
        // so rootView never joins this view.
        if (model == null) {
            return;
        }
        if (ringButton != null) {
            ringButton.setThirdRingColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 249)));
            ringButton.setRingColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 244)));
        }
        //多个字段没有的情况下
        String brand = "";
        // Brand falls back to empty, while the call-to-action and the subtitle fall back to
        // decrypted defaults.
        if (!TextUtils.isEmpty(model.getBrand())) {
            brand = model.getBrand();
        }

        String callToAction = HexDecryptUtils.decrypt(new byte[]{}, 187);
        if (!TextUtils.isEmpty(model.getCtaText())) {
            callToAction = model.getCtaText();
        }

        String desc = Base64DecryptUtils.decrypt(new byte[]{}, 78);
        if (!TextUtils.isEmpty(model.getSubtitle())) {
            desc = model.getSubtitle();
        }

        if (adSign != null && !TextUtils.isEmpty(callToAction)) {
            adSign.setText(callToAction);
        }

        // The title prefers the brand and uses the call-to-action when the brand is empty; if both
        // are empty, the brand view keeps its layout visibility.
        if (!TextUtils.isEmpty(brand) || !TextUtils.isEmpty(callToAction)) {
            String title = brand;
            if (TextUtils.isEmpty(title)) {
                title = callToAction;
            }
            brandTextView.setVisibility(View.VISIBLE);
            brandTextView.setText(title);
        }

        childViews.add(imageContainer);
        childViews.add(ringButton);

        // The subtitle, or its default, becomes the ring button's label text.
        ringButton.getLabel().setText(desc);
        fillAppInfo();
        bindClickListeners(ringButton);

        //将自定义的布局文件传递过去
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // rootView fills this view completely.
        addView(rootView, layoutParams);
    }

    //用图片加载背景
    public final void setBackground(AspectRatioView mediaView, Bitmap bitmap) {
        if (bitmap != null) {
            //不为空，直接用图片设置为背景
            ImageView imageView = createImageView(getContext(), bitmap);
            mediaView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView maskView = new ImageView(getContext());
            maskView.setScaleType(ImageView.ScaleType.FIT_XY);
            maskView.setImageResource(R.drawable.xv);
            mediaView.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // The image URL comes from this view's getCtaText; if it is empty, nothing is added to
            // mediaView.
            String url = getCtaText();
            //背景图为空，异步加载背景图
            if (!TextUtils.isEmpty(url)) {
                // The image view and the mask are added before loading starts, and the bitmap is
                // filled in once it arrives.
                final ImageView imageView = createImageView(getContext(), null);
                mediaView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                ImageView maskView = new ImageView(getContext());
                maskView.setScaleType(ImageView.ScaleType.FIT_XY);
                maskView.setImageResource(R.drawable.xv);
                mediaView.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                loadImage(url, new BitmapCache.Callback() {
                    @Override
                    public void onError(String url, String errMsg) {
                        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 92), HexDecryptUtils.decrypt(new byte[]{}, 146) + errMsg);
                    }

                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        // Drops the loaded bitmap when the controller is null.
                        if (getAdCallback(SplashAdView.this) == null) {
                            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 127), HexDecryptUtils.decrypt(new byte[]{}, 144));
                            return;
                        }
                        if (bitmap == null) {
                            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 205), HexDecryptUtils.decrypt(new byte[]{}, 117));
                        } else {
                            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 50), Base64DecryptUtils.decrypt(new byte[]{}, 177));
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }
        // Logged on every path, including a skipped load.
        LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 84), HexDecryptUtils.decrypt(new byte[]{}, 197));
    }

    //展示开屏了  就不需要计时器了
    @Override
    public void onAdShown() {
        if (countDownTimer != null) {
            // Stops further ticks and stops onFinish from calling onAdShown a second time after a
            // tap on the countdown text.
            countDownTimer.cancel();
        }
        super.onAdShown();
    }

    //最后决定咋样显示
    @Override
    public boolean getKeywords() {
        // Makes this view full-screen and centred, then returns true.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        return true;
    }

    @Override
    public void drawSnapshot(Bitmap shot) {
        // With no bitmap, it logs the case and then either sets an error on the controller or
        // reports the SPLASH source, depending on whether getIndex is -1. It then clears isShown
        // and returns without adding media.
        if (shot == null) {
            LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 99), Base64DecryptUtils.decrypt(new byte[]{}, 106));
            if (controller2.getIndex() != -1) {
                controller2.setError(HexDecryptUtils.decrypt(new byte[]{}, 10), "");
            } else {
                AdInfo.report(controller2.getParam(Base64DecryptUtils.decrypt(new byte[]{}, 250)),
                        AdInfo.AdSource.SPLASH, controller2.getExtras());
            }
            isShown = false;
            return;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(shot);
        imageView.setId(R.id.uui);
        int width = shot.getWidth();
        int height = shot.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // If either side is under 150 px, the image keeps its pixel size instead of filling the
        // container, so 120x300 stays 120x300.
        if (width < 150 || height < 150) {
            params.width = width;
            params.height = height;
        }
        // Only landscape bitmaps change the ratio, so 1200x600 gives 2.0; a portrait bitmap keeps
        // the current ratio.
        if (width > height) {
            imageContainer.setAspectRatio(width * 1f / height);
        }
        imageContainer.addView(imageView, params);

        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // Added after the image, so the buttons sit on top of it in the bottom-right corner.
        imageContainer.addView(buttonBar, params1);
        addContentViews(buttonBar);
    }

    @Override
    public void notifyAdLoaded(AdViewListener listener, String message) {
        // The countdown starts only after the base class has handled the load notification.
        super.notifyAdLoaded(listener, message);
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    public final void fillAppInfo() {
        // Fills the host app's label, version name and icon from its own package info.
        TextView appName = rootView.findViewById(R.id.d0u);
        TextView version = rootView.findViewById(R.id.z_u);
        ImageView imageView = rootView.findViewById(R.id.vqu);
        try {
            PackageManager manager = getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getContext().getPackageName(), 0);
            // Only NameNotFoundException is caught; any other exception from resolving the label
            // propagates.
            int label = info.applicationInfo.labelRes;
            appName.setText(getContext().getResources().getString(label));
            version.setText(info.versionName);
            imageView.setImageDrawable(info.applicationInfo.loadIcon(manager));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void bindClickListeners(LoadingView ringButton) {
        //拦截容器的点击事件
        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

            }
        });

        //点击倒计时结束开屏
        countdownText.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onAdShown();
            }
        });

        // Hands the ring button's label to bindTextClick.
        bindTextClick(ringButton.getLabel());
    }

    @Override
    public void addChild(View drawSnapshot) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // A fixed 1.6 ratio is used here because the given view has no bitmap to take a ratio
        // from.
        imageContainer.setAspectRatio(1.6f);
        LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 215), Base64DecryptUtils.decrypt(new byte[]{}, 179) + 1.6f);
        // Passing null makes setBackground load the image from the URL, placing the image and the
        // mask under the given view.
        setBackground(imageContainer, null);
        // The given view spans the full width, wraps its height and is centred.
        imageContainer.addView(drawSnapshot, params);

        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // As in drawSnapshot, buttonBar is placed last, in the bottom-right corner.
        imageContainer.addView(buttonBar, params1);
        addContentViews(buttonBar);
    }
}
