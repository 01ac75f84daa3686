/*
 * Builds a full-screen ad whose layout is chosen by the controller's message type and then filled
 * from the ad model. getImage inflates that layout, puts model text into its views, registers view
 * ids on an AdViewBuilder kept in the inherited state field, sizes the content for the screen
 * orientation and adds it to this view. drawSnapshot or addChild then stack the media image, an
 * overlay drawable and buttonRow inside mediaView3. getKeywords sets this view's own layout params
 * and an optional top offset. notifyAdLoaded reveals the overlay, at once or after a delay, and
 * starts an entry or pulse animation. The other methods read rootView, mediaView3, buttonRow,
 * closeButton and adType, which getImage sets, so getImage has to run before them.
 */
package ads.banner.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.widget.AspectRatioView;
import com.loading.LoadingView;
import com.yh.dgrj.mig.R;

import app.ad.nativead.data.NativeAdData2;
import app.ui.banner.BannerAdView;
import app.ad.nativead.data.NativeAdView.AdViewBuilder;
import ads.core.AdViewListener;
import app.asset.util.LogUtils;
import app.asset.util.StatusBarUtils;
import app.cache.bitmap.BitmapCache;
import app.core.toast.DensityUtils;

/**
 * Interstitial-style ad view whose layout is chosen by the slot type.
 */
public class AdSlotView extends BannerAdView {

    /** Default content layout. */
    public View rootView;

    /**
     * Layout view R.id.duz, which may be absent from some layouts, so every use is null-checked.
     * updateCloseButtonSize makes it INVISIBLE, and notifyAdLoaded makes it VISIBLE again after
     * the display duration.
     */
    public FrameLayout overlayLayout;
    /**
     * Media container, also registered as the builder's media id. updateOrientation sizes it, and
     * drawSnapshot and addChild stack image layers and buttonRow into it.
     */
    public AspectRatioView mediaView3;
    /**
     * View R.id.lop. For types 10, 12 and 14 its top margin is cleared, and in landscape the
     * pre-draw listener sets its width. Both steps cast its params, so they must be
     * RelativeLayout.LayoutParams for those types.
     */
    public View adContainer;
    /**
     * Looked up with R.id.du9, the same id given to setIconId, and it receives the model's CTA
     * text rather than a title.
     */
    public TextView titleView;
    public TextView bodyView;
    /**
     * View R.id.zzo. If the layout lacks it, this becomes the LoadingView's label. It shows the
     * subtitle, takes text clicks and is the target of the pulse animation.
     */
    public TextView ctaText2;
    /**
     * Sized per type by updateCloseButtonSize and enlarged by onClick for types 19 to 21. Clicking
     * it calls onAdShown.
     */
    public View closeButton;
    /**
     * Built in code as an empty horizontal row whose id matches the builder's desc id.
     * drawSnapshot or addChild pin it to the bottom-right corner of mediaView3.
     */
    public LinearLayout buttonRow;

    /**
     * Pixel size of the default display, refreshed by every updateOrientation call. screenHeight
     * is also the start value of the type 15 entry animation.
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * Layout resource picked by inflateLayoutForType. Several message types map to the same
     * layout.
     */
    public int layoutResId;
    /**
     * Message type taken from the controller. Types the switch does not list, 16 and 17 among
     * them, are turned into 3, so after inflation the checks for 9 to 17 only match 9 to 15.
     */
    public int adType;
    /**
     * Counts pre-draw passes of the landscape listener. It is reset to 0 each time
     * updateOrientation takes the landscape path.
     */
    public int preDrawCount;
    // 1 in portrait, 0 in landscape.
    public int portraitFlag;
    /**
     * Read from a controller parameter in getKeywords, and used only when it is positive and this
     * view has exactly one child.
     */
    public int extraTopMargin; // Extra top margin of the content.

    /**
     * Only passes the arguments to the superclass. The layout is built later, in getImage.
     */
    public AdSlotView(Context context, NativeAdData2 adInfo) {
        super(context, adInfo);
    }

    @Override
    public String getTitle() {
        // Returns a fixed string from the string helper, not a value taken from the model.
        return HexDecryptUtils.decrypt(new byte[]{}, 173);
    }

