/*
 * Requests a native ad for a token and turns the result into a success or failure callback on the
 * load listener. loadAd stores the listener and hands the shared AdFetcher an AdResponse carrying
 * version 1, the token and a callback; both callback paths are re-posted to the main thread. On
 * success the first ad record goes to the binder and is wrapped in AdInfoNativeData for the
 * listener, so events reported after bindAd refer to the loaded ad only once a load has succeeded.
 * release is delegated to the binder.
 */
package app.nativead.binding;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import ads.loader.AdLoadCallback;
import adsdk.net.fetch.AdFetcher;
import adsdk.net.response.AdResponse;
import app.util.Logger;
import app.util.ThreadUtils;
import app.model.error.ErrorInfo;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

public class NativeAdLoader {

    public NativeAd.NativeAdLoadListener loadListener;
    public NativeAdBinder binder;

    public NativeAdLoader() {
        binder = new NativeAdBinder();
    }

    // Hands the DSP weights to the load listener by reflection when its class name matches.
    public final void notifyDspWeight(BaseAdInfo adInfo) {
        // Without weights there is nothing to pass on, so only a debug line is logged.
        if (adInfo.getDspWeight() == null) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 210), Base64DecryptUtils.decrypt(new byte[]{}, 248));
            return;
        }

        try {
            String clazzString = HexDecryptUtils.decrypt(new byte[]{}, 113);
            // The method is looked up on a class loaded by name, not on the listener's own class.
            // It is invoked on the listener only when the listener's class string contains the
            // expected fragment; otherwise nothing happens.
            if (loadListener.getClass().toString().contains(HexDecryptUtils.decrypt(new byte[]{}, 236))) {
                Class clazz = Class.forName(clazzString);
                Method dspWeightMethod = clazz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 50), JSONArray.class);
                dspWeightMethod.setAccessible(true);
                dspWeightMethod.invoke(loadListener, adInfo.getDspWeight());
            }
        } catch (Exception e) {
            // Any failure in lookup or invocation, including a missing class or method, is logged
            // and swallowed, so onAdsLoaded still goes on to report success.
            Logger.debugWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 153), HexDecryptUtils.decrypt(new byte[]{}, 222), e);
        }
    }

    public final void notifyLoadFailed(ErrorInfo error) {
        // With no listener the failure is dropped without any log.
        if (loadListener != null) {
            loadListener.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }

    public void bindAd(View view, NativeAd.NativeAdInteractionListener listener) {
        binder.bind(view, listener);
    }

    public void release() {
        if (binder != null) {
            binder.release();
        }
    }

    public void loadAd(String token, NativeAd.NativeAdLoadListener listener) {
        loadListener = listener;

        final AdResponse response = new AdResponse();
        // The response object serves as the request, holding the token and the callback set as its
        // downloader.
        response.version = 1;
        response.token = token;
        response.downloader = new AdLoadCallback() {
            @Override
            public void onAdsLoaded(final List<BaseAdInfo> adInfoList) {
                // Results go through ThreadUtils.runOnMainThread, so binder updates and listener
                // callbacks happen on the main thread.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        NativeAdLoader.this.onAdsLoaded(adInfoList);
                    }
                });
            }

            @Override
            public void onLoadFailed(final ErrorInfo error) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyLoadFailed(error);
                    }
                });
            }
        };

        AdFetcher.getInstance().onResponse(response);
    }

    public final void onAdsLoaded(List<BaseAdInfo> infoList) {
        // Only the first record is used: for example, three returned ads bind index 0 and ignore
        // the other two. A null or empty list, or a null first entry, falls through to error 2001.
        if (infoList != null && infoList.size() != 0) {
            BaseAdInfo info = infoList.get(0);
            if (info != null) {
                notifyDspWeight(info);
                // The binder gets the record before the listener hears of success, so a bindAd
                // call made from onAdLoadSuccess already reports against this ad.
                binder.setAdInfo(info);

                AdInfoNativeData nativeData = new AdInfoNativeData();
                nativeData.setAdInfo(info);
                if (loadListener != null) {
                    loadListener.onAdLoadSuccess(nativeData);
                }
                return;
            }
        }

        notifyLoadFailed(new ErrorInfo(MimoAdError.ERROR_2001));
    }
}
