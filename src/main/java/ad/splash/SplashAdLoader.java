/*
 * Loads and shows one splash ad. requestAd clears the container on the main thread, stores the
 * listener, and hands an AdResponse carrying the slot id and a callback to the AdFetcher
 * singleton. From the returned list only the first ad is used. Its image is taken from the shared
 * cache if already stored, otherwise an ImageLoadCallback bound to that ad is registered and a
 * download started. Once the image has a local path, the listener hears onAdLoaded and
 * SplashAdRenderer shows the ad in the stored container. Each failure path (empty list, fetch
 * failure, image failure) ends in onLoadError, which logs and passes code and message to the
 * listener.
 */
package ad.splash;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.SplashAd;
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
 * 开屏广告加载器，负责广告的请求、图片缓存管理及View的创建展示。
 */
public class SplashAdLoader {

    // ========== 基本属性 ==========

    public ViewGroup container;                    // 广告容器父布局
    /**
     * Assigned the ResourceCache singleton in the constructor and shared with ImageLoadCallback,
     * which reads paths from it and removes itself from it.
     */
    public AdCallback imageCache;                // 广告图片缓存管理器
    /**
     * Set by requestAd and may be null; every dispatch in this class checks it first, but show
     * receives it as it is.
     */
    public SplashAd.SplashAdListener adListener;   // 广告事件监听器
    public ImageLoadCallback imageCallback;        // 图片下载回调
    /**
     * Created in the constructor, which is why onAdLoaded can call show on it without a null
     * check.
     */
    public SplashAdRenderer bounceAnimator;        // 广告视图创建器

    // ========== 构造与释放 ==========

    /**
     * 释放资源，销毁广告视图创建器。
     */
    public void release() {
        String msg = HexDecryptUtils.decrypt(new byte[]{}, 140);
        Logger.debug(msg, HexDecryptUtils.decrypt(new byte[]{}, 112));
        // The check only matters if the public field was set to null from outside, since the
        // constructor always fills it.
        if (bounceAnimator != null) {
            bounceAnimator.destroy();
        }
    }

    /**
     * 构造函数，初始化缓存管理和视图创建器。
     */
    public SplashAdLoader() {
        // Both collaborators exist before any request, so requestAd and loadImage can rely on
        // them.
        bounceAnimator = new SplashAdRenderer();
        imageCache = ResourceCache.getInstance();
    }

    // ========== 内部错误及回调处理 ==========

