// Stand-in for the MiMo ad SDK's SplashAdTemplateType (vendor SDK, not available): the splash template
// layout by the activity's orientation (the SDK's own template layouts are placeholders here).
package com.miui.zeus.mimo.sdk.ad.splash;

import android.app.Activity;
import android.content.res.Configuration;

import com.yh.dgrj.mig.R;

public enum SplashAdTemplateType {
    TEMPLATE_PORTRAIT(R.layout.mimo_splash_template), TEMPLATE_LANDSCAPE(R.layout.mimo_splash_template_horizontal);

    private final int layoutId;

    SplashAdTemplateType(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public static SplashAdTemplateType typeOf(Activity activity) {
        if (activity != null && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return TEMPLATE_LANDSCAPE;
        }
        return TEMPLATE_PORTRAIT;
    }
}
