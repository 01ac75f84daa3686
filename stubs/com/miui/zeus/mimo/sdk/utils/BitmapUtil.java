// Stand-in for the MiMo ad SDK's BitmapUtil (vendor AAR): a(bitmap, radius, halfType) rounds the corners of a bitmap.
package com.miui.zeus.mimo.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class BitmapUtil {
    /** Which corners are rounded. */
    public enum HalfType { ALL, TOP, BOTTOM, LEFT, RIGHT }

    public static Bitmap a(Bitmap bitmap, int radius, HalfType type) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        if (type != HalfType.ALL) {
            // square off the corners of the side that stays straight
            RectF square;
            switch (type) {
                case TOP: square = new RectF(0, h / 2f, w, h); break;
                case BOTTOM: square = new RectF(0, 0, w, h / 2f); break;
                case LEFT: square = new RectF(w / 2f, 0, w, h); break;
                default: square = new RectF(0, 0, w / 2f, h); break;
            }
            canvas.drawRect(square, paint);
        }
        return out;
    }
}
