/*
 * Builds a modal prompt dialog from layout resources that are looked up by name at runtime. The
 * constructor calls initViews, which picks one of two paths. If the first layout resolves, it
 * inflates it, lays out the body, image and close button for the screen's orientation and a stored
 * style, and makes the window transparent and full-screen. If not, it falls back to a centered,
 * wrap-content dialog built from a second layout. On both paths the buttons forward clicks to
 * listener fields that callers fill later through setPositiveListener and setNegativeListener, and
 * setProgress and setTitle update views that only the fallback path assigns.
 */
package app.device.params;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.dgrj.mig.R;

import app.asset.util.PrefsUtils;
import app.asset.util.LogUtils;
import app.core.toast.DensityUtils;

import java.text.DecimalFormat;

public class PromptDialog extends Dialog {
  /**
   * View references filled by initViews. The inflated path sets bodyLayout, mainImage,
   * messageText, rateText, closeButton, buttonLayout, topLayout and both buttons. The fallback
   * path sets percentText, iconView, titleText and both buttons, so the rest stay null there.
   */
  public LinearLayout bodyLayout;
  public LinearLayout buttonLayout;
  public ImageView closeButton;
  public ImageView iconView;
  public ImageView mainImage;
  public TextView messageText;
  /**
   * The button click wrappers read both listener fields at click time, not when the wrappers are
   * built, so a listener set after construction still takes effect.
   */
  public View.OnClickListener negativeListener = null;
  public View negativeButton;
  public View.OnClickListener positiveListener = null;
  public View positiveButton;
  public TextView percentText;
  public TextView rateText;
  public TextView titleText;
  public LinearLayout topLayout;

  /**
   * Resource ids resolved by name in the inflated path. getIdentifier yields 0 when no resource
   * matches. They are kept in fields because the layout rules added for the chosen style point at
   * them.
   */
  public int topLayoutId;
  public int bottomLayoutId;

  /**
   * Read from PrefsUtils with a default of 0. Only the values 0 and 1 change the layout; any other
   * value keeps the stacking given in the inflated XML.
   */
  public int layoutStyle;

  /**
   * Static accessors that the anonymous listeners below use to reach the enclosing dialog's
   * fields.
   */
  public static TextView getMessageText(final PromptDialog paramPromptDialog) {
    return paramPromptDialog.messageText;
  }

  public static View.OnClickListener getNegativeListener(final PromptDialog paramPromptDialog) {
    return paramPromptDialog.negativeListener;
  }

  public static View.OnClickListener getPositiveListener(final PromptDialog paramPromptDialog) {
    return paramPromptDialog.positiveListener;
  }

  /**
   * All view setup happens here, so a finished dialog comes back from the constructor. The
   * listener setters need the button fields initViews assigns, so they only work after
   * construction.
   */
  public PromptDialog(final Context paramContext, final int percent, final String message) {
    super(paramContext);
    initViews(paramContext, percent, message);
  }

  public void setNegativeListener(
      final View.OnClickListener paramOnClickListener) {
    // 0 and 8 are View.VISIBLE and View.GONE. Passing null hides the button and clears the
    // listener, and a non-null listener shows the button.
    byte b = 0;
    if (paramOnClickListener == null) {
      b = 8;
    }
    this.negativeButton.setVisibility(b);
    this.negativeListener = paramOnClickListener;
  }

  public void setPositiveListener(
          final View.OnClickListener paramOnClickListener) {
    // Same rule as the negative button: null gives GONE (8), anything else gives VISIBLE (0), and
    // the listener is stored for the click wrapper to call.
    byte b = 0;
    if (paramOnClickListener == null) {
      b = 8;
    }
    this.positiveButton.setVisibility(b);
    this.positiveListener = paramOnClickListener;
  }

  /**
   * Takes a fraction and shows it as a whole percent, truncating: 0.456 becomes (int) 45.6 = 45.
   * It does nothing for values of 0 or less, or when percentText or iconView is null, which is
   * always the case on the inflated path because only the fallback path assigns them.
   */
  public void setProgress(final float paramFloat) {
    if (paramFloat > 0.0F && this.percentText != null && this.iconView != null) {
      TextView textView = this.percentText;
      StringBuffer stringBuffer = new StringBuffer();
      byte[] arrayOfByte = new byte[0];
      stringBuffer.append(HexDecryptUtils.decrypt(arrayOfByte, 4));
      // The percent number is wrapped between two strings produced at runtime before being set on
      // percentText.
      stringBuffer.append((int)(paramFloat * 100.0F));
      stringBuffer.append(Base64DecryptUtils.decrypt(new byte[0], 239));
      textView.setText(stringBuffer.toString());
      // Both views are made visible only once a positive progress value has arrived.
      this.percentText.setVisibility(0);
      this.iconView.setVisibility(0);
    }
  }

