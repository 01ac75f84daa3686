/*
 * Builds a card-style native ad inside the BannerAdView frame. getImage picks one of seven layouts
 * from the message type, inflates it, looks up its child views, registers their ids with a
 * NativeAdView.AdViewBuilder, fills in text and the icon, and adds the layout so it fills this
 * view. getKeywords then reads width and margins from controller2 params, clamps them to the
 * screen, sizes the card and its text for the layout type, and writes the final geometry back as
 * params. It uses the screen size and views set by getImage, so getImage is expected to run first.
 * drawSnapshot and addChild put an image or a video into the media container, over a background
 * built by setupMediaBackground.
 */
package ads.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.widget.AspectRatioView;
import com.yh.dgrj.mig.R;

import app.core.toast.DensityUtils;
import app.cache.bitmap.BitmapCache;
import app.asset.util.LogUtils;
import app.ad.nativead.data.NativeAdData2;
import app.ad.nativead.data.NativeAdView;
import app.ui.banner.BannerAdView;
import ads.core.AdViewListener;

/**
 * 卡片类型原生广告
 */
public class NativeAdCardView extends BannerAdView {

    /**
     * Set by chooseLayoutResource and inflated by getImage.
     */
    public int layoutResId; // 样式布局 ID
    /**
     * Holds either the bitmap loaded for the background or the RGB_565 copy made in drawSnapshot;
     * onAdShown recycles it and sets it to null.
     */
    public Bitmap backgroundBitmap; //背景图片数据
    public LinearLayout contentLayout; // 广告数据内容布局

    /**
     * Inflated invisible-by-code in getImage and shown only by notifyAdLoaded; a click on it calls
     * onAdShown.
     */
    public ImageView clickOverlay; // 覆盖点击控件
    public AspectRatioView mediaView2; // 背景显示控件
    public TextView descriptionView; // 广告主名称文本（有些布局不显示）
    public TextView actionView; // 广告描述 以及 广告点击文本（有些布局不显示）
    public ImageView iconView; // 广告按钮显示（资源）
    public TextView titleView; // 标题文本（有些布局不显示）
    public ViewGroup rootView; // 加载的根布局
    /**
     * Pixel size of the default display, filled in getImage; getKeywords clamps the card against
     * these values.
     */
    public int screenWidth; //屏幕宽
    public int screenHeight; //屏幕高
    /**
     * Read from a controller2 param in getKeywords; adHeight equals adWidth except in layout types
     * 3 and 1.
     */
    public int adWidth ; //  卡片宽
    public int adHeight;  // 卡片高
    public int adLeftMargin; //卡片离屏幕左边距离
    public int adTopMargin; // 卡片离屏幕上边距离
    /**
     * Message type from controller2, kept within 0 to 6 by chooseLayoutResource.
     */
    public int layoutType; // 布局样式类型

    public NativeAdCardView(Context context, NativeAdData2 adInfo) {
        super(context, adInfo);
    }

    /**
     * Maps controller2's message type to a layout resource; any value outside 0 to 6 falls back to
     * type 0 and its layout, so layoutType is always in 0..6 afterwards and getKeywords can branch
     * on it.
     */
    public final void chooseLayoutResource() {
        layoutType = controller2.getMsgType();
        switch (layoutType) {
            case 0:
                layoutResId = R.layout.qq_;
                break;
            case 1:
                layoutResId = R.layout.zdb;
                break;
            case 2:
                layoutResId = R.layout.zmk;
                break;
            case 3:
                layoutResId = R.layout.pa1;
                break;
            case 4:
                layoutResId = R.layout.iln;
                break;
            case 5:
                layoutResId = R.layout.akz;
                break;
            case 6:
                layoutResId = R.layout.m3g;
                break;
            default:
                layoutType = 0;// 默认
                layoutResId = R.layout.qq_;
        }
    }

    @Override
    public String getTitle() {
        // Returns a fixed string from Base64DecryptUtils rather than anything from the ad model.
        return Base64DecryptUtils.decrypt(new byte[]{}, 222);
    }

