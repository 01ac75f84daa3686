/*
 * Loads one feed ad for a token, caches its image and video locally, and renders it on request.
 * loadAd resets both cache flags and gives the AdFetcher an AdResponse carrying a callback. The
 * first ad received is stored in adInfo, the listener gets onAdRequestSuccess, and
 * cacheAdResources either records existing local paths or starts downloads. One CacheCallback
 * registered with the shared ResourceCache sets the flags as downloads finish. finishIfReady
 * reports onAdResourceCached on the main thread once both flags are set, after which showAd and
 * getAdView draw the ad through the renderer.
 */
package ad.feed.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import ads.loader.AdLoadCallback;
import app.cache.download.AdCallback;
import adsdk.net.download.ResourceCache;
import adsdk.net.fetch.AdFetcher;
import adsdk.net.response.AdResponse;
import app.util.Logger;
import app.util.ThreadUtils;
import app.model.error.ErrorInfo;

import java.util.List;

/**
 * 信息流广告加载，缓存，渲染
 */
public class FeedAdController {

    public FeedAd.FeedLoadListener loadListener;
    public BaseAdInfo adInfo;
    public FeedAdRenderer renderer;

    /**
     * Each flag counts as done when its asset is already on disk, has just downloaded, or does not
     * exist for this ad. loadAd resets both flags to false.
     */
    public boolean imageCached = false;
    public boolean videoCached = false;
    /**
     * Stays null until the first download starts. At most one callback is registered at a time,
     * and it is dropped once both assets are ready or one of them fails.
     */
    public CacheCallback cacheCallback;
    public AdCallback downloader;


    public FeedAdController() {
        this.downloader = ResourceCache.getInstance();
        renderer = new FeedAdRenderer();
    }

