// Stand-in for the MiMo ad SDK's MimoTemplateScoreView (vendor SDK, not available): a plain view type.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MimoTemplateScoreView extends View {
    public MimoTemplateScoreView(Context context) {
        super(context);
    }

    public MimoTemplateScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
