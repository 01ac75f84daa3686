package app.session;

import android.content.Context;
import android.text.TextUtils;

import app.intent.IntentHandlerFactory;

/**
 * Opens an ad's app through its validated deeplink: with validation info the deeplink is opened in
 * the ad's package; true when that started, false (caller falls back) otherwise.
 */
public class SessionHandler {
    public final Context context;

    public SessionHandler(Context context) {
        this.context = context;
    }

    public boolean handle(String validationInfo, String packageName, String deeplink) {
        if (TextUtils.isEmpty(validationInfo) || TextUtils.isEmpty(deeplink) || context == null) {
            return false;
        }
        return IntentHandlerFactory.create().openIntent(context, deeplink, packageName);
    }
}
