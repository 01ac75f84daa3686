package com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that keeps its size at an aspect ratio (width / height); 0 = no ratio.
 * Mode 0: the height is given and drives the width; mode 1: the width drives the height.
 * (The views call the mode setter as setMode, setOrientationMode, setRatioMode and setResizeMode.)
 */
public class AspectRatioView extends FrameLayout {
    public float aspectRatio;
    public int mode = 1;

    public AspectRatioView(Context context) {
        super(context);
    }

    public AspectRatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    public int getMode() {
        return mode;
    }

    public void setOrientationMode(int mode) {
        setMode(mode);
    }

    public void setRatioMode(int mode) {
        setMode(mode);
    }

    public void setResizeMode(int mode) {
        setMode(mode);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            if (mode == 0) {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(height * aspectRatio), MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width / aspectRatio), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
