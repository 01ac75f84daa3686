/*
 * Passes text to ChannelUtils.buildMetaKey and returns its result unchanged.
 */
package app.ads.util;

import app.asset.util.ChannelUtils;

public class TextHelper {

    public static String formatText(String src) {
        return ChannelUtils.buildMetaKey(src);
    }
}
