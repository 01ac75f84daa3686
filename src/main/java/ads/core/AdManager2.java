package ads.core;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import app.ad.nativead.data.BaseAdData;

/**
 * The host side of the ads: one full-size layer per layout key on the activity in front, into
 * which ad views are attached, and the {@link AdViewListener} the loaders and views are given.
 */
public class AdManager2 {
    private static final AdManager2 instance = new AdManager2();
    private final Map<String, FrameLayout> layouts = new HashMap<>();

    public static AdManager2 getSingleton() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return AdManager.getInstance().currentActivity;
    }

    public Application getApplication() {
        return AdManager.getInstance().application;
    }

    public AdInfo findAdByKey(String key) {
        return AdManager.getInstance().getAd(key);
    }

    public AdInfo getAdById(int id) {
        return AdManager.getInstance().getAdById(id);
    }

    public BaseAdData fetchAdSource(AdInfo adInfo) {
        return adInfo == null ? null : adInfo.adData;
    }

    public BaseAdData getLoadedAd(String key) {
        return AdRegistry.obtain().lookupAd(key);
    }

    /** Loads the ads of every kept placement (called before the exit screen so its ad is at hand). */
    public void invokeStaticInit() {
        AdManager.getInstance().refresh();
    }

    /** The layer of a layout key on the current activity, made and added on first use. */
    public FrameLayout getAdLayout(String key) {
        Activity activity = getCurrentActivity();
        FrameLayout layout = layouts.get(key);
        if (layout != null && layout.getContext() == activity && layout.getParent() != null) {
            return layout;
        }
        if (activity == null) {
            return null;
        }
        layout = new FrameLayout(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        AdManager manager = AdManager.getInstance();
        params.gravity = manager.layoutPosition == 1 ? Gravity.BOTTOM : Gravity.TOP;
        params.setMargins(0, manager.layoutMargin, 0, manager.layoutMargin);
        content.addView(layout, params);
        layouts.put(key, layout);
        return layout;
    }

    public void addAdView(View view, String key) {
        FrameLayout layout = getAdLayout(key);
        if (layout == null) return;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        layout.addView(view);
    }

    /** Takes the ad views of a key off the screen. */
    public void dismissAd(String key) {
        FrameLayout layout = layouts.remove(key);
        if (layout == null) return;
        layout.removeAllViews();
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
    }

    /** The host contract for one ad: views go into the layer of their key on the current activity. */
    public AdViewListener createAdListener(final AdInfo adInfo) {
        return new AdViewListener() {
            @Override
            public void attachView(View view, String key) {
                addAdView(view, key != null ? key : adInfo.getAdTag());
            }

            @Override
            public Activity getActivity() {
                return getCurrentActivity();
            }
        };
    }

    // ---- the native/Unity ad bridge (com.telvirix.SdkBridge) ----

    /** Sets the state of the ad of a key (idle: loaded again by the next refresh); realTime refreshes now. */
    public void updateAdState(String key, boolean realTime, int state) {
        AdInfo adInfo = findAdByKey(key);
        if (adInfo == null) return;
        adInfo.setState(state);
        if (realTime) AdManager.getInstance().refresh();
    }

    public void onAdStatus(String key, int state) {
        updateAdState(key, false, state);
    }

    /** Loads the ad of a key again now. */
    public void onAdEvent(String key) {
        updateAdState(key, true, AdInfo.STATE_IDLE);
    }

    /** Shows the ad of a key where it was last placed. */
    public void updateAd(String key) {
        AdInfo adInfo = findAdByKey(key);
        if (adInfo != null) AdManager.getInstance().openAd(key, adInfo.x, adInfo.y, adInfo.width, adInfo.height);
    }

    /** Takes the views of a key off the screen; the ad stays kept. */
    public void registerAd(String key) {
        dismissAd(key);
    }

    public void closeAdByKey(String key) {
        AdManager.getInstance().removeAd(key);
    }

    public void checkAd(String key) {
        AdManager.getInstance().release(key);
    }

    public void destroyAd(String key) {
        AdManager.getInstance().removeAdInfo(findAdByKey(key));
    }

    /** The state of the ad of an id, -1 when there is none. */
    public int getAdPrice(int id) {
        AdInfo adInfo = getAdById(id);
        return adInfo == null ? -1 : adInfo.getState();
    }

    /** Shows the banner again where it was last shown (when it is loaded). */
    public void showBanner() {
        AdInfo banner = bannerAd();
        if (banner != null) AdManager.getInstance().show(banner.getAdTag(), banner.width, banner.x, banner.y);
    }

    /** Closes the banner; the next refresh loads it again. */
    public void hideBanner() {
        AdInfo banner = bannerAd();
        if (banner != null) AdManager.getInstance().removeAd(banner.getAdTag());
    }

    public int getBannerState() {
        AdInfo banner = bannerAd();
        return banner == null ? AdInfo.STATE_IDLE : banner.getState();
    }

    private AdInfo bannerAd() {
        String key = AdManager.getInstance().bannerKey;
        return key == null ? null : findAdByKey(key);
    }

    /** Keeps and loads the ad a JSON request names (keys named as AdInfo's fields); false without kind or tag. */
    public boolean requestAd(AdParams adParams) {
        String kind = adParams.get("kind");
        String tag = adParams.get("tag");
        if (TextUtils.isEmpty(kind) || TextUtils.isEmpty(tag)) return false;
        AdInfo adInfo = new AdInfo(kind, tag, adParams.get("placementId"));
        for (Entry<String, String> entry : adParams.values.entrySet()) {
            adInfo.putParam(entry.getKey(), entry.getValue());
        }
        adInfo.openType = adParams.get("openType");
        adInfo.msgOpenType = adParams.get("msgOpenType");
        adInfo.msgType = adInfo.getInt("msgType");
        adInfo.layoutKey = adParams.get("layoutKey");
        adInfo.stage = adParams.get("stage");
        adInfo.location = adParams.get("location");
        adInfo.format = adParams.get("format");
        adInfo.vendor = adParams.get("vendor");
        adInfo.adName = adInfo.getInt("adName");
        adInfo.unitId = adInfo.getInt("unitId");
        adInfo.requestId = adParams.get("requestId");
        adInfo.bannerStyle = adParams.get("bannerStyle");
        adInfo.advType = adParams.get("advType");
        adInfo.video = Boolean.parseBoolean(adParams.get("video"));
        adInfo.cached = Boolean.parseBoolean(adParams.get("cached"));
        AdManager.getInstance().addAd(adInfo);
        updateAdState(tag, true, AdInfo.STATE_IDLE);
        return true;
    }
}
