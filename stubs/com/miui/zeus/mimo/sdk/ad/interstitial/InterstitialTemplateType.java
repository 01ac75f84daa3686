// Stand-in for the MiMo ad SDK's InterstitialTemplateType (vendor SDK, not available).
package com.miui.zeus.mimo.sdk.ad.interstitial;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum InterstitialTemplateType {
    TEMPLATE_CD, TEMPLATE_CD_HORIZONTAL, TEMPLATE_DEFAULT_CD, TEMPLATE_DEFAULT_CD_HORIZONTAL,
    TEMPLATE_GH, TEMPLATE_DEFAULT_GH;

    /** Every interstitial template shows the app icon when the ad has one. */
    public boolean isNeedDownloadAppIconResource() {
        return true;
    }

    /** The type whose name equals the ad's template type (ignoring case), or null. */
    public static InterstitialTemplateType typeOf(BaseAdInfo adInfo) {
        if (adInfo == null || adInfo.getTemplateType() == null) return null;
        for (InterstitialTemplateType t : values()) {
            if (t.name().equalsIgnoreCase(adInfo.getTemplateType())) return t;
        }
        return null;
    }
}