    @Override
    public void getImage() {
        // 选择布局
        chooseLayoutResource();
        // 获取屏幕宽高
        WindowManager wm = (WindowManager) this.getContext().getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 206));
        // Full metrics of the default display, so the width and height are in pixels.
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Inflated with no parent, so the root's own layout params are dropped; the MATCH_PARENT
        // centered params added at the end of this method replace them.
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutResId, null); // 加载布局
        // Lookups return null when a layout lacks the view; titleView, descriptionView, actionView
        // and iconView are null-checked here, but clickOverlay, mediaView2 and contentLayout are
        // dereferenced without checks here or later.
        clickOverlay = (ImageView) rootView.findViewById(R.id.n6y);
        mediaView2 = (AspectRatioView) rootView.findViewById(R.id.rue);
        descriptionView = (TextView) rootView.findViewById(R.id.ufq);
        actionView = (TextView) rootView.findViewById(R.id.zzo);
        iconView = (ImageView) rootView.findViewById(R.id.rkg);
        titleView = (TextView) rootView.findViewById(R.id.du9);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.x3h);// 获取广告数据内容布局
        // Goes into childViews together with mediaView2 and, when present, actionView.
        View clickable = rootView.findViewById(R.id.lop);

        // 实例化布局控件
        NativeAdView.AdViewBuilder adViewBuilder = new NativeAdView.AdViewBuilder(rootView);
        // The builder records which ids inside rootView play each role; it is stored in the
        // inherited state, and the setCtaId, setIconId, setTitleId and setBodyId calls below
        // complete it.
        adViewBuilder.setMediaId(R.id.rue);//广告主显示图
        adViewBuilder.setDescId(R.id.x3h);//广告商信息区域
        state = adViewBuilder;
        if (iconView != null)
            state.setCtaId(iconView.getId());

        // The mode set here is what drawSnapshot later logs.
        mediaView2.setMode(1);

        childViews.add(clickable);
        childViews.add(mediaView2);
        // The icon is loaded asynchronously from the URL given by model.getDescription(); if
        // controller2 has become null by the callback, the bitmap is dropped after a trace log,
        // otherwise it is kept in snapshot and shown.
        if (iconView != null && !TextUtils.isEmpty(model.getDescription())) {
            loadImage(model.getDescription(), new BitmapCache.Callback() {
                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    if (controller2 == null) {
                        LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 182),
                                Base64DecryptUtils.decrypt(new byte[]{}, 13));
                        return;
                    }
                    snapshot = bitmap;
                    iconView.setImageBitmap(snapshot);
                }

                // Load errors are ignored, so the icon keeps whatever image the layout defines.
                @Override
                public void onError(String url, String exception) {

                }
            });
        }

        // Uses the CTA text when present, otherwise a fixed fallback string.
        String title = !TextUtils.isEmpty(model.getCtaText()) ? model.getCtaText() : Base64DecryptUtils.decrypt(new byte[]{}, 148);
        // Brand name, left empty when the model has none.
        String desc = "";//广告主名称
        if (!TextUtils.isEmpty(model.getBrand())) {
            desc = model.getBrand();
        }

        // Subtitle when present, otherwise a fixed fallback string.
        String action = !TextUtils.isEmpty(model.getSubtitle()) ? model.getSubtitle() : Base64DecryptUtils.decrypt(new byte[]{}, 142);

        // titleView shows the CTA-derived text and is registered in the builder as the icon id.
        if (titleView != null) {
            titleView.setText(title);
            state.setIconId(titleView.getId());
        }
        // descriptionView shows the brand when there is one and otherwise the same text as
        // titleView; for example brand "B" and CTA "C" give description "B" and title "C".
        if (!TextUtils.isEmpty(desc) || !TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(desc)) {
                title = desc;
            }
            if (descriptionView != null) {
                descriptionView.setVisibility(VISIBLE);
                descriptionView.setText(title);
                state.setTitleId(descriptionView.getId());
            }
        }
        // actionView becomes clickable content, shows the subtitle, and is registered as body by
        // the same id it was looked up with.
        if (actionView != null) {
            childViews.add(actionView);
            actionView.setText(action);
            state.setBodyId(R.id.zzo);
        }

        // Hidden until notifyAdLoaded reveals it.
        clickOverlay.setVisibility(View.INVISIBLE);
        // Must come after the views are looked up, since it binds listeners on clickOverlay and
        // actionView.
        bindClickListeners();

        // The inflated layout fills this frame, centered.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        this.addView(rootView, lp);// 根布局放入广告区域
    }

    @Override
    public void onAdShown() {
        // Logs the ad id, lets the superclass handle the shown event, then releases the background
        // bitmap.
        LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 49),
                Base64DecryptUtils.decrypt(new byte[]{}, 181) + controller2.getAdId());
        super.onAdShown();
        // The isRecycled check and resetting to null stop a second call from recycling twice.
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    /**
     * 配置媒体背景图
     *
     * @param mediaContainer 媒体容器
     * @param image          背景图片
     */
    public final void setupMediaBackground(final AspectRatioView mediaContainer, Bitmap image) {
        // Three paths: a given bitmap becomes a center-cropped image with a mask on top; a null
        // bitmap with a non-empty getCtaText() URL gets an empty image and mask now and its bitmap
        // later; anything else gets only a solid color.
        if (image != null) {
            int width = image.getWidth();
            int height = image.getHeight();
            ImageView bg = createImageView(getContext(), image);
            bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // -1 is MATCH_PARENT; the mask is added after the image so it draws above it.
            mediaContainer.addView(bg, new FrameLayout.LayoutParams(-1, -1));

            ImageView mask = new ImageView(getContext());
            mask.setScaleType(ImageView.ScaleType.FIT_XY);
            mask.setImageResource(R.drawable.xv);
            mediaContainer.addView(mask, new FrameLayout.LayoutParams(-1, -1));
        } else {
            // getCtaText here is this view's inherited method, not the model's.
            String url = getCtaText();
            if (!TextUtils.isEmpty(url)) {
                final ImageView bg = createImageView(getContext(), null);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
                lp.gravity = Gravity.CENTER;
                mediaContainer.addView(bg, lp);

                ImageView mask = new ImageView(getContext());
                mask.setScaleType(ImageView.ScaleType.FIT_XY);
                mask.setImageResource(R.drawable.xv);
                mediaContainer.addView(mask, new FrameLayout.LayoutParams(-1, -1));

                loadImage(url, new BitmapCache.Callback() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        // A late result after controller2 became null is ignored.
                        if (controller2 == null) {
                            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 13),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 252));
                            return;
                        }
                        // A null bitmap without an error falls back to a solid color.
                        if (bitmap == null) {
                            LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 128),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 141));
                            mediaContainer.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 192)));
                            return;
                        }
                        LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 135),
                                Base64DecryptUtils.decrypt(new byte[]{}, 57));
                        // Kept in backgroundBitmap so onAdShown later recycles it.
                        backgroundBitmap = bitmap;
                        bg.setImageBitmap(backgroundBitmap);
                    }

                    @Override
                    public void onError(String url, String exception) {
                        // Errors after controller2 became null are ignored; otherwise the
                        // container gets a solid color.
                        if (controller2 == null) {
                            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 166),
                                    HexDecryptUtils.decrypt(new byte[]{}, 87));
                            return;
                        }
                        LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 14),
                                Base64DecryptUtils.decrypt(new byte[]{}, 110) + exception);
                        mediaContainer.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 33)));
                    }
                });
            } else {
                // Neither a bitmap nor a URL is available, so only a color is set.
                mediaContainer.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 210)));
            }
        }
        LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 203),
                HexDecryptUtils.decrypt(new byte[]{}, 93));
    }

    /**
     * 绑定按钮事件
     */
    public final void bindClickListeners() {
        // Registering an empty listener makes the whole card clickable, so taps outside views with
        // their own handlers are consumed and do nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {//广告区域点击事件控制
            }
        });
        // A tap on the overlay runs onAdShown, which also recycles the background bitmap.
        clickOverlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {//覆盖区域点击事件控制
                onAdShown();
            }
        });
        if (actionView != null) {
            // bindTextClick is inherited; only actionView gets it, and only when the layout has
            // one.
            bindTextClick(actionView);
        }
    }


    @Override
    public boolean getKeywords() {
        // Returns true when the geometry is applied and false when the card is rejected or
        // anything throws (a missing or non-numeric param, a missing view). Example: screen
        // 1080x1920, width 900, left 90, top 1200 gives 900+1200=2100>1920, so width becomes 720,
        // left (1080-720)/2=180 and height 720.
        try {
            LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 11),
                    Base64DecryptUtils.decrypt(new byte[]{}, 3) + controller2.getAdId());
            // Integer.parseInt throws on a null or non-numeric param; the catch below turns that
            // into false.
            adWidth = Integer.parseInt(this.controller2.getParam(HexDecryptUtils.decrypt(new byte[]{}, 99)));//广告区域宽度
            adLeftMargin = Integer.parseInt(this.controller2.getParam(HexDecryptUtils.decrypt(new byte[]{}, 186)));//广告区域距离左侧的距离
            adTopMargin = Integer.parseInt(this.controller2.getParam(HexDecryptUtils.decrypt(new byte[]{}, 195)));//广告区域距离顶部的距离

            // 超出屏幕高度时缩小宽度并水平居中
            if (adTopMargin > screenHeight) {
                // A top margin past the screen bottom is reported through controller2, marks the
                // ad as not shown, and rejects it.
                controller2.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 75),
                        Base64DecryptUtils.decrypt(new byte[]{}, 64), "", "");
                isShown = false;
                return false;
            } else if (adWidth + adTopMargin > screenHeight) {
                adWidth = screenHeight - adTopMargin;
                adLeftMargin = (screenWidth - adWidth) / 2;
            }

            adHeight = adWidth;
            // 设置广告区域
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(adWidth, adHeight);
            lp.topMargin = adTopMargin; // 广告区域相对屏幕上边的位置(px)
            lp.leftMargin = adLeftMargin; // 广告区域相对屏幕左边的位置(px)

            //设置广告样式
            if (layoutType > 3 && layoutType < 7) {
                ViewGroup.LayoutParams mActionParam = actionView.getLayoutParams();
                int mActionHeigth = mActionParam.height;
                int mActionWidth = mActionParam.width;
                if (layoutType == 4) {
                    mActionWidth = adWidth * 3 / 7;
                    mActionHeigth = mActionWidth * 4 / 9;
                } else if (layoutType == 5) {
                    mActionHeigth = adHeight / 6;
                } else if (layoutType == 6) {
                    // A ClassCastException from non-RelativeLayout params is caught and printed,
                    // and the action sizing below still runs.
                    try {
                        RelativeLayout.LayoutParams rLp = (RelativeLayout.LayoutParams) mediaView2.getLayoutParams();
                        // Pushes the media down by a twentieth of the card height.
                        rLp.topMargin = adHeight / 20;
                        mediaView2.setLayoutParams(rLp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mActionWidth = adWidth * 3 / 7;
                    mActionHeigth = mActionWidth * 4 / 9;
                }
                // Height can only shrink, never grow, while width is always replaced.
                if (mActionParam.height > mActionHeigth) {
                    mActionParam.height = mActionHeigth;
                }
                mActionParam.width = mActionWidth;
                // Two fifths of the button height in integer math, e.g. 133 gives 53, converted by
                // DensityUtils; action text is capped at 18 and the title gets 5 more.
                float labelH = DensityUtils.toPixels(getContext(), mActionParam.height * 2 / 5);
                actionView.setTextSize(labelH > 18 ? 18 : labelH);
                actionView.setLayoutParams(mActionParam);
                // descriptionView is used without a null check on this path.
                descriptionView.setTextSize(labelH);
                // Looks up the same view as the titleView field, shadowing it locally.
                TextView titleView = (TextView) rootView.findViewById(R.id.du9);
                if (titleView != null) {
                    titleView.setTextSize(labelH + 5);
                }
            } else if (layoutType == 3) {

                // Type 3 is a 4:3 card; adWidth 720 gives height 540, title text 40px, description
                // 33px, and an action button 360 by 132.
                lp.height = lp.width * 3 / 4;
                adHeight = lp.height;
                if (titleView != null) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adWidth * 40 / 720);
                }
                if (descriptionView != null) {
                    descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adWidth * 33 / 720);
                }
                if (actionView != null) {
                    ViewGroup.LayoutParams mActionParam = actionView.getLayoutParams();
                    mActionParam.width = adWidth / 2;
                    mActionParam.height = adWidth * 110 / 598;
                    float labelH = DensityUtils.toPixels(getContext(), adWidth * 110 / 598.f);
                    actionView.setTextSize(labelH * 4 / 10);
                    actionView.setLayoutParams(mActionParam);
                }
                ImageView bgview = (ImageView) rootView.findViewById(R.id.bnn);
                // Glide plays the animated border drawable in the R.id.bnn view of the layout.
                Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(bgview);

            } else if (layoutType != 2 && layoutType != 1) {
                if (titleView != null) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adWidth * 30 / 720);
                }
                if (descriptionView != null) {
                    descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adWidth * 33 / 720);
                }
                if (iconView != null) {
                    ViewGroup.LayoutParams mLp = iconView.getLayoutParams();

                    mLp.height = mLp.width = adWidth * 18 * 3 / 720;
                    iconView.setLayoutParams(mLp);
                }
                if (actionView != null) {
                    ViewGroup.LayoutParams mActionParam = actionView.getLayoutParams();
                    mActionParam.width = adWidth / 2;
                    mActionParam.height = adWidth * 110 / 598;
                    float labelH = DensityUtils.toPixels(getContext(), adWidth * 110 / 598.f);
                    actionView.setTextSize(labelH * 4 / 10);
                    actionView.setLayoutParams(mActionParam);
                }
                ImageView bgview = (ImageView) rootView.findViewById(R.id.bnn);
                Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(bgview);
            } else if (layoutType == 1) {
                lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
                lp.topMargin = lp.leftMargin = 0;
                adWidth = screenWidth;
                adHeight = screenHeight;
                adTopMargin = adLeftMargin = 0;
                mediaView2.setAspectRatio(16 / 9.f);
            }

            this.setLayoutParams(lp);

            // The final geometry is written back as controller2 params so later readers see the
            // clamped values.
            controller2.putParam(HexDecryptUtils.decrypt(new byte[]{}, 84), adWidth + "");
            controller2.putParam(HexDecryptUtils.decrypt(new byte[]{}, 249), adHeight + "");
            controller2.putParam(HexDecryptUtils.decrypt(new byte[]{}, 23), adLeftMargin + "");
            controller2.putParam(HexDecryptUtils.decrypt(new byte[]{}, 105), adTopMargin + "");
            return true;
        } catch (Exception e) {
            // Any exception is reported and logged with the ad id, and the method returns false.
            controller2.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 38),
                    Base64DecryptUtils.decrypt(new byte[]{}, 202), "", "");
            LogUtils.debugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 199),
                    Base64DecryptUtils.decrypt(new byte[]{}, 127) + controller2.getAdId()
                    + HexDecryptUtils.decrypt(new byte[]{}, 197), e);
        }
        return false;
    }

    @Override
    public void drawSnapshot(Bitmap image) {
        // image must be non-null, since its size is read below.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(image);
        imageView.setId(R.id.uui);
        int w = image.getWidth();
        int h = image.getHeight();
        FrameLayout.LayoutParams ip = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//创建图片布局参数
        ip.gravity = Gravity.CENTER;//参数居中
        // Images under 150px on either side keep their natural size, centered; larger ones fill
        // the container and are fitted inside it. For example, 120x300 is shown at 120x300.
        if (w < 150 || h < 150) {
            ip.width = w;
            ip.height = h;
        }
        LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 151),
                HexDecryptUtils.decrypt(new byte[]{}, 162) + layoutType
                + Base64DecryptUtils.decrypt(new byte[]{}, 108) + mediaView2.getMode());
        // A mutable RGB_565 copy serves as the background, while the original bitmap stays in the
        // foreground ImageView; the copy is what onAdShown recycles.
        backgroundBitmap = image.copy(Bitmap.Config.RGB_565, true);
        // Background views are added before the ad image, so the image draws above them.
        setupMediaBackground(mediaView2, backgroundBitmap); // 显示背景图片
        mediaView2.addView(imageView, ip); // 显示广告主图片
        addContentViews(contentLayout); //将contentLayout添加到广告区域


    }

    /**
     * 点击效果优化处理
     *
     * @param listener 展示监听器
     */
    @Override
    public void notifyAdLoaded(AdViewListener listener, String time) {
        // Reveals the click overlay after getDisplayDuration milliseconds, or at once when that is
        // zero or less; new Handler() binds to the calling thread's looper, so this must run on a
        // thread that has one.
        super.notifyAdLoaded(listener, time);
        int duration = getDisplayDuration(controller2);
        if (duration > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickOverlay.setVisibility(VISIBLE);
                }
            }, duration);
        } else {
            clickOverlay.setVisibility(VISIBLE);
        }
    }

    @Override
    public void addChild(View video) {
        // The video fills the width at its own height, centered, above the background.
        FrameLayout.LayoutParams ip = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ip.gravity = Gravity.CENTER;

        // A null model image makes setupMediaBackground fall back to the URL or solid-color path.
        setupMediaBackground(mediaView2, model.getImage());
        mediaView2.addView(video, ip);
        addContentViews(contentLayout);
    }
}
