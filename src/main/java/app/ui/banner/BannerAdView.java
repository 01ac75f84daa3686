/*
 * Builds a banner ad view from a NativeAdData2 model. bindModel picks one of three sources: the
 * model's own media view, an image already on the model, or an image loaded asynchronously using
 * the key from getCtaText. Once something is shown, it applies any pending layout state from the
 * state field and calls notifyAdLoaded. notifyAdLoaded records the load on controller2 and hands
 * the view either to the caller's AdViewListener or to AdManager2's cache. addContentViews,
 * createImageView and getDisplayDuration are helpers for building child views and reading
 * configuration.
 */
package app.ui.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.dgrj.mig.R;

import app.ad.nativead.data.BaseAdData;
import app.ad.nativead.data.NativeAdData2;
import app.ad.nativead.data.NativeAdView;
import app.asset.util.LogUtils;
import app.cache.bitmap.BitmapCache;
import app.core.toast.DensityUtils;
import ads.core.AdInfo;
import ads.core.AdManager2;
import ads.core.AdViewListener;

import java.util.List;

public abstract class BannerAdView extends AbstractOverlayView {

    public BannerAdView(Context context, NativeAdData2 nativeAdData) {
        this(context, null, nativeAdData);
    }

    public BannerAdView(Context context, AttributeSet attrs, NativeAdData2 nativeAdData) {
        this(context, attrs, 0, nativeAdData);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr, NativeAdData2 nativeAdData) {
        super(context, attrs, defStyleAttr, nativeAdData);
    }

