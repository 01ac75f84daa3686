// Stand-in for the MiMo ad SDK's BaseAdInfo (vendor SDK, not available): a plain ad record.
package com.miui.zeus.mimo.sdk.server.api;

public class BaseAdInfo {
    private long id;
    private String templateType;
    private String firstAssetUrl;

    public BaseAdInfo() {}

    public BaseAdInfo(long id, String templateType, String firstAssetUrl) {
        this.id = id;
        this.templateType = templateType;
        this.firstAssetUrl = firstAssetUrl;
    }

    public long getId() { return id; }
    public String getTemplateType() { return templateType; }
    public String getFirstAssetUrl() { return firstAssetUrl; }
}
