/*
 * Resolves channel strings from the manifest meta-data through DeviceUtils.getMetaData. Each
 * method tries a plain key first, then a second key prefixed by buildMetaKey. getChannel and
 * getFallbackChannel fall back to a built-in default when both lookups are empty, while
 * getAltChannel can return "".
 */
package app.asset.util;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ChannelUtils {

    public static String getChannel(Context context) {
        byte[] b = {};
        String channel = DeviceUtils.getMetaData(context, Base64DecryptUtils.decrypt(b, 7));

        if (android.text.TextUtils.isEmpty(channel)) {
            // The second attempt uses a different key with StringConstants.fourthKey prepended.
            channel = DeviceUtils.getMetaData(context, buildMetaKey(Base64DecryptUtils.decrypt(b, 197)));
        }

        channel = android.text.TextUtils.isEmpty(channel) ? Base64DecryptUtils.decrypt(b, 104) : channel;

        return channel;
    }

    public static String getAltChannel(Context context) {
        byte[] b = {};
        String channel = DeviceUtils.getMetaData(context, HexDecryptUtils.decrypt(b, 191));
        // No default here; an empty result from both lookups is returned as is.
        channel = android.text.TextUtils.isEmpty(channel) ? DeviceUtils.getMetaData(context, buildMetaKey(HexDecryptUtils.decrypt(b, 142))) : channel;
        return channel;
    }

    public static String getFallbackChannel(Context context) {
        byte[] b = {};
        String channel = DeviceUtils.getMetaData(context, Base64DecryptUtils.decrypt(b, 214));

        if (android.text.TextUtils.isEmpty(channel)) {
            channel = DeviceUtils.getMetaData(context, buildMetaKey(HexDecryptUtils.decrypt(b, 159)));
        }

        channel = android.text.TextUtils.isEmpty(channel) ? HexDecryptUtils.decrypt(b, 18) : channel;

        return channel;
    }

    /**
     * Plain concatenation, so a null key yields the prefix followed by "null".
     */
    public static String buildMetaKey(String key) {
        return StringConstants.fourthKey + key;
    }
}
