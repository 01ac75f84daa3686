package app.media;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import ads.core.AdManager2;
import app.asset.util.HashUtils;
import app.asset.util.PrefsUtils;
import app.core.toast.DensityUtils;

public class LayoutHelper {
    public static String primaryKey = "", secondaryKey = "";

    public static boolean isValidKey(String key) {
        if ( TextUtils.isEmpty(key)) {
            return false;
        }
        String digest = HashUtils.digestToHex(key);
        return primaryKey.equals(digest) || secondaryKey.equals(digest);
    }

    public static void waitForLayout(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                cachedWidth = DensityUtils.toDp(AdManager2.getSingleton().getCurrentActivity(), view.getWidth());
                PrefsUtils.putInt2(Base64DecryptUtils.decrypt(new byte[]{}, 227), Base64DecryptUtils.decrypt(new byte[]{}, 80), cachedWidth);
            }
        });
    }

    public static int cachedWidth = 320;
}
