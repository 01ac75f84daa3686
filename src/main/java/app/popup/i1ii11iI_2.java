package app.popup;

import android.view.Gravity;

/** Popup style B ({@code ActivatePopupStyleType.POPUP_B}): a bar at the bottom of the window. */
public class i1ii11iI_2 extends BasePopup {
    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