    /**
     * Adds an optional title label and a logo of fixed 15dp height to the given row; it does
     * nothing when model is null.
     */
    public void addContentViews(LinearLayout contentLayout) {
        if (model == null) {
            return;
        }
        if (!TextUtils.isEmpty(model.getTitle())) {
            TextView titleTextView = new TextView(getContext());
            titleTextView.setId(R.id.tv_source);
            titleTextView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 255)));
            titleTextView.setText(model.getTitle());
            titleTextView.setPadding(DensityUtils.dp2px(getContext(), 5), 0, DensityUtils.dp2px(getContext(), 5), 0);
            titleTextView.setGravity(Gravity.CENTER);
            titleTextView.setTextColor(Color.WHITE);
            titleTextView.setTextSize(10);
            titleTextView.setText(model.getTitle());
            LinearLayout.LayoutParams titleLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentLayout.addView(titleTextView, titleLayout);
        }

        int logoHeight = DensityUtils.dp2px(getContext(), 15);
        ImageView logo = new ImageView(getContext());
        int logoWidth;
        // The logo width keeps the icon's aspect ratio at the fixed height. For example, a 60x20
        // icon at density 2 gives a height of 30px and a width of 30*60/20 = 90px. Without an
        // icon, a 30dp-wide placeholder drawable is used.
        if (model.getIcon() != null) {
            logoWidth = logoHeight * model.getIcon().getWidth() / model.getIcon().getHeight();
            logo.setImageBitmap(model.getIcon());
        } else {
            logoWidth = DensityUtils.dp2px(getContext(), 30);
            logo.setImageResource(R.drawable.qey);
        }
        logo.setId(R.id.lnz);
        LinearLayout.LayoutParams logoLayout = new LinearLayout.LayoutParams(logoWidth, DensityUtils.dp2px(getContext(), 15));
        logoLayout.leftMargin = DensityUtils.dp2px(getContext(), 10);
        contentLayout.addView(logo, logoLayout);
    }

    /**
     * A media view is first detached from any old parent, since a View can have only one parent.
     * An image already on the model is drawn synchronously. Otherwise the image is fetched by key,
     * and the finishing steps run inside the load callback instead. isShown gates the shared
     * finishing block at the end.
     */
    @Override
    public void bindModel(AdViewListener adViewListener) {
        View originMediaView = model.getMediaView();
        if (originMediaView != null) {
            if (originMediaView.getParent() != null) {
                ((ViewGroup) originMediaView.getParent()).removeView(originMediaView);
            }
            isShown = true;
            addChild(originMediaView);
        } else {
            String imgKey = getCtaText();
            if (model.getImage() == null) {
                if (!TextUtils.isEmpty(imgKey)) {
                    // This callback runs after bindModel has returned. On success it stores the
                    // bitmap on the model, so a later bind takes the synchronous path.
                    loadImage(imgKey, new BitmapCache.Callback() {
                        @Override
                        public void onError(String url, String err) {
                            if (controller2 == null) {
                                LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 42));
                                return;
                            }
                            // An index other than -1 sends the error through
                            // controller2.reportError. Index -1 instead sends a LOAD_FAILED event
                            // through AdInfo.report.
                            if (controller2.getIndex() != -1) {
                                controller2.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 64), err, "", "");
                            } else {
                                AdInfo.report(controller2.getParam(HexDecryptUtils.decrypt(new byte[]{}, 28)),
                                        AdInfo.AdSource.LOAD_FAILED, controller2.getExtras());
                            }
                        }

                        @Override
                        public void onSuccess(String url, Bitmap bitmap) {
                            if (controller2 == null) {
                                LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 91), HexDecryptUtils.decrypt(new byte[]{}, 15));
                                return;
                            }
                            // Null and recycled bitmaps are reported and dropped, so drawSnapshot
                            // and model.setImage only receive a usable bitmap.
                            if (bitmap == null) {
                                controller2.reportError(HexDecryptUtils.decrypt(new byte[]{}, 181), Base64DecryptUtils.decrypt(new byte[]{}, 42), "", "");
                                return;
                            }
                            if (bitmap.isRecycled()) {
                                controller2.reportError(HexDecryptUtils.decrypt(new byte[]{}, 212), HexDecryptUtils.decrypt(new byte[]{}, 218), "", "");
                                return;
                            }

                            model.setImage(bitmap);
                            isShown = true;
                            drawSnapshot(bitmap);

                            /**如果已经配置了layoutParams,则立刻执行*/
                            if (state != null) {
                                applyLayoutParams(state.build());
                            }
                            notifyAdLoaded(adViewListener, getTitle());
                        }
                    });
                } else {//没有可加载的图片地址
                    // With no key there is nothing to load. The failure is reported the same way
                    // as a load error, split on controller2's index.
                    if (controller2.getIndex() != -1) {
                        controller2.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 29),
                                Base64DecryptUtils.decrypt(new byte[]{}, 224), "", "");
                    } else {
                        AdInfo.report(controller2.getParam(Base64DecryptUtils.decrypt(new byte[]{}, 110)),
                                AdInfo.AdSource.LOAD_FAILED, controller2.getExtras());
                    }
                }
                // Returns so the finishing block below does not notify listeners before the
                // asynchronous load completes.
                return;
            } else {
                isShown = true;
                drawSnapshot(model.getImage());
            }
        }

        /**如果已经配置了layoutParams,则立刻执行*/
        if (isShown) {
            // Covers the synchronous paths, where the layout state may already be present when the
            // image or media view is added.
            if (state != null) {
                applyLayoutParams(state.build());
            }
            notifyAdLoaded(adViewListener, getTitle());
        }
    }

    /**
     * Picks the first non-empty keyword and otherwise falls back to the description. For example,
     * keywords ["", "x"] give "x", and a null or empty list gives the description. Returns null
     * when model is null; bindModel uses the result as the image URL.
     */
    public String getCtaText() {
        String imgKey = null;
        if (model != null) {
            List<String> keywords = model.getKeywords();
            if (keywords != null && keywords.size() > 0) {
                for (String keyword : keywords) {
                    if (!TextUtils.isEmpty(keyword)) {
                        imgKey = keyword;
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(imgKey)) {
                imgKey = model.getDescription();
            }
        }
        return imgKey;
    }

    /**
     * Uses two separate try blocks, so an exception from attachOverlay is logged and layoutInGroup
     * still runs. Both calls use the view returned by state.onAdShown() and its layout params.
     */
    public void applyLayoutParams(NativeAdView state) {
        try {
            // The cast requires FrameLayout.LayoutParams; a ClassCastException here is caught and
            // logged below.
            model.attachOverlay(state, childViews, (FrameLayout.LayoutParams) state.onAdShown().getLayoutParams());
        } catch (Exception e) {
            LogUtils.debugWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 188), Base64DecryptUtils.decrypt(new byte[]{}, 204), e);
        }

        try {
            // This call needs the view to be a ViewGroup; otherwise the cast fails and is caught
            // by this block.
            model.layoutInGroup((ViewGroup) state.onAdShown(), childViews, state.onAdShown().getLayoutParams());
        } catch (Exception e) {
            LogUtils.debugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 244), HexDecryptUtils.decrypt(new byte[]{}, 169), e);
        }
    }

    /**
     * A negative configured value becomes 1000, while zero and positive values pass through. For
     * example, -1 gives 1000 and 0 gives 0.
     */
    public int getDisplayDuration(AdInfo controller2) {
        int displayDuration = controller2.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 131));
        return displayDuration < 0 ? 1000 : displayDuration;
    }

    /**
     * 给数据模型设置一个空的 AdTag，textView 参数未使用
     *
     * @param textView 文本控件
     */
    public void bindTextClick(TextView textView) {
        model.setTag(new BaseAdData.AdTag() {
        });
    }

    /**
     * 加载图片
     *
     * @param url      图片url
     * @param callback 图片加载回调
     */
    public void loadImage(String url, BitmapCache.Callback callback) {
        // Delegates to the shared BitmapCache instance; the callback alone decides what happens
        // with the result or error.
        BitmapCache.getInstance3().load3(getContext(), url, callback);
    }

    /**
     * 广告加载完成的时候调用，没有回调时交给 AdManager2 保存
     *
     * @param adViewListener 广告接收器
     * @param myShowAdId     广告的myShowAdId
     */
    public void notifyAdLoaded(AdViewListener adViewListener, String myShowAdId) {
        // Load bookkeeping runs only when controller2 is set; the listener handoff below runs
        // either way.
        if (controller2 != null) {
            controller2.onLoadSuccess();
            controller2.onLoadFinished();

            // Success is reported unless a controller2 parameter equals a fixed string, compared
            // case-insensitively. Index -1 instead reports LOADED through AdInfo.report.
            if (controller2.getIndex() != -1) {
                if (!HexDecryptUtils.decrypt(new byte[]{}, 185).equalsIgnoreCase(controller2.getParam(HexDecryptUtils.decrypt(new byte[]{}, 72)))) {
                    controller2.reportSuccess();
                }
            } else {
                AdInfo.report(controller2.getParam(Base64DecryptUtils.decrypt(new byte[]{}, 39)),
                        AdInfo.AdSource.LOADED, controller2.getExtras());
            }
        }
        // Exceptions from attachView or addAdView are logged and swallowed, so they do not
        // propagate out of bindModel or the image load callback.
        try {
            if (null != adViewListener) {
                adViewListener.attachView(this, myShowAdId);
            } else {
                //没有回调，默认采用内部缓存的方式，
                AdManager2.getSingleton().addAdView(this, myShowAdId);
            }
        } catch (Exception e) {
            LogUtils.debugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 187), Base64DecryptUtils.decrypt(new byte[]{}, 233), e);
        }
    }

    /**
     * 创建图片
     *
     * @param context context
     * @param b       图片对象
     * @return 图片的imageView控件
     */
    public ImageView createImageView(Context context, Bitmap b) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the view while keeping the aspect ratio and crops any overflow. A null
        // bitmap gets a solid background color instead.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTag(HexDecryptUtils.decrypt(new byte[]{}, 241));
        if (b != null) {
            imageView.setImageBitmap(b);
        } else {
            imageView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 19)));
        }
        return imageView;
    }
}
