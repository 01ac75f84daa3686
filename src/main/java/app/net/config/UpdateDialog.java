/*
 * Shows two dark-themed alert dialogs. showUpdatePrompt asks first, and its positive button opens
 * showForceUpdate. That dialog's message places the UpdateConfig notice inside a formatted string
 * resource rendered as HTML. Confirming it clears caches through CacheCleaner, finishes the
 * activity and ends the process.
 */
package app.net.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.DisplayMetrics;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.dgrj.mig.R;

import app.asset.util.CacheCleaner;

public class UpdateDialog {
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5, stored as 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showForceUpdate(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setTitle(activity.getResources().getString(R.string.azk));
        builder.setMessage(
                Html.fromHtml(
                        String.format(activity.getResources().getString(R.string.gk0),
                                Base64DecryptUtils.decrypt(new byte[]{}, 175)+UpdateConfig.obtain().getNotice()+Base64DecryptUtils.decrypt(new byte[]{}, 154))));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Read once and captured for the layout call after show.
        final int screenHeight = displayMetrics.heightPixels;

        builder.setPositiveButton(HexDecryptUtils.decrypt(new byte[]{}, 220), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The cache is cleared before finish and exit; System.exit ends the process, so
                // nothing after it runs.
                CacheCleaner.cleanAll(activity.getApplicationContext());
                activity.finish();
                System.exit(0);
            }
        });

        builder.setNegativeButton(HexDecryptUtils.decrypt(new byte[]{}, 27), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
        // Width -1 fills the parent. The height in pixels is divided by 4 and then scaled by
        // density again: a 2000px screen at density 3 gives 500 * 3 + 0.5, stored as 1500 pixels.
        dialog.getWindow().setLayout(-1, dpToPx(activity, ((float) screenHeight) / 4.0f));
    }

    public static void showUpdatePrompt(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setTitle(activity.getResources().getString(R.string.eon));
        builder.setMessage(activity.getResources().getString(R.string.ol2));

        builder.setPositiveButton(Base64DecryptUtils.decrypt(new byte[]{}, 104), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The alert button has already closed this dialog; the second one opens in its
                // place.
                showForceUpdate(activity);
            }
        });
        builder.setNegativeButton(Base64DecryptUtils.decrypt(new byte[]{}, 240), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }
}
