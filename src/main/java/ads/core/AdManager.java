package ads.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.xiaomi.ad.common.onetrack.OneTrackHelper;

import ad.feed.EventRouter;
import adsdk.net.download.ResourceCache;
import app.ad.nativead.data.BaseAdData;
import app.lifecycle.core.SdkManager;

/**
 * The ad SDK's manager: it follows the application and the activity in front, keeps the ad of each
 * placement key, has the platform adapter load, open and close them, and tells the game what
 * happened through its callbacks.
 */
public class AdManager {
    private static final String TAG = "AdManager";

    /** Ad results for the game. */
    public interface AdCallback {
        void onAdLoaded(AdInfo adInfo);
        void onAdEvent(AdInfo adInfo, AdEventType event, ReportPayload payload);
        void onAdClosed(AdInfo adInfo);
        void onAdError(AdInfo adInfo, int errorCode);
    }

    /** Show/click/dismiss/failure of any ad. */
    public interface AdExposureListener {
        void onAdClick();
        void onAdDismiss();
        void onAdFailed(int errorCode);
        void onAdShow();
    }

    private static volatile AdManager instance;

    public Application application;
    public Activity currentActivity;
    /** the platform adapter that loads, opens and closes ads */
    public AdAdapter adapter;
    private final Map<String, AdInfo> ads = new LinkedHashMap<>();
    private AdCallback adCallback;
    /** where the ad layers go (from the native bridge): margin from the edge, position 0 top, 1 bottom */
    public int layoutMargin;
    public int layoutPosition;
    /** the key last shown as a banner ({@link #show}) */
    public String bannerKey;
    private AdExposureListener exposureListener;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        adapter = EventRouter.getInstance();
        EventRouter.getInstance().handleSingle(SdkManager.getInstance().getAppId());
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        this.application = application;
    }

    public void applicationOnCreate(Application application) {
        this.application = application;
        ResourceCache.initialize(application);
        OneTrackHelper.getInstance().init(application);
    }

    public void activityOnCreate(Activity activity) {
        currentActivity = activity;
    }

    public void activityOnStart(Activity activity) {
        currentActivity = activity;
    }

    public void activityOnResume(Activity activity) {
        currentActivity = activity;
    }

    public void activityOnPause(Activity activity) {
    }

    public void registerAdCallback(AdCallback callback) {
        adCallback = callback;
    }

    public void registerAdEventCallback(AdExposureListener listener) {
        exposureListener = listener;
    }

    /** Keeps the ad of a placement key (replacing an earlier one). */
    public synchronized void addAd(AdInfo adInfo) {
        ads.put(adInfo.getAdTag(), adInfo);
    }

    public synchronized AdInfo getAd(String key) {
        return ads.get(key);
    }

    public synchronized AdInfo getAdById(int id) {
        for (AdInfo adInfo : ads.values()) {
            if (adInfo.getId() == id) return adInfo;
        }
        return null;
    }

    /** Loads every kept ad that is neither loading, loaded nor shown. */
    public void refresh() {
        List<AdInfo> list;
        synchronized (this) {
            list = new ArrayList<>(ads.values());
        }
        for (AdInfo adInfo : list) {
            int state = adInfo.getState();
            if (state == AdInfo.STATE_LOADING || state == AdInfo.STATE_LOADED || state == AdInfo.STATE_SHOWN) continue;
            adInfo.setState(AdInfo.STATE_LOADING);
            if (adapter != null) {
                adapter.loadAD(adInfo);
            }
        }
    }

    public void onFocusGained() {
        refresh();
    }

    public boolean isAdReady(String key) {
        AdInfo adInfo = getAd(key);
        return adInfo != null && adInfo.getState() == AdInfo.STATE_LOADED;
    }

    /** Shows the ready ad of a key at a position; false when it is not ready. */
    public boolean show(String key, int a, int x, int y) {
        boolean shown = open(key, x, y, a, 0);
        if (shown) bannerKey = key;
        return shown;
    }

    public boolean openAd(String key, int left, int top, int width, int height) {
        return open(key, left, top, width, height);
    }

    public boolean openAdLimitSize(String key, int x, int y, int type, int width) {
        return open(key, x, y, width, 0);
    }

    private boolean open(String key, int x, int y, int width, int height) {
        if (!isAdReady(key)) {
            return false;
        }
        AdInfo adInfo = getAd(key);
        adInfo.x = x;
        adInfo.y = y;
        adInfo.width = width;
        adInfo.height = height;
        showAd(adInfo, AdManager2.getSingleton().createAdListener(adInfo));
        return true;
    }

    /** Hands an ad to the adapter to open it into the host. */
    public void showAd(AdInfo adInfo, AdViewListener listener) {
        if (adapter == null) {
            Log.w(TAG, "no ad adapter for " + adInfo);
            return;
        }
        adapter.openAD(adInfo, listener != null ? listener : AdManager2.getSingleton().createAdListener(adInfo));
    }

    /** Opens the kept ad of a key with loaded native (message) data; its view is kept under the data's ad. */
    public void showMessageAd(BaseAdData data, String key) {
        AdInfo adInfo = getAd(key);
        if (data == null || data.getController() == null || adInfo == null) return;
        adInfo.adData = data;
        adInfo.adMapId = data.getController().adMapId = data.getController().getId();
        showAd(adInfo, AdManager2.getSingleton().createAdListener(adInfo));
    }

    /** Closes the ad of a key; it stays kept so that the next refresh loads it again. */
    public void removeAd(String key) {
        AdInfo adInfo = getAd(key);
        if (adInfo == null) return;
        if (adapter != null) {
            adapter.closeAD(adInfo);
        }
        release(key);
    }

    /** Takes the ad of a key off the host once the adapter is done with it (the adapter's own call). */
    public void release(String key) {
        AdInfo adInfo = getAd(key);
        if (adInfo == null) return;
        AdManager2.getSingleton().dismissAd(key);
        AdRegistry.obtain().remove(key);
        adInfo.release();
    }

    /** Releases the ad of a request id (InterstitialAdController's release passes it). */
    public void remove(String requestId) {
        AdInfo found = null;
        synchronized (this) {
            for (AdInfo adInfo : ads.values()) {
                if (adInfo.getRequestId().equals(requestId)) found = adInfo;
            }
        }
        if (found != null) release(found.getAdTag());
    }

    public void applyLayoutParams(int margin, int position) {
        layoutMargin = margin;
        layoutPosition = position;
    }

    /** A result the native side reports for an ad: told to the game as the ad's REPORT event. */
    public void dispatchResult(int resultCode, String result, AdInfo adInfo) {
        if (adInfo != null) {
            dispatchEvent(adInfo, AdEventType.REPORT, new ReportPayload("result", String.valueOf(resultCode), result, ""));
        }
    }

    /** Unit-level instances are not kept here: nothing to drop. */
    public void unregister(app.core.ads.instance.AdInstance instance) {
    }

    /** Closes and drops a native ad instance. */
    public void removeAdInfo(AdInfo adInfo) {
        if (adInfo == null) return;
        if (adapter != null) {
            adapter.closeAD(adInfo);
        }
        synchronized (this) {
            if (ads.get(adInfo.getAdTag()) == adInfo) ads.remove(adInfo.getAdTag());
        }
        AdRegistry.obtain().remove(adInfo.getAdTag());
        adInfo.destroy();
    }

    void dispatchLoaded(AdInfo adInfo) {
        if (adInfo.adData != null) {
            AdRegistry.obtain().register(adInfo.getAdTag(), adInfo.adData);
        }
        if (adCallback != null) adCallback.onAdLoaded(adInfo);
    }

    void dispatchEvent(AdInfo adInfo, AdEventType event) {
        dispatchEvent(adInfo, event, null);
    }

    void dispatchEvent(AdInfo adInfo, AdEventType event, ReportPayload payload) {
        if (adCallback != null) adCallback.onAdEvent(adInfo, event, payload);
        if (exposureListener == null) return;
        if (event == AdEventType.SHOW) exposureListener.onAdShow();
        else if (event == AdEventType.CLICK) exposureListener.onAdClick();
    }

    void dispatchClosed(AdInfo adInfo) {
        if (adCallback != null) adCallback.onAdClosed(adInfo);
        if (exposureListener != null) exposureListener.onAdDismiss();
    }

    void dispatchError(AdInfo adInfo, int errorCode) {
        if (adCallback != null) adCallback.onAdError(adInfo, errorCode);
        if (exposureListener != null) exposureListener.onAdFailed(errorCode);
    }
}
