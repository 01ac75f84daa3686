/*
 * Loads one interstitial ad and makes sure its image, video and icon files are on local storage
 * before reporting it ready. loadAd passes a token to the shared fetcher, whose callback hands the
 * result list to loadAdList. On a pool thread, loadAdList takes the first entry and sends it to
 * bindAdInfo or bindAdInfoWithVideo. These look up each file in the shared resource cache, set its
 * ready flag when the file is cached or not needed, and start downloads for the rest through one
 * AssetLoadCallback. Both paths end in checkAllReady, which reports success once all three flags
 * are set; show then reads adInfo and videoFrame.
 */
package app.ad.interstitial.loader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIControllerNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.util.BitmapBlur;
import app.util.ScreenModes;
import app.util.InterstitialTemplateChecker;
import app.util.ThreadUtils;
import app.util.Logger;
import app.util.ThreadPools;
import adsdk.core.base.common.lib.util.stream.FileUtils;
import app.core.util.AnalyticsReporter;
import app.model.error.ErrorInfo;
import adsdk.net.fetch.AdFetcher;
import adsdk.net.response.AdResponse;
import app.cache.download.AdCallback;
import adsdk.net.download.ResourceCache;
import ads.loader.AdLoadCallback;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

public class InterstitialAdLoader {

    /**
     * The ad being loaded. It is replaced by either bind method and read by show, the success
     * report and the cache callback.
     */
    public BaseAdInfo adInfo;

    /**
     * The three flags start false in the constructor and in loadAd. Each becomes true when the
     * cache already holds the file, when the file is not needed, or when AssetLoadCallback hears
     * that its download finished.
     */
    public boolean imageReady;

    public boolean videoReady;

    public boolean iconReady;

    /**
     * Filled by extractVideoFrame once every asset is ready and may stay null; show passes it to
     * uiControllerNew.
     */
    public Bitmap videoFrame;

    /**
     * Set only by bindAdInfo; extractVideoFrame compares it with the TEMPLATE_GH types.
     */
    public InterstitialTemplateType templateType;

    /**
     * The shared ResourceCache instance, used for path lookups, downloads and listener
     * registration.
     */
    public final AdCallback assetCache;

    public final InterstitialUIController uiController;

    public final InterstitialUIControllerNew uiControllerNew;

    /**
     * Null-checked before each callback except in invokeDspCallback, where a null listener throws
     * inside the try block and is only logged.
     */
    public InterstitialAd.InterstitialAdLoadListener adListener;

    /**
     * Created lazily by downloadAsset so that at most one is registered at a time; cleared once
     * everything is ready or when one of this ad's downloads fails.
     */
    public AssetLoadCallback assetLoadCallback;

