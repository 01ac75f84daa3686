/*
 * Holds one activation popup built from an ad. It keeps identity fields copied from the ad, plus
 * the popup's display settings from the ad's parameters, stored as strings. fromAdInfo builds an
 * instance and stamps it with a creation time. The timing getters then parse those strings on
 * every call, scale them by TimeUtils.UNIT_MILLIS and fall back to fixed defaults when a value is
 * empty, not a number or not positive. getPopScene maps its string to 0 or 1 the same lenient way,
 * so callers never see a parse error.
 */
package app.adpopup;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.util.Logger;
import app.util.TimeUtils;

public class AdPopupInfo {

    public long adId;
    public String packageName;
    public String deeplink;
    public String iconUrl;
    public String brand;
    public String validationInfo;


    public String activityClassName;
    /**
     * Time the instance was built, as passed to fromAdInfo; the install cache window from
     * getInstallCacheTime is measured from this value.
     */
    public long createTime;

    /**
     * These popup settings stay as the raw strings received; the getters below parse them again on
     * each read instead of caching a number.
     */
    public String popExposedIntervalTime;
    public String installCacheTime;
    public String popExposedTime;
    public String popScene;
    public String popStyle;
    public String upId;

    public void setUpId(String upId) {
        this.upId = upId;
    }

    public void setCreateTime(long time) {
        this.createTime = time;
    }

    public void setInstallCacheTime(String time) {
        this.installCacheTime = time;
    }

    public void setPopScene(String scene) {
        this.popScene = scene;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setActivityClassName(String name) {
        this.activityClassName = name;
    }

    public long getAdId() {
        return adId;
    }

    public void setValidationInfo(String info) {
        this.validationInfo = info;
    }

    public String getUpId() {
        return upId;
    }

    public void setPopStyle(String style) {
        this.popStyle = style;
    }

    public void setPopExposedIntervalTime(String time) {
        this.popExposedIntervalTime = time;
    }

    public void setDeeplink(String link) {
        this.deeplink = link;
    }

    public void setAdId(long id) {
        this.adId = id;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setPackageName(String name) {
        this.packageName = name;
    }

    public void setPopExposedTime(String time) {
        this.popExposedTime = time;
    }

    public String getPopStyle() {
        return this.popStyle;
    }

    public String getBrand() {
        return this.brand;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getValidationInfo() {
        return this.validationInfo;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getDeeplink() {
        return this.deeplink;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getActivityClassName() {
        return this.activityClassName;
    }

    /**
     * Parses popExposedTime and multiplies it by UNIT_MILLIS. Empty, unparsable, zero or negative
     * values all give 5 * UNIT_MILLIS. For example "3" gives 3 * UNIT_MILLIS, while "0" leaves
     * value at 0, fails the positive check and falls back.
     */
    public long getPopExposedTime() {
        long value = -1;
        if (!TextUtils.isEmpty(this.popExposedTime)) {
            try {
                long time = Long.parseLong(this.popExposedTime);
                value = TimeUtils.UNIT_MILLIS * time;
            } catch (Exception e) {
                String msg = e.getMessage();
                Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 57), msg);
            }
            // Also catches a product that wraps to zero or below, which then takes the default.
            if (value > 0) {
                return value;
            }
        }
        return TimeUtils.UNIT_MILLIS * 5;
    }

    /**
     * Same parsing as getPopExposedTime with a fallback of 15 * UNIT_MILLIS. The queue waits this
     * long after the last saved exposure time before it shows the next popup.
     */
    public long getPopExposedIntervalTime() {
        long value = -1;
        if (!TextUtils.isEmpty(this.popExposedIntervalTime)) {
            try {
                long time = Long.parseLong(this.popExposedIntervalTime);
                value = TimeUtils.UNIT_MILLIS * time;
            } catch (Exception e) {
                String msg = e.getMessage();
                Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 44), msg);
            }
            if (value > 0) {
                return value;
            }
        }
        return TimeUtils.UNIT_MILLIS * 15;
    }

    /**
     * Same parsing, but the fallback is TimeUtils.DEFAULT_INSTALL_CACHE_TIME. The result is the
     * window after createTime in which the popup may still be shown.
     */
    public long getInstallCacheTime() {
        long value = -1;
        if (!TextUtils.isEmpty(this.installCacheTime)) {
            try {
                long time = Long.parseLong(this.installCacheTime);
                value = time * TimeUtils.UNIT_MILLIS;
            } catch (Exception e) {
                String msg = e.getMessage();
                Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 40), msg);
            }
            if (value > 0) {
                return value;
            }
        }
        return TimeUtils.DEFAULT_INSTALL_CACHE_TIME;
    }

    // Only 0 and 1 are valid scenes, anything else counts as 0
    public int getPopScene() {
        // -1 is kept when parsing fails, so an unparsable scene such as "x" reaches the range
        // check and returns 0, just as an empty one does.
        int value = -1;
        if (TextUtils.isEmpty(this.popScene)) {
            return 0;
        }
        try {
            value = Integer.parseInt(this.popScene);
        } catch (Exception e) {
            String msg = e.getMessage();
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 135), msg);
        }
        return value >= 0 && value <= 1 ? value : 0;
    }


    /**
     * Returns null when the ad or its parameters are missing, so callers must check the result.
     * Identity fields come from the ad itself and the popup settings from its parameters, all
     * copied without validation; now becomes createTime.
     */
    public static AdPopupInfo fromAdInfo(BaseAdInfo ad, long now) {
        if (ad == null) {
            return null;
        }

        BaseAdInfo.Parameters params = ad.getParameters();
        if (params == null) {
            return null;
        }
        AdPopupInfo popupInfo = new AdPopupInfo();
        popupInfo.setAdId(ad.getId());
        popupInfo.setPackageName(ad.getPackageName());
        popupInfo.setCreateTime(now);
        popupInfo.setBrand(ad.getBrand());
        popupInfo.setIconUrl(ad.getIconUrl());
        popupInfo.setDeeplink(ad.getDeeplink());
        popupInfo.setValidationInfo(ad.getValidationInfo());
        popupInfo.setUpId(ad.getUpId());
        popupInfo.setActivityClassName(ad.getDownloadStartActivityClassName());
        popupInfo.setPopStyle(params.popStyle);
        popupInfo.setPopExposedTime(params.popExposedTime);
        popupInfo.setPopExposedIntervalTime(params.popExposedIntervalTime);
        popupInfo.setInstallCacheTime(params.installCacheTime);
        popupInfo.setPopScene(params.popScene);
        return popupInfo;
    }
}
