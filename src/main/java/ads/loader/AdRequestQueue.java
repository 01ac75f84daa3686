/*
 * Limits concurrent ad requests to ten: enqueue starts a request at once or parks it in
 * pendingTasks, and each finished request hands its slot to the oldest waiting one. Requests run
 * on the I/O executor. parseAds turns a valid response into BaseAdInfo objects, copying refresh
 * settings from the response extras via applyRefreshConfig, and the outcome goes to the task's
 * downloader. enqueue and onTaskComplete are synchronized on the queue because executor threads
 * also change the deques.
 */
package ads.loader;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import app.util.Logger;
import app.util.SdkGlobals;
import app.util.ThreadUtils;
import app.model.error.ErrorInfo;
import app.cache.request.ApiResult;
import adsdk.core.base.common.remote.AdCallback;
import adsdk.net.response.AdResponse;
import adsdk.net.response.JsonAdResponse;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告加载队列
 */
public class AdRequestQueue {

    /**
     * 同时执行的下载任务最大数目
     */
    private static final int MAX_ALLOW_AD_LOADER = 10;
    
    /**
     * 等待执行的下载任务
     */
    public final Deque<AdResponse> pendingTasks = new ArrayDeque<>();
    
    /**
     * 正在执行的下载任务
     */
    public final Deque<AdResponse> runningTasks = new ArrayDeque<>();
    
    /**
     * 开始执行指定的下载任务
     */
    public final void executeTask(final AdResponse task) {
        // The caller must already have placed the task in runningTasks so onTaskComplete can free
        // its slot.
        ThreadUtils.ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiResult<JsonAdResponse> result = AdCallback.create().execute(SdkGlobals.getAppContext(), task);
                    if (result != null && result.isSuccess() && result.getValue().isValid()) {
                        List<BaseAdInfo> adList = parseAds(result.getValue());
                        task.downloader.onAdsLoaded(adList);
                    } else {
                        ErrorInfo errorInfo = new ErrorInfo();
                        if (result != null) {
                            // A nonzero server status supplies both code and message; otherwise
                            // only the request-level error code is set, and a null result yields
                            // an ErrorInfo with nothing set.
                            if (result.getValue() != null && result.getValue().getStatus() != 0) {
                                errorInfo.setErrorCode(result.getValue().getStatus());
                                errorInfo.setErrorMessage(result.getValue().getMessage());
                            } else {
                                errorInfo.setErrorCode(result.getError().value());
                            }
                        }
                        Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 201), HexDecryptUtils.decrypt(new byte[]{}, 119) + errorInfo.getErrorCode());
                        task.downloader.onLoadFailed(errorInfo);
                    }
                } catch (Exception e) {
                    // Any exception, including one thrown inside onAdsLoaded, is reported as a
                    // failure with a fixed message and no error code.
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setErrorMessage(Base64DecryptUtils.decrypt(new byte[]{}, 38));
                    task.downloader.onLoadFailed(errorInfo);
                    Logger.errorWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 171), HexDecryptUtils.decrypt(new byte[]{}, 173), e);
                } finally {
                    // Runs in every outcome; without it a task's slot would never be released and
                    // the queue would stall once ten tasks were running.
                    onTaskComplete(task);
                }
            }
        });
    }

    /**
     * 添加广告下载任务
     */
    public synchronized void enqueue(AdResponse task) {
        // Example: with ten tasks running, an eleventh waits in pendingTasks until one of them
        // completes.
        if (runningTasks.size() < MAX_ALLOW_AD_LOADER) {
            runningTasks.add(task);

            executeTask(task);
        } else {
            pendingTasks.add(task);
        }
    }

    /**
     * 解析广告刷新配置
     */
    public final void applyRefreshConfig(JSONObject extData, BaseAdInfo adInfo) {
        if (extData == null || adInfo == null) {
            return;
        }

        try {
            // optLong and optInt yield 0 for a missing key, so absent settings set the ad's values
            // to 0.
            long refreshInterval = extData.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 105));
            int circulationMaxTime = extData.optInt(HexDecryptUtils.decrypt(new byte[]{}, 95));

            adInfo.setRefreshInterval(refreshInterval);
            adInfo.setCirculationMaxTime(circulationMaxTime);
        } catch (Exception e) {
            Logger.errorWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 75), Base64DecryptUtils.decrypt(new byte[]{}, 215), e);
        }
    }

    /**
     * 解析服务器返回的广告信息
     */
    public final List<BaseAdInfo> parseAds(JsonAdResponse response) {
        List<BaseAdInfo> list = new ArrayList<BaseAdInfo>();
        // Returns an empty list rather than null for a null or invalid response.
        if (response == null || !response.isValid()) {
            return list;
        }

        JSONArray jsonArray = response.getItems();
        JSONObject extData = response.getExtras();
        // A malformed element is logged and skipped, so the returned list can be shorter than the
        // array.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject obj = jsonArray.getJSONObject(i);
                BaseAdInfo adInfo = GsonHolder.b().fromJson(obj.toString(), BaseAdInfo.class);
                applyRefreshConfig(extData, adInfo);
                list.add(adInfo);
            } catch (JSONException e) {
                Logger.errorWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 184), Base64DecryptUtils.decrypt(new byte[]{}, 161), e);
            }
        }
        
        return list;
    }

    /**
     * 广告下载任务执行完成，继续执行队列下一个任务
     */
    public final synchronized void onTaskComplete(AdResponse task) {
        // The next task comes from the head of pendingTasks, so waiting tasks start in arrival
        // order.
        runningTasks.remove(task);
        if (pendingTasks.size() > 0) {
            AdResponse nextTask = pendingTasks.poll();
            runningTasks.add(nextTask);

            executeTask(nextTask);
        }
    }
}