  public void initViews(final Context paramContext, final int percent, final String message) {
    // getIdentifier returns 0 when the named resource does not exist, so i is the layout id that
    // chooses the branch below.
    int i = getContext().getResources().getIdentifier(
        HexDecryptUtils.decrypt(new byte[0], 105),
        Base64DecryptUtils.decrypt(new byte[0], 214), getContext().getPackageName());
    this.layoutStyle = PrefsUtils.getInt(
        Base64DecryptUtils.decrypt(new byte[0], 196),
        Base64DecryptUtils.decrypt(new byte[0], 237), 0);
    // Logs the stored style and the requested percent through LogUtils.trace before any view is
    // built.
    StringBuffer stringBuffer = new StringBuffer();
    byte[] arrayOfByte = new byte[0];
    stringBuffer.append(Base64DecryptUtils.decrypt(arrayOfByte, 168));
    stringBuffer.append(this.layoutStyle);
    stringBuffer.append(Base64DecryptUtils.decrypt(new byte[0], 105));
    stringBuffer.append(percent);
    LogUtils.trace(HexDecryptUtils.decrypt(new byte[0], 164), stringBuffer.toString());
    // Inflated path: a positive id means the layout resource exists.
    if (i > 0) {
      // Inflated with a null parent because setContentView near the end attaches the root with
      // explicit match-parent params.
      RelativeLayout rootLayout = (RelativeLayout) LayoutInflater.from(getContext())
              .inflate(i, null);
      int bodyLayoutId = getContext().getResources().getIdentifier(
              HexDecryptUtils.decrypt(new byte[0], 68),
              Base64DecryptUtils.decrypt(new byte[0], 250), getContext().getPackageName());
      int mainImageId = getContext().getResources().getIdentifier(
              HexDecryptUtils.decrypt(new byte[0], 36),
              HexDecryptUtils.decrypt(new byte[0], 164), getContext().getPackageName());
      this.bodyLayout = (LinearLayout) rootLayout.findViewById(bodyLayoutId);
      this.mainImage = (ImageView) rootLayout.findViewById(mainImageId);
      this.messageText = (TextView) rootLayout.findViewById(
          getContext().getResources().getIdentifier(
              HexDecryptUtils.decrypt(new byte[0], 22),
              Base64DecryptUtils.decrypt(new byte[0], 9), getContext().getPackageName()));
      this.rateText = (TextView) rootLayout.findViewById(
          getContext().getResources().getIdentifier(
              HexDecryptUtils.decrypt(new byte[0], 43),
              Base64DecryptUtils.decrypt(new byte[0], 130), getContext().getPackageName()));
      this.positiveButton = rootLayout.findViewById(
          getContext().getResources().getIdentifier(
              Base64DecryptUtils.decrypt(new byte[0], 211),
              HexDecryptUtils.decrypt(new byte[0], 123), getContext().getPackageName()));
      this.negativeButton = rootLayout.findViewById(
          getContext().getResources().getIdentifier(
              HexDecryptUtils.decrypt(new byte[0], 21),
              Base64DecryptUtils.decrypt(new byte[0], 119), getContext().getPackageName()));
      this.closeButton = (ImageView) rootLayout.findViewById(
          getContext().getResources().getIdentifier(
              HexDecryptUtils.decrypt(new byte[0], 142),
              HexDecryptUtils.decrypt(new byte[0], 155), getContext().getPackageName()));
      this.topLayoutId = getContext().getResources().getIdentifier(
              HexDecryptUtils.decrypt(new byte[0], 219),
              Base64DecryptUtils.decrypt(new byte[0], 45), getContext().getPackageName());
      this.bottomLayoutId = getContext().getResources().getIdentifier(
              HexDecryptUtils.decrypt(new byte[0], 223),
              HexDecryptUtils.decrypt(new byte[0], 225), getContext().getPackageName());
      // buttonLayout is looked up by topLayoutId and topLayout by bottomLayoutId. The style rules
      // below reference those ids, so they must stay paired this way.
      this.buttonLayout = (LinearLayout) rootLayout.findViewById(this.topLayoutId);
      this.topLayout = (LinearLayout) rootLayout.findViewById(this.bottomLayoutId);
      // Style 0 puts the view held in topLayout below the view whose id is topLayoutId
      // (buttonLayout), 10dp apart. Style 1 puts buttonLayout below bottomLayoutId (topLayout)
      // instead. Rule 3 is RelativeLayout.BELOW, and -1/-2 are MATCH_PARENT/WRAP_CONTENT.
      if (this.layoutStyle == 0) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                -1, -2);
        layoutParams.addRule(3, this.topLayoutId);
        layoutParams.topMargin = DensityUtils.dpToPx(paramContext, 10.0F);
        this.topLayout.setLayoutParams(layoutParams);
      } else if (this.layoutStyle == 1) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                -1, -2);
        layoutParams.addRule(3, this.bottomLayoutId);
        layoutParams.topMargin = DensityUtils.dpToPx(paramContext, 10.0F);
        this.buttonLayout.setLayoutParams(layoutParams);
      }
      // The percent argument is an integer scaled by 100. For example, 250 is passed to the
      // formatter as 2.5 and then a suffix is appended. Zero or negative leaves rateText
      // untouched.
      if (percent > 0) {
        DecimalFormat decimalFormat = new DecimalFormat(
            HexDecryptUtils.decrypt(new byte[0], 115));
        if (this.rateText != null) {
          StringBuffer stringBuffer1 = new StringBuffer();
          stringBuffer1.append(decimalFormat.format(percent / 100.0D));
          stringBuffer1.append(Base64DecryptUtils.decrypt(new byte[0], 221));
          this.rateText.setText(stringBuffer1.toString());
        }
      }
      // Horizontal scrolling, unlimited marquee repeat (-1) and focus are the settings TextView
      // needs for marquee scrolling. The click listener asks for focus again so the scrolling can
      // resume after another view took focus.
      if (message.length() > 0 && this.messageText != null) {
        this.messageText.setText(message);
        this.messageText.setHorizontallyScrolling(true);
        this.messageText.setMarqueeRepeatLimit(-1);
        this.messageText.setClickable(true);
        this.messageText.setFocusableInTouchMode(true);
        this.messageText.requestFocus();
        this.messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View paramView) {
              PromptDialog.getMessageText(PromptDialog.this).setClickable(true);
              PromptDialog.getMessageText(PromptDialog.this).setFocusableInTouchMode(true);
              PromptDialog.getMessageText(PromptDialog.this).requestFocus();
            }
          });
      }
      // The close button only dismisses the dialog. It does not call either listener.
      this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View paramView) {
              PromptDialog.this.dismiss();
            }
          });
      // The click wrappers are installed once here. Later setter calls only swap the field they
      // read, and a click with no listener set does nothing.
      this.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View paramView) {
              if (PromptDialog.getPositiveListener(PromptDialog.this) != null) {
                PromptDialog.getPositiveListener(PromptDialog.this).onClick(paramView);
              }
            }
          });
      this.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View paramView) {
              if (PromptDialog.getNegativeListener(PromptDialog.this) != null) {
                PromptDialog.getNegativeListener(PromptDialog.this).onClick(paramView);
              }
            }
          });
      // Screen size in pixels, read from the window's display before content is set. It decides
      // landscape versus portrait below.
      DisplayMetrics displayMetrics = new DisplayMetrics();
      getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      int width = displayMetrics.widthPixels;
      int height = displayMetrics.heightPixels;
      // top (60dp) is both the image height and an offset. marginTop (350dp) is the portrait body
      // height and the landscape height cap. Both are converted to pixels by DensityUtils.dpToPx.
      int top = DensityUtils.dpToPx(getContext(), 60.0F);
      int marginTop = DensityUtils.dpToPx(getContext(), 350.0F);
      stringBuffer = new StringBuffer();
      arrayOfByte = new byte[0];
      stringBuffer.append(Base64DecryptUtils.decrypt(arrayOfByte, 17));
      stringBuffer.append(marginTop);
      stringBuffer.append(Base64DecryptUtils.decrypt(new byte[0], 74));
      stringBuffer.append(width);
      stringBuffer.append(Base64DecryptUtils.decrypt(new byte[0], 47));
      stringBuffer.append(height);
      LogUtils.trace(Base64DecryptUtils.decrypt(new byte[0], 94), stringBuffer.toString());
      RelativeLayout.LayoutParams layoutParamsImage;
      View layout = this.bodyLayout;
      // Landscape when height < width. Example: at 1000 px height, if 350dp were 1050 px and 60dp
      // 180 px, height stays 1000 because 1050 > 1000. size = 1000 - 180 = 820, giving a body 820
      // wide and 820 minus 10dp tall.
      if (height < width) {
        // landscape: the body size is bounded by the screen height and the 350dp limit
        if (marginTop <= height) {
          height = marginTop;
        }
        int size = height - top;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size,
                size - DensityUtils.dpToPx(getContext(), 10.0F));
        // The body is centered in the parent (rule 13). The negative bottom margin equal to top
        // shifts it down to leave room for the image placed above it.
        layoutParams.bottomMargin = top * -1;
        layoutParams.addRule(13);
        layout.setLayoutParams(layoutParams);
        StringBuffer stringBuffer1 = new StringBuffer();
        byte[] arrayOfByte2 = new byte[0];
        stringBuffer1.append(Base64DecryptUtils.decrypt(arrayOfByte2, 164));
        stringBuffer1.append(height);
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[0], 46), stringBuffer1.toString());
        StringBuffer stringBuffer2 = new StringBuffer();
        byte[] arrayOfByte1 = new byte[0];
        stringBuffer2.append(HexDecryptUtils.decrypt(arrayOfByte1, 140));
        stringBuffer2.append(top);
        LogUtils.trace(HexDecryptUtils.decrypt(new byte[0], 167), stringBuffer2.toString());
        // The image is height - 140dp wide and top tall, sits above the body (rule 2) and is
        // centered horizontally (rule 14). Its -34dp bottom margin makes it overlap the body's
        // upper edge. height here is the clamped value from above.
        int imageMargin = DensityUtils.dpToPx(getContext(), 70.0F);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                height - imageMargin * 2, top);
        layoutParams1.bottomMargin = DensityUtils.dpToPx(getContext(), -34.0F);
        layoutParams1.topMargin = DensityUtils.dpToPx(getContext(), 10.0F);
        layoutParams1.addRule(2, bodyLayoutId);
        layoutParams1.addRule(14);
        this.mainImage.setLayoutParams(layoutParams1);
        // The 40dp close button is placed to the right of the image (rule 1), so it follows the
        // image's position rather than the body's.
        int closeSize = DensityUtils.dpToPx(getContext(), 40.0F);
        layoutParamsImage = new RelativeLayout.LayoutParams(closeSize, closeSize);
        layoutParamsImage.addRule(1, mainImageId);
        layoutParamsImage.leftMargin = DensityUtils.dpToPx(getContext(), 10.0F);
        layoutParamsImage.topMargin = DensityUtils.dpToPx(getContext(), 18.0F);
        this.closeButton.setLayoutParams(layoutParamsImage);
      } else {
        // Portrait: the body spans the width minus 30dp on each side with a fixed height of 350dp,
        // centered. The image spans the width minus 70dp on each side, is 60dp tall, and overlaps
        // the body by 22dp.
        int sideMargin = DensityUtils.dpToPx(getContext(), 30.0F);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                -1, marginTop);
        layoutParams1.rightMargin = sideMargin;
        layoutParams1.leftMargin = sideMargin;
        layoutParams1.addRule(13);
        layout.setLayoutParams(layoutParams1);
        int imageMargin = DensityUtils.dpToPx(getContext(), 70.0F);
        layoutParamsImage = new RelativeLayout.LayoutParams(-1, top);
        layoutParamsImage.rightMargin = imageMargin;
        layoutParamsImage.leftMargin = imageMargin;
        layoutParamsImage.bottomMargin = DensityUtils.dpToPx(getContext(), -22.0F);
        layoutParamsImage.addRule(2, bodyLayoutId);
        layoutParamsImage.addRule(14);
        this.mainImage.setLayoutParams(layoutParamsImage);
      }
      // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView, or the
      // platform throws.
      requestWindowFeature(1);
      setContentView(rootLayout, new FrameLayout.LayoutParams(-1, -1));
      final Window window = getWindow();
      if (window != null) {
        // Clearing flag 2 (FLAG_DIM_BEHIND), the transparent ColorDrawable, zero padding,
        // match-parent size and dim 0 make the window invisible, so only the inflated layout's own
        // drawing shows across the full screen.
        window.clearFlags(2);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(-1, -1);
        window.setDimAmount(0.0F);
      }
    } else {
      // Fallback path: the window is centered (gravity 17 is CENTER) and sized wrap-content, and
      // its content and background come from resources found by name.
      String str = paramContext.getPackageName();
      Window window = getWindow();
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      window.setGravity(17);
      layoutParams.width = -2;
      layoutParams.height = -2;
      window.setAttributes(layoutParams);
      ViewGroup viewGroup = (ViewGroup)LayoutInflater.from(paramContext).inflate(paramContext.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[0], 199), HexDecryptUtils.decrypt(new byte[0], 71), paramContext.getPackageName()), null);
      ((TextView)viewGroup.findViewById(R.id.ert)).setText(Base64DecryptUtils.decrypt(new byte[0], 151));
      setContentView(viewGroup);
      i = paramContext.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[0], 2), HexDecryptUtils.decrypt(new byte[0], 198), str);
      getWindow().setBackgroundDrawableResource(i);
      // Same percent scaling as the inflated path. For example, 75 is formatted from 0.75 and then
      // a suffix is added.
      if (percent > 0) {
        DecimalFormat decimalFormat = new DecimalFormat(Base64DecryptUtils.decrypt(new byte[0], 228));
        TextView textView = (TextView)findViewById(paramContext.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[0], 196), Base64DecryptUtils.decrypt(new byte[0], 47), paramContext.getPackageName()));
        if (textView != null) {
          StringBuffer stringBuffer3 = new StringBuffer();
          stringBuffer3.append(decimalFormat.format(percent / 100.0D));
          stringBuffer3.append(HexDecryptUtils.decrypt(new byte[0], 208));
          textView.setText(stringBuffer3.toString());
        }
      }
      if (message.length() > 0) {
        final TextView textView = (TextView)findViewById(paramContext.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[0], 67), Base64DecryptUtils.decrypt(new byte[0], 9), paramContext.getPackageName()));
        if (textView != null) {
          textView.setHorizontallyScrolling(true);
          textView.setMarqueeRepeatLimit(-1);
          textView.setClickable(true);
          textView.setFocusableInTouchMode(true);
          textView.requestFocus();
          textView.setText(message);
        }
      }
      // percentText and iconView are assigned only on this path, which is what lets setProgress
      // take effect.
      this.percentText = (TextView)findViewById(paramContext.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[0], 63), HexDecryptUtils.decrypt(new byte[0], 242), paramContext.getPackageName()));
      this.iconView = (ImageView)findViewById(paramContext.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[0], 31), Base64DecryptUtils.decrypt(new byte[0], 144), paramContext.getPackageName()));
      ImageButton imageButton = (ImageButton)findViewById(paramContext.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[0], 168), HexDecryptUtils.decrypt(new byte[0], 38), paramContext.getPackageName()));
      if (imageButton != null) {
        imageButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(final View paramView) {
                PromptDialog.this.dismiss();
              }
            });
      }
      this.positiveButton = findViewById(paramContext.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[0], 191), HexDecryptUtils.decrypt(new byte[0], 141), paramContext.getPackageName()));
      if (this.positiveButton != null)
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(final View paramView) {
                if (PromptDialog.getPositiveListener(PromptDialog.this) != null) {
                  PromptDialog.getPositiveListener(PromptDialog.this).onClick(paramView);
                }
              }
            });
      // Both buttons start GONE here. They appear only when the matching setter receives a
      // non-null listener.
      this.positiveButton.setVisibility(8);
      this.negativeButton = findViewById(paramContext.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[0], 20), HexDecryptUtils.decrypt(new byte[0], 184), paramContext.getPackageName()));
      if (this.negativeButton != null)
        this.negativeButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(final View paramView) {
                if (PromptDialog.getNegativeListener(PromptDialog.this) != null) {
                  PromptDialog.getNegativeListener(PromptDialog.this).onClick(paramView);
                }
              }
            });
      this.negativeButton.setVisibility(8);
      // titleText is assigned only on this path, so setTitle changes nothing on the inflated path.
      this.titleText = (TextView)findViewById(paramContext.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[0], 204), Base64DecryptUtils.decrypt(new byte[0], 105), paramContext.getPackageName()));
    }
  }

  /**
   * Overrides Dialog.setTitle to write into the layout's own title view instead of the window
   * title. Empty text is ignored, leaving the current title in place.
   */
  @Override
  public void setTitle(final CharSequence paramCharSequence) {
    if (paramCharSequence.length() > 0 && this.titleText != null)
      this.titleText.setText(paramCharSequence);
  }
}
