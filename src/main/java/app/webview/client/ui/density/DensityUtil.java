/*
 * Converts dp to pixels with one density cached in a static field; the first conversion fills it,
 * from the host app's font metrics when those can be read.
 */
package app.webview.client.ui.density;

import android.content.Context;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

public class DensityUtil {
    /**
     * -1 means not yet loaded; any value below zero makes initDensity try again.
     */
    public static float density = -1;

    // Converts a value given for a 320 dpi layout.
    public static int dpToPxHalf(Context context, float f) {
        // Halves the value first, so 32 becomes 16 dp, which is 32 px at density 2.
        return dpToPx(context, (f * 160) / 320);
    }

    public static int dpToPx(Context context, float f) {
        if (density == -1) {
            initDensity(context);
        }
        // Adds 0.5 before truncating so positive results round to nearest: 3 dp at density 1.5
        // gives 4.5 + 0.5, which is 5.
        return (int) (f * density + 0.5F);
    }

    // Prefers the host app's custom font metrics, falling back to the system's.
    public static void initDensity(Context context) {
        if (density < 0) {
            try {
                Class<?> clazz = Class.forName("com.tencent.mobileqq.app.FontSettingManager");
                Field field = clazz.getDeclaredField("customMetrics");
                field.setAccessible(true);

                // A static field, so the read needs no instance; if the value is not a
                // DisplayMetrics, the context's system metrics are used instead.
                Object metrics = field.get(null);
                if (metrics instanceof DisplayMetrics) {
                    density = ((DisplayMetrics) metrics).density;
                } else {
                    density = context.getResources().getDisplayMetrics().density;
                }
            } catch (Exception e) {

                // Any reflection failure, such as a missing class or field, falls back to the
                // context's system metrics.
                density = context.getResources().getDisplayMetrics().density;
            }
        }
    }
}
