package ads.loader;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.model.error.ErrorInfo;

import java.util.List;

/**
 * 广告下载回调接口
 */
public interface AdLoadCallback {

    /**
     * 广告下载失败
     *
     * @param error 错误信息
     */
    void onLoadFailed(ErrorInfo error);

    /**
     * 广告下载成功
     *
     * @param ads 广告信息
     */
    void onAdsLoaded(List<BaseAdInfo> ads);
}
