/*
 * Fills a rectangle whose four corners each have their own radius, in a solid colour with
 * antialiasing. setSize sets the rectangle and draw rebuilds the path from it on every call. Alpha
 * and colour filter go straight to the shared Paint.
 */
package app.webview.client.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundRectDrawable extends Drawable {
    public Path path;

    public float radiusTopLeft;

    public float radiusTopRight;

    public float radiusBottomRight;

    public float radiusBottomLeft;

    public Paint paint;

    /**
     * Empty until setSize runs, so nothing visible is drawn before that; the Drawable's own
     * getBounds is not used.
     */
    public RectF bounds;

    public RoundRectDrawable(int paintColor, float radiusTopLeft, float radiusTopRight, float radiusBottomRight, float radiusBottomLeft) {
        this.radiusTopLeft = radiusTopLeft;
        this.radiusTopRight = radiusTopRight;
        this.radiusBottomRight = radiusBottomRight;
        this.radiusBottomLeft = radiusBottomLeft;

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(paintColor);

        bounds = new RectF();
    }

    @Override
    public void draw(Canvas canvas) {
        // The Path is created once and reused; reset clears it so that changed radii or sizes are
        // picked up.
        if (path == null) {
            path = new Path();
        }
        path.reset();
        // Eight values, an x/y pair for each corner, going clockwise from the top-left; equal
        // pairs give circular corners.
        path.addRoundRect(bounds, new float[]{radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight,
                radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft}, Path.Direction.CCW);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the antialiased corners and the settable alpha leave
        // pixels that are partly transparent.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Always anchored at (0, 0); nothing is redrawn until the next draw call.
     */
    public void setSize(int width, int height) {
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = width;
        bounds.bottom = height;
    }
}
