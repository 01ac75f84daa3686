package com.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Call-to-action button: a centred label inside two rings (ring colour, third-ring colour). Also known as RingButton. */
public class LoadingView extends FrameLayout {
    public TextView label;
    public int ringColor;
    public int thirdRingColor;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public TextView getLabel() {
        return label;
    }

    public void setRingColor(int color) {
        ringColor = color;
        invalidate();
    }

    public void setThirdRingColor(int color) {
        thirdRingColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(1f, getResources().getDisplayMetrics().density * 2);
        paint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - stroke;
        paint.setColor(ringColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(thirdRingColor);
        canvas.drawCircle(cx, cy, radius - 2 * stroke, paint);
    }
}
