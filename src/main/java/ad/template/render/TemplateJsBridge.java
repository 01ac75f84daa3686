/*
 * Receives calls from page JavaScript through @JavascriptInterface methods. Each one logs at error
 * level and forwards the event to the TemplateUiListener given at construction; when that listener
 * is null, the event is only logged.
 */
package ad.template.render;

import android.webkit.JavascriptInterface;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.util.Logger;
import ad.timer.WebClickBridge;

public class TemplateJsBridge extends WebClickBridge {
    public TemplateAdRenderer.TemplateUiListener listener;
    public TemplateJsBridge(TemplateAdRenderer.TemplateUiListener listener) {
        this.listener = listener;
    }

    @Override
    @JavascriptInterface
    public void onClick(String token) {
        // The token from the page is added to the log text and passed on unchanged.
        String info = Base64DecryptUtils.decrypt(new byte[]{}, 144) + token;
        Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 146), info);
        if (null != listener) {
            listener.onClick(token);
        }
    }

    @Override
    @JavascriptInterface
    public void onClose() {
        Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 237), HexDecryptUtils.decrypt(new byte[]{}, 180));
        if (null != listener) {
            listener.onClose();
        }
    }

    @Override
    @JavascriptInterface
    public void clickAppPermission() {
        Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 116), HexDecryptUtils.decrypt(new byte[]{}, 14));
        if (null != listener) {
            // The bridge method names differ from the listener's: clickAppPermission maps to
            // onPermissionClick, and clickAppPrivacy to onPrivacyClick.
            listener.onPermissionClick();
        }
    }

    @Override
    @JavascriptInterface
    public void clickAppPrivacy() {
        Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 225), HexDecryptUtils.decrypt(new byte[]{}, 199));
        if (null != listener) {
            listener.onPrivacyClick();
        }
    }
}
