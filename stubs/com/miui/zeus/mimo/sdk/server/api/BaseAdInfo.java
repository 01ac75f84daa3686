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

    // members the ad popup and download code call (plain fields, filled by Gson from the ad JSON)
    private String packageName;
    private String brand;
    private String iconUrl;
    private String deeplink;
    private String validationInfo;
    private String upId;
    private String actionUrl;
    private String downloadStartActivityClassName;
    private boolean popupActivate;
    private long downloadStartTime;
    private Parameters parameters;

    public String getPackageName() { return packageName; }
    public String getBrand() { return brand; }
    public String getIconUrl() { return iconUrl; }
    public String getDeeplink() { return deeplink; }
    public String getValidationInfo() { return validationInfo; }
    public String getUpId() { return upId; }
    public String getActionUrl() { return actionUrl; }
    public String getDownloadStartActivityClassName() { return downloadStartActivityClassName; }
    public boolean isPopupActivate() { return popupActivate; }
    public long getDownloadStartTime() { return downloadStartTime; }
    public void setDownloadStartTime(long time) { downloadStartTime = time; }
    public Parameters getParameters() { return parameters; }

    public static class Parameters {
        public String popStyle;
        public String popExposedTime;
        public String popExposedIntervalTime;
        public String installCacheTime;
        public String popScene;
    }
}
