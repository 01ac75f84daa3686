/*
 * Reads text assets bundled with the app. assetExists lists the asset's parent folder through
 * AssetManager and looks for the file name, and readAsset only opens and decodes the asset after
 * that check passes. Both methods print any IOException and return a neutral value, "" or false,
 * so callers cannot tell a missing asset from a failed read.
 */
package app.asset.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.core.base.Singleton;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class AssetUtils extends Singleton {

    public static String readAsset(String assetPath, Context context) {
        // Stays empty when the asset is absent or the read fails.
        String assetContent = "";

        if (assetExists(assetPath, context)) {
            try {
                InputStream is = context.getAssets().open(assetPath);
                // The buffer is sized from available() and filled by a single read call.
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();

                // API 19 and above use StandardCharsets.UTF_8; older levels look the charset up by
                // a name returned from HexDecryptUtils.
                if (android.os.Build.VERSION.SDK_INT >= 19) {
                    assetContent = new String(buffer, StandardCharsets.UTF_8);
                } else {
                    byte[] b = {};
                    assetContent = new String(buffer, Charset.forName(HexDecryptUtils.decrypt(b, 63)));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return assetContent;
    }

    public static boolean assetExists(String asset, Context context) {
        // Null or empty names return false before AssetManager is touched.
        if (android.text.TextUtils.isEmpty(asset)) {
            return false;
        }

        AssetManager am = context.getAssets();
        String path;
        boolean result = false;

        try {
            byte[] b = {};
            String folder = "";

            // If the separator string is missing or sits at index 0, folder stays empty and the
            // root listing is searched for the whole name.
            if (asset.lastIndexOf(Base64DecryptUtils.decrypt(b, 239)) > 0) {

                // if the asset is in a subdir
                folder = asset.substring(0, asset.lastIndexOf(HexDecryptUtils.decrypt(b, 46)));
                path = asset.substring(asset.lastIndexOf(Base64DecryptUtils.decrypt(b, 182)) + 1, asset.length());
            } else {
                path = asset;
            }

            // A match needs exact equality with a listed entry; a null list leaves result false.
            String[] list = am.list(folder);

            if (list != null) {
                for (String item : list) {
                    if (item.equals(path)) {
                        result = true;
                        break;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String assetRead(String assetPath, Context context) {
        // Plain alias that delegates to readAsset.
        return readAsset(assetPath, context);
    }
}
