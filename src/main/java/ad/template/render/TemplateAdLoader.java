/*
 * Loads one template ad for an ad unit and later renders it into a container. loadAd keeps the
 * listener, builds an AdResponse with version 1 and the unit id as token, and hands it to the
 * AdFetcher singleton. The callback keeps only the first ad in the list, reports its DSP weight,
 * stores it in adInfo and then calls onAdLoaded. An empty list, a null first entry and a fetch
 * error each end in onAdLoadFailed. showAd renders whatever adInfo holds, so it must follow a
 * successful load.
 */
package ad.template.render;

import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.util.Logger;
import app.model.error.ErrorInfo;
import ads.loader.AdLoadCallback;
import adsdk.net.fetch.AdFetcher;
import adsdk.net.response.AdResponse;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

/**
 * Provides load and display capabilities for mimo's template ads.
 */
public class TemplateAdLoader {
    /**
     * Set only by onLoadSuccess and passed to the renderer as it is, so it stays null until a load
     * succeeds.
     */
    public BaseAdInfo adInfo; //templateAd信息
    public TemplateAd.TemplateAdLoadListener loadListener;//加载监听
    public TemplateAdRenderer adController = new TemplateAdRenderer();

    /**
     * Passes the ad's DSP weight JSON array to the load listener by reflection, but only when the
     * listener's class name contains a given text. A missing weight is only logged. Any reflection
     * failure is logged and swallowed, so loading still completes.
     */
    private void reportDspWeight(BaseAdInfo baseAdInfo) {
        if (null == baseAdInfo.getDspWeight()) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 170),
                    Base64DecryptUtils.decrypt(new byte[]{}, 85));
            return;
        }
        try {
            // A listener of any other class is skipped without a call.
            if(!loadListener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 47))){
                return;
            }
            Class<?> cls = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 36));
            Method fetchAds = cls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 36), JSONArray.class);
            fetchAds.setAccessible(true);
            // The listener is the invocation target, so it must be an instance of the class looked
            // up above; otherwise the call throws and ends in the catch below.
            fetchAds.invoke(loadListener, baseAdInfo.getDspWeight());
        } catch (Exception e) {
            Logger.debugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 159),
                    HexDecryptUtils.decrypt(new byte[]{}, 16), e);
        }

    }

    /**
     * Logs the code and message, then forwards both to the listener; with no listener the failure
     * is only logged.
     */
    private void onLoadFailed(ErrorInfo errorInfo) {
        String debugInfo = HexDecryptUtils.decrypt(new byte[]{}, 72) + errorInfo.getErrorCode()
                + HexDecryptUtils.decrypt(new byte[]{}, 74) + errorInfo.getErrorMessage();
        Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 186), debugInfo);
        if (null != loadListener) {
            loadListener.onAdLoadFailed(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
        }
    }

    /**
     * Renders the ad stored by the last successful load; before one, adInfo is still null.
     */
    public void showAd(ViewGroup adContainer, TemplateAd.TemplateAdInteractionListener interactionListener) {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 24),  Base64DecryptUtils.decrypt(new byte[]{}, 229));
        adController.render(adInfo, adContainer, interactionListener);
    }

    public void release() {//模板广告释放
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 22), Base64DecryptUtils.decrypt(new byte[]{}, 210));
        // adController is created with the loader, but the field is public and can be replaced
        // with null.
        if (null != adController) {
            adController.release();
        }
    }

    private void onLoadSuccess(BaseAdInfo ad) {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 148),  Base64DecryptUtils.decrypt(new byte[]{}, 203));
        // Stored before onAdLoaded, so the listener can call showAd from inside that callback.
        adInfo = ad;
        if (null != loadListener) {
            loadListener.onAdLoaded();
        }
    }

    public void loadAd(String adUnitId, TemplateAd.TemplateAdLoadListener loadListener) {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 195), HexDecryptUtils.decrypt(new byte[]{}, 4));
        // Replaces any earlier listener, so callbacks from an older, still running load also reach
        // this one.
        this.loadListener = loadListener;
        AdResponse request = new AdResponse();
        request.version = 1;
        request.token = adUnitId;
        request.downloader = new AdLoadCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> list) {
                // Only the first ad is used; any further entries are ignored.
                if (null != list && list.size() != 0) {
                    BaseAdInfo ad = list.get(0);
                    if (ad == null) {
                        TemplateAdLoader.this.onLoadFailed(new ErrorInfo(MimoAdError.ERROR_2001));
                        return;
                    }
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 50), HexDecryptUtils.decrypt(new byte[]{}, 205));
                    // Weight reporting runs first, so the listener receives the weights before
                    // onAdLoaded.
                    reportDspWeight(ad);
                    onLoadSuccess(ad);
                } else {
                    TemplateAdLoader.this.onLoadFailed(new ErrorInfo(MimoAdError.ERROR_2001));
                }
            }

            @Override
            public void onLoadFailed(ErrorInfo errorInfo) { //模板广告 onLoadFailed回调
                String debugInfo = HexDecryptUtils.decrypt(new byte[]{}, 108) + errorInfo.getErrorCode();
                Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 237), debugInfo);
                // Delegates to the outer method, which logs the failure again and notifies the
                // listener.
                TemplateAdLoader.this.onLoadFailed(errorInfo);
            }
        };
        AdFetcher.getInstance().onResponse(request); //请求广告
    }
}
