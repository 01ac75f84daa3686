// Stand-in for the MiMo ad SDK's BaseAdInfo (vendor SDK, not available): a plain ad record that
// Gson fills from the ad JSON; the getters the project calls, no other logic.
package com.miui.zeus.mimo.sdk.server.api;

import android.app.Activity;

import com.google.gson.Gson;
import com.miui.zeus.mimo.sdk.click.ClickEventType;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseAdInfo {
    /** statistics the mediation layer reports with (read by the app as a static) */
    public static HashMap<String, Object> adInfoMap = new HashMap<>();

    /** popup parameters of a download ad */
    public static class Parameters {
        public String popStyle;
        public String popExposedTime;
        public String popExposedIntervalTime;
        public String installCacheTime;
        public String popScene;
    }

    private long id;
    private String upId;
    private String templateType;
    private String firstAssetUrl;
    private String assetImageUrl;
    private String imgLocalPath;
    private String videoUrl;
    private String videoLocalPath;
    private String iconUrl;
    private String iconLocalPath;
    private String title;
    private String summary;
    private String brand;
    private String adMark;
    private String bannerText;
    private String buttonName;
    private String templateAppName;
    private String appName;
    private String appDeveloper;
    private String appVersion;
    private String appPrivacy;
    private String appPermission;
    private String h5Template;
    private String dspWeight;
    private String landingPageUrl;
    private String deeplink;
    private String packageName;
    private String floatCardData;
    private String jumpTargetType;
    private String actionUrl;
    private String validationInfo;
    private String adPassBack;
    private String downloadStartActivityClassName;
    private List<String> imageList;
    private List<String> appScreenshotUrls;
    private List<String> clickMonitorUrls;
    private List<String> viewMonitorUrls;
    private List<String> playMonitorUrls;
    private List<String> stopMonitorUrls;
    private List<String> finishMonitorUrls;
    private Parameters parameters;
    private int adStyle;
    private int targetType;
    private int skipMode;
    private boolean videoAd;
    private boolean appDownloadAd;
    private boolean aa;
    private boolean useAppElements;
    private boolean popupActivate;
    private boolean rewardAutoSkip;
    private long refreshInterval;
    private int circulationMaxTime;
    private long downloadStartTime;
    private transient Map<String, String> appScreenshotsLocalPath;
    private transient Activity launchActivity;
    private transient ClickEventType clickEventType;

    public BaseAdInfo() {}

    public BaseAdInfo(long id, String templateType, String firstAssetUrl) {
        this.id = id;
        this.templateType = templateType;
        this.firstAssetUrl = firstAssetUrl;
    }

    public long getId() { return id; }
    public String getUpId() { return upId; }
    public String getTemplateType() { return templateType; }
    public String getFirstAssetUrl() { return firstAssetUrl; }
    public String getAssetImageUrl() { return assetImageUrl; }
    public String getImgLocalPath() { return imgLocalPath; }
    public void setImgLocalPath(String path) { imgLocalPath = path; }
    public String getVideoUrl() { return videoUrl; }
    public String getVideoLocalPath() { return videoLocalPath; }
    public void setVideoLocalPath(String path) { videoLocalPath = path; }
    public String getIconUrl() { return iconUrl; }
    public String getIconLocalPath() { return iconLocalPath; }
    public void setIconLocalPath(String path) { iconLocalPath = path; }
    public String getTitle() { return title; }
    public String getSummary() { return summary; }
    public String getBrand() { return brand; }
    public String getAdMark() { return adMark; }
    public CharSequence getAdMarkSpannable() { return adMark; }
    public String getBannerText() { return bannerText; }
    public String getButtonName() { return buttonName; }
    public String getTemplateAppName() { return templateAppName; }
    public String getAppName() { return appName; }
    public String getAppDeveloper() { return appDeveloper; }
    public String getAppVersion() { return appVersion; }
    public String getAppPrivacy() { return appPrivacy; }
    public String getAppPermission() { return appPermission; }
    public String getH5Template() { return h5Template; }

    public JSONArray getDspWeight() {
        try {
            return dspWeight == null ? null : new JSONArray(dspWeight);
        } catch (Exception e) {
            return null;
        }
    }

    public String getLandingPageUrl() { return landingPageUrl; }
    public String getDeeplink() { return deeplink; }
    public String getPackageName() { return packageName; }
    public String getFloatCardData() { return floatCardData; }
    public String getJumpTargetType() { return jumpTargetType; }
    public String getActionUrl() { return actionUrl; }
    public String getValidationInfo() { return validationInfo; }
    public String getAdPassBack() { return adPassBack; }
    public String getDownloadStartActivityClassName() { return downloadStartActivityClassName; }
    public List<String> getImageList() { return imageList; }
    public List<String> getAppScreenshotUrls() { return appScreenshotUrls; }
    public void setAppScreenshotsLocalPath(Map<String, String> paths) { appScreenshotsLocalPath = paths; }
    public List<String> getClickMonitorUrls() { return clickMonitorUrls; }
    public List<String> getViewMonitorUrls() { return viewMonitorUrls; }
    public List<String> getPlayMonitorUrls() { return playMonitorUrls; }
    public List<String> getStopMonitorUrls() { return stopMonitorUrls; }
    public List<String> getFinishMonitorUrls() { return finishMonitorUrls; }
    public Parameters getParameters() { return parameters; }
    public int getAdStyle() { return adStyle; }
    public int getTargetType() { return targetType; }
    public boolean isVideoAd() { return videoAd; }
    public boolean isAppDownloadAd() { return appDownloadAd; }
    public boolean isAA() { return aa; }
    public boolean isUseAppElements() { return useAppElements; }
    public boolean isPopupActivate() { return popupActivate; }
    public boolean rewardAutoSkip() { return rewardAutoSkip; }
    public long getRefreshInterval() { return refreshInterval; }
    public void setRefreshInterval(long interval) { refreshInterval = interval; }
    public int getCirculationMaxTime() { return circulationMaxTime; }
    public void setCirculationMaxTime(int times) { circulationMaxTime = times; }
    public long getDownloadStartTime() { return downloadStartTime; }
    public void setDownloadStartTime(long time) { downloadStartTime = time; }
    public Activity getLaunchActivity() { return launchActivity; }
    public void setLaunchActivity(Activity activity) { launchActivity = activity; }
    public ClickEventType getClickEventType() { return clickEventType; }
    public void setClickEventType(ClickEventType type) { clickEventType = type; }

    /** Skip button once the position passes the skip time (seconds), or when forced. */
    public boolean isShowSkipButton(long positionMs, long durationMs, long skipSec, boolean force) {
        return force || positionMs >= skipSec * 1000L;
    }

    public boolean isShowSkipButton(long positionMs, long durationMs, long skipSec, long maxSkipSec, boolean force) {
        return force || positionMs >= Math.min(skipSec, maxSkipSec) * 1000L;
    }

    public static int getSkipMode(BaseAdInfo info, int defaultMode) {
        return info == null || info.skipMode == 0 ? defaultMode : info.skipMode;
    }

    public BaseAdInfo cloneByJson() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), BaseAdInfo.class);
    }
}
