// Stand-in for the MiMo ad SDK's MimoTemplateAppInfoView (vendor SDK, not available): a plain view type.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MimoTemplateAppInfoView extends View {
    public MimoTemplateAppInfoView(Context context) {
        super(context);
    }

    public MimoTemplateAppInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
