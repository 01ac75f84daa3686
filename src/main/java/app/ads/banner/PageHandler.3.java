package app.ads.banner;
import androidx.lifecycle.LifecycleObserver;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fbvcac.NativeLoader;
import app.asset.util.LogUtils;
import app.lifecycle.core.SdkManager;
import ads.core.AdManager;
import ads.core.AdInfo;
import ads.core.AdEventType;
import ads.core.ReportPayload;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PageHandler implements LifecycleObserver, ActivityHolder {

    private boolean isOpenBanner;
    public int bannerCount = 0;
    private Map<String, Object> natMap = new HashMap<>();

    public void setAdCallback() {
        NativeLoader.setListener(new NativeLoader.LoaderListener() {
            @Override
            public void onProgress(int percent) {
                LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 181) + percent);
            }

            @Override
            public void onLoaded() {
                LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 150), Base64DecryptUtils.decrypt(new byte[]{

                }, 50));
                LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 79), Base64DecryptUtils.decrypt(new byte[]{}, 110) + isOpenBanner);

                adConfigLoaded();

            }
        });
        AdManager.getInstance().registerAdCallback(new AdManager.AdCallback() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                if (adInfo != null) {
                    DefaultAnchor anchor = new DefaultAnchor(adInfo.getPlacementId(), adInfo.getAdName(), adInfo.getLocation(),
                            adInfo.getFormat(), adInfo.getVendor(), adInfo.getStage(), 0, 2, adInfo.getUnitId(), adInfo.getRequestId(), adInfo.isCached());
                    EventBus.getDefault().post(anchor);
                }
            }

            @Override
            public void onAdEvent(AdInfo adInfo, AdEventType event, ReportPayload payload) {
                if (adInfo != null) {
                    LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 255), Base64DecryptUtils.decrypt(new byte[]{}, 169) + adInfo.getDescriptor() + Base64DecryptUtils.decrypt(new byte[]{}, 184) + adInfo.getPlacementId() + HexDecryptUtils.decrypt(new byte[]{}, 74) + event);
                    if (event == AdEventType.SHOW) {
                        //展示
                        if (adInfo.getStage().equals(Base64DecryptUtils.decrypt(new byte[]{}, 182)) || adInfo.getStage().equals(Base64DecryptUtils.decrypt(new byte[]{}, 99))) {
                            closeBanner();
                        }
                        Map<String, Object> adMap = new HashMap<>();
                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 53), adInfo.getPlacementId());
                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 192), adInfo.getAdName());
                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 173), adInfo.getLocation());
                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 233), adInfo.getFormat());
                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 161), adInfo.getVendor());
                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 147), adInfo.getStage());
                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 139), 0);
                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 21), 3);

                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 89), adInfo.getUnitId());
                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 208), adInfo.getRequestId());
                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 205), (adInfo.isCached() ? 0 : 1));
                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 62), adInfo.getExtra());

                        DefaultAnchor anchor = new DefaultAnchor(adMap);
                        EventBus.getDefault().post(anchor);
                    } else {
                        Map<String, Object> adMap = new HashMap<>();
                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 21), adInfo.getPlacementId());
                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 164), adInfo.getAdName());
                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 86), adInfo.getLocation());
                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 59), adInfo.getFormat());
                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 228), adInfo.getVendor());
                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 69), adInfo.getStage());
                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 184), 1);
                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 209), 3);

                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 208), adInfo.getUnitId());
                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 252), adInfo.getRequestId());
                        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 47), (adInfo.isCached() ? 0 : 1));
                        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 19), adInfo.getExtra());

                        DefaultAnchor anchor = new DefaultAnchor(adMap);
                        anchor.setDisplayText(payload.getUserId());
                        EventBus.getDefault().post(anchor);
                    }


                }
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                if (adInfo != null) {
                    //关闭
                    LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 171), Base64DecryptUtils.decrypt(new byte[]{}, 212) + adInfo.getStage());
                    if (adInfo.getStage().equals(Base64DecryptUtils.decrypt(new byte[]{}, 80))) {
                        closeAd(adInfo.getPlacementId());
                    }

                    DefaultAnchor anchor = new DefaultAnchor(adInfo.getPlacementId(), adInfo.getAdName(), adInfo.getLocation(),
                            adInfo.getFormat(), adInfo.getVendor(), adInfo.getStage(), 0, 0, adInfo.getUnitId(), adInfo.getRequestId(), adInfo.isCached());

                    EventBus.getDefault().post(anchor);
                }
            }

            @Override
            public void onAdError(AdInfo adInfo, int errorCode) {
                //异常
                if (adInfo != null) {
                    LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 64), Base64DecryptUtils.decrypt(new byte[]{}, 48) + errorCode + HexDecryptUtils.decrypt(new byte[]{}, 169) + adInfo.getStage() + HexDecryptUtils.decrypt(new byte[]{}, 41) + adInfo);
                    if (errorCode == AdInfo.ERROR_GENERIC && (adInfo.getStage().equals(HexDecryptUtils.decrypt(new byte[]{}, 12)) || adInfo.getStage().equals(HexDecryptUtils.decrypt(new byte[]{}, 229)))) {
                        if (bannerCount > 0)
                            mHandler.sendEmptyMessage(1);

                        if (adInfo.getStage().equals(HexDecryptUtils.decrypt(new byte[]{}, 189))) {

                            if (isSameAdParam(adInfo)) {
                                Map<String, Object> adMap = new HashMap<>();
                                adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 38), adInfo.getPlacementId());
                                adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 182), adInfo.getAdName());
                                adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 34), adInfo.getLocation());
                                adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 148), adInfo.getFormat());
                                adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 145), adInfo.getVendor());
                                adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 87), adInfo.getStage());
                                adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 197), 0);
                                adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 36), 3);


                                adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 153), adInfo.getUnitId());
                                adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 85), adInfo.getRequestId());
                                adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 130), (adInfo.isCached() ? 0 : 1));
                                adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 24), adInfo.getExtra());

                                DefaultAnchor anchor = new DefaultAnchor(adMap);

                                natMap.remove(adInfo.getPlacementId());
                                EventBus.getDefault().post(new AdReporter(21, anchor.toString()));
                            }

                        }
                    }

                }

            }
        });
        AdManager.getInstance().registerAdEventCallback(new AdManager.AdExposureListener() {
            @Override
            public void onAdClick() {
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 157), Base64DecryptUtils.decrypt(new byte[]{}, 46));
                EventBus.getDefault().post(new AdReporter(25, HexDecryptUtils.decrypt(new byte[]{}, 177), Base64DecryptUtils.decrypt(new byte[]{}, 254)));
            }

            @Override
            public void onAdDismiss() {
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 133), Base64DecryptUtils.decrypt(new byte[]{}, 255));

                EventBus.getDefault().post(new AdReporter(25, HexDecryptUtils.decrypt(new byte[]{}, 171), HexDecryptUtils.decrypt(new byte[]{}, 89)));
            }

            @Override
            public void onAdFailed(int error) {
                LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 20), Base64DecryptUtils.decrypt(new byte[]{}, 216) + error);
                EventBus.getDefault().post(new AdReporter(25, Base64DecryptUtils.decrypt(new byte[]{}, 1), error + ""));
            }

            @Override
            public void onAdShow() {
                LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 60), HexDecryptUtils.decrypt(new byte[]{}, 241));
                EventBus.getDefault().post(new AdReporter(25, Base64DecryptUtils.decrypt(new byte[]{}, 56), Base64DecryptUtils.decrypt(new byte[]{}, 44)));
            }
        });
        if (SdkManager.getInstance().getAdConfigLoader() != null) {
            mHandler.sendEmptyMessageDelayed(2, 3000L);
        }

    }
}
