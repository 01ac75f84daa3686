/*
 * Forwards an event to AdRuleConfig.statsReporter, doing nothing when it is unset.
 */
package app.asset.util;

import android.content.Context;

import app.module.AdRuleConfig;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

public class StatsReporter {
    public static void reportEvent(final Context context, final String event, final HashMap<String, String> params) {
        if (AdRuleConfig.statsReporter != null) {
            // Writes the event name into the caller's own map under a fixed key, so the caller
            // sees the added entry afterwards.
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 97), event);
            AdRuleConfig.statsReporter.reportEvent(context, Base64DecryptUtils.decrypt(new byte[]{}, 194), params);
        }
    }
}
