/*
 * Converts density-independent sizes to pixels and hands out one lazily built bitmap decode
 * options object that all callers share.
 */
package app.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

public class BitmapUtils {

    public static BitmapFactory.Options options;

    /**
     * Multiplies by the display density and rounds to the nearest pixel, so 10 dp at density 2.75
     * gives 27.5, which rounds to 28.
     */
    public static int dp2px(Context context, int dpValue) {
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }

    public static BitmapFactory.Options getDecodeOptions() {
        // The object is built on the first call and then returned to every caller. RGB_565 stores
        // two bytes per pixel. On API 19 or lower, a sample size of 2 halves both the width and
        // the height.
        if (options == null) {
            options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            if (Build.VERSION.SDK_INT <= 19) {
                options.inSampleSize = 2;
            }
        }
    return options;
    }
}
