/*
 * Loads MMAdBanner banner ads into a bottom-centred FrameLayout handed to the listener, tracking
 * each banner and container in SparseArrays keyed by the AdInfo id. loadBanner posts
 * requestBanner, which sizes the ad from adWidth (set by initAdWidth), starts the load and stores
 * the banner and container. The load callback reports to the AdInfo and passes the first result to
 * showBanner, whose listener forwards clicks, shows, dismissals and render failures. cacheAd
 * clears every banner and parks the AdInfo in cachedAds until the next banner is shown.
 */
package ad.feed;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import ads.core.AdInfo;
import ads.core.AdViewListener;
import ad.stats.AdStatsReporter;
import app.lifecycle.core.SdkManager;
import app.asset.util.DeviceInfo;
import app.asset.util.HandlerUtils;
import app.asset.util.IntPair;
import app.asset.util.LogUtils;
import app.core.toast.DensityUtils;
import app.core.toast.EventRouter;

import java.util.List;

public class BannerAdManager {
    /**
     * Banner objects and their container layouts, both keyed by AdInfo id and filled together at
     * the end of requestBanner.
     */
    public SparseArray<MMAdBanner> banners = new SparseArray<>();
    public SparseArray<FrameLayout> layouts = new SparseArray<>();

    /**
     * Banner width in pixels, the smaller screen side; stays 0 until initAdWidth runs.
     */
    public int adWidth;

    /**
     * AdInfo entries parked by cacheAd, keyed by id; they are revisited and cleared when a banner
     * reports it was shown.
     */
    public SparseArray<AdInfo> cachedAds = new SparseArray<>();