    /**
     * An empty image URL marks the image as done, and a non-video ad marks the video as done. For
     * example, with the image already cached and the video missing, imageCached becomes true, the
     * video download starts, and finishIfReady waits for onSuccess.
     */
    public final void cacheAdResources(BaseAdInfo adInfo) {
        String imgUrl = adInfo.getAssetImageUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            String imgPath = downloader.getPath(imgUrl);
            if (TextUtils.isEmpty(imgPath)) {
                Logger.debugArgs(HexDecryptUtils.decrypt(new byte[]{},89));
                startDownload(imgUrl);
            } else {
                Logger.debugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 44));
                adInfo.setImgLocalPath(imgPath);
                imageCached = true;
            }
        } else {
            imageCached = true;
        }
        if (adInfo.isVideoAd()) {
            String videoUrl = adInfo.getVideoUrl();
            String videoPath = downloader.getPath(videoUrl);
            if (TextUtils.isEmpty(videoPath)) {
                Logger.debugArgs(HexDecryptUtils.decrypt(new byte[]{}, 113));
                startDownload(videoUrl);
            } else {
                Logger.debugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 154));
                adInfo.setVideoLocalPath(videoPath);
                videoCached = true;
            }
        } else {
            videoCached = true;
        }

        // This call covers the case where nothing had to be downloaded. Without it, the cached
        // event would never be reported.
        finishIfReady();
    }

    /**
     * The failure is posted to the main thread, the same way postResourceCached reports success.
     */
    public final void notifyCacheFailed(final ErrorInfo errorInfo) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyLoadFailed(errorInfo);
            }
        });
    }

    public final void notifyResourceCached() {
        if (loadListener != null) {
            loadListener.onAdResourceCached();
        }
    }

    /**
     * Removing the listener here stops later downloads by the shared cache from touching this
     * controller's flags.
     */
    public final void finishIfReady() {
        if (imageCached && videoCached) {
            postResourceCached();
            downloader.removeListener(cacheCallback);
            cacheCallback = null;
        }
    }

    public final void notifyLoadFailed(ErrorInfo errorInfo) {
        if (loadListener != null) {
            loadListener.onAdLoadFailed(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
        }
    }

    /**
     * One callback is reused for both image and video downloads, so it is added to the downloader
     * only once.
     */
    public final void startDownload(String url) {
        if (cacheCallback == null) {
            cacheCallback = new CacheCallback();
            downloader.addListener(cacheCallback);
        }
        downloader.load(url);
    }

    public void showAd(Activity activity, ViewGroup container, FeedAd.FeedInteractionListener listener) {
        renderer.bind(activity, container, adInfo, listener);
    }

    public void destroy() {
        if (renderer != null) {
            renderer.release();
        }
    }

    /**
     * The version is fixed at 1. A new load clears the flags but keeps any existing cacheCallback
     * and adInfo until an ad arrives.
     */
    public void loadAd(String adToken, final FeedAd.FeedLoadListener listener) {
        Logger.debugArgs(HexDecryptUtils.decrypt(new byte[]{}, 194));
        this.loadListener = listener;
        this.imageCached = false;
        this.videoCached = false;

        AdResponse response = new AdResponse();
        response.version = 1;
        response.token = adToken;
        response.downloader = new AdLoadCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> adInfoList) {
                // A null or empty list is reported as ERROR_2001, and no caching starts.
                if (adInfoList == null || adInfoList.size() == 0) {
                    notifyLoadFailed(new ErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }
                Logger.info(HexDecryptUtils.decrypt(new byte[]{}, 180), HexDecryptUtils.decrypt(new byte[]{}, 96));

                // Only the first ad in the list is used; any others are ignored.
                FeedAdController.this.handleAdReceived(adInfoList.get(0));
            }

            @Override
            public void onLoadFailed(ErrorInfo errorInfo) {
                Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 79), Base64DecryptUtils.decrypt(new byte[]{}, 145) + errorInfo.getErrorCode());
                notifyLoadFailed(errorInfo);
            }
        };

        AdFetcher.getInstance().onResponse(response);
    }

    public View getAdView() {
        View view = null;
        if (renderer != null) {
            view = renderer.createView(adInfo);
        }
        return view;
    }

    public void setRenderPaused(boolean isPause) {
        renderer.setVideoMute2(isPause);
    }

    public final void postResourceCached() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyResourceCached();
            }
        });
    }

    /**
     * adInfo is stored before anything else so that the cache callbacks and the renderer see the
     * new ad.
     */
    public final void handleAdReceived(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        notifyAdRequestSuccess();
        cacheAdResources(adInfo);
    }

    public final void notifyAdRequestSuccess() {
        if (loadListener != null) {
            loadListener.onAdRequestSuccess();
        }
    }

    /**
     * 监听图片和视频资源的缓存结果
     */
    public class CacheCallback implements AdCallback.CacheListener {

        @Override
        public void onFailure(String url) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 46), HexDecryptUtils.decrypt(new byte[]{}, 206) + url);

            // Failures for URLs that are not this ad's image or video are ignored. A matching
            // failure reports ERROR_3000 and detaches the callback, so later results for this load
            // never arrive.
            if (adInfo != null) {
                if (TextUtils.equals(url, adInfo.getAssetImageUrl()) || TextUtils.equals(url, adInfo.getVideoUrl())) {
                    notifyCacheFailed(new ErrorInfo(MimoAdError.ERROR_3000));
                    downloader.removeListener(CacheCallback.this);
                    cacheCallback = null;
                }
            }
        }

        @Override
        public void onSuccess(String resUrl) {
            Logger.debugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 178));

            if (adInfo != null) {
                // The image URL is checked first. A URL that matches neither asset leaves the
                // flags unchanged, but finishIfReady still runs.
                if (TextUtils.equals(resUrl, adInfo.getAssetImageUrl())) {
                    imageCached = true;
                    adInfo.setImgLocalPath(downloader.getPath(resUrl));
                } else if (TextUtils.equals(resUrl, adInfo.getVideoUrl())) {
                    videoCached = true;
                    adInfo.setVideoLocalPath(downloader.getPath(resUrl));
                }
            }

            finishIfReady();
        }
    }
}