    /**
     * Called directly on the pool thread from loadAdList, not posted to the main thread as
     * reportLoadSuccess is.
     */
    public final void notifyRequestSuccess() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 128), Base64DecryptUtils.decrypt(new byte[]{}, 233));
        InterstitialAd.InterstitialAdLoadListener listener = adListener;
        if (null != listener) {
            listener.onAdRequestSuccess();
        }
    }

    // Continues only once image, video and icon are all available locally.
    public final void checkAllReady() {
        if (!imageReady || !videoReady || !iconReady) {
            return;
        }
        // Runs on the thread that set the last flag: the pool thread when everything was cached,
        // otherwise the thread that delivered the last cache callback. The frame is taken before
        // the success report so it exists when show runs.
        videoFrame = extractVideoFrame();
        reportLoadSuccess();
        // Detaching and clearing lets the next downloadAsset register a fresh listener for the
        // next ad.
        assetCache.removeListener(assetLoadCallback);
        assetLoadCallback = null;
    }

    /**
     * Only the first element is used. A null or empty list, or a null first element, is reported
     * as ERROR_2001 through notifyLoadFailed on the pool thread.
     */
    public final void loadAdList(List<BaseAdInfo> infos) {
        ThreadPools.executor.submit(new Runnable() {

            @Override
            public void run() {
                if (null == infos || 0 == infos.size()) {
                    notifyLoadFailed(new ErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }
                BaseAdInfo aInfo = infos.get(0);
                if (null == aInfo) {
                    notifyLoadFailed(new ErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }
                // Request success and the DSP weights go out before any asset lookup, so they
                // precede any load result.
                notifyRequestSuccess();
                invokeDspCallback(aInfo);
                if (ScreenModes.isUnknownType(aInfo.getTemplateType())) {
                    bindAdInfo(aInfo);
                } else {
                    bindAdInfoWithVideo(aInfo);
                }
            }
        });
    }

    /**
     * Example: an image ad whose image is cached and whose template does not need the icon sets
     * all three flags here, so checkAllReady reports success before this method returns.
     */
    public final void bindAdInfo(BaseAdInfo aInfo) {
        adInfo = aInfo;
        templateType = InterstitialTemplateType.typeOf(adInfo);
        String imageUrl = adInfo.getAssetImageUrl();
        String imagePath = assetCache.getPath(imageUrl);
        // An empty path means the file is not cached. A download is started, and the flag stays
        // false until AssetLoadCallback.onSuccess sees this url.
        if (!TextUtils.isEmpty(imagePath)) {
            Logger.debugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 88));
            adInfo.setImgLocalPath(imagePath);
            imageReady = true;
        } else {
            Logger.debugArgs(HexDecryptUtils.decrypt(new byte[]{}, 14));
            downloadAsset(imageUrl);
        }
        // The icon is fetched only when the template type asks for it and the ad has an icon url;
        // otherwise it counts as ready at once.
        if (templateType.isNeedDownloadAppIconResource()) {
            String iconUrl = adInfo.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                String iconPath = assetCache.getPath(iconUrl);
                if (!TextUtils.isEmpty(iconPath)) {
                    Logger.debugArgs(HexDecryptUtils.decrypt(new byte[]{}, 184));
                    adInfo.setIconLocalPath(iconPath);
                    iconReady = true;
                } else {
                    Logger.debugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 97));
                    downloadAsset(iconUrl);
                }
            } else {
                iconReady = true;
            }
        } else {
            iconReady = true;
        }
        if (adInfo.isVideoAd()) {
            String videoUrl = adInfo.getVideoUrl();
            String videoPath = assetCache.getPath(videoUrl);
            if (TextUtils.isEmpty(videoPath)) {
                Logger.debugArgs(HexDecryptUtils.decrypt(new byte[]{}, 94));
                downloadAsset(videoUrl);
            } else {
                Logger.debugArgs(HexDecryptUtils.decrypt(new byte[]{}, 89));
                adInfo.setVideoLocalPath(videoPath);
                videoReady = true;
            }
        } else {
            videoReady = true;
        }
        checkAllReady();
    }

    /**
     * Unlike bindAdInfo, this path looks at the icon only for video ads and leaves templateType
     * unchanged. Example: a video ad with cached image and video but no cached icon starts one
     * download and reports success only when that icon arrives.
     */
    public final void bindAdInfoWithVideo(BaseAdInfo aInfo) {
        adInfo = aInfo;
        String imageUrl = adInfo.getAssetImageUrl();
        String imagePath = assetCache.getPath(imageUrl);
        if (!TextUtils.isEmpty(imagePath)) {
            Logger.debugArgs(HexDecryptUtils.decrypt(new byte[]{}, 165));
            adInfo.setImgLocalPath(imagePath);
            imageReady = true;
        } else {
            Logger.debugArgs(HexDecryptUtils.decrypt(new byte[]{}, 90));
            downloadAsset(imageUrl);
        }
        if (adInfo.isVideoAd()) {
            String videoUrl = adInfo.getVideoUrl();
            String videoPath = assetCache.getPath(videoUrl);
            if (!TextUtils.isEmpty(videoPath)) {
                Logger.debugArgs(HexDecryptUtils.decrypt(new byte[]{}, 72));
                adInfo.setVideoLocalPath(videoPath);
                videoReady = true;
            } else {
                Logger.debugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 85));
                downloadAsset(videoUrl);
            }
            String iconUrl = adInfo.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                String iconPath = assetCache.getPath(iconUrl);
                if (!TextUtils.isEmpty(iconPath)) {
                    Logger.debugArgs(HexDecryptUtils.decrypt(new byte[]{}, 178));
                    adInfo.setIconLocalPath(iconPath);
                    iconReady = true;
                } else {
                    Logger.debugArgs(HexDecryptUtils.decrypt(new byte[]{}, 199));
                    downloadAsset(iconUrl);
                }
            } else {
                iconReady = true;
            }
        } else {
            // A non-video ad needs only its image, so video and icon count as ready.
            iconReady = true;
            videoReady = true;
        }
        checkAllReady();
    }

    public final Bitmap extractVideoFrame() {
        // Only the TEMPLATE_GH types, or an ad accepted by isCdTemplate, with a valid local video
        // path get a frame; every other case returns null.
        if (templateType == InterstitialTemplateType.TEMPLATE_GH || templateType == InterstitialTemplateType.TEMPLATE_DEFAULT_GH || InterstitialTemplateChecker.isCdTemplate(adInfo)) {
            String videoPath = adInfo.getVideoLocalPath();
            if (FileUtils.isValidPath(videoPath)) {
                Bitmap bitmap = null;
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(videoPath);
                    if (templateType == InterstitialTemplateType.TEMPLATE_GH || templateType == InterstitialTemplateType.TEMPLATE_DEFAULT_GH) {
                        // The GH templates use the nearest sync frame at time zero, blurred by
                        // BitmapBlur.
                        Bitmap frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        bitmap = BitmapBlur.blur(frame);
                        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 21), HexDecryptUtils.decrypt(new byte[]{}, 171));
                    } else {
                        // The duration metadata is in milliseconds. If it is missing or cannot be
                        // parsed, dur stays 0 and the first frame is taken.
                        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        long dur = 0;
                        try {
                            dur = Long.parseLong(duration);
                        } catch (Exception e) {
                        }
                        // getFrameAtTime expects microseconds, so a duration of 15000 ms asks for
                        // the sync frame nearest 15,000,000 µs, close to the end.
                        bitmap = retriever.getFrameAtTime(dur * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 27), HexDecryptUtils.decrypt(new byte[]{}, 242));
                    }
                    retriever.release();
                } catch (Exception e) {
                }
                return bitmap;
            }
        }
        return null;
    }

    // Hands the DSP weights to the listener by reflection when its class matches.
    public final void invokeDspCallback(BaseAdInfo aInfo) {
        // With no weights, the listener is not touched.
        if (null == aInfo.getDspWeight()) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 136), Base64DecryptUtils.decrypt(new byte[]{}, 149));
            return;
        }
        try {
            // Class.toString includes a "class " prefix, so contains is used rather than equality.
            // When neither fragment matches, nothing is invoked.
            String adListenerName = adListener.getClass().toString();
            if (adListenerName.contains(HexDecryptUtils.decrypt(new byte[]{}, 74)) || adListenerName.contains(Base64DecryptUtils.decrypt(new byte[]{}, 255))) {
                Class<?> loadCallback = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 6));
                // The target method is looked up by name with a single JSONArray parameter and
                // invoked on adListener with the ad's weights.
                Method method = loadCallback.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 45), JSONArray.class);
                method.setAccessible(true);
                method.invoke(adListener, aInfo.getDspWeight());
            }
        } catch (Exception e) {
            // A reflection failure is logged and dropped, so loading continues.
            Logger.debugWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 138), Base64DecryptUtils.decrypt(new byte[]{}, 198), e);
        }
    }

    /**
     * Posts the failure to the main thread; AssetLoadCallback.onFailure uses this path.
     */
    public final void dispatchError(final ErrorInfo error) {
        ThreadUtils.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                notifyLoadFailed(error);
            }
        });
    }

    /**
     * The callback is registered before load is called, so a download that completes at once still
     * reaches it. It captures the current adInfo.
     */
    public final void downloadAsset(String url) {
        if (null == assetLoadCallback) {
            assetLoadCallback = new AssetLoadCallback(adInfo);
            assetCache.addListener(assetLoadCallback);
        }
        assetCache.load(url);
    }

    /**
     * Runs on the caller's thread. The fetch callback and loadAdList call it directly, while
     * dispatchError posts it to the main thread.
     */
    public final void notifyLoadFailed(ErrorInfo error) {
        InterstitialAd.InterstitialAdLoadListener listener = adListener;
        if (null != listener) {
            listener.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }

    /**
     * On the main thread, the listener hears success first, then an analytics event is sent with
     * the ad's up id and the current time.
     */
    public final void reportLoadSuccess() {
        ThreadUtils.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (null != adListener) {
                    adListener.onAdLoadSuccess();
                }
                if (null != adInfo) {
                    AnalyticsReporter.reportAd(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 28), null, System.currentTimeMillis(), null);
                }
            }
        });
    }

    public void releaseUi() {
        uiController.e();
    }

    /**
     * Clearing the flags makes a reused loader wait for the new ad's files. The fetcher returns
     * results through the AdLoadCallback attached to the response.
     */
    public void loadAd(String token, InterstitialAd.InterstitialAdLoadListener listener) {
        imageReady = false;
        videoReady = false;
        iconReady = false;
        adListener = listener;
        AdResponse response = new AdResponse();
        response.version = 1;
        response.token = token;
        response.downloader = new AdLoadCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> infos) {
                loadAdList(infos);
            }

            @Override
            public void onLoadFailed(ErrorInfo error) {
                notifyLoadFailed(error);
            }
        };
        AdFetcher.getInstance().onResponse(response);
    }

    /**
     * The flags start false, so nothing counts as ready before an ad is bound.
     */
    public InterstitialAdLoader() {
        imageReady = false;
        videoReady = false;
        iconReady = false;
        assetCache = ResourceCache.getInstance();
        uiController = new InterstitialUIController();
        uiControllerNew = new InterstitialUIControllerNew();
    }

    public void show(Activity activity, InterstitialAd.InterstitialAdInteractionListener listener) {
        // The new controller is used only with a non-null activity and ad of a type
        // ScreenModes.isUnknownType accepts, and it receives the frame first. Every other case,
        // including a null activity or ad, goes to uiController.
        if (activity != null && adInfo != null && ScreenModes.isUnknownType(adInfo.getTemplateType())) {
            uiControllerNew.a(videoFrame);
            uiControllerNew.a(activity, adInfo, listener);
        } else {
            uiController.a(activity, adInfo, listener);
        }
    }

    /**
     * Gets every download result from the cache and compares the url with the ad's image, video
     * and icon urls.
     */
    public class AssetLoadCallback implements AdCallback.CacheListener {

        public BaseAdInfo adInfo;

        public AssetLoadCallback(BaseAdInfo adInfo) {
            this.adInfo = adInfo;
        }

        @Override
        public void onSuccess(String url) {
            Logger.debugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 40));
            if (null != adInfo) {
                // Urls are compared in order: image, then video, then icon. If two assets share
                // one url, only the first matching flag is set.
                if (TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                    imageReady = true;
                    adInfo.setImgLocalPath(assetCache.getPath(url));
                } else if (TextUtils.equals(url, adInfo.getVideoUrl())) {
                    videoReady = true;
                    InterstitialAdLoader.this.adInfo.setVideoLocalPath(assetCache.getPath(url));
                } else if (TextUtils.equals(url, InterstitialAdLoader.this.adInfo.getIconUrl())) {
                    iconReady = true;
                    InterstitialAdLoader.this.adInfo.setIconLocalPath(InterstitialAdLoader.this.assetCache.getPath(url));
                }
            }
            // Called even for urls of other ads, which only re-check the flags.
            checkAllReady();
        }

        @Override
        public void onFailure(String url) {
            String error = Base64DecryptUtils.decrypt(new byte[]{}, 109) + url;
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 251), error);
            // Only failures of this ad's own urls report ERROR_3000 and detach the listener;
            // failures of other urls are just logged.
            if (null != adInfo && (TextUtils.equals(url, adInfo.getAssetImageUrl())
                    || TextUtils.equals(url, adInfo.getVideoUrl())
                    || TextUtils.equals(url, adInfo.getIconUrl()))) {
                dispatchError(new ErrorInfo(MimoAdError.ERROR_3000));
                assetCache.removeListener(this);
                assetLoadCallback = null;
            }
        }
    }
}
