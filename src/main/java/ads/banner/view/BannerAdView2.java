/*
 * Builds a native banner ad view on top of BannerAdView. initLayout picks and inflates one of two
 * layouts from the controller's message type, and getImage then binds the child views and fills
 * their texts from the model. drawSnapshot or addChild then fills the media container with a
 * background, a snapshot image or a video, and a footer on top. notifyAdLoaded reveals the close
 * button after the display duration and starts a pulsing scale animation. cachedBitmap is shared
 * by the background path, drawSnapshot and onAdShown, which recycles it, and layoutMode from
 * initLayout steers formatText.
 */
package ads.banner.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.widget.AspectRatioView;
import com.yh.dgrj.mig.R;

import app.cache.bitmap.BitmapCache;
import app.asset.util.LogUtils;
import ads.core.AdViewListener;
import app.ad.nativead.data.BaseAdData;
import app.ad.nativead.data.NativeAdData2;
import app.ad.nativead.data.NativeAdView;
import app.ui.banner.BannerAdView;

public class BannerAdView2 extends BannerAdView {

  /**
   * Holds either the RGB_565 copy made in drawSnapshot or the bitmap loaded for the background,
   * and onAdShown recycles and clears it.
   */
  public Bitmap cachedBitmap;
  public TextView titleView;
  public TextView descView;
  public TextView actionView;
  public AspectRatioView mediaContainer;
  public ImageView closeView;
  public View contentView;
  /**
   * Created in getImage with the ad_footer id, which the builder registers as the desc id, but it
   * is only attached to the media container by drawSnapshot or addChild.
   */
  public LinearLayout footerLayout;
  public int layoutRes;
  /**
   * The message type from controller2, with any value other than 16 or 17 turned into 16 by
   * initLayout; formatText reads it.
   */
  public int layoutMode;

  public BannerAdView2(Context context, NativeAdData2 adData) {
    super(context, adData);
  }

  @Override
  public String getTitle() {
    return HexDecryptUtils.decrypt(new byte[] {}, 136);
  }

  @Override
  public void getImage() {
    // Must run first, because every findViewById below looks for ids inside the layout that
    // initLayout inflates.
    initLayout();
    contentView = findViewById(R.id.ad_content);
    // The builder records which child ids hold the body, media, desc, icon and title, and it is
    // kept in the inherited state field.
    NativeAdView.AdViewBuilder builder = new NativeAdView.AdViewBuilder(contentView);
    builder.setBodyId(R.id.ad_action);
    builder.setMediaId(R.id.ad_media);
    builder.setDescId(R.id.ad_footer);
    builder.setIconId(R.id.ad_desc);
    builder.setTitleId(R.id.ad_title);
    state = builder;
    closeView = findViewById(R.id.ad_close);
    footerLayout = new LinearLayout(getContext());
    descView = findViewById(R.id.ad_desc);
    mediaContainer = findViewById(R.id.ad_media);
    titleView = findViewById(R.id.ad_title);
    actionView = findViewById(R.id.ad_action);
    footerLayout.setOrientation(LinearLayout.HORIZONTAL);
    footerLayout.setId(R.id.ad_footer);
    // The content, media and action views always go into childViews, and the desc view is added
    // below only when the layout has one.
    childViews.add(contentView);
    childViews.add(mediaContainer);
    childViews.add(actionView);
    // The title view shows the model's CTA text, and when that is empty it is hidden with
    // INVISIBLE, so it keeps its space in the layout.
    String title = "";
    if (!TextUtils.isEmpty(model.getCtaText())) {
      title = model.getCtaText();
    }
    if (!TextUtils.isEmpty(title)) {
      titleView.setText(title);
    } else {
      titleView.setVisibility(INVISIBLE);
    }
    // The subtitle goes to the action view through formatText, and an empty subtitle is replaced
    // by a decoded constant that is formatted the same way.
    String cta = model.getSubtitle();
    if (!TextUtils.isEmpty(cta)) {
      cta = formatText(cta);
    } else {
      cta = formatText(HexDecryptUtils.decrypt(new byte[] {}, 239));
    }
    actionView.setText(cta);
    // The null check lets a layout without ad_desc skip the description entirely.
    if (descView != null) {
      String desc = "";
      if (!TextUtils.isEmpty(model.getDescription())) {
        desc = model.getDescription();
      } else {
        desc = HexDecryptUtils.decrypt(new byte[] {}, 97);
      }
      descView.setText(desc);
      childViews.add(descView);
    }
    bindListeners(actionView);
    // The close button stays hidden until notifyAdLoaded reveals it.
    closeView.setVisibility(INVISIBLE);
  }

