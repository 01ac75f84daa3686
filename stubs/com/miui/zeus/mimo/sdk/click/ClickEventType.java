// Stand-in for the MiMo ad SDK's ClickEventType (vendor SDK, not available): what a click on an
// area of an ad does.
package com.miui.zeus.mimo.sdk.click;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum ClickEventType {
    CLICK_DISABLE, CLICK_AUTO_DOWNLOAD, CLICK_NO_AUTO_DOWNLOAD, DEFAULT;

    /** Every area clicks; a download ad downloads on a click of its button. */
    public static ClickEventType typeOf(ClickAreaType area, BaseAdInfo adInfo) {
        if (adInfo != null && adInfo.isAppDownloadAd() && area == ClickAreaType.TYPE_BUTTON) {
            return CLICK_AUTO_DOWNLOAD;
        }
        return DEFAULT;
    }
}
