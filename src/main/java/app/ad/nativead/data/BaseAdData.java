/*
 * Holds the data for one native ad (text, bitmaps, media view, keywords, listener and layout
 * callbacks) and reports placement events through its AdInfo controller. Setters in subclasses
 * such as NativeAdData2 fill the fields. layoutInGroup or attachOverlay first delegate placement
 * to the registered handler. Then, unless the controller's ad type is -1, they report an event
 * chosen by whether the ad is video and commit it. onAdShown is the teardown step: it resets and
 * releases the controller, recycles the large image and nulls the other references, after which
 * getImage, getIcon and getKeywords all return null.
 */
package app.ad.nativead.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ads.core.AdInfo;
import app.asset.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseAdData {

    public String title;
    public Bitmap image;
    public Bitmap icon;
    public VideoAdListener videoListener;
    //广告额外数据
    public Object extraData;
    /**
     * Ad controller passed in by the two-argument constructor; it may be null after the
     * no-argument constructor, and every use checks for that.
     */
    public AdInfo controller;
    public AdTag tag;
    public String ctaText;
    public GroupLayoutHandler groupLayoutHandler;
    public OverlayLayoutHandler overlayLayoutHandler;
    public AdExtras extras;
    /**
     * Starts empty but becomes null in onAdShown, so readers must handle both.
     */
    public List<String> keywords = new ArrayList<>();
    public View mediaView;
    public String advertiser;
    public String brand;
    public String description;
    public String subtitle;

    public BaseAdData() {
    }

    public BaseAdData(Context context, AdInfo manager) {
        this.controller = manager;

    }

    public void setTag(AdTag obj) {
        this.tag = obj;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 获取大图
     */
    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    /**
     * 通知Ad数据已展示过了
     */
    public void onAdShown() {
        // reset runs at the start of teardown and release at the end; only the shown fields are
        // cleared between them.
        if (controller != null) controller.reset();
        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 228),
                HexDecryptUtils.decrypt(new byte[]{}, 169));
        // Recycling frees the pixel memory, so a bitmap previously returned by getImage must not
        // be drawn afterwards; the isRecycled check keeps a second call from recycling twice.
        if (image != null && !image.isRecycled()) {
            image.recycle();
        }
        image = null;
        // The icon is only dropped, not recycled.
        icon = null;
        if (extraData != null) {
            extraData = null;
        }
        if (keywords != null) {
            // The list is cleared before being dropped, so anyone still holding the list from
            // getKeywords sees it empty.
            keywords.clear();
            keywords = null;
        }
        if (extras != null) {
            extras = null;
        }
        if (groupLayoutHandler != null) {
            groupLayoutHandler = null;
        }
        if (tag != null) {
            tag = null;
        }
        if (videoListener != null) {
            videoListener = null;
        }
        if (controller != null) {
            controller.release();
        }
        if (mediaView != null) {
            mediaView = null;
        }
    }

    /**
     * 获取icon
     */
    public Bitmap getIcon() {
        return icon;
    }

    public String getCtaText() {
        return ctaText;
    }

    public interface VideoAdListener {
        void onVideoAdContinuePlay();

        void onVideoAdPaused();

        void onVideoAdStartPlay();

        void onVideoAdComplete();

        void onError(int code, String message);

        void onVideoLoad();
    }

    public void layoutInGroup(ViewGroup container,
                              List<View> clickableViews,
                              ViewGroup.LayoutParams params) {
        // Null or FrameLayout params pass through unchanged; any other params are copied into new
        // FrameLayout.LayoutParams, keeping width and height.
        attachToGroup(container, clickableViews, params == null || params instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) params : new FrameLayout.LayoutParams(params));

    }

    public void attachToGroup(ViewGroup parent, List<View> clickableViews, FrameLayout.LayoutParams params) {
        // The handler runs first, even when there is no controller or the ad type is -1.
        if (groupLayoutHandler != null) {
            groupLayoutHandler.layout(parent, clickableViews, params);
        }
        if (controller != null) {
            // Ad type -1 skips both the event and the commit.
            if (controller.getAdType() == -1) {
                return;
            }
            if (controller.isVideo()) {
                controller.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 134),
                        HexDecryptUtils.decrypt(new byte[]{}, 191));
            } else {
                controller.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 152),
                        HexDecryptUtils.decrypt(new byte[]{}, 12));
            }

            // Commit follows the report in both branches, so exactly one event is reported per
            // call.
            controller.commit();
        }

    }

    /**
     * Mirrors attachToGroup for an overlay on a NativeAdView, with its own handler and event
     * strings.
     */
    public void attachOverlay(NativeAdView adView, List<View> clickableViews, FrameLayout.LayoutParams params) {
        if (overlayLayoutHandler != null) {
            overlayLayoutHandler.layout(adView, clickableViews, params);
        }
        if (controller != null) {
            if (controller.getAdType() == -1) {
                return;
            }
            if (controller.isVideo()) {
                controller.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 9),
                        Base64DecryptUtils.decrypt(new byte[]{}, 225));
            } else {
                controller.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 23),
                        HexDecryptUtils.decrypt(new byte[]{}, 188));
            }
            controller.commit();
        }

    }

    public interface GroupLayoutHandler {
        void layout(ViewGroup parent, List<View> clickableViews, FrameLayout.LayoutParams params);
    }

    public interface OverlayLayoutHandler {
        void layout(NativeAdView adView, List<View> clickableViews, FrameLayout.LayoutParams params);
    }

    public interface AdTag {

    }

    public interface AdExtras {

    }

    public AdInfo getController() {
        return controller;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public View getMediaView() {
        return mediaView;
    }


    public String getBrand() {
        return brand;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getDescription() {
        return description;
    }


}
