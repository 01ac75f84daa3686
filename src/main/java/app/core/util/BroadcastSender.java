/*
 * Sends parameterless broadcasts from the SDK's Application, with each method choosing between two
 * intent actions based on the enabled flag. Each call builds a single Intent carrying only an
 * action string and sends it once, with no extras or receiver permission.
 */
package app.core.util;

import android.app.Application;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.util.SdkGlobals;

public class BroadcastSender {


    public static void sendPrimaryBroadcast(boolean enabled) {
        Application application;
        Intent intent;
        if (enabled) {
            application = SdkGlobals.getApplication();
            intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 225));
        } else {
            application = SdkGlobals.getApplication();
            intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 105));
        }
        // Both branches fetch the same Application, so only the intent action depends on enabled.
        application.sendBroadcast(intent);
    }

    public static void sendSecondaryBroadcast(boolean enabled) {
        Application application;
        Intent intent;
        if (enabled) {
            application = SdkGlobals.getApplication();
            intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 210));
        } else {
            application = SdkGlobals.getApplication();
            intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 235));
        }
        application.sendBroadcast(intent);
    }
}
