/*
 * Adapts a loaded ad record to the SDK's native-ad data interface, so a listener can read title,
 * images, icon, video and app details without touching the record itself. Every getter reads the
 * single adInfo field, which setAdInfo fills before the object is handed out, and most of them
 * return null or 0 while that field is null.
 */
package app.nativead.binding;

import com.miui.zeus.mimo.sdk.NativeAdData;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

public class AdInfoNativeData implements NativeAdData {

    public BaseAdInfo adInfo;

    @Override
    public String getAdMark() {
        return adInfo != null ? adInfo.getAdMark() : null;
    }

    @Override
    public int getAdStyle() {
        return adInfo != null ? adInfo.getAdStyle() : 0;
    }

    @Override
    public int getAdType() {
        // The ad type given to callers is the record's target type, not a separate field.
        return adInfo != null ? adInfo.getTargetType() : 0;
    }

    @Override
    public String getAppDeveloper() {
        // App details are exposed only when the record enables app elements; otherwise each of the
        // five app getters returns null even if the record holds a value.
        if (!adInfo.isUseAppElements()) {
            return null;
        }

        return adInfo != null ? adInfo.getAppDeveloper() : null;
    }

    @Override
    public String getAppName() {
        if (!adInfo.isUseAppElements()) {
            return null;
        }

        return adInfo != null ? adInfo.getAppName() : null;
    }

    @Override
    public String getAppPermission() {
        if (!adInfo.isUseAppElements()) {
            return null;
        }

        return adInfo != null ? adInfo.getAppPermission() : null;
    }

    @Override
    public String getAppPrivacy() {
        if (!adInfo.isUseAppElements()) {
            return null;
        }

        return adInfo != null ? adInfo.getAppPrivacy() : null;
    }

    @Override
    public String getAppVersion() {
        if (!adInfo.isUseAppElements()) {
            return null;
        }

        return adInfo != null ? adInfo.getAppVersion() : null;
    }

    @Override
    public String getButtonText() {
        // Button text comes from the record's button name field.
        return adInfo != null ? adInfo.getButtonName() : null;
    }

    @Override
    public String getDesc() {
        // The description is the record's summary text.
        return adInfo != null ? adInfo.getSummary() : null;
    }

    @Override
    public String getIconUrl() {
        return adInfo != null ? adInfo.getIconUrl() : null;
    }

    @Override
    public List<String> getImageList() {
        return adInfo != null ? adInfo.getImageList() : null;
    }

    @Override
    public String getTitle() {
        return adInfo != null ? adInfo.getTitle() : null;
    }

    @Override
    public String getVideoUrl() {
        return adInfo != null ? adInfo.getVideoUrl() : null;
    }

    /**
     * Call this before the object reaches a listener; until then the null-checked getters return
     * null or 0.
     */
    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }
}
