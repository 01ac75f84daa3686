/*
 * Adds setters to BaseAdData so an ad source can fill the title, description, advertiser, brand,
 * media view, icon, call-to-action text, extra data, keywords and layout handlers. It also
 * overrides several getters, each returning the same inherited field. The handlers stored here are
 * the ones BaseAdData.attachToGroup and attachOverlay call.
 */
package app.ad.nativead.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import ads.core.AdInfo;

import java.util.List;

public class NativeAdData2 extends BaseAdData {

    /**
     * 添加关键字
     *
     * @param keywords 关键字合集
     */
    public void addKeywords(List<String> keywords) {
        // Appends to the inherited list; after onAdShown that list is null, and a null argument
        // also throws NullPointerException.
        this.keywords.addAll(keywords);
    }

    /**
     * The manager becomes the controller used for event reporting and teardown.
     */
    public NativeAdData2(Context context, AdInfo manager) {
        super(context, manager);
    }

    public Object getExtraData() {
        return extraData;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getAdvertiser() {
        return advertiser;
    }

    @Override
    public String getBrand() {
        return brand;
    }

    @Override
    public View getMediaView() {
        return mediaView;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public VideoAdListener getVideoListener() {
        return videoListener;
    }

    /**
     * Used by layoutInGroup and attachToGroup when the ad is placed in a plain ViewGroup.
     */
    public void setGroupLayoutHandler(GroupLayoutHandler groupLayoutHandler) {
        this.groupLayoutHandler = groupLayoutHandler;
    }

    /**
     * Used by attachOverlay when the ad is placed on a NativeAdView.
     */
    public void setOverlayLayoutHandler(OverlayLayoutHandler overlayLayoutHandler) {
        this.overlayLayoutHandler = overlayLayoutHandler;
    }
}
