package adkit.base.common.lib.shared.click;

import android.view.View;

/** Click wiring of the ad SDK's template views. */
public class AdCallback {
    public static void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
