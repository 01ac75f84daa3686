/*
 * Loads one reward-video ad, caches its image, icon, screenshots and video, reports readiness to
 * the load listener, and later launches the ad activity. loadAd hands a token to AdFetcher, whose
 * callback sends the ad list to processAdList on the IO pool; applyAdInfo then marks cached assets
 * ready and downloads the rest. AssetDownloadListener updates the ready flags as downloads finish,
 * and checkResourceReady posts success once all four flags are true. Any failure of the image,
 * icon or video, or of every pending screenshot, posts ERROR_3000 instead. showAd needs adInfo, so
 * it only works after a load has reached applyAdInfo.
 */
package adsdk.core.base.common.lib.reward.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import ads.loader.AdLoadCallback;
import app.cache.download.AdCallback;
import adsdk.net.download.ResourceCache;
import adsdk.net.fetch.AdFetcher;
import adsdk.net.response.AdResponse;
import ad.tracker.AdExposureTracker;
import app.util.Logger;
import app.util.ScreenModes;
import app.util.ThreadPools;
import app.util.ThreadUtils;
import app.model.error.ErrorInfo;
import adsdk.core.base.common.lib.util.stream.FileUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class SessionHandler {
    /**
     * Set by loadAd and used for every success and failure callback; if it is null, results are
     * only logged.
     */
    public RewardVideoAd.RewardVideoLoadListener loadListener;

    /**
     * Each ready flag means that asset is cached or not needed; all four must be true before
     * success is reported.
     */
    public boolean imageReady = false;
    public boolean videoReady = false;
    public boolean iconReady = false;
    /**
     * One listener shared by every download of the session, created lazily in downloadResource and
     * cleared when loading finishes or fails.
     */
    public AssetDownloadListener assetListener;

    public BaseAdInfo adInfo;

    public AdCallback resourceLoader;
    public RewardTemplateType templateType;
    public boolean screenshotsReady = false;
    /**
     * Maps each screenshot URL that needed downloading to whether its download has finished,
     * whether it succeeded or failed; cached screenshots never enter this map.
     */
    public final Map<String, Boolean> screenshotLoadedMap = new HashMap<>();
    /**
     * Same keys as screenshotLoadedMap, recording whether each download succeeded.
     */
    public final Map<String, Boolean> screenshotSucceededMap = new HashMap<>();
    // 缓存创意截图本地路径集合
    public final Map<String, String> screenshotLocalPaths = new HashMap<>();
    /**
     * Built by buildIntent and started by showAd.
     */
    public Intent intent;

    public SessionHandler() {
        resourceLoader = ResourceCache.getInstance();
    }

    /**
     * 请求广告数据
     */
    public void loadAd(String token, RewardVideoAd.RewardVideoLoadListener listener) {
        // screenshotsReady is not reset here; applyAdInfo sets it again on every load.
        this.loadListener = listener;

        //清空标志位
        imageReady = false;
        videoReady = false;
        iconReady = false;

        // The request carries version 1 and the token; its callback routes ads to processAdList
        // and errors to notifyLoadFailed, which then runs on the caller's thread without being
        // posted to the main thread.
        AdResponse response = new AdResponse();
        response.version = 1;
        response.token = token;
        response.downloader = new AdLoadCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> adList) {
                processAdList(adList);
            }

            @Override
            public void onLoadFailed(ErrorInfo error) {
                notifyLoadFailed(error);
            }
        };
        AdFetcher.getInstance().onResponse(response);
    }

    /**
     * 展示广告
     */
    public void showAd(Activity activity, RewardVideoAd.RewardVideoInteractionListener listener) {
        try {
            // Without a loaded ad or an activity there is nothing to launch, so the call only logs
            // which of the two is null.
            if (adInfo == null || activity == null) {
                Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 249),
                        HexDecryptUtils.decrypt(new byte[]{}, 240) + (adInfo == null)
                                + Base64DecryptUtils.decrypt(new byte[]{}, 85) + (activity == null));
                return;
            }
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 156), HexDecryptUtils.decrypt(new byte[]{}, 20));

            adInfo.setLaunchActivity(activity);

            // Exposure is tracked again at show time, after the tracking done when the ad arrived.
            AdExposureTracker.track(adInfo.getId(), adInfo);
            buildIntent(activity);

            // The interaction listener is stored in AdManager under the ad id, so the launched
            // activity can look it up by the id passed in the intent.
            if (AdManager.getInstance().getListener(adInfo.getId()) != listener) {
                AdManager.getInstance().setListener(adInfo.getId(), listener);
            }

            activity.startActivity(intent);
        } catch (Exception e) {
            // Any exception while launching is logged and swallowed, so the caller gets no
            // callback.
            Logger.errorWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 197),
                    Base64DecryptUtils.decrypt(new byte[]{}, 77), e);
        }

    }

    /**
     * Only removes the ad from AdManager; the flags, adInfo and any pending downloads stay as they
     * are.
     */
    public void cancelAd() {
        if (this.adInfo != null) {
            AdManager.getInstance().removeAd(adInfo.getId());
        }
    }

    public class AssetDownloadListener implements AdCallback.CacheListener {
        @Override
        public void onFailure(String url) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 193), Base64DecryptUtils.decrypt(new byte[]{}, 204) + url);
            if (adInfo != null) {
                // A failed image, icon or video clears its flag; the second block below then
                // reports the failure.
                if (TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                    imageReady = false;
                } else if (TextUtils.equals(url, adInfo.getIconUrl())) {
                    iconReady = false;
                } else if (TextUtils.equals(url, adInfo.getVideoUrl())) {
                    videoReady = false;
                } else if (screenshotLoadedMap.containsKey(url)) {
                    // 创意截图加载失败
                    screenshotLoadedMap.put(url, true);
                    screenshotSucceededMap.put(url, false);
                    if (allScreenshotsLoaded()) {
                        screenshotsReady = hasScreenshotSuccess();
                    }
                    if (screenshotsReady) {
                        adInfo.setAppScreenshotsLocalPath(screenshotLocalPaths);
                        checkResourceReady();
                    }
                }
            }

            // If every pending screenshot failed, screenshotsReady stays false and ERROR_3000 is
            // posted; the listener is detached so later callbacks for this session stop.
            if (adInfo != null && (TextUtils.equals(url, adInfo.getAssetImageUrl())
                    || TextUtils.equals(url, adInfo.getVideoUrl())
                    || TextUtils.equals(url, adInfo.getIconUrl())
                    || (screenshotLoadedMap.containsKey(url) && allScreenshotsLoaded() && !screenshotsReady))) {
                postLoadFailure(new ErrorInfo(MimoAdError.ERROR_3000));
                resourceLoader.removeListener(this);
                assetListener = null;
                return;
            }
        }

        @Override
        public void onSuccess(String url) {
            Logger.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 38));

            if (adInfo != null) {
                if (TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                    imageReady = true;
                    // The local path is read back from the cache, which the download has just
                    // filled.
                    adInfo.setImgLocalPath(resourceLoader.getPath(url));
                } else if (TextUtils.equals(url, adInfo.getIconUrl())) {
                    iconReady = true;
                    adInfo.setIconLocalPath(resourceLoader.getPath(url));
                } else if (TextUtils.equals(url, adInfo.getVideoUrl())) {
                    videoReady = true;
                    adInfo.setVideoLocalPath(resourceLoader.getPath(url));
                } else if (screenshotLoadedMap.containsKey(url)) {
                    // 创意截图加载成功
                    screenshotLoadedMap.put(url, true); // 标记为已处理
                    screenshotSucceededMap.put(url, true); // 标记为成功
                    screenshotLocalPaths.put(url, resourceLoader.getPath(url));
                    if (allScreenshotsLoaded()) {
                        // The group becomes ready when the last pending screenshot finishes, even
                        // if some others failed, since this one succeeded.
                        screenshotsReady = true;
                        adInfo.setAppScreenshotsLocalPath(screenshotLocalPaths);
                    }
                }
            }

            // Runs after every success, including URLs this ad does not use, so the last finished
            // asset triggers the success report.
            checkResourceReady();
        }
    }

    public final void buildIntent(Activity activity) {
        // Ads whose template type ScreenModes flags are shown by RewardVideoAdActivityNew, all
        // others by RewardVideoAdActivity; either way only the ad id is passed, under a fixed key.
        if (ScreenModes.isUnsupported(adInfo.getTemplateType()))
            intent = new Intent(activity, RewardVideoAdActivityNew.class);
        else
            intent = new Intent(activity, RewardVideoAdActivity.class);
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 119), adInfo.getId());
    }

    public final void processAdList(List<BaseAdInfo> adList) {
        // Work moves to the IO pool because applyAdInfo checks the cache and may extract a video
        // frame.
        ThreadPools.ioExecutor.submit(new Runnable() {
            @Override
            public void run() {
                if (adList == null || adList.size() == 0) {
                    notifyLoadFailed(new ErrorInfo(MimoAdError.ERROR_2001));
                } else {
                    // Only the first ad in the list is used; an empty list or a null first entry
                    // fails with ERROR_2001.
                    BaseAdInfo adInfo = adList.get(0);
                    if (adInfo == null) {
                        notifyLoadFailed(new ErrorInfo(MimoAdError.ERROR_2001));
                        return;
                    }
                    if (loadListener != null) {
                        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 188));
                        // Reports that the request returned an ad, before any asset is cached.
                        loadListener.onAdRequestSuccess();
                    }

                    // templateType must be set before applyAdInfo, which reads it to decide on
                    // icon and screenshot downloads.
                    templateType = RewardTemplateType.typeOf(adInfo);
                    AdExposureTracker.track(adInfo.getId(), adInfo);
                    callDspMethod(adInfo);
                    applyAdInfo(adInfo);
                }
            }
        });
    }

    public final void postLoadFailure(ErrorInfo error) {
        // Posts the failure callback to the main thread, for download failures that arrive on
        // other threads.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyLoadFailed(error);
            }
        });
    }

    public final void notifyLoadFailed(ErrorInfo error) {
        // Logs the error code and message before forwarding them to the listener.
        String msg = HexDecryptUtils.decrypt(new byte[]{}, 118) + error.getErrorCode()
                + HexDecryptUtils.decrypt(new byte[]{}, 250) + error.getErrorMessage();
        Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 246), msg);
        if (loadListener != null) {
            loadListener.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }

    public final void callDspMethod(BaseAdInfo adInfo) {
        // Ads without a DSP weight skip this step.
        if (adInfo.getDspWeight() == null) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 160), Base64DecryptUtils.decrypt(new byte[]{}, 111));
            return;
        }
        try {
            // Only listeners whose class name contains a fixed substring are handled; a class is
            // then loaded by name, a public method taking a JSONArray is found, and it is called
            // on the listener with the weight. Any reflection error is logged at debug level and
            // ignored.
            if (!loadListener.getClass().toString().contains(HexDecryptUtils.decrypt(new byte[]{}, 24))) {
                return;
            }
            Class<?> clazz = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 223));
            String methodName = HexDecryptUtils.decrypt(new byte[]{}, 200);
            Method method = clazz.getMethod(methodName, JSONArray.class);
            method.setAccessible(true);
            method.invoke(loadListener, adInfo.getDspWeight());
        } catch (Exception e) {
            Logger.debugWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 62),
                    HexDecryptUtils.decrypt(new byte[]{}, 49), e);
        }
    }

    public final void applyAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;

        //处理图片
        String assetImageUrl = adInfo.getAssetImageUrl();
        // An empty image URL means no image is needed, so the flag is set at once; the same rule
        // applies to the icon and the video below.
        if (!TextUtils.isEmpty(assetImageUrl)) {
            String imgPath = resourceLoader.getPath(assetImageUrl);
            if (TextUtils.isEmpty(imgPath)) {
                Logger.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 180));
                downloadResource(assetImageUrl);
            } else {
                Logger.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 50));
                adInfo.setImgLocalPath(imgPath);
                imageReady = true;
            }
        } else {
            imageReady = true;
        }

        //处理icon
        if (!ScreenModes.isUnsupported(this.adInfo.getTemplateType())
                || this.templateType.isNeedDownloadAppIconResource()) {
            String iconUrl = adInfo.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                String iconPath = resourceLoader.getPath(iconUrl);
                if (TextUtils.isEmpty(iconPath)) {
                    Logger.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 59));
                    downloadResource(iconUrl);
                } else {
                    Logger.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 254));
                    adInfo.setIconLocalPath(iconPath);
                    iconReady = true;
                }
            } else {
                iconReady = true;
            }
        } else {
            iconReady = true;
        }

        // 处理创意截图（仅 TEMPLATE_6 / TEMPLATE_6_HORIZONTAL 类型需要下载）
        if (ScreenModes.isUnsupported(this.adInfo.getTemplateType())
                && (this.templateType == RewardTemplateType.TEMPLATE_6 || this.templateType == RewardTemplateType.TEMPLATE_6_HORIZONTAL)) {
            // 重置截图加载状态
            screenshotSucceededMap.clear();
            screenshotLoadedMap.clear();
            screenshotLocalPaths.clear();
            screenshotsReady = false;
            List<String> screenshotUrls = adInfo.getAppScreenshotUrls();
            for (String imageUrl : screenshotUrls) {
                if (TextUtils.isEmpty(imageUrl)) {
                    continue;
                }
                String localPath = resourceLoader.getPath(imageUrl);
                // Cached screenshots go straight into the local paths and are never tracked, so if
                // all are cached the tracked map stays empty and the group is ready at once.
                if (!TextUtils.isEmpty(localPath)) {
                    Logger.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 197));
                    screenshotLocalPaths.put(imageUrl, localPath);
                } else {
                    screenshotSucceededMap.put(imageUrl, false);
                    screenshotLoadedMap.put(imageUrl, false); // 初始标记为未加载
                    Logger.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 12));
                    downloadResource(imageUrl);
                }
            }
            if (allScreenshotsLoaded()) { // 检查是否所有截图均已加载完毕
                adInfo.setAppScreenshotsLocalPath(screenshotLocalPaths);
                screenshotsReady = true;
            }
        } else {
            screenshotsReady = true;
        }

        // Only video ads need the video file; other ads count it as ready.
        if (adInfo.isVideoAd()) {
            //如果是视频广告，还需要判断视频是不是缓存到本地
            String videoUrl = adInfo.getVideoUrl();
            String videoPath = resourceLoader.getPath(videoUrl);
            if (TextUtils.isEmpty(videoPath)) {
                Logger.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 64));
                downloadResource(videoUrl);
            } else {
                Logger.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 104));
                adInfo.setVideoLocalPath(videoPath);
                videoReady = true;
            }
        } else {
            videoReady = true;
        }

        //检查所有资源是否已缓存完毕
        checkResourceReady();
    }

    public final void downloadResource(String url) {
        // The shared listener is registered only once, so several downloads in one load report to
        // the same listener.
        if (assetListener == null) {
            assetListener = new AssetDownloadListener();
            resourceLoader.addListener(assetListener);
        }
        resourceLoader.load(url);
    }

    public final void checkResourceReady() {
        // Once all four flags are true, the listener is detached, a preview frame is stored in
        // AdManager under the ad id, and success is posted to the main thread.
        if (imageReady && videoReady && iconReady && screenshotsReady) {
            resourceLoader.removeListener(assetListener);
            assetListener = null;
            Bitmap frame = extractVideoFrame();
            AdManager.getInstance().putPreviewFrame(this.adInfo.getId(), frame);
            postLoadSuccess();
        }
    }

    public final void postLoadSuccess() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyLoadSuccess();
            }
        });
    }

    public final void notifyLoadSuccess() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 154), HexDecryptUtils.decrypt(new byte[]{}, 24));
        if (loadListener != null) {
            loadListener.onAdLoadSuccess();
        }
    }

    /**
     * Returns null when no local video file exists, for example for a non-video ad.
     */
    public final Bitmap extractVideoFrame() {
        String videoFilePath = adInfo.getVideoLocalPath();
        if (!FileUtils.exists(videoFilePath)) {
            return null;
        }
        Bitmap frame = null;
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoFilePath);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long length;
            try {
                length = Long.parseLong(duration);
            } catch (Exception e) {
                length = 0;
            }
            // The duration is in milliseconds and getFrameAtTime takes microseconds, so 15000 ms
            // becomes 15000000 µs, the nearest sync frame to the end; an unreadable duration gives
            // 0, a frame near the start.
            frame = mmr.getFrameAtTime(length * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 9),
                    Base64DecryptUtils.decrypt(new byte[]{}, 113));
            mmr.release();
        } catch (Exception e) {
            // 提取失败时返回已取得的帧
        }
        return frame;
    }

    /**
     * 检查所有创意截图是否均已加载完毕（成功或失败）
     *
     * @return true 所有截图处理完毕
     */
    public final boolean allScreenshotsLoaded() {
        // An empty map means nothing is pending, which counts as finished.
        if (screenshotLoadedMap.isEmpty())
            return true; // 无截图需要加载，视为已完成
        for (Map.Entry<String, Boolean> entry : screenshotLoadedMap.entrySet()) {
            // Only an explicit false blocks completion; a null value counts as finished.
            if (entry.getValue() != null && !entry.getValue()) {
                return false; // 有一个截图未处理完毕
            }
        }
        return true;
    }

    /**
     * 检查是否有创意截图加载成功
     *
     * @return true 至少有一个截图加载成功
     */
    public final boolean hasScreenshotSuccess() {
        // An empty map counts as success, matching allScreenshotsLoaded.
        if (screenshotSucceededMap.isEmpty())
            return true; // 无截图需要加载，视为成功
        for (Map.Entry<String, Boolean> entry : screenshotSucceededMap.entrySet()) {
            if (entry.getValue() != null && entry.getValue()) {
                return true;
            }
        }
        return false;
    }
}
