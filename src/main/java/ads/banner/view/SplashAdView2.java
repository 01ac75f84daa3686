/*
 * Builds and sizes a banner-style ad view whose layout follows the ad style reported by
 * controller2. getImage must run first: it builds the view tree, which is either a white
 * FrameLayout holding only an AspectRatioView or the inflated banner_ad_view layout with its
 * icons, and it wires the listeners. getKeywords then reads width, height, x and y params, sets
 * this view's layout params for the page type, and returns false on failure. drawSnapshot and
 * addChild place content inside zoomView, and onClick uses the pageType and hasReward left by the
 * earlier steps to enlarge the close button.
 */
package ads.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.widget.AspectRatioView;
import com.yh.dgrj.mig.R;

import app.ad.nativead.data.NativeAdData2;
import app.ad.nativead.data.NativeAdView;
import app.ui.banner.BannerAdView;
import ads.core.AdManager2;
import app.media.LayoutHelper;
import app.config2.SplashAdConfig;
import app.lifecycle.core.SdkManager;
import app.asset.util.DeviceInfo;
import app.asset.util.IntPair;
import app.asset.util.LogUtils;
import app.core.toast.DensityUtils;
import app.core.toast.EventRouter;

public class SplashAdView2 extends BannerAdView {
    /**
     * Top-level child that getImage adds to this view; getKeywords later reads its layout params,
     * so getImage must come first.
     */
    public ViewGroup rootView;
    /**
     * Container for the ad media; in the plain FrameLayout branch it is the only child, and the
     * icon fields and bannerLayout stay null.
     */
    public AspectRatioView zoomView;
    public ImageView logoView, adLabelIcon, hintIcon, closeButton;

    public RelativeLayout bannerLayout;
    public ImageView cornerIcon;

