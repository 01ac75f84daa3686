/*
 * Keeps two SparseArray registries keyed by ad map id, one for ad data and one for the view shown
 * for it, and builds those views. dispatchNativeAd fetches data from AdManager2, picks a view
 * class from the open type (and, through getMsgViewByOpentype, the message type), then passes it
 * to show. show registers the view, attaches a close listener that clears the registries, and
 * starts the view with an AdViewListener. showNatSplash and openEmbeddedAd use the same show path
 * with fixed view classes. eventCallBack, closeNativeAdById and closeNativeAD later find the view
 * by ad map id and forward calls to it.
 */
package app.ads.nativeview;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ads.sdk.core.view.banner.BannerAdView;
import ads.banner.view.BannerAdView2;
import ads.banner.view.NativeAdCardView;
import ads.banner.view.NativeGifAdView;
import ads.banner.view.NativeJsonAdView;
import ads.banner.view.NativeVideoAdView;
import ads.banner.view.AdSlotView;
import ads.banner.view.SplashAdView;
import ads.banner.view.SplashAdView2;
import app.ui.banner.AdInteractionListener;
import app.ui.banner.CloseListener;
import app.ad.nativead.data.BaseAdData;
import app.ad.nativead.data.NativeAdData2;
import ads.core.AdManager2;
import ads.core.AdInfo;
import ads.core.AdViewListener;
import app.lifecycle.core.SdkManager;
import app.asset.util.LogUtils;

public class NativeAdManager {

    /**
     * Log tag for most log calls here; closeNativeAD passes its own tags instead.
     */
    public String TAG = HexDecryptUtils.decrypt(new byte[]{}, 183);
    /**
     * Ad data by ad map id. putNativeData keeps only the first entry per id, so a second put for
     * the same id is ignored, and negative ids are never stored.
     */
    private SparseArray<BaseAdData> nativeDataArray = new SparseArray<>();
    /**
     * Views by ad map id, filled by show through putBaseNativeView. A later put for the same id
     * replaces the earlier view.
     */
    private SparseArray<AdInteractionListener> nativeViewArray = new SparseArray<>();


