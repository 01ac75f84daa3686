/*
 * Stores and reads a boolean consent flag in SharedPreferences through a process-wide singleton
 * that holds a weak reference to the application context. requestConsent answers at once when the
 * flag is set. Otherwise it keeps the listener on the singleton and launches PelriRelActivity with
 * the request code as an extra. It also provides the dp-to-pixel helper that ConsentDialog uses
 * for sizing.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.pelrirel.PelriRelActivity;

import java.lang.ref.WeakReference;

public class ConsentManager {
    public static ConsentManager instance;

    public WeakReference<Context> contextRef;
    /**
     * Assigned only when requestConsent opens the consent screen, replacing any earlier listener.
     */
    public ConsentCallback listener;

    public ConsentManager(Context context
                           
    ) {
        // Keeping only the application context means the Activity passed to getInstance is not
        // retained.
        contextRef = new WeakReference<>(context.getApplicationContext());
    }

    // Opens the age tips screen unless consent is already stored
    public static void requestConsent(Activity activity, int requestCode, ConsentCallback listener
                                      
    ) {
        // With consent already stored, onAccepted runs synchronously and no screen opens; the
        // listener must not be null on this path.
        if (getInstance(activity).hasConsent()) {
            listener.onAccepted();
        } else {
            getInstance(activity).listener = listener;
            Intent intent = new Intent(activity, PelriRelActivity.class);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 0x89), requestCode);

            activity.startActivity(intent);
        }
    }

    /**
     * Only the first caller's context is used; later calls ignore their argument.
     */
    public static ConsentManager getInstance(Context context
                                              
    ) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    public boolean hasConsent() {
        boolean result = false;
        // If the weak reference has been cleared, false is returned, the same result as when no
        // consent is stored.
        Context context = contextRef.get();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(HexDecryptUtils.decrypt(
                new byte[]{}, 0x64),
                Context.MODE_PRIVATE);
            result = prefs.getBoolean(HexDecryptUtils.decrypt(
                new byte[]{}, 0x7e), false);
        }
        return result;
    }

    /**
     * commit writes synchronously; nothing is written when the context is gone.
     */
    public void grantConsent() {
        Context context = contextRef.get();
        if (context != null) {
            SharedPreferences.Editor editor = context
            .getSharedPreferences(Base64DecryptUtils.decrypt(
                new byte[]{}, 
                0x2f),
            Context.MODE_PRIVATE).edit();
            editor.putBoolean(HexDecryptUtils.decrypt(
                new byte[]{}, 
                0xad), true);
            editor.commit();
        }
    }

    public void clearConsent() {
        Context context = contextRef.get();
        if (context != null) {
            SharedPreferences.Editor editor = context
            .getSharedPreferences(Base64DecryptUtils.decrypt(
                new byte[]{}, 0x39),
            Context.MODE_PRIVATE).edit();
            editor.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 0x44),false);
            editor.commit();
        }
    }
    /**
     * Rounds to the nearest pixel: with density 2.0 and dp 10.3, 10.3 * 2 + 0.5 = 21.1, which the
     * cast truncates to 21.
     */
    public static int dpToPx(Context context, float dp)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
