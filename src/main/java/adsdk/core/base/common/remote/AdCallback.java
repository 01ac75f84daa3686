/*
 * Picks one of two fixed endpoint strings depending on whether SdkGlobals reports telemetry
 * enabled, and wraps it in a new AdInstance.
 */
package adsdk.core.base.common.remote;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.util.SdkGlobals;

public class AdCallback {

    public static AdInstance create() {
        return SdkGlobals.isTelemetryEnabled() ? new AdInstance(HexDecryptUtils.decrypt(new byte[]{}, 92)) : new AdInstance(Base64DecryptUtils.decrypt(new byte[]{}, 238));
    }
}