    public void loadBanner(AdInfo adInfo, AdViewListener adViewLister) {
        LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 209), HexDecryptUtils.decrypt(new byte[]{}, 40));

        // requestBanner runs from the posted Runnable after delayMillis, not inline, even when the
        // delay is 0.
        HandlerUtils.postDelayed2(new Runnable() {
            @Override
            public void run() {
                requestBanner(adInfo, adViewLister);
            }
        }, delayMillis);
    }

    public void displayAd(AdInfo adInfo) {
        adInfo.showAd();
    }

    public void removeBanner(AdInfo adInfo) {
        // Any exception, including one from a null adInfo, is swallowed, so removing an unknown id
        // does nothing.
        try {
            int key = adInfo.getId();
            banners.remove(key);
            FrameLayout layout = layouts.get(key);
            if (layout != null) {
                EventRouter.detachView(layout);
                layouts.remove(key);
            }
            cachedAds.remove(key);
        } catch (Exception e) {
        }
    }

    public boolean initAdWidth(String... strings) {
        IntPair intPair = DeviceInfo.getScreenSize(SdkManager.getInstance().getApplication());
        adWidth = intPair.getFirst();
        // For a 1080 x 2340 screen, first is 1080 and second 2340, so adWidth stays 1080; on a
        // 2340 x 1080 screen it drops to 1080.
        int hContent = intPair.getSecond();
        // 取两者中较小的值作为广告宽度
        if (adWidth > hContent) {
            adWidth = hContent;
        }

        // Always true; the arguments are unused.
        return true;
    }

    public int delayMillis = 0;



    public void requestBanner(AdInfo adInfo, AdViewListener adViewLister) {
        Activity activity = adViewLister.getActivity();
        // Without an activity there is nowhere to put the container, so the ad fails and nothing
        // is stored in banners or layouts.
        if (activity == null) {
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 233), Base64DecryptUtils.decrypt(new byte[]{}, 140));
            adInfo.onAdFailed(HexDecryptUtils.decrypt(new byte[]{}, 202), HexDecryptUtils.decrypt(new byte[]{}, 220), "", "");
            return;
        }

        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 36), HexDecryptUtils.decrypt(new byte[]{}, 183));
        final MMAdConfig mAdConfig = new MMAdConfig();
        FrameLayout frameLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //设置广告容器的宽度参数
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        frameLayout.setLayoutParams(params);
        // The container goes to the listener before the load starts, and the same container is set
        // on the config below.
        adViewLister.attachView(frameLayout, Base64DecryptUtils.decrypt(new byte[]{}, 152));

        mAdConfig.supportDeeplink = true;
        mAdConfig.imageWidth = 640;// 期望图片的宽度，单位为像素
        mAdConfig.imageHeight = 100;//期望图片的高度，单位为像素
        // Derived from adWidth, so initAdWidth should run first; before that adWidth is still 0.
        mAdConfig.viewWidth = DensityUtils.px2dp(activity, adWidth);//期望ADView的宽度，单位为dp值
        // Keeps a 360:54 aspect with integer division: a 360 dp width gives 54 dp, and 393 dp
        // gives 21222 / 360 = 58 dp.
        mAdConfig.viewHeight = 54 * mAdConfig.viewWidth / 360;//期望ADView的高度 ，单位为dp值
        mAdConfig.setBannerContainer(frameLayout); //广告承载容器,开发者自定义.
        mAdConfig.setBannerActivity(activity);
        MMAdBanner banner = new MMAdBanner(activity, adInfo.getPlacementId());
        banner.onCreate();
        banner.load(mAdConfig, new MMAdBanner.BannerAdListener() {

            @Override
            public void onBannerAdLoadError(MMAdError mAdError) {
                LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 145), Base64DecryptUtils.decrypt(new byte[]{}, 63) + mAdError.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 42) + mAdError.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 192) + mAdError.errorMessage);
                adInfo.onAdFailed(Base64DecryptUtils.decrypt(new byte[]{}, 162), "", "" + mAdError.errorCode, HexDecryptUtils.decrypt(new byte[]{}, 204) + mAdError.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 109) + mAdError.errorMessage);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> mMBannerAds) {
                // A result that arrives when the AdInfo is no longer in the loading state is
                // reported as a failure instead of a load.
                if (adInfo.getState() != AdInfo.STATE_LOADING) {
                    adInfo.onAdFailed(Base64DecryptUtils.decrypt(new byte[]{}, 128), Base64DecryptUtils.decrypt(new byte[]{}, 5), "", "");
                    return;
                }
                // onAdLoaded fires before the list is checked, so an empty or null list yields a
                // loaded callback followed by a failure.
                adInfo.onAdLoaded();


                if (mMBannerAds != null && mMBannerAds.size() > 0) {
                    LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 199), HexDecryptUtils.decrypt(new byte[]{}, 15));
                    // Only the first returned banner is shown; any others are ignored.
                    showBanner(adInfo, mMBannerAds.get(0));
                } else {
                    LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 69), Base64DecryptUtils.decrypt(new byte[]{}, 125));
                    adInfo.onAdFailed(Base64DecryptUtils.decrypt(new byte[]{}, 15), Base64DecryptUtils.decrypt(new byte[]{}, 67), "", "");
                }
            }
        });


        // Stored right after the load is started, whatever its later outcome, so removeBanner and
        // removeAllBanners can reach the banner and container even after a load error.
        banners.put(adInfo.getId(), banner);
        layouts.put(adInfo.getId(), frameLayout);
    }

    public final void showBanner(final AdInfo adInfo, MMBannerAd bannerAd) {
        bannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 113), HexDecryptUtils.decrypt(new byte[]{}, 101));
                adInfo.onAdClicked();
            }

            @Override
            public void onAdShow() {

                adInfo.onAdShown();
                AdStatsReporter.reportAdInfo(adInfo);
                // 暂存的同一广告位的广告重新暂存
                for (int index = 0; index < cachedAds.size(); index++) {
                    int i = cachedAds.keyAt(index);
                    AdInfo pendingAdInfo = cachedAds.get(i);
                    if (pendingAdInfo.getId() == adInfo.getId()) {
                        LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 15), HexDecryptUtils.decrypt(new byte[]{}, 74) + i);
                        BannerAdManager.this.cacheAd(pendingAdInfo);

                    }
                }
                cachedAds.clear();
                adInfo.onShowComplete();
            }

            @Override
            public void onAdDismissed() {
                LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 165), Base64DecryptUtils.decrypt(new byte[]{}, 78));
                adInfo.onAdClosed();
            }

            @Override
            public void onAdRenderFail(int i, String s) {
                LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 91), Base64DecryptUtils.decrypt(new byte[]{}, 225));
                // The render error code and message are passed on, then the AdInfo is also closed.
                adInfo.onAdFailed(HexDecryptUtils.decrypt(new byte[]{}, 7), "", "" + i, s);

                adInfo.onAdClosed();

            }
        });
    }

    public void removeAllBanners() {
        // Walks backwards so removing the current key does not shift the indices still to visit;
        // cachedAds is left untouched.
        for (int index = banners.size() - 1; index >= 0; index--) {
            int i = banners.keyAt(index);
            banners.remove(i);
            FrameLayout layout = layouts.get(i);
            if (layout != null) {
                EventRouter.detachView(layout);

                layouts.remove(i);
            }
        }
    }

    // 移除所有横幅，并暂存该广告
    public void cacheAd(AdInfo adInfo) {
        // Every banner and container is torn down first, not only the one for this id.
        removeAllBanners();
        if (adInfo != null) {

            MMAdBanner mAdBanner = banners.get(adInfo.getId());
            if (mAdBanner != null) {
                banners.remove(adInfo.getId());
            }
            // A second call with the same id replaces the earlier parked AdInfo.
            cachedAds.put(adInfo.getId(), adInfo);
            adInfo.onAdClosed();
        }
    }
}
