/*
 * Loads one banner ad for a slot, waits until its image is cached on disk, reports success to the
 * load listener, and then shows the ad through one of two renderers chosen by the ad's template
 * type. The path runs loadBannerAd, AdFetcher, handleLoadedAds on the shared executor,
 * reportDspWeight and loadAdImage, then onAdReady on the main thread. The caller must then call
 * showBanner, which reads adInfo, renders it and registers activity lifecycle callbacks. The first
 * onAdShow seeds a refresh budget that RefreshTask spends through requestAdsFromNetwork,
 * cacheImageAndShow and showAd. Pause, resume and destroy of the tracked activity stop, restart or
 * end that cycle.
 */
package ads.banner.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import ad.event.AdMonitorReporter;
import ads.sdk.lib.core.internal.banner.impl.ActivityHolder;
import ads.loader.AdLoadCallback;
import app.cache.download.AdCallback;
import adsdk.net.download.ResourceCache;
import adsdk.net.fetch.AdFetcher;
import adsdk.net.response.AdResponse;
import app.util.Logger;
import app.util.ScreenModes;
import app.util.SdkGlobals;
import app.util.ThreadPools;
import app.util.ThreadUtils;
import app.util.ViewUtils;
import app.model.error.ErrorInfo;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

public class BannerAdController {
    /**
     * Set by showBanner; its class's canonical name is what the lifecycle callbacks match against.
     */
    public Activity activity;
    public ViewGroup container;
    /**
     * The ad whose template type picks the renderer; set by onAdReady and replaced by
     * currentAdInfo each time a render succeeds.
     */
    public BaseAdInfo adInfo;
    public BannerAd.BannerLoadListener loadListener;
    public InteractionListenerWrapper interactionListener;
    public BannerAdPresenter nativeRenderer;
    public ActivityHolder templateRenderer;
    /**
     * Stays true until the first onAdShow, which copies the cycle count and interval from adInfo;
     * later shows only reread the interval from currentAdInfo.
     */
    public boolean firstShow = true;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Set before the Application null check, so a failed registration is not retried on a later
     * showBanner.
     */
    public boolean lifecycleRegistered = false;
    public String slotId;
    public AdMonitorReporter<BaseAdInfo> adLoader;
    public AdCallback imageCache;
    public ImageCallbackAdapter imageCallback;
    /**
     * Comes from SdkGlobals.getWorkerHandler(); every refresh post and removal goes through this
     * one handler, so removeCallbacks(refreshTask) cancels any pending refresh.
     */
    public Handler mainHandler;
    /**
     * The ad most recently passed to showAd by a refresh; onRenderSuccess promotes it to adInfo.
     */
    public BaseAdInfo currentAdInfo;
    /**
     * Refreshes still allowed; RefreshTask decrements it only when a request is actually sent.
     */
    public int remainingCycles;
    /**
     * Delay between refresh attempts; zero or negative stops all scheduling.
     */
    public long refreshIntervalMs;
    public RefreshTask refreshTask;
    /**
     * False between pause and resume of the tracked activity; RefreshTask reposts itself only
     * while this is true.
     */
    public boolean visible = true;

    /**
     * Both renderers receive the same reporter instance, so their events are reported through one
     * object.
     */
    public BannerAdController() {
        Context context = SdkGlobals.getAppContext();
        adLoader = new AdMonitorReporter<>(context, HexDecryptUtils.decrypt(new byte[]{}, 61));
        nativeRenderer = new BannerAdPresenter(context, adLoader);
        templateRenderer = new ActivityHolder(context, adLoader);
        imageCache = ResourceCache.getInstance();
        mainHandler = SdkGlobals.getWorkerHandler();
        refreshTask = new RefreshTask();
    }

