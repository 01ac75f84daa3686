// Stand-in for the MiMo ad SDK's MimoTemplateMarkView (vendor SDK, not available): a plain view type.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MimoTemplateMarkView extends View {
    public MimoTemplateMarkView(Context context) {
        super(context);
    }

    public MimoTemplateMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
