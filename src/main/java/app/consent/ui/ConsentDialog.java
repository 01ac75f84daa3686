/*
 * Builds a themed Dialog with the given layout, then sizes its window from dp values and centers
 * it on screen.
 */
package app.consent.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.consent.ConsentManager;

public class ConsentDialog extends Dialog {

    public ConsentDialog(Context context, float width, float height, int layoutResID, int themeID
                         
    ) {
        super(context,themeID);
        setContentView(layoutResID);

        Window window = ConsentDialog.this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ConsentManager.dpToPx(context, width);
        // Negative heights skip conversion, so a LayoutParams constant such as WRAP_CONTENT (-2)
        // can be passed as -2f; width has no such case and is always converted.
        if (height < 0) {
            params.height = (int)height;
        } else {
            params.height = ConsentManager.dpToPx(context, height);
        }
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

    }
}