    /**
     * Tag passed to every LogUtils call in this class.
     */
    public String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 168);
    /**
     * Set only by getKeywords when the show-time param is positive; onClick reads it.
     */
    public boolean hasReward = false;
    /**
     * Set by getImage from the ad style, overwritten with a fixed constant in getKeywords'
     * fallback branch, and compared by onClick.
     */
    public String pageType;


    public SplashAdView2(Context context, NativeAdData2 adData) {
        super(context, adData);
    }


    @Override
    public String getTitle() {
        return String.valueOf(controller2.getAdStyle());
    }
    @Override
    public void getImage() {
        FrameLayout.LayoutParams params;

        // Stored so that getKeywords and onClick can branch on the page type without reading the
        // style again.
        pageType = String.valueOf(controller2.getAdStyle());
        if (TextUtils.equals(pageType, Base64DecryptUtils.decrypt(new byte[]{}, 112))) {
            rootView = new FrameLayout(getContext());
            rootView.setBackgroundColor(Color.WHITE);

            zoomView = new AspectRatioView(getContext());
            rootView.addView(zoomView);

            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // Inflated with a null parent, so rootView gets its layout params only from the
            // addView call at the end of this method.
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.banner_ad_view, null);
            bannerLayout = rootView.findViewById(R.id.banner_layout);
            zoomView = rootView.findViewById(R.id.zoom_view);
            logoView = rootView.findViewById(R.id.logo_view);
            adLabelIcon = rootView.findViewById(R.id.ad_label_icon);
            hintIcon = rootView.findViewById(R.id.hint_icon);
            cornerIcon = rootView.findViewById(R.id.corner_icon);
            closeButton = rootView.findViewById(R.id.close_button);

            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Registers zoom_view as the media id, and the builder is kept in state.
        NativeAdView.AdViewBuilder builder = new NativeAdView.AdViewBuilder(rootView);
        builder.setMediaId(R.id.zoom_view);
        state = builder;
        // Runs after the findViewById lookups, so its null checks see which icons the chosen
        // branch created.
        bindClickListeners();
        childViews.add(bannerLayout);
        childViews.add(zoomView);
        params.gravity = Gravity.CENTER;
        this.addView(rootView, params);
    }

    @Override
    public boolean getKeywords() {
        IntPair size = DeviceInfo.getScreenSize(AdManager2.getSingleton().getApplication());
        // These parseInt calls sit outside the try block, so a missing or non-numeric param throws
        // NumberFormatException to the caller instead of reaching reportError.
        int width = Integer.parseInt(controller2.getParam(HexDecryptUtils.decrypt(new byte[]{}, 177)));
        int height = Integer.parseInt(controller2.getParam(HexDecryptUtils.decrypt(new byte[]{}, 69)));//定义宽高
        int x = Integer.parseInt(controller2.getParam(HexDecryptUtils.decrypt(new byte[]{}, 231)));
        int y = Integer.parseInt(controller2.getParam(Base64DecryptUtils.decrypt(new byte[]{}, 218)));//定义位置
        // Default params (full width, wrapped height); each branch below either adjusts or
        // replaces them.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        LogUtils.debug(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 129) + controller2.getAdId());

        try {
            // The style is lowercased so the comparisons below ignore case; a null or empty style
            // stays "" and matches none of them.
            String bannerStyle = "";
            if (!TextUtils.isEmpty(controller2.getBannerStyle())) {
                bannerStyle = controller2.getBannerStyle().toLowerCase();
            }
            // pageType is null if getImage has not run; the NullPointerException is caught below,
            // reported, and the method returns false.
            if (pageType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 75))) {
                int padding = DensityUtils.dp2px(getContext(), 10);
                params.height = FrameLayout.LayoutParams.MATCH_PARENT;
                setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 145)));
                if (TextUtils.equals(bannerStyle, Base64DecryptUtils.decrypt(new byte[]{}, 216))) {
                    ViewGroup.LayoutParams layoutParams = bannerLayout.getLayoutParams();
                    // Makes bannerLayout a square as wide as the screen, for example 1080 x 1080
                    // px on a screen 1080 px wide.
                    layoutParams.height = layoutParams.width = size.getFirst();
                    bannerLayout.setLayoutParams(layoutParams);
                }

                if (TextUtils.equals(bannerStyle, Base64DecryptUtils.decrypt(new byte[]{}, 40)) || TextUtils.equals(bannerStyle, HexDecryptUtils.decrypt(new byte[]{}, 191))
                        || TextUtils.equals(bannerStyle, Base64DecryptUtils.decrypt(new byte[]{}, 80))) {
                    bannerLayout.setPadding(padding, padding, padding, padding);
                    bannerLayout.setBackgroundResource(R.drawable.banner_frame_bg);
                    // Orientation 0 shows the ad label icon; any other value shows the logo group
                    // and the logo.
                    if (SplashAdConfig.getInstance().orientation == 0) {
                        adLabelIcon.setVisibility(View.VISIBLE);
                    } else {
                        rootView.findViewById(R.id.logo_group).setVisibility(View.VISIBLE);
                        logoView.setVisibility(View.VISIBLE);
                    }
                }

                if (TextUtils.equals(bannerStyle, HexDecryptUtils.decrypt(new byte[]{}, 215))) {
                    int showTime = controller2.getIntParam(Base64DecryptUtils.decrypt(new byte[]{}, 191));
                    LogUtils.info(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 23) + showTime);
                    if (showTime > 0) {
                        hasReward = true;
                        hintIcon.setVisibility(View.VISIBLE);
                        cornerIcon.setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.VISIBLE);
                        // Clamps the value to 10..20 before it becomes the close button size in
                        // dp: 5 gives 10, 15 stays 15, and 30 gives 20.
                        if (showTime >= 20) {
                            showTime = 20;
                        } else if (showTime < 10) {
                            showTime = 10;
                        }
                        resizeCloseButton(showTime);
                    }
                }
            } else if (pageType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 43))) {
                // Replaces the default params with centered ones of the same size.
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
            } else {
                pageType = HexDecryptUtils.decrypt(new byte[]{}, 172);
                // A top offset past the screen height is an error. If only the bottom edge
                // overflows, the height is clipped and x is recentred. For a 1080 x 1920 screen
                // with y=1500, height=600 and width=800, 2100 > 1920 gives height=420 and
                // x=(1080-800)/2=140.
                if (y > size.getSecond()) {
                    controller2.reportError(HexDecryptUtils.decrypt(new byte[]{}, 20), HexDecryptUtils.decrypt(new byte[]{}, 174), "", "");
                    return false;
                } else if (y + height > size.getSecond()) {
                    height = size.getSecond() - y;
                    x = (size.getFirst() - width) / 2;
                }
                if (TextUtils.equals(bannerStyle, Base64DecryptUtils.decrypt(new byte[]{}, 132))) {
                    // Enforces a 240 dp minimum width. When the width is smaller, width and height
                    // both become 240 dp, which overrides any clipped height from above.
                    if (width < DensityUtils.dp2px(SdkManager.getInstance().getContext(), 240)) {
                        width = height = DensityUtils.dp2px(SdkManager.getInstance().getContext(), 240);
                    }
                }
                params.width = width;
                params.height = height;
                params.topMargin = y;
                params.leftMargin = x;
                if (TextUtils.equals(bannerStyle, Base64DecryptUtils.decrypt(new byte[]{}, 60))) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                    // Sets the height to 90% of the width on both rootView and this view's params,
                    // for example width 800 gives 720. The cast holds because getImage added
                    // rootView with FrameLayout params.
                    params.height = layoutParams.height = (int) (width * 0.9);
                    rootView.setLayoutParams(layoutParams);
                }

                // Writes the adjusted geometry back into the controller under separate keys, so
                // later readers see the final values rather than the requested ones.
                controller2.putParam(HexDecryptUtils.decrypt(new byte[]{}, 244), "" + width);
                controller2.putParam(Base64DecryptUtils.decrypt(new byte[]{}, 219), "" + height);
                controller2.putParam(HexDecryptUtils.decrypt(new byte[]{}, 184), "" + x);
                controller2.putParam(HexDecryptUtils.decrypt(new byte[]{}, 51), "" + y);

                if (TextUtils.equals(bannerStyle, HexDecryptUtils.decrypt(new byte[]{}, 94)) || TextUtils.equals(bannerStyle, Base64DecryptUtils.decrypt(new byte[]{}, 32))) {
                    int padding1 = DensityUtils.dp2px(getContext(), 5);
                    bannerLayout.setPadding(padding1, padding1, padding1, padding1);
                    bannerLayout.setBackgroundResource(R.drawable.banner_frame_bg);
                    adLabelIcon.setVisibility(View.VISIBLE);
                }
                ViewGroup.LayoutParams layoutParams = zoomView.getLayoutParams();
                // When EventRouter reports no support for the current activity, zoomView is also
                // forced to a 1.0 aspect ratio with resize mode 0. Both paths give it full width.
                if (!EventRouter.isSupported(SdkManager.getInstance().getCurrentActivity())) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    zoomView.setAspectRatio(1.0f);
                    zoomView.setResizeMode(0);
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                zoomView.setLayoutParams(layoutParams);
            }
            // Reached only on success; every failure path returns false without changing this
            // view's params.
            this.setLayoutParams(params);
            return true;
        } catch (Exception ex) {
            // Any exception inside the try block is reported to the controller and logged with the
            // ad id, and the view is treated as unusable.
            controller2.reportError(HexDecryptUtils.decrypt(new byte[]{}, 129), Base64DecryptUtils.decrypt(new byte[]{}, 102), "", "");
            LogUtils.debugWithThrowable(logTag, HexDecryptUtils.decrypt(new byte[]{}, 229) + controller2.getAdId() + HexDecryptUtils.decrypt(new byte[]{}, 85), ex);
            return false;
        }
    }

    @Override
    public void drawSnapshot(Bitmap imageBitmap) {
        // Each call adds another ImageView to zoomView. FIT_CENTER scales the bitmap to fit while
        // keeping its aspect ratio.
        ImageView imageView = new ImageView(getContext());//新建一个ImageView用于填充背景图片
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(imageBitmap);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        zoomView.addView(imageView, params);
    }

    @Override
    public void addChild(View childView) {
        // The child keeps its own wrapped size and is centered within zoomView.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        zoomView.addView(childView, params);
        LayoutHelper.waitForLayout(childView);
    }

    /**
     * Listeners are attached only to icons that exist. In the plain FrameLayout branch, only the
     * click listener on this view itself is set. The logo, the ad label and the close button all
     * call onAdShown.
     */
    public final void bindClickListeners() {
        if (logoView != null) {
            logoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAdShown();
                }
            });
        }
        if (adLabelIcon != null) {
            adLabelIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAdShown();
                }
            });
        }

        if (hintIcon != null) {
            // Returning true consumes every touch on the hint icon, so the event stops there and
            // no click fires for it; each event is only logged.
            hintIcon.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    LogUtils.info(logTag,HexDecryptUtils.decrypt(new byte[]{}, 10));
                    return true;
                }
            });
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.info(logTag,Base64DecryptUtils.decrypt(new byte[]{}, 249));
                    onAdShown();
                }
            });
        }
        // consumes clicks on the ad view itself
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * The value is used as dp for both width and height. Only when it is 10 or less, which from
     * getKeywords' clamp means exactly 10, are the params rebuilt with fixed 22 px top and left
     * margins.
     */
    public final void resizeCloseButton(float right) {
        if (right <= 10) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(closeButton.getLayoutParams());
            layoutParams.setMargins(22,22,0,0);
            closeButton.setLayoutParams(layoutParams);
        }
        // The width and height are changed in place on the existing params, so requestLayout is
        // needed for them to take effect.
        closeButton.getLayoutParams().width = DensityUtils
                .dp2px(SdkManager.getInstance().getApplication(), right);
        closeButton.getLayoutParams().height = DensityUtils
                .dp2px(SdkManager.getInstance().getApplication(), right);
        closeButton.requestLayout();
    }

    @Override
    public void onClick() {
        // Normalizes the style the same way as getKeywords, so the comparison below ignores case.
        String bannerStyle = "";
        if (!TextUtils.isEmpty(controller2.getBannerStyle())) {
            bannerStyle = controller2.getBannerStyle().toLowerCase();
        }
        // The button grows only for one banner style, after getKeywords has set hasReward, and
        // only when pageType matches the constant (the fallback branch may have set it). It then
        // becomes 20 dp, the largest size the clamp allows.
        if (TextUtils.equals(bannerStyle, HexDecryptUtils.decrypt(new byte[]{}, 183))) {
            if (hasReward) {
                if (HexDecryptUtils.decrypt(new byte[]{}, 247).equals(pageType)) {
                    LogUtils.info(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 235));
                    resizeCloseButton(20);
                }
            }
        }
    }



}