    /**
     * Called from showBanner. The callback object is built once and reused, and events match by
     * canonical class name, so any instance of the same Activity class pausing, resuming or being
     * destroyed affects this banner.
     */
    public final void registerLifecycleCallbacks() {
        if (lifecycleRegistered) return;
        lifecycleRegistered = true;
        Application application = SdkGlobals.getApplication();
        if (application == null) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 166), HexDecryptUtils.decrypt(new byte[]{}, 84));
            return;
        }
        // Captured once; because lifecycleRegistered blocks re-entry, a later showBanner with
        // another activity does not change the tracked name.
        final String activityName = activity.getClass().getCanonicalName();
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityPaused(Activity paramActivity) {
                    if (TextUtils.equals(activityName, paramActivity.getClass().getCanonicalName())) {
                        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 185),
                                activityName + HexDecryptUtils.decrypt(new byte[]{}, 162));
                        visible = false;
                        // Cancelling the pending task means no refresh request is sent while the
                        // activity is paused.
                        mainHandler.removeCallbacks(refreshTask);
                    }
                }

                @Override
                public void onActivityResumed(Activity paramActivity) {
                    if (TextUtils.equals(activityName, paramActivity.getClass().getCanonicalName())) {
                        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 253),
                                activityName + HexDecryptUtils.decrypt(new byte[]{}, 132));
                        visible = true;
                        // scheduleRefresh still checks adInfo, the cycle count and the interval
                        // before posting anything.
                        scheduleRefresh();
                    }
                }

                @Override
                public void onActivityStarted(Activity paramActivity) {
                }

                @Override
                public void onActivityStopped(Activity paramActivity) {
                }

                @Override
                public void onActivityCreated(Activity paramActivity, Bundle paramBundle) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity paramActivity, Bundle paramBundle) {
                }

                @Override
                public void onActivityDestroyed(Activity paramActivity) {
                    if (TextUtils.equals(activityName, paramActivity.getClass().getCanonicalName())) {
                        // destroy releases both renderers, unregisters these callbacks and cancels
                        // the refresh.
                        destroy();
                    }
                }
            };
        }
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Runs on the shared executor instead of the fetcher's callback thread. Only the first ad is
     * used; a null or empty list posts ERROR_2001 to the main thread.
     */
    public final void handleLoadedAds(List<BaseAdInfo> list) {
        ThreadPools.executor.submit(new Runnable() {
            @Override
            public void run() {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 191), HexDecryptUtils.decrypt(new byte[]{}, 204));
                if (list == null || list.size() == 0) {
                    postLoadFailure(new ErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }
                // Weights are passed on before the image load, so the listener receives them
                // before the success callback.
                reportDspWeight(list.get(0));
                loadAdImage(list.get(0));
            }
        });
    }

    public void destroy() {
        nativeRenderer.destroy();
        templateRenderer.release();
        unregisterLifecycleCallbacks();
        mainHandler.removeCallbacks(refreshTask);
    }

    /**
     * Refresh path: unlike loadAdImage it calls showAd directly and never notifies the load
     * listener. If the download fails it only removes its listener, so the current banner stays on
     * screen.
     */
    public final void cacheImageAndShow(final BaseAdInfo baseAdInfo) {
        final String assetImageUrl = baseAdInfo.getAssetImageUrl();
        String str = imageCache.getPath(assetImageUrl);
        if (!TextUtils.isEmpty(str)) {
            Object[] arrayOfObject = {};
            Logger.debugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 197), arrayOfObject);
            baseAdInfo.setImgLocalPath(str);
            showAd(baseAdInfo);
        } else {
            Object[] arrayOfObject = {};
            Logger.debugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 175), arrayOfObject);
            imageCache.addListener(new AdCallback.CacheListener() {
                @Override
                public void onSuccess(String paramString) {
                    // The cache notifies every listener about every URL; matching assetImageUrl
                    // ignores other downloads, and removing the listener afterwards makes it act
                    // once.
                    if (TextUtils.equals(assetImageUrl, paramString)) {
                        baseAdInfo.setImgLocalPath(imageCache.getPath(paramString));
                        showAd(baseAdInfo);
                        imageCache.removeListener(this);
                    }
                }

                @Override
                public void onFailure(String paramString) {
                    Object[] arrayOfObject = {};
                    Logger.debugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 99), arrayOfObject);
                    if (TextUtils.equals(assetImageUrl, paramString)) {
                        imageCache.removeListener(this);
                    }
                }
            });
            imageCache.load(assetImageUrl);
        }
    }

    /**
     * Checks the container of whichever renderer the current template type uses against a 0.2
     * threshold; the literal is the float 0.2f widened to double.
     */
    public final boolean isAdVisibleEnough() {
        View view;
        if (ScreenModes.isOtherType(adInfo.getTemplateType())) {
            view = templateRenderer.getContainer();
        } else {
            view = nativeRenderer.getContainer();
        }
        return ViewUtils.isVisibleEnough(view, 0.20000000298023224D);
    }

    /**
     * Moves the failure to the main thread; dispatchLoadFailure itself calls the listener on the
     * calling thread, which is how loadBannerAd's onLoadFailed uses it.
     */
    public final void postLoadFailure(final ErrorInfo errorInfo) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dispatchLoadFailure(errorInfo);
            }
        });
    }

    /**
     * With no listener the failure is only logged.
     */
    public final void dispatchLoadFailure(ErrorInfo errorInfo) {
        String str = Base64DecryptUtils.decrypt(new byte[]{}, 233) + errorInfo.getErrorCode()
                + Base64DecryptUtils.decrypt(new byte[]{}, 25) + errorInfo.getErrorMessage();
        Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 199), str);
        if (loadListener != null) {
            loadListener.onAdLoadFailed(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
        }
    }

    /**
     * Initial load path. A cache hit calls onAdReady right away on the executor thread. On a miss
     * the adapter is registered before load starts, so an event raised during load is still
     * received.
     */
    public final void loadAdImage(BaseAdInfo baseAdInfo) {
        final String assetImageUrl = baseAdInfo.getAssetImageUrl();
        String str = imageCache.getPath(assetImageUrl);
        if (!TextUtils.isEmpty(str)) {
            Object[] arrayOfObject = {};
            Logger.debugArgs(HexDecryptUtils.decrypt(new byte[]{}, 136), arrayOfObject);
            baseAdInfo.setImgLocalPath(str);
            onAdReady(baseAdInfo);
        } else {
            Object[] arrayOfObject = {};
            Logger.debugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 147), arrayOfObject);
            imageCache.addListener(new ImageCallbackAdapter(baseAdInfo));
            imageCache.load(assetImageUrl);
        }
    }

    /**
     * adInfo is stored on the calling thread before the success callback is posted, so a
     * showBanner made from that callback already sees the ad.
     */
    public final void onAdReady(final BaseAdInfo baseAdInfo) {
        adInfo = baseAdInfo;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                loadListener.onBannerAdLoadSuccess();
            }
        });
    }

    // Hands the DSP weights to the load listener through reflection when its class matches.
    public final void reportDspWeight(BaseAdInfo baseAdInfo) {
        // Ads without weights skip the reflective call entirely.
        if (baseAdInfo.getDspWeight() == null) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 140), Base64DecryptUtils.decrypt(new byte[]{}, 85));
            return;
        }
        try {
            // The reflective call happens only when the listener's class string contains a given
            // text. Any exception from the lookup or the invoke is logged and swallowed, so
            // loading continues either way.
            if (!loadListener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 180))) {
                return;
            }
            Method method = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 26)).getMethod(
                    Base64DecryptUtils.decrypt(new byte[]{}, 158),
                    JSONArray.class);
            method.setAccessible(true);
            method.invoke(loadListener, baseAdInfo.getDspWeight());
        } catch (Exception exception) {
            Logger.debugWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 127),
                    Base64DecryptUtils.decrypt(new byte[]{}, 75), exception);
        }
    }

    /**
     * Posts a refresh only when an ad has loaded and both cycles and interval are positive; for
     * example, 3 cycles and 30000 ms post RefreshTask 30 seconds later.
     */
    public final void scheduleRefresh() {
        if (adInfo == null || remainingCycles <= 0 || refreshIntervalMs <= 0) {
            return;
        }
        mainHandler.postDelayed(refreshTask, refreshIntervalMs);
    }

    /**
     * Wraps the caller's listener so the wrapper can start refreshing on onAdShow, renders adInfo
     * with the renderer its template type selects, then registers lifecycle tracking. adInfo is
     * read here, so this must follow a successful load.
     */
    public void showBanner(Activity activity, ViewGroup adContainer, float viewScaleFactor, BannerAd.BannerInteractionListener listener) {
        if (adContainer == null) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 211));
        }
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 205), HexDecryptUtils.decrypt(new byte[]{}, 12));
        this.activity = activity;
        container = adContainer;
        interactionListener = new InteractionListenerWrapper(listener);
        if (ScreenModes.isOtherType(adInfo.getTemplateType())) {
            templateRenderer.showBanner(activity, adInfo, container, viewScaleFactor, interactionListener);
        } else {
            nativeRenderer.loadAd(activity, adInfo, container, viewScaleFactor, interactionListener);
        }
        registerLifecycleCallbacks();
    }

    /**
     * Builds a version-1 request whose token is the slot id; success goes through handleLoadedAds,
     * while failure reaches dispatchLoadFailure directly on the fetcher's callback thread.
     */
    public void loadBannerAd(String slotId, BannerAd.BannerLoadListener listener) {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 177), HexDecryptUtils.decrypt(new byte[]{}, 119));
        this.loadListener = listener;
        this.slotId = slotId;
        AdResponse adResponse = new AdResponse();
        adResponse.version = 1;
        adResponse.token = this.slotId;
        adResponse.downloader = new AdLoadCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> list) {
                handleLoadedAds(list);
            }

            @Override
            public void onLoadFailed(ErrorInfo errorInfo) {
                dispatchLoadFailure(errorInfo);
            }
        };
        AdFetcher.getInstance().onResponse(adResponse);
    }

    /**
     * Same request as loadBannerAd, but results go to cacheImageAndShow and failures are only
     * logged; the load listener is never told about refreshes.
     */
    public final void requestAdsFromNetwork() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 135), HexDecryptUtils.decrypt(new byte[]{}, 153));
        AdResponse adResponse = new AdResponse();
        adResponse.version = 1;
        adResponse.token = slotId;
        adResponse.downloader = new AdLoadCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> list) {
                ThreadPools.executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first ad is shown; an empty result is logged and the current
                        // banner is kept.
                        if (list != null && list.size() != 0) {
                            cacheImageAndShow(list.get(0));
                            return;
                        }
                        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 104), HexDecryptUtils.decrypt(new byte[]{}, 63));
                    }
                });
            }

            @Override
            public void onLoadFailed(ErrorInfo errorInfo) {
                Object[] arrayOfObject = {};
                Logger.debugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 17), arrayOfObject);
            }
        };
        AdFetcher.getInstance().onResponse(adResponse);
    }

    /**
     * The renderer is chosen by adInfo's template type, the ad being shown now, not by the new
     * ad's; currentAdInfo is recorded so onRenderSuccess can promote it.
     */
    public final void showAd(BaseAdInfo baseAdInfo) {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 170), Base64DecryptUtils.decrypt(new byte[]{}, 198));
        currentAdInfo = baseAdInfo;
        if (ScreenModes.isOtherType(adInfo.getTemplateType())) {
            templateRenderer.showAd(baseAdInfo);
        } else {
            nativeRenderer.renderAd(baseAdInfo);
        }
    }

    /**
     * lifecycleRegistered is not reset here, so a later showBanner does not register the callbacks
     * again.
     */
    public void unregisterLifecycleCallbacks() {
        Application application = SdkGlobals.getApplication();
        if (application == null) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 63), Base64DecryptUtils.decrypt(new byte[]{}, 125));
            return;
        }
        Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = lifecycleCallbacks;
        if (activityLifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
    }

    // Requests a new ad while refresh cycles remain and the banner is visible enough.
    public class RefreshTask implements Runnable {
        public RefreshTask() {
        }

        /**
         * Removes itself first, so only one copy is queued before any repost. A request is sent
         * and a cycle spent only when the banner is visible enough; ticks that fail the check cost
         * nothing. With 2 cycles, two sent requests bring the count to 0, and the next tick
         * returns without reposting.
         */
        @Override
        public void run() {
            try {
                mainHandler.removeCallbacks(this);
                if (remainingCycles <= 0 || refreshIntervalMs <= 0) {
                    return;
                }
                if (isAdVisibleEnough()) {
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 68), Base64DecryptUtils.decrypt(new byte[]{}, 151));
                    requestAdsFromNetwork();
                    remainingCycles--;
                } else {
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 160), Base64DecryptUtils.decrypt(new byte[]{}, 84));
                }
                if (visible) {
                    // Stops rescheduling while paused; resume restarts the cycle through
                    // scheduleRefresh.
                    mainHandler.postDelayed(refreshTask, refreshIntervalMs);
                }
            } catch (Exception exception) {
            }
        }
    }

    /**
     * Cache listener for the initial load. A matching URL either sets the local path and calls
     * onAdReady, or posts ERROR_3000. Events for other URLs are ignored and the listener stays
     * registered.
     */
    public class ImageCallbackAdapter implements AdCallback.CacheListener {
        public BaseAdInfo adInfo;

        public ImageCallbackAdapter(BaseAdInfo baseAdInfo) {
            adInfo = baseAdInfo;
        }

        @Override
        public void onFailure(String paramString) {
            String str = Base64DecryptUtils.decrypt(new byte[]{}, 40) + paramString;
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 135), str);
            if (adInfo != null && TextUtils.equals(paramString, adInfo.getAssetImageUrl())) {
                postLoadFailure(new ErrorInfo(MimoAdError.ERROR_3000));
                imageCache.removeListener(this);
                imageCallback = null;
            }
        }

        @Override
        public void onSuccess(String paramString) {
            Object[] arrayOfObject = {};
            Logger.debugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 38), arrayOfObject);

            if (adInfo != null && TextUtils.equals(paramString, adInfo.getAssetImageUrl())) {
                adInfo.setImgLocalPath(imageCache.getPath(paramString));
                BannerAdController.this.onAdReady(adInfo);
                imageCache.removeListener(this);
                imageCallback = null;
            }
        }
    }

    /**
     * Forwards each event to the caller's listener when it is not null, and uses onAdShow and
     * onRenderSuccess to drive refreshing.
     */
    public class InteractionListenerWrapper implements BannerAd.BannerInteractionListener {
        public BannerAd.BannerInteractionListener listener;

        public InteractionListenerWrapper(BannerAd.BannerInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdClick() {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 105), HexDecryptUtils.decrypt(new byte[]{}, 183));
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onAdDismiss() {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 146));
            if (listener != null) {
                listener.onAdDismiss();
            }
        }

        @Override
        public void onAdShow() {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 186));
            if (listener != null) {
                listener.onAdShow();
            }
            // The first show takes the cycle budget and interval from adInfo; later shows reread
            // only the interval from the refreshed ad and leave the remaining cycles as they are.
            // Every show then calls scheduleRefresh.
            if (firstShow) {
                BannerAdController.this.firstShow = false;
                if (adInfo != null) {
                    remainingCycles = adInfo.getCirculationMaxTime();
                    refreshIntervalMs = adInfo.getRefreshInterval();
                }
            } else if (currentAdInfo != null) {
                refreshIntervalMs = currentAdInfo.getRefreshInterval();
            }
            scheduleRefresh();
        }

        @Override
        public void onRenderFail(int i, String str) {
            String str2 = Base64DecryptUtils.decrypt(new byte[]{}, 255) + i
                    + HexDecryptUtils.decrypt(new byte[]{}, 76) + str;
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 101), str2);
            if (listener != null) {
                listener.onRenderFail(i, str);
            }
        }

        @Override
        public void onRenderSuccess() {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 10), Base64DecryptUtils.decrypt(new byte[]{}, 243));
            // Promoting the refreshed ad makes later template checks and visibility checks use the
            // ad now on screen.
            if (currentAdInfo != null) {
                adInfo = currentAdInfo;
            }
            if (listener != null) {
                listener.onRenderSuccess();
            }
        }
    }
}
