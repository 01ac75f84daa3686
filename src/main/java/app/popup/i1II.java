package app.popup;

import android.view.Gravity;

/** Popup style A ({@code ActivatePopupStyleType.POPUP_A}): a bar at the top of the window. */
public class i1II extends BasePopup {
    @Override
    public int getGravity() {
        return Gravity.TOP;
    }
}