    /**
     * 统一处理请求错误，记录日志并回调监听。
     */
    public final void onLoadError(ErrorInfo errorInfo) {
        // The log text joins the error code and message; the listener receives the same two values
        // as separate arguments.
        String err = HexDecryptUtils.decrypt(new byte[]{}, 1)
                + errorInfo.getErrorCode() + Base64DecryptUtils.decrypt(new byte[]{}, 74) + errorInfo.getErrorMessage();
        Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 253), err);
        if (adListener != null) {
            adListener.onAdLoadFailed(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
        }
    }

    /**
     * 广告资源加载完成后，分发成功事件，显示广告内容。
     */
    public final void onAdLoaded(BaseAdInfo adInfo) {
        // The listener hears of the load before show is called, so its onAdLoaded runs before
        // rendering is requested.
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        // Uses the container saved by the latest requestAd call, so requestAd must have run before
        // any load completes.
        bounceAnimator.show(adInfo, container, adListener);
    }

    /**
     * 图片加载失败回调。
     */
    public final void onImageError(ErrorInfo errorInfo) {
        // Image failures share the load-error path, so the listener sees onAdLoadFailed with this
        // error's code and message.
        onLoadError(errorInfo);
    }

    // ========== 图片资源相关 ==========

    /**
     * 加载图片资源，优先使用缓存，否则异步下载。
     */
    public final void loadImage(final BaseAdInfo adInfo) {
        String imgUrl = adInfo.getAssetImageUrl();
        String localPath = imageCache.getPath(imgUrl);
        // TextUtils.isEmpty treats both null and an empty path as not cached.
        if (!TextUtils.isEmpty(localPath)) {
            Logger.debugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 126));
            // Cache hit: the path is set on the ad and success is dispatched synchronously, inside
            // this call.
            adInfo.setImgLocalPath(localPath);
            onAdLoaded(adInfo);
        } else {
            Logger.debugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 78));
            // Cache miss: the callback is registered before load starts, so it is already
            // listening when the download is begun.
            ImageLoadCallback callback = new ImageLoadCallback(adInfo);
            imageCache.addListener(callback);
            imageCache.load(imgUrl);
        }
    }

    /**
     * 处理广告数据列表，选取第一条广告数据，触发图片加载。
     */
    public final void handleAdList(List<BaseAdInfo> adsInfo) {
        // A null or empty list is reported as ERROR_2001; otherwise only index 0 is used, e.g.
        // with three ads the other two are ignored.
        if (adsInfo == null || adsInfo.size() == 0) {
            onLoadError(new ErrorInfo(MimoAdError.ERROR_2001));
        } else {
            loadImage(adsInfo.get(0));
        }
    }

    /**
     * 请求广告数据，封装响应处理流程。
     */
    public void requestAd(final ViewGroup container, String slotId, SplashAd.SplashAdListener listener) {
        Logger.debugArgs(HexDecryptUtils.decrypt(new byte[]{}, 177));
        this.container = container;
        // Android requires view hierarchy changes on the main thread, so removing the previous
        // ad's views is handed to ThreadUtils.runOnMainThread.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Reads the field rather than the parameter, so it clears whichever container is
                // stored when the runnable executes.
                SplashAdLoader.this.container.removeAllViews();
            }
        });

        // Stored before the fetch begins so that any callback, even one that arrives during
        // onResponse, finds the listener.
        adListener = listener; // 保存监听器引用
        // The request carries version 1 and the slot id as its token; the downloader field is how
        // results come back to this loader.
        AdResponse adResponse = new AdResponse();
        adResponse.version = 1;
        adResponse.token = slotId;
        adResponse.downloader = new AdLoadCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> adsInfo) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 88));
                // Goes straight to handleAdList, which also covers a null or empty result.
                handleAdList(adsInfo);
            }

            @Override
            public void onLoadFailed(ErrorInfo errorInfo) {
                // Only the code goes into this log line; onLoadError then logs code and message
                // again and informs the listener.
                String err = HexDecryptUtils.decrypt(new byte[]{}, 47) + errorInfo.getErrorCode();
                Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 248), err);
                onLoadError(errorInfo);
            }
        };

        // Starts the request; results arrive later through the downloader callback set above.
        AdFetcher.getInstance().onResponse(adResponse);
    }

    // ========== 图片下载回调实现 ==========

    /**
     * 图片下载回调实现类，监听下载成功与失败。
     */
    public class ImageLoadCallback implements AdCallback.CacheListener {

        /**
         * Inner class, so it reaches the enclosing loader's imageCache, dispatch methods and
         * imageCallback field.
         */
        public BaseAdInfo adInfo;

        public ImageLoadCallback(BaseAdInfo adInfo) {
            this.adInfo = adInfo;
        }

        @Override
        public void onSuccess(String url) {
            Logger.debugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 248));
            // The URL check makes each callback act only on its own ad's image and ignore reports
            // for other URLs.
            if (adInfo != null && TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                // The local path is read from the cache again now that the download has finished.
                adInfo.setImgLocalPath(imageCache.getPath(url));
                onAdLoaded(adInfo);
                // Removing itself after dispatch keeps a later report for the same URL from
                // showing the ad a second time.
                imageCache.removeListener(this);
                imageCallback = null;
            }
        }

        @Override
        public void onFailure(String url) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 112), HexDecryptUtils.decrypt(new byte[]{}, 254) + url);
            if (adInfo != null && TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                // Any download failure is reported as ERROR_3000, whatever its cause; the callback
                // then removes itself as in onSuccess.
                onImageError(new ErrorInfo(MimoAdError.ERROR_3000));
                imageCache.removeListener(this);
                imageCallback = null;
            }
        }
    }
}