  /**
   * With a bitmap, adds it full size with the mask drawable above it. Without one, getCtaText
   * serves as an image URL: if it is non-empty, an empty image and the mask are added at once and
   * filled when the load finishes, and otherwise the container gets a decoded background colour.
   */
  public final void addBackground(AspectRatioView view, Bitmap bitmap) {
    if (bitmap != null) {
      ImageView bg = createImageView(getContext(), bitmap);
      view.addView(bg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
      ImageView mask = new ImageView(getContext());
      mask.setScaleType(ImageView.ScaleType.FIT_XY);
      mask.setImageResource(R.drawable.ad_media_mask);
      view.addView(mask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    } else {
      String url = getCtaText();
      if (!TextUtils.isEmpty(url)) {
        ImageView bg = createImageView(getContext(), null);
        view.addView(bg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ImageView mask = new ImageView(getContext());
        mask.setScaleType(ImageView.ScaleType.FIT_XY);
        mask.setImageResource(R.drawable.ad_media_mask);
        view.addView(mask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        loadImage(url, new BitmapCache.Callback() {
          @Override
          public void onError(String url, String error) {
            // Both callbacks return early when controller2 is null, so a view released before the
            // load ends is left untouched.
            if (controller2 == null) {
              LogUtils.trace(Base64DecryptUtils.decrypt(new byte[] {}, 74), Base64DecryptUtils.decrypt(new byte[] {}, 151));
              return;
            }
            LogUtils.debug(Base64DecryptUtils.decrypt(new byte[] {}, 166), HexDecryptUtils.decrypt(new byte[] {}, 88) + error);
            view.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[] {}, 81)));
          }

          @Override
          public void onSuccess(String url, Bitmap bitmap) {
            if (controller2 == null) {
              LogUtils.trace(Base64DecryptUtils.decrypt(new byte[] {}, 212), Base64DecryptUtils.decrypt(new byte[] {}, 180));
              return;
            }
            if (bitmap == null) {
              LogUtils.debug(Base64DecryptUtils.decrypt(new byte[] {}, 42), HexDecryptUtils.decrypt(new byte[] {}, 135));
              view.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[] {}, 22)));
            } else {
              LogUtils.debug(Base64DecryptUtils.decrypt(new byte[] {}, 241), HexDecryptUtils.decrypt(new byte[] {}, 18));
              // The loaded bitmap is kept in cachedBitmap so that onAdShown can recycle it later.
              cachedBitmap = bitmap;
              bg.setImageBitmap(bitmap);
            }
          }
        });
      } else {
        view.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[] {}, 118)));
      }
    }
    LogUtils.debug(Base64DecryptUtils.decrypt(new byte[] {}, 59), HexDecryptUtils.decrypt(new byte[] {}, 240));
  }

  @Override
  public void onAdShown() {
    super.onAdShown();
    // The null and isRecycled checks keep repeated calls, such as a second close click, from
    // recycling the same bitmap twice.
    if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
      cachedBitmap.recycle();
      cachedBitmap = null;
    }
  }

  @Override
  public boolean getKeywords() {
    // Centres the view with match-parent size and always reports true.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    params.gravity = Gravity.CENTER;
    setLayoutParams(params);
    return true;
  }

  // In layout mode 16, four-character labels get a separator inserted in the middle.
  public final String formatText(String text) {
    // Traced: in mode 16, "ABCD" becomes "AB", then the decoded separator, then "CD". A three- or
    // five-character text, or any text in mode 17, comes back unchanged.
    if (!TextUtils.isEmpty(text) && text.length() == 4 && layoutMode == 16) {
      String left = text.substring(0, 2);
      String right = text.substring(2);
      text = left + HexDecryptUtils.decrypt(new byte[] {}, 226) + right;
    }
    return text;
  }

  public final void initLayout() {
    // The default branch has no break, so it falls into case 16. For example, type 5 becomes mode
    // 16, uses the type16 layout and reports an error to the controller.
    layoutMode = controller2.getMsgType();
    switch (layoutMode) {
      default:
        layoutMode = 16;
        controller2.setError(HexDecryptUtils.decrypt(new byte[] {}, 246), Base64DecryptUtils.decrypt(new byte[] {}, 205));
      case 16:
        layoutRes = R.layout.ad_banner_type16;
        break;
      case 17:
        layoutRes = R.layout.ad_banner_type17;
        break;
    }
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER;
    // The layout is inflated without a parent and then added with match-width, wrap-height,
    // centred params.
    addView(LayoutInflater.from(getContext()).inflate(layoutRes, null), params);
    setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[] {}, 240)));
  }

  @Override
  public void drawSnapshot(Bitmap bitmap) {
    ImageView mediaView = new ImageView(getContext());
    mediaView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    mediaView.setImageBitmap(bitmap);
    mediaView.setId(R.id.ad_image);
    FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    mediaParams.gravity = Gravity.CENTER;
    // The background uses a mutable RGB_565 copy, not the passed bitmap, and that copy is what
    // cachedBitmap and onAdShown own.
    cachedBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
    addBackground(mediaContainer, cachedBitmap);
    // The order of addView calls sets the stacking: background and mask first, then the FIT_CENTER
    // snapshot, then the footer in the bottom-right corner on top.
    mediaContainer.addView(mediaView, mediaParams);
    FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    contentParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
    mediaContainer.addView(footerLayout, contentParams);
    addContentViews(footerLayout);
  }

  @Override
  public void notifyAdLoaded(AdViewListener listener, String url) {
    super.notifyAdLoaded(listener, url);
    // A positive duration delays showing the close button by that many milliseconds on a Handler
    // bound to the calling thread's looper, and zero or less shows it at once.
    int countDownTime = getDisplayDuration(controller2);
    if (countDownTime > 0) {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          closeView.setVisibility(VISIBLE);
        }
      }, countDownTime);
    } else {
      closeView.setVisibility(VISIBLE);
    }
    View cta = contentView.findViewById(R.id.ad_button);
    AnimatorSet set = new AnimatorSet();
    // Each animator drives a property named by a decoded string from 1 to 0.8 and back, repeating
    // forever. The 1000 ms duration set on the AnimatorSet applies to both, and the set is stored
    // in the inherited animator field.
    ObjectAnimator animatorX = ObjectAnimator.ofFloat(cta, HexDecryptUtils.decrypt(new byte[] {}, 235), 1f, 0.8f, 1f);
    ObjectAnimator animatorY = ObjectAnimator.ofFloat(cta, Base64DecryptUtils.decrypt(new byte[] {}, 200), 1f, 0.8f, 1f);
    animatorX.setRepeatCount(ValueAnimator.INFINITE);
    animatorY.setRepeatCount(ValueAnimator.INFINITE);
    set.setDuration(1000);
    set.play(animatorX).with(animatorY);
    animator = set;
    animator.start();
  }

  public final void bindListeners(TextView cta) {
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
    BaseAdData.AdTag tag = new BaseAdData.AdTag() {
    };
    model.setTag(tag);
    // Stretch the inner frame until it covers the whole content view.
    contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Runs on every layout pass. If the frame is narrower or shorter than contentView, it is
        // given contentView's exact size, which causes another pass, and once it is at least as
        // large the listener removes itself. For example, content 720x300 with a 720x240 frame is
        // set to 720x300, and the next pass removes the listener.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.findViewById(R.id.ad_frame).getLayoutParams();
        int w = contentView.getWidth();
        int h = contentView.getHeight();
        View view = contentView.findViewById(R.id.ad_frame);
        int vw = view.getWidth();
        int vh = view.getHeight();
        if (vw < w || vh < h) {
          params.width = w;
          params.height = h;
          view.setLayoutParams(params);
        } else {
          contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
      }
    });
    closeView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // Closing goes through onAdShown, which runs the base behaviour and then recycles
        // cachedBitmap.
        BannerAdView2.this.onAdShown();
      }
    });
  }

  @Override
  public void addChild(View video) {
    FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    videoParams.gravity = Gravity.CENTER;
    // The media container's aspect ratio is fixed at 1.6 for video, no matter what size the video
    // has.
    float videoW = 1.6f;
    mediaContainer.setAspectRatio(videoW);
    LogUtils.debug(HexDecryptUtils.decrypt(new byte[] {}, 26), Base64DecryptUtils.decrypt(new byte[] {}, 37) + videoW);
    // The background comes from the model's image, or from the URL-loading path in addBackground
    // when that image is null.
    addBackground(mediaContainer, model.getImage());
    // A ConstraintLayout child is added without new params, so it keeps its own, while any other
    // view is stretched to match-parent and centred.
    if (video instanceof ConstraintLayout) {
      mediaContainer.addView(video);
    } else {
      mediaContainer.addView(video, videoParams);
    }
    FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    contentParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
    // The footer is added after the video, so it sits above it in the bottom-right corner.
    mediaContainer.addView(footerLayout, contentParams);
    addContentViews(footerLayout);
  }
}
