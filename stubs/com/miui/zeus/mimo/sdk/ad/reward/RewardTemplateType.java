// Stand-in for the MiMo ad SDK's RewardTemplateType (vendor SDK, not available): reward templates by name.
package com.miui.zeus.mimo.sdk.ad.reward;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum RewardTemplateType {
    TEMPLATE_DEFAULT(false), TEMPLATE_6(true), TEMPLATE_6_HORIZONTAL(true);

    private final boolean needAppIcon;

    RewardTemplateType(boolean needAppIcon) {
        this.needAppIcon = needAppIcon;
    }

    public boolean isNeedDownloadAppIconResource() {
        return needAppIcon;
    }

    /** The type whose name equals the ad's template type (ignoring case), else the default one. */
    public static RewardTemplateType typeOf(BaseAdInfo adInfo) {
        if (adInfo != null && adInfo.getTemplateType() != null) {
            for (RewardTemplateType t : values()) {
                if (t.name().equalsIgnoreCase(adInfo.getTemplateType())) return t;
            }
        }
        return TEMPLATE_DEFAULT;
    }
}
