package app.popup;

import android.view.View;

import app.adpopup.AdPopupInfo;

/**
 * A popup that asks the user to open an app an ad had them install ({@link app.adpopup.AdPopupManager}
 * shows one at a time; {@link com.miui.zeus.mimo.sdk.activate.ActivatePopupStyleType} picks the style).
 */
public interface PopupController {

    void show(AdPopupInfo info, PopupListener listener);

    void dismiss();

    interface PopupListener {
        void onDismiss();

        void onClick(View container);

        void onShow();

        void onClose(View container);
    }
}