    @Override
    public void getImage() {
        // Must come first: it sets adType, layoutResId and rootView, and every step below reads
        // them.
        inflateLayoutForType();

        // Registers the ids of the ad's views on a builder that wraps rootView. Later steps
        // overwrite the icon, title and CTA ids on this same object depending on which views
        // exist.
        AdViewBuilder nativeViewBuilder = new AdViewBuilder(rootView);
        nativeViewBuilder.setMediaId(R.id.rue);
        nativeViewBuilder.setDescId(R.id.x3h);
        nativeViewBuilder.setBodyId(R.id.zzo);
        nativeViewBuilder.setIconId(R.id.du9);
        nativeViewBuilder.setTitleId(R.id.ufq);

        // The builder is stored before the id overrides below, so those later setter calls change
        // the stored object itself.
        this.state = nativeViewBuilder;

        // Lookups return null when a layout lacks a view. titleView, bodyView, ctaText2 and
        // overlayLayout are checked for null further on.
        titleView = (TextView) rootView.findViewById(R.id.du9);
        closeButton = rootView.findViewById(R.id.n6y);
        overlayLayout = (FrameLayout) rootView.findViewById(R.id.duz);
        mediaView3 = (AspectRatioView) rootView.findViewById(R.id.rue);
        bodyView = (TextView) rootView.findViewById(R.id.ufq);
        ctaText2 = (TextView) rootView.findViewById(R.id.zzo);

        if (ctaText2 == null) {
            // No plain CTA text view: use the loading view's label instead.
            LoadingView loadingView = (LoadingView) rootView.findViewById(R.id.jzr);
            ctaText2 = loadingView.getLabel();
            // Giving the label the id R.id.zzo makes the body id registered above, and the later
            // setTitleId(ctaText2.getId()), refer to this label.
            ctaText2.setId(R.id.zzo);
            loadingView.setThirdRingColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 239)));
            loadingView.setRingColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 154)));
        }

        // Empty here. It is added to mediaView3 only once drawSnapshot or addChild runs.
        buttonRow = new LinearLayout(getContext());
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setId(R.id.x3h);

        // Optional wrapper view. It stays null for layouts that lack R.id.ald.
        View l3Wrapper = rootView.findViewById(R.id.ald);
        adContainer = rootView.findViewById(R.id.lop);
        // The container and the media view are always added to the inherited childViews list. The
        // wrapper and ctaText2 are added only under the conditions below.
        childViews.add(adContainer);
        childViews.add(mediaView3);

        if (l3Wrapper != null) {
            // Types 9 and 10 share one layout. Type 9 keeps the wrapper and adds it to childViews,
            // while type 10 hides it with GONE and removes the container's top margin to close the
            // gap it leaves. Types 11/12 and 13/14 work the same way.
            if (adType == 10 || adType == 12 || adType == 14) {
                l3Wrapper.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
                layoutParams.topMargin = 0;
                adContainer.setLayoutParams(layoutParams);
            } else {
                childViews.add(l3Wrapper);
            }
        }

        // For type 15 the model description is used as an image address. A non-empty value shows
        // R.id.rkg, registers it as the CTA view and loads the bitmap into it asynchronously.
        if (adType == 15) {
            String wallpaperUrl = model.getDescription();
            if (!TextUtils.isEmpty(wallpaperUrl)) {
                ImageView ctaImageView = (ImageView) rootView.findViewById(R.id.rkg);
                ctaImageView.setVisibility(View.VISIBLE);
                nativeViewBuilder.setCtaId(R.id.rkg);
                // On success the bitmap is also kept in the inherited snapshot field. Load errors
                // are ignored, so the view stays visible without an image.
                BitmapCache.getInstance3().load3(getContext(), wallpaperUrl, new BitmapCache.Callback() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        if (ctaImageView != null) {
                            snapshot = bitmap;
                            ctaImageView.setImageBitmap(snapshot);
                        }
                    }

                    @Override
                    public void onError(String s, String s1) {}
                });
            }
        }

        // Each text has a fallback: brand becomes "" when missing, body uses a helper constant
        // when the CTA text is empty, and the second line uses another constant when the subtitle
        // is empty.
        String brand = !TextUtils.isEmpty(model.getBrand()) ? model.getBrand() : "";
        String body = !TextUtils.isEmpty(model.getCtaText()) ? model.getCtaText()
                : Base64DecryptUtils.decrypt(new byte[]{}, 136);
        String secondLineText = !TextUtils.isEmpty(model.getSubtitle()) ? model.getSubtitle()
                : Base64DecryptUtils.decrypt(new byte[]{}, 137);

        // The title view shows the CTA text (body). The icon id is registered again only when this
        // view exists.
        if (titleView != null) {
            if (!TextUtils.isEmpty(body)) {
                titleView.setText(body);
            }
            nativeViewBuilder.setIconId(R.id.du9);
        }

        // Runs when either text is present. Example: for type 1 with brand "" and body "Open",
        // brand becomes "Open". Types 3 and 6 always join body, a helper separator and brand, even
        // when brand is empty.
        if (!TextUtils.isEmpty(brand) || !TextUtils.isEmpty(body)) {
            if (adType == 3 || adType == 6) {
                // Prefix the brand with the body text.
                brand = body + HexDecryptUtils.decrypt(new byte[]{}, 205) + brand;
            } else {
                // Fall back to the body text if brand is empty.
                if (TextUtils.isEmpty(brand)) {
                    brand = body;
                }
            }
            // The combined brand text goes into bodyView, which is then registered as the title
            // view.
            if (bodyView != null) {
                bodyView.setVisibility(View.VISIBLE);
                bodyView.setText(brand);
                nativeViewBuilder.setTitleId(R.id.ufq);
            }
        }
        // This runs after the bodyView step, so when ctaText2 exists the builder's title id ends
        // up as its id and no longer R.id.ufq.
        if (ctaText2 != null) {
            childViews.add(ctaText2);
            ctaText2.setText(secondLineText);
            nativeViewBuilder.setTitleId(ctaText2.getId());
        }

        // updateCloseButtonSize also hides the overlay, which stays hidden until notifyAdLoaded.
        setupClickListeners();
        updateCloseButtonSize();

        // Starts as full width and wrapped height. In landscape updateOrientation changes it to
        // wrapped width and full height, so it has to run before the type-specific adjustments
        // below.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        updateOrientation(mediaView3, lp);

        // Type 15 fills the height and starts below the status bar. The other types are centred.
        if (adType == 15) {
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            lp.topMargin = StatusBarUtils.getStatusBarHeight(getContext());
        } else {
            lp.gravity = Gravity.CENTER;
            // Only in portrait. The placement is lowercased and compared with four helper
            // constants, and a match gives 10dp side margins. Any exception, such as a null
            // placement failing toLowerCase, leaves the margins at 0.
            if (portraitFlag == 1) {
                try {
                    String placement = controller2.getPlacement().toLowerCase();

                    if (TextUtils.equals(placement, HexDecryptUtils.decrypt(new byte[]{}, 206))
                            || TextUtils.equals(placement, HexDecryptUtils.decrypt(new byte[]{}, 35))
                            || TextUtils.equals(placement, HexDecryptUtils.decrypt(new byte[]{}, 157))
                            || TextUtils.equals(placement, Base64DecryptUtils.decrypt(new byte[]{}, 114))) {
                        // These placements get margins on the left and right.
                        lp.leftMargin = lp.rightMargin = DensityUtils.dpToPx(getContext(), 10);
                    }

                } catch (Exception e) {}
            }
        }
        // rootView has no parent yet, because it was inflated with a null root, so it can be added
        // here with these params.
        addView(rootView, lp);
    }

    /**
     * Called from addChild for type 15. It pushes the media view 44dp further down, lets R.id.o1k
     * wrap its height with weight 0 and makes R.id.jto fill the height. The casts require
     * RelativeLayout params on the media view and LinearLayout params on both panels.
     */
    public final void applyLandscapeLayout(AspectRatioView mediaView) {
        RelativeLayout.LayoutParams myParams =
                (RelativeLayout.LayoutParams) mediaView.getLayoutParams();
        // Added to the existing margin, so each call moves the media view another 44dp down.
        myParams.topMargin = myParams.topMargin + DensityUtils.dpToPx(getContext(), 44);
        mediaView.setLayoutParams(myParams);

        RelativeLayout left = (RelativeLayout) rootView.findViewById(R.id.o1k);
        LinearLayout.LayoutParams myParams2 = (LinearLayout.LayoutParams) left.getLayoutParams();
        myParams2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        myParams2.weight = 0.0F;
        left.setLayoutParams(myParams2);

        RelativeLayout right = (RelativeLayout) rootView.findViewById(R.id.jto);
        LinearLayout.LayoutParams myParams3 = (LinearLayout.LayoutParams) right.getLayoutParams();
        myParams3.height = FrameLayout.LayoutParams.MATCH_PARENT;
        right.setLayoutParams(myParams3);
    }

    /**
     * Reads the default display's pixel size, treats the screen as landscape only when width is
     * greater than height (a square screen counts as portrait), and passes the resulting flag to
     * the media view. In landscape it also fixes the root params and installs a pre-draw listener
     * that sizes the container.
     */
    public final void updateOrientation(AspectRatioView mediaView, FrameLayout.LayoutParams lp) {
        WindowManager windowManager =
                (WindowManager) getContext().getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 95));
        DisplayMetrics dm = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        if (screenWidth > screenHeight) {
            // Landscape.
            LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 180), HexDecryptUtils.decrypt(new byte[]{}, 186));
            portraitFlag = 0;

            // In landscape the media view fills its parent's height. Its width is worked out later
            // by the pre-draw listener from its measured size.
            ViewGroup.LayoutParams mediaViewLP = mediaView.getLayoutParams();
            mediaViewLP.height = FrameLayout.LayoutParams.MATCH_PARENT;
            mediaView.setLayoutParams(mediaViewLP);

        } else {
            // Portrait.
            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 36), Base64DecryptUtils.decrypt(new byte[]{}, 2));
            portraitFlag = 1;
        }
        mediaView.setOrientationMode(portraitFlag);

        if (portraitFlag == 0) {

            // Only the width is wrapped here. The pre-draw listener later sets adContainer to an
            // exact pixel width.
            lp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 222), HexDecryptUtils.decrypt(new byte[]{}, 14));
            preDrawCount = 0;
            // For types 2 and 5, R.id.nqo wraps its width when that view exists.
            if (adType == 2 || adType == 5) {
                View xl = rootView.findViewById(R.id.nqo);
                if (xl != null) {
                    ViewGroup.LayoutParams xlLP = xl.getLayoutParams();
                    xlLP.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    xl.setLayoutParams(xlLP);
                }
            }

            // The body runs three times: with preDrawCount at 0 and at 1 the listener stays, and
            // at 2 it is removed but the body still runs once more. Returning false cancels each
            // of those draw passes, so the new sizes are measured before anything is drawn.
            mediaView.getViewTreeObserver()
                     .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                         @Override
                         public boolean onPreDraw() {
                             // Stop listening once more than one pass has run.
                             if (preDrawCount > 1) {
                                 mediaView.getViewTreeObserver()
                                          .removeOnPreDrawListener(this);
                             }
                             // This lp is adContainer's own params and hides the root lp passed
                             // in.
                             ViewGroup.LayoutParams lp = adContainer.getLayoutParams();
                             if (lp != null) {
                                 int pl = adContainer.getPaddingLeft();
                                 int pr = adContainer.getPaddingRight();
                                 // Container width follows the media view width plus padding.
                                 int width;
                                 // Types 9 to 17 add 10dp on each side. Example: padding 8+8,
                                 // media width 600 and 10dp = 30px give 8+8+600+60 = 676.
                                 if (adType >= 9 && adType <= 17) {
                                     width = pl + pr + mediaView.getWidth()
                                             + DensityUtils.dpToPx(getContext(), 10) * 2;
                                 } else {
                                     width = pl + pr + mediaView.getWidth();
                                 }
                                 // Target container width, 90% of the root's height using integer
                                 // arithmetic: a 1000px root gives 900.
                                 int mWidth = rootView.getHeight() * 9 / 10;
                                 ViewGroup.LayoutParams mediaViewLP = mediaView.getLayoutParams();
                                 LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 50),
                                                HexDecryptUtils.decrypt(
                                                        new byte[]{}, 5) + width + HexDecryptUtils.decrypt(
                                                        new byte[]{},
                                                        123) + mediaView.getHeight()
                                                + Base64DecryptUtils.decrypt(new byte[]{}, 225)
                                                + mediaView.getAspectRatio());
                                 LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 3),
                                                HexDecryptUtils.decrypt(
                                                        new byte[]{}, 120) + width + Base64DecryptUtils.decrypt(
                                                        new byte[]{},
                                                        195) + mWidth);
                                 // If container width is less than 90% of the root height.
                                 if (width < mWidth) {
                                     if (adType >= 9 && adType <= 17) {
                                         mediaViewLP.width =
                                                 mWidth - pl - pr - DensityUtils.dpToPx(
                                                         getContext(),
                                                         10)
                                                         * 2;
                                     } else {
                                         mediaViewLP.width = mWidth - pl - pr;
                                     }
                                     LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 134),
                                                    HexDecryptUtils.decrypt(new byte[]{}, 254)
                                                            + mediaViewLP.width);
                                     mediaView.setAspectRatio((float) mediaViewLP.width / mediaView.getHeight());
                                     mediaView.setLayoutParams(mediaViewLP);
                                     width = mWidth;
                                 } else {
                                     // The container is already wide enough. The measured ratio is
                                     // checked against the stored ratio with a tolerance of 1.
                                     // Example: with a stored 1.6, a 1000x400 media (2.5) is left
                                     // unchanged, while 1200x400 (3.0) is cut back to 400*1.6 =
                                     // 640.
                                     float sizeRatio = (float) mediaView.getWidth() / mediaView.getHeight();
                                     // Size ratio is off the set aspect ratio by more than 1.
                                     if (mediaView.getAspectRatio() != 0.0F
                                             && (sizeRatio > (mediaView.getAspectRatio() + 1.0F)
                                             || sizeRatio < (mediaView.getAspectRatio() - 1.0F))) {
                                         Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 141),
                                               Base64DecryptUtils.decrypt(new byte[]{},
                                                                          169) + mediaView.getAspectRatio());
                                         mediaViewLP.width = (int) (mediaView.getHeight() * mediaView.getAspectRatio());
                                         // The stored ratio is cleared after the width is fixed,
                                         // so a later pass that reaches this else branch takes the
                                         // zero-ratio case and stores 1.6.
                                         mediaView.setAspectRatio(0.0F);
                                         mediaView.setLayoutParams(mediaViewLP);
                                         if (adType >= 9 && adType <= 17) {
                                             width = pl + pr + mediaViewLP.width + DensityUtils.dpToPx(
                                                     getContext(), 10) * 2;
                                         } else {
                                             width = pl + pr + mediaViewLP.width;
                                         }
                                     }
                                     // No aspect ratio set: fall back to 1.6.
                                     else if (mediaView.getAspectRatio() == 0.0) {
                                         Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 253),
                                               Base64DecryptUtils.decrypt(new byte[]{}, 255)
                                                       + mediaView.getAspectRatio());
                                         mediaViewLP.width = (int) (mediaView.getHeight() * 1.6);
                                         mediaView.setAspectRatio(1.6F);
                                         mediaView.setLayoutParams(mediaViewLP);
                                         Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 160),
                                               Base64DecryptUtils.decrypt(new byte[]{},
                                                                          11) + mediaViewLP.width + Base64DecryptUtils.decrypt(
                                                       new byte[]{},
                                                       35) + mediaViewLP.height);
                                         if (adType >= 9 && adType <= 17) {
                                             width = pl + pr + mediaViewLP.width + DensityUtils.dpToPx(
                                                     getContext(), 10) * 2;
                                         } else {
                                             width = pl + pr + mediaViewLP.width;
                                         }
                                     } else if (mediaView.getAspectRatio() == 0.0) {
                                         LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 186),
                                                       HexDecryptUtils.decrypt(
                                                               new byte[]{}, 108) + mediaView.getAspectRatio());
                                         mediaViewLP.width = (int) (mediaView.getHeight() * 1.6);
                                         mediaView.setAspectRatio(1.6F);
                                         mediaView.setLayoutParams(mediaViewLP);
                                         LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 11),
                                                       Base64DecryptUtils.decrypt(
                                                               new byte[]{}, 113) + mediaViewLP.width + Base64DecryptUtils.decrypt(
                                                               new byte[]{},
                                                               43) + mediaViewLP.height);
                                         if (adType >= 9 && adType <= 17) {
                                             width = pl + pr + mediaViewLP.width + DensityUtils.dpToPx(
                                                     getContext(), 10) * 2;
                                         } else {
                                             width = pl + pr + mediaViewLP.width;
                                         }
                                     } else if (mediaView.getAspectRatio() == 0.0) {
                                         LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 104),
                                                       Base64DecryptUtils.decrypt(new byte[]{},
                                                                                  191) + mediaView.getAspectRatio());
                                         mediaViewLP.width = (int) (mediaView.getHeight() * 1.6);
                                         mediaView.setAspectRatio(1.6F);
                                         mediaView.setLayoutParams(mediaViewLP);
                                         LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 106),
                                                       HexDecryptUtils.decrypt(new byte[]{}, 12)
                                                               + mediaViewLP.width + Base64DecryptUtils.decrypt(
                                                               new byte[]{},
                                                               97) + mediaViewLP.height);
                                         if (adType >= 9 && adType <= 17) {
                                             width = pl + pr + mediaViewLP.width + DensityUtils.dpToPx(
                                                     getContext(), 10) * 2;
                                         } else {
                                             width = pl + pr + mediaViewLP.width;
                                         }
                                     }
                                 }
                                 // The container gets the pixel width worked out above and the
                                 // full height, and the listener's next pass measures against
                                 // that.
                                 lp.width = width;
                                 lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
                                 adContainer.setLayoutParams(lp);
                             }
                             preDrawCount++;
                             return false;
                         }
                     });

        }
    }

    /**
     * Inflates the appropriate layout based on ad type.
     */
    public final void inflateLayoutForType() {
        // Type comes from the controller. Every later type check reads the value chosen here,
        // including the fallback to 3.
        adType = controller2.getMsgType();

        // Layouts shared by several types: 9/10, 11/12 with 24 to 26, 13/14, and 3 with 19 to 23.
        // Any other value is reported to the controller and handled as type 3.
        switch (adType) {
            case 1:
                layoutResId = R.layout.mqq;
                break;
            case 2:
                layoutResId = R.layout.m5;
                break;
            case 3:
                layoutResId = R.layout.fbf;
                break;
            case 4:
                layoutResId = R.layout.rib;
                break;
            case 5:
                layoutResId = R.layout.xoh;
                break;
            case 6:
                layoutResId = R.layout.jbb;
                break;
            case 7:
                layoutResId = R.layout.umv;
                break;
            case 8:
                layoutResId = R.layout.pik;
                break;
            case 9:
            case 10:
                layoutResId = R.layout.i2f;
                break;
            case 11:
            case 12:
                layoutResId = R.layout.d7n;
                break;
            case 13:
            case 14:
                layoutResId = R.layout.th3;
                break;
            case 15:
                layoutResId = R.layout.spf;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                layoutResId = R.layout.fbf;
                break;
            case 24:
            case 25:
            case 26:
                layoutResId = R.layout.d7n;
                break;
            default:
                controller2.reportError(HexDecryptUtils.decrypt(new byte[]{}, 75),
                                   Base64DecryptUtils.decrypt(
                                           new byte[]{}, 171));
                adType = 3;
                layoutResId = R.layout.fbf;
        }

        // Inflated with a null parent, so the layout attributes of the XML root are not applied.
        // getImage supplies its own params when it adds this view.
        rootView = LayoutInflater.from(getContext())
                                 .inflate(layoutResId, null);

        setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 16)));
    }

    /**
     * Stacks an image view and the R.drawable.xv overlay into mediaView. Later children draw on
     * top, so the overlay covers the image. With a null image it adds a placeholder, loads the
     * image from getCtaText() asynchronously and fills the placeholder when loading succeeds.
     */
    public final void setupMediaView(AspectRatioView mediaView, Bitmap image) {

        if (image != null) {
            float width = image.getWidth();
            float height = image.getHeight();

            if (portraitFlag == 1) {
                // In portrait, types 9 to 17 always get the image and overlay layers without any
                // ratio change.
                if (adType >= 9 && adType <= 17) {
                    mediaView.addView(
                            createImageView(getContext(), image),
                            new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT));

                    ImageView marginView = new ImageView(getContext());
                    marginView.setScaleType(ImageView.ScaleType.FIT_XY);
                    marginView.setImageResource(R.drawable.xv);
                    mediaView.addView(marginView, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                } else if (width / height < (1080f / 648f) || width < 150 || height < 150) {
                    // Aspect ratio < 1.67, or width/height < 150.

                    LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 221),
                                   Base64DecryptUtils.decrypt(new byte[]{}, 143) + (1080f / 648f));
                    // Portrait images narrower than 1080:648 (about 1.667), or smaller than 150px
                    // on either side, are centre-cropped into a 1080:648 frame. Example: 600x600
                    // has a ratio of 1.0, so it is framed. A 1200x600 image (2.0) gets no layers
                    // at all in this branch.
                    mediaView.setAspectRatio(1080f / 648f);

                    ImageView marginView = createImageView(getContext(), image);
                    marginView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    mediaView.addView(marginView, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));

                    marginView = new ImageView(getContext());
                    marginView.setScaleType(ImageView.ScaleType.FIT_XY);
                    marginView.setImageResource(R.drawable.xv);
                    mediaView.addView(marginView, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                }
            } else {
                // In landscape the image and overlay are always added, with no ratio adjustment.
                mediaView.addView(
                        createImageView(getContext(), image),
                        new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT));

                ImageView marginView = new ImageView(getContext());
                marginView.setScaleType(ImageView.ScaleType.FIT_XY);
                marginView.setImageResource(R.drawable.xv);

                mediaView.addView(marginView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
            }

        } else {
            // With no bitmap, the text from getCtaText() is used as the image path. An empty path
            // only sets a background colour.
            String imgPath = getCtaText();
            if (!TextUtils.isEmpty(imgPath)) {
                ImageView marginView = createImageView(getContext(), null);

                mediaView.addView(marginView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));

                ImageView cornerView = new ImageView(getContext());
                cornerView.setScaleType(ImageView.ScaleType.FIT_XY);
                cornerView.setImageResource(R.drawable.xv);

                mediaView.addView(cornerView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));

                loadImage(imgPath, new BitmapCache.Callback() {
                    @Override
                    public void onError(String url, String err) {
                        // The controller is checked inside the callback because the load finishes
                        // later. With no controller the result is only logged.
                        if (controller2 == null) {
                            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 191), HexDecryptUtils.decrypt(
                                    new byte[]{}, 46));
                        } else {
                            LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 51),
                                           Base64DecryptUtils.decrypt(new byte[]{}, 205) + err);
                            mediaView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 90)));
                        }
                    }

                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        if (controller2 == null) {
                            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 58),
                                           HexDecryptUtils.decrypt(new byte[]{}, 93));
                        } else {
                            if (bitmap == null) {
                                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 155),
                                               Base64DecryptUtils.decrypt(new byte[]{}, 4));
                                mediaView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 26)));
                            } else {
                                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 245),
                                               Base64DecryptUtils.decrypt(new byte[]{}, 131));
                                // The loaded bitmap is saved to the model and shown in the
                                // placeholder added above. A null bitmap sets a background colour
                                // instead.
                                model.setImage(bitmap);
                                marginView.setImageBitmap(bitmap);
                            }
                        }
                    }
                });

            } else {
                mediaView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 221)));
            }
        }
        LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 203), Base64DecryptUtils.decrypt(new byte[]{}, 196));
    }

    @Override
    public boolean getKeywords() {

        // The parsed value becomes the content's top offset. A non-numeric parameter makes
        // Integer.parseInt throw out of this method.
        if (!TextUtils.isEmpty(controller2.getParam(HexDecryptUtils.decrypt(new byte[]{}, 64)))) {
            extraTopMargin = Integer.parseInt(
                    controller2.getParam(Base64DecryptUtils.decrypt(new byte[]{}, 232)));
        }

        // This view itself fills its parent and is centred, and the method returns true on every
        // path that does not throw.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;

        // Shift the content down by the configured margin.
        if (getChildCount() == 1 && extraTopMargin > 0) {
            // Applies only when rootView is the only child. It edits that child's existing params
            // object in place, centring it horizontally below the offset.
            FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) getChildAt(0).getLayoutParams();
            llp.gravity = Gravity.CENTER_HORIZONTAL;
            llp.topMargin = extraTopMargin;
        }

        setLayoutParams(lp);
        return true;
    }

    @Override
    public void drawSnapshot(Bitmap bitmap) {
        // Shows the snapshot bitmap above the media layers. It sets the media aspect ratio for
        // types outside 9 to 17, and for types other than 15 it also stacks a copied bitmap
        // underneath through setupMediaView. Then it pins buttonRow to the bottom-right corner.
        int imgWidth;
        int imgHeight;
        float sizeRatio;
        FrameLayout.LayoutParams lp;

        ImageView imageSnapshot = new ImageView(getContext());
        imageSnapshot.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageSnapshot.setImageBitmap(bitmap);
        imageSnapshot.setId(R.id.uui);
        imgWidth = bitmap.getWidth();
        imgHeight = bitmap.getHeight();
        lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // Only square images smaller than 150px keep their pixel size. Every other image fills the
        // media view and is fit-centred.
        if (imgWidth == imgHeight) {
            if (imgWidth < 150 || imgHeight < 150) {
                // Keep small square images at their own size.
                lp.width = imgWidth;
                lp.height = imgHeight;
            }
        }
        // Decide whether to set aspect ratio.
        if (adType >= 9 && adType <= 17) {
            // Types 9 to 17 keep the media view's ratio. Type 15 also gets 2dp side and 4dp top
            // and bottom padding with the R.drawable.jf6 background.
            if (adType == 15) {
                // Wallpaper padding and frame.
                int imgTb = DensityUtils.dpToPx(getContext(), 4);
                int imgLr = DensityUtils.dpToPx(getContext(), 2);
                imageSnapshot.setPadding(imgLr, imgTb, imgLr, imgTb);
                imageSnapshot.setBackgroundResource(R.drawable.jf6);
            }
        } else {
            // Other types take the bitmap's own ratio: 1280x720 gives 1.778. A zero-width bitmap
            // gives 0, and then 1.6 is used instead.
            sizeRatio = (float) imgWidth / imgHeight;
            if (sizeRatio == 0) {
                mediaView3.setAspectRatio(1.6f);
            } else {
                mediaView3.setAspectRatio(sizeRatio);
            }
        }
        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 165),
                       Base64DecryptUtils.decrypt(new byte[]{}, 66) + adType + HexDecryptUtils.decrypt(new byte[]{}, 10)
                               + mediaView3.getAspectRatio());
        if (adType != 15) {
            // A mutable RGB_565 copy is stored in the model and stacked into the media view. Type
            // 15 skips this, so its media view holds only the snapshot and buttonRow.
            Bitmap newBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
            model.setImage(newBitmap);
            setupMediaView(mediaView3, newBitmap);
        }
        // Added after the setupMediaView layers, so the snapshot draws above them.
        mediaView3.addView(imageSnapshot, lp);
        lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaView3.addView(buttonRow, lp);

        addContentViews(buttonRow);
    }

    public final void setupClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button calls onAdShown rather than a separate close method.
                onAdShown();
            }
        });

        bindTextClick(ctaText2);
        // Swallow clicks on the background.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
    }

    @Override
    public void notifyAdLoaded(AdViewListener listener, String otherInfo) {
        super.notifyAdLoaded(listener, otherInfo);
        // The duration is passed to postDelayed in milliseconds. A value of 0 or less shows the
        // overlay at once.
        int displayDuration = getDisplayDuration(controller2);
        if (displayDuration > 0) {
            // A Handler created without a looper uses the current thread's looper, so the overlay
            // is shown on the thread that called this method.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (overlayLayout != null) {
                        overlayLayout.setVisibility(View.VISIBLE);
                    }
                }
            }, displayDuration);
        } else {
            if (overlayLayout != null) {
                overlayLayout.setVisibility(View.VISIBLE);
            }
        }
        // Add animation.
        if (adType == 15) {
            View mediaContainer = rootView.findViewById(R.id.lop);
            animator = ObjectAnimator.ofFloat(mediaContainer,
                                               Base64DecryptUtils.decrypt(new byte[]{}, 188),
                                               new float[]{screenHeight, 0});
            animator.setDuration(500);
            animator.start();

        } else {
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(ctaText2, Base64DecryptUtils.decrypt(new byte[]{}, 216),
                                                           new float[]{1.0f, 0.8f, 1.0f});
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(ctaText2, Base64DecryptUtils.decrypt(new byte[]{}, 110),
                                                           new float[]{1.0f, 0.8f, 1.0f});

            // Repeat forever.
            scaleX.setRepeatCount(ObjectAnimator.INFINITE);
            scaleY.setRepeatCount(ObjectAnimator.INFINITE);

            set.setDuration(1000);
            set.play(scaleX).with(scaleY);

            animator = set;
            animator.start();
        }
    }

    public final void updateCloseButtonSize() {
        int padding = 0;
        // Close button size by type: 19 gets 11dp, 20 and 23 get 15dp, 21 gets 20dp and 22 gets
        // 10dp. Other types keep the size from the layout, and the placement check is skipped for
        // them.
        if (adType == 19) {
            padding = DensityUtils.dpToPx(getContext(), 11);
            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 220), HexDecryptUtils.decrypt(new byte[]{}, 102));
        } else if (adType == 20 || adType == 23) {
            padding = DensityUtils.dpToPx(getContext(), 15);
            LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 250),
                           HexDecryptUtils.decrypt(new byte[]{}, 234));
        } else if (adType == 21) {
            padding = DensityUtils.dpToPx(getContext(), 20);
            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 233), HexDecryptUtils.decrypt(new byte[]{}, 161));
        } else if (adType == 22) {
            padding = DensityUtils.dpToPx(getContext(), 10);
            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 218), HexDecryptUtils.decrypt(new byte[]{}, 217));
        } else {
            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 169), Base64DecryptUtils.decrypt(new byte[]{}, 129));
        }
        if (padding > 0) {
            try {
                ViewGroup.LayoutParams lp = closeButton.getLayoutParams();
                lp.width = padding;
                lp.height = padding;
                closeButton.setLayoutParams(lp);
                // Right-align the overlay for this placement.
                String placement = controller2.getPlacement()
                                         .toLowerCase();
                // For the placement that matches the helper constant, the overlay is right-aligned
                // by editing its LinearLayout params in place. An exception from the casts or a
                // null placement is printed and the rest of this block is skipped.
                if (!TextUtils.isEmpty(placement) && Base64DecryptUtils.decrypt(new byte[]{}, 172).equals(placement)) {
                    if (overlayLayout != null) {
                        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) overlayLayout.getLayoutParams();
                        llp.gravity = Gravity.RIGHT;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Initially not shown.
        if (overlayLayout != null) {
            // INVISIBLE keeps the overlay's space in the layout, so it appears later without
            // shifting other views. This runs for every type.
            overlayLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void addChild(View v) {
        // Used instead of drawSnapshot when a view is supplied. The ratio is fixed at 1.6, the
        // model image is layered in (or loaded, if the model has none), v goes on top and
        // buttonRow goes in the bottom-right corner.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        mediaView3.setAspectRatio(1.6f);
        LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 18),
                       Base64DecryptUtils.decrypt(new byte[]{}, 160) + 1.6F);
        setupMediaView(mediaView3, model.getImage());

        mediaView3.addView(v, lp);
        lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaView3.addView(buttonRow, lp);
        addContentViews(buttonRow);
        // Only type 15 gets the extra media offset and the panel sizing from applyLandscapeLayout.
        if (adType == 15) {
            applyLandscapeLayout(mediaView3);
        }
    }

    @Override
    public void onClick() {
        super.onClick();
        try {
            // After the base click handling, types 19 to 21 enlarge the close button to 25dp. Any
            // exception here is ignored.
            if (adType == 19 || adType == 20 || adType == 21) {
                int padding2 = DensityUtils.dpToPx(getContext(), 25);
                ViewGroup.LayoutParams lp2 = closeButton.getLayoutParams();
                lp2.width = padding2;
                lp2.height = padding2;
                closeButton.setLayoutParams(lp2);
                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 20),
                               Base64DecryptUtils.decrypt(new byte[]{}, 228));
            }
        } catch (Exception e) {}
    }
}
