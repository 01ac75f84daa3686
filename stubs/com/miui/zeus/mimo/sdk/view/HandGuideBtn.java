// Stand-in for the MiMo ad SDK's HandGuideBtn (vendor SDK, not available): a plain view type.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class HandGuideBtn extends View {
    public HandGuideBtn(Context context) {
        super(context);
    }

    public HandGuideBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
