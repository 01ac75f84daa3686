/*
 * A TextView that resets its text size on every draw so the text fits the width left after
 * padding. onMeasure stores that width in availableWidth. onDraw then measures the text, scales
 * the size down in proportion when the text is too wide, and clamps it between the min and max
 * bounds before drawing. The bounds and padding default to 8dp, 14dp and 6dp in pixels, and three
 * styled attributes can override them.
 */
package app.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.dgrj.mig.R;

import app.core.toast.DensityUtils;
import app.asset.util.LogUtils;

@SuppressLint("AppCompatCustomView")
public class AutoResizeTextView extends TextView {
    public int availableWidth;

    // 默认横向左右padding 6dp
    public float horizontalPadding = 6;
    public float minTextSize = 4f;
    public float maxTextSize = 10f;

    public AutoResizeTextView(Context context) {
        this(context, null);
        initAttributes(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public void setMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
    }

    public void setMinTextSize(float minTextSizeTwo) {
        this.minTextSize = minTextSizeTwo;
    }

    public void setHorizontalPadding(float horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    /**
     * Adds each character width rounded up to a whole pixel, so widths 3.2 and 4.5 give 4 + 5 = 9.
     * Null or empty text gives 0.
     */
    public int measureTextWidth(Paint paint, String text) {
        int measureTextWidth = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);

            int charCount = len;
            for (int i = 0; i < charCount; i++) {
                int charWidth = (int) Math.ceil(widths[i]);
                measureTextWidth += charWidth;
            }
        }
        return measureTextWidth;
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        minTextSize = DensityUtils.dpToPx(context, 8f);
        maxTextSize = DensityUtils.dpToPx(context, 14f);
        horizontalPadding = DensityUtils.dpToPx(context, 6f);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(
                    attrs,
                    new int[]{R.attr.e8k,
                    R.attr.ms2,
                    R.attr.x2a});

            // The indexes point into the attribute array above: 2 is the minimum size, 1 the
            // maximum and 0 the padding. Each one falls back to the dp value computed just before.
            minTextSize = typedArray.getDimension(2, minTextSize);
            maxTextSize = typedArray.getDimension(1, maxTextSize);
            horizontalPadding = typedArray.getDimension(0, horizontalPadding);
            
            typedArray.recycle();
        }
    }

    @Override
    public void onDraw(Canvas c) {
        float currentTextSize = getTextSize();

        String text = getText().toString();
        Paint paint = getPaint();

        int textWidth = measureTextWidth(paint, text);
        // Calculate new text size
        float scalableTextSize = currentTextSize;
        // This treats width as proportional to size. A width of 200 at size 20 with availableWidth
        // 150 gives a ratio of 10, so the new size is 15.
        if (textWidth > availableWidth) {
            float styleRate = (float) textWidth / currentTextSize;
            scalableTextSize = availableWidth / styleRate;
        }
        // Clamping also applies when the text already fits, so a current size above maxTextSize is
        // lowered even for short text.
        if (scalableTextSize < minTextSize) {
            scalableTextSize = minTextSize;
        }
        if (scalableTextSize > maxTextSize) {
            scalableTextSize = maxTextSize;
        }

        String textSizeMessage = HexDecryptUtils.decrypt(new byte[]{}, 204)+ scalableTextSize;
        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 210), textSizeMessage);
        String maxSizeMessage = HexDecryptUtils.decrypt(new byte[]{}, 70)+ maxTextSize;
        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 14), maxSizeMessage);
        // Set text size with pixel unit
        setTextSize(TypedValue.COMPLEX_UNIT_PX, scalableTextSize);

        super.onDraw(c);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The whole padding is subtracted once, not per side. Until the first measure
        // availableWidth is 0, which pushes any non-empty text to minTextSize.
        availableWidth = (int) (viewWidth - horizontalPadding);
    }
}