    /**
     * get view by adInfo openType
     */
    private AdInteractionListener getMsgViewByOpentype(Context context, final AdInfo adInfo, final NativeAdData2 mNativeAdData) {
        // Uses the message open type, not the open type that dispatchNativeAd checks. For the
        // third string the message type decides: 5 gives SplashAdView2, 6 to 8 NativeVideoAdView,
        // and anything else the sdk BannerAdView. For the fourth, types 16 to 18 give
        // BannerAdView2 and all others AdSlotView. An unmatched open type returns null.
        app.ui.banner.BannerAdView nativeBaseView = null;
        String openType = adInfo.getMsgOpenType();
        int msgType = adInfo.getMsgType();

        if (openType.equals(HexDecryptUtils.decrypt(new byte[]{}, 57))) {
            nativeBaseView = new SplashAdView2(context, mNativeAdData);
        } else if (openType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 117))) {
            nativeBaseView = new NativeAdCardView(context, mNativeAdData);
        } else if (openType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 123))) {
            if (msgType == 5) {
                nativeBaseView = new SplashAdView2(context, mNativeAdData);
            } else if (msgType > 5 && msgType < 9) {
                nativeBaseView = new NativeVideoAdView(context, mNativeAdData);
            } else {
                nativeBaseView = new BannerAdView(context, mNativeAdData);
            }
        } else if (openType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 154))) {
            switch (msgType) {
                case 16:
                case 17:
                case 18:
                    nativeBaseView = new BannerAdView2(context, mNativeAdData);
                    break;
                default:
                    nativeBaseView = new AdSlotView(context, mNativeAdData);
                    break;
            }
        }

        return nativeBaseView;

    }

    private void show(final AdInfo adInfo, AdViewListener adViewListener, AdInteractionListener viewListener) {
        // For a real id the close listener drops both view and data. An id of -1 marks the native
        // splash, so only nativeSplashView is cleared.
        viewListener.setCloseListener(new CloseListener() {
            @Override
            public void onClose() {
                if (adInfo.getAdMapId() != -1) {
                    removeBaseNativeView(adInfo.getAdMapId());
                    removeNativeData(adInfo.getAdMapId());
                }else {
                    nativeSplashView = null;
                }
            }
        });

        // putBaseNativeView ignores negative ids, so the -1 splash view is never stored in the
        // view array.
        putBaseNativeView(adInfo.getAdMapId(), viewListener);
        if (adViewListener != null) {
            viewListener.onAdDataReady(adViewListener);
        } else {
            // With no listener from the caller, a new one is created from AdManager2 for this ad.
            viewListener.onAdDataReady(AdManager2.getSingleton().createAdListener(adInfo));
        }

    }


    /**
     * Copies the passed AdInfo into the one AdManager2 already holds for the same ad map id, then
     * calls onAdShown on the registered view if there is one. Nothing changes when AdManager2 has
     * no such ad, and the result is false on every path.
     */
    public boolean closeEmbeddedAd(AdInfo bannerAdinfo) {
        AdInfo oldAdinfo = AdManager2.getSingleton().getAdById(bannerAdinfo.getAdMapId());
        if (oldAdinfo != null) {
            oldAdinfo.updateFrom(bannerAdinfo);
            AdInteractionListener messageView = nativeViewArray.get(bannerAdinfo.getAdMapId());
            if (messageView != null) {
                messageView.onAdShown();
            }
        }
        return false;
    }

    /**
     * native splash view being displayed
     */
    private SplashAdView nativeSplashView;

    /**
     * Calls onAdShown on a splash view still held before replacing it with a new SplashAdView on
     * the application context. The data must be a NativeAdData2 or the cast throws. The ad's
     * controller supplies the AdInfo for the fresh listener.
     */
    public void showNatSplash(BaseAdData mNativeAdData) {

        if (nativeSplashView != null) {
            nativeSplashView.onAdShown();

        }
        final AdInfo adInfo = mNativeAdData.getController();
        nativeSplashView = new SplashAdView(SdkManager.getInstance().getApplication(), (NativeAdData2) mNativeAdData);
        show(adInfo, AdManager2.getSingleton().createAdListener(adInfo), nativeSplashView);


    }


    public boolean openEmbeddedAd(BaseAdData mBaseAdData, AdViewListener adViewListener) {
        // Any Throwable, including a failed cast when the data is not a NativeAdData2, is printed
        // and turns the result into false.
        try {
            AdInfo adInfo = mBaseAdData.getController();
            NativeAdData2 bannerAdData = (NativeAdData2) mBaseAdData;
            AdInteractionListener adWrapperView = new NativeJsonAdView(SdkManager.getInstance().getApplication(), bannerAdData);
            show(adInfo, adViewListener, adWrapperView);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Close Native Advertising Byid Function
     *
     * @param nativeAdId Ad Map ID
     */
    public void closeNativeAdById(int nativeAdId) {
        // Ids without a view, or below zero, do nothing.
        AdInteractionListener mPlugin = getBaseNativeViewById(nativeAdId);
        if (mPlugin != null) {
            mPlugin.onAdShown();
        }
    }

    /**
     * show common advertisement
     *
     * @return true if a view was created and shown
     */
    public boolean dispatchNativeAd(final AdInfo mNativeAdinfo, final AdViewListener adViewListener) {
        // Logs the ad map id being dispatched.
        LogUtils.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 130) + mNativeAdinfo.getAdMapId());

        String openType = mNativeAdinfo.getOpenType();
        BaseAdData mNativeAdData = AdManager2.getSingleton().fetchAdSource(mNativeAdinfo);
        Application application = SdkManager.getInstance().getApplication();
        // The cast runs before the null check. A null result casts to null without error, but data
        // of another type throws here.
        NativeAdData2 nativeAdData = (NativeAdData2) mNativeAdData;
        String advType = mNativeAdinfo.getAdvType();
        AdInteractionListener viewListener = null;

        if (mNativeAdData == null) {
            LogUtils.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 233));
            return false;
        }

        // Besides the view, this branch copies one extra of the AdInfo under a second key and sets
        // another extra to a fixed string, all before show runs.
        if (openType.equals(HexDecryptUtils.decrypt(new byte[]{}, 213))) {
            viewListener = new NativeGifAdView(application, nativeAdData);
            mNativeAdinfo.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 118), mNativeAdinfo.getExtra(Base64DecryptUtils.decrypt(new byte[]{}, 51)));
            mNativeAdinfo.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 95), Base64DecryptUtils.decrypt(new byte[]{}, 130));
        } else if (openType.equals(HexDecryptUtils.decrypt(new byte[]{}, 179))) {
            viewListener = new SplashAdView(application, nativeAdData);
        } else if (openType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 106))) {
            viewListener = getMsgViewByOpentype(application, mNativeAdinfo, nativeAdData);
        } else {
            // Unknown open type: the error is recorded on the AdInfo with the adv type appended,
            // the data is dropped and false is returned, so no view is registered.
            mNativeAdinfo.setError(HexDecryptUtils.decrypt(new byte[]{}, 35), HexDecryptUtils.decrypt(new byte[]{}, 0) + advType);
            LogUtils.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 201) + advType);
            removeNativeData(mNativeAdinfo.getAdMapId());
            return false;
        }


        // Only getMsgViewByOpentype can leave null here, when the message open type matched none
        // of its strings.
        if (viewListener == null) {
            mNativeAdinfo.setError(Base64DecryptUtils.decrypt(new byte[]{}, 75), Base64DecryptUtils.decrypt(new byte[]{}, 27));
            LogUtils.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 13));
            removeNativeData(mNativeAdinfo.getAdMapId());
            return false;
        } else {
            show(mNativeAdinfo, adViewListener, viewListener);
        }
        return true;
    }


    /**
     * Common advertising global click common callback (EventType)
     *
     * @param adMapId   Ad Map ID
     */
    public void eventCallBack(int adMapId, int eventType, Object value) {
        // Only event type 1, a click, is forwarded, and only when a view is registered for the id.
        AdInteractionListener mBasePlugin = nativeViewArray.get(adMapId);
        switch (eventType) {
            // click event
            case 1:
                if (mBasePlugin != null) {
                    mBasePlugin.onClick();
                }
                break;
        }
    }

    /**
     * get data by adMapId
     *
     * @param adMapId adMapId
     */
    public Object getNativeDataById(int adMapId) {
        // Negative ids return null without a lookup.
        if (adMapId >= 0) {
            return this.nativeDataArray.get(adMapId);
        }
        return null;
    }

    /**
     * get view by adMapId
     */
    public AdInteractionListener getBaseNativeViewById(int adMapId) {
        if (adMapId >= 0) {
            return this.nativeViewArray.get(adMapId);
        }
        return null;
    }

    public void putBaseNativeView(int adMapId, AdInteractionListener viewListener) {
        // Negative ids are dropped without a log.
        if (adMapId >= 0) {
            this.nativeViewArray.put(adMapId, viewListener);
        }
    }


    /**
     * can remove specific view
     *
     * @param adMapId Ad Map ID
     */
    public void removeBaseNativeView(int adMapId) {
        if (adMapId >= 0) {
            this.nativeViewArray.remove(adMapId);
        }
    }

    /**
     * can remove specific data
     */
    public void removeNativeData(int adMapId) {
        // Unlike the other accessors there is no check on the id range. It logs the map size
        // before and after a removal, or the id when nothing is stored.
        LogUtils.info(TAG, HexDecryptUtils.decrypt(new byte[]{}, 51));

        if (nativeDataArray.get(adMapId) != null) {
            LogUtils.info(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 111) + adMapId + HexDecryptUtils.decrypt(new byte[]{}, 213) + nativeDataArray.size());
            nativeDataArray.remove(adMapId);
            LogUtils.info(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 66) + nativeDataArray.size());
        } else {

            LogUtils.info(TAG, HexDecryptUtils.decrypt(new byte[]{}, 210) + adMapId);
        }
    }

    /**
     * store View Data in View Control Factory
     */
    public void putNativeData(int adMapId, Object mBaseAdData) {
        if (adMapId >= 0) {
            // Existing data for an id is never overwritten. Data of a type other than BaseAdData
            // fails the cast and throws.
            if (this.nativeDataArray.get(adMapId) == null) {
                this.nativeDataArray.put(adMapId, (BaseAdData) mBaseAdData);
            }
        }
    }


    /**
     * close the native ad with the given ad tag
     *
     * @param adTag ad tag
     */
    public void closeNativeAD(String adTag) {

        try {
            // Scans data entries in key order and acts on the first whose tag matches
            // (TextUtils.equals, so two null tags also match) and that still has a registered
            // view. The loop then stops, so at most one ad is handled per call.
            for (int i = 0; i < nativeDataArray.size(); i++) {
                BaseAdData baseData = nativeDataArray.valueAt(i);
                AdInfo adInfo = baseData.getController();
                LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 137), HexDecryptUtils.decrypt(new byte[]{}, 247) + adInfo.getAdTag());

                if (TextUtils.equals(adInfo.getAdTag(), adTag) && nativeViewArray.get(adInfo.getAdMapId()) != null) {
                    LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 226), Base64DecryptUtils.decrypt(new byte[]{}, 180) + adInfo.getAdMapId());
                    closeNativeAdById(adInfo.getAdMapId());
                    break;
                }
            }
        } catch (Exception e) {
            // Exceptions thrown during the scan are logged here and not rethrown.
            LogUtils.debugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 60), HexDecryptUtils.decrypt(new byte[]{}, 165), e);
        }
    }


}
