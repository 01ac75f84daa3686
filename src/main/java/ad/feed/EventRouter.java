/*
 * Routes each ad's load, open, close and timeout-cleanup calls to one of seven managers, chosen by
 * comparing the AdInfo's kind string against fixed values. Until AdInitializer reports it is
 * initialized, work is parked rather than routed: loadAD stores requests in pendingRequests by id,
 * while processPending and openSplash store the AdInfo with its kind in pendingKinds. loadAndFlush
 * starts initialization once, and its success callback first replays pendingKinds through
 * dispatchByKind, then replays pendingRequests through loadAD, clearing each map after its loop.
 * One shared instance is created lazily by getInstance.
 */
package ad.feed;

import android.app.Activity;
import android.text.TextUtils;

import ads.core.AdAdapter;
import ads.core.AdInfo;
import ads.core.AdViewListener;

import app.ad.feed.PageHandler;
import app.asset.util.LogUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EventRouter extends AdAdapter {
    /**
     * Set by the first getInstance call and returned by every later call.
     */
    public static EventRouter instance;
    public BannerAdManager sessionHandler;
    public InterstitialAdManager resumeHandler;
    public PageHandler pageHandler;
    public FeedAdManager actionHandler;
    public AdDispatcher errorHandler;
    public RewardVideoManager linkHandler;
    public InterstitialAdController defaultHandler;
    /**
     * LinkedHashMap keeps insertion order, so parked items are dispatched in arrival order. A
     * second put with an equal AdInfo key replaces the kind but keeps the entry's original
     * position.
     */
    public Map<AdInfo, String> pendingKinds = new LinkedHashMap<AdInfo, String>();
    /**
     * Set before init starts so later loadAndFlush calls do not start a second init. Nothing in
     * this class sets it back to false.
     */
    public boolean reporting;
    /**
     * Keyed by ad id, so a later request with the same id replaces the earlier one before replay.
     * HashMap does not keep order, so replay order need not match arrival order.
     */
    public Map<Integer, AdInfo> pendingRequests = new HashMap<Integer, AdInfo>();

    /**
     * Builds all seven managers and makes one setup call on each. Every return value is ignored,
     * so construction does not depend on their results.
     */
    public EventRouter() {
        sessionHandler = new BannerAdManager();
        sessionHandler.initAdWidth();
        resumeHandler = new InterstitialAdManager();
        resumeHandler.isAvailable();
        pageHandler = new PageHandler();
        pageHandler.checkPermissions();
        actionHandler = new FeedAdManager();
        actionHandler.init();
        errorHandler = new AdDispatcher();
        errorHandler.isAvailable();
        linkHandler = new RewardVideoManager();
        linkHandler.hasPermissions();
        defaultHandler = new InterstitialAdController();
        defaultHandler.checkPermissions();
    }

    /**
     * Creates the router on first use only. Later calls return that same object with its managers
     * and pending maps.
     */
    public static EventRouter getInstance() {
        if (instance == null) {
            instance = new EventRouter();
        }
        return instance;
    }

    public void onActivityAttached(Activity activity) {
    }

    /**
     * Only the first id is read, and an empty array throws ArrayIndexOutOfBoundsException. The
     * null kind means this call only starts init and parks nothing. It returns true in every case.
     */
    public boolean handleSingle(String... ids) {
        String adKey = ids[0];
        loadAndFlush(adKey, null);
        return true;
    }

    public String getName() {
        return EventRouter.class.getSimpleName();
    }

    public void checkAD(AdInfo adInfo) {
    }

    /**
     * Passes the timed-out ad to all seven managers whatever its kind, so the manager holding it
     * can drop it without this method having to know which one that is.
     */
    public void clearTimeOutAd(final AdInfo adInfo) {
        sessionHandler.removeBanner(adInfo);
        resumeHandler.destroyAd(adInfo);
        pageHandler.removeAd(adInfo);
        actionHandler.removeFeedAd(adInfo);
        errorHandler.loadAd(adInfo);
        linkHandler.destroyAd(adInfo);
        defaultHandler.removeAd(adInfo);
    }

    /**
     * Before init, the info is parked with its kind and init is started with the info's ad key.
     * loadAndFlush does not use the kind it is passed, so the parked entry alone carries it. After
     * init, the info is routed at once.
     */
    public void processPending(final AdInfo info, final String kind) {
        if (!AdInitializer.getInstance().isInitialized()) {
            this.pendingKinds.put(info, kind);
            loadAndFlush(info.getAdKey(), kind);
        } else {
            dispatchByKind(info, kind);
        }
    }

    /**
     * A request parked before init is only replayed from loadAndFlush's success callback. This
     * method never starts init itself, so the request waits until another path calls loadAndFlush.
     */
    public void loadAD(AdInfo info) {
        String adType = info.getKind();
        if (!AdInitializer.getInstance().isInitialized()) {
            pendingRequests.put(info.getId(), info);
        } else {
            // Logs the kind, the placement and how many requests are still parked.
            LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 86), HexDecryptUtils.decrypt(new byte[]{}, 159) + adType + HexDecryptUtils.decrypt(new byte[]{}, 42) + info.getPlacement() + HexDecryptUtils.decrypt(new byte[]{}, 121) + pendingRequests.size());
            // Route the request to the manager that handles this ad type
            if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 96))
                    || adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 254))
                    || adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 69))
                    || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 86))) {
                // Four different kind values share the feed manager.
                actionHandler.loadIfSupportedType(info);
            } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 51))) {
                sessionHandler.displayAd(info);
            } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 16))) {
                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 165), Base64DecryptUtils.decrypt(new byte[]{}, 29) + adType + Base64DecryptUtils.decrypt(new byte[]{}, 213) + info.getPlacement() + Base64DecryptUtils.decrypt(new byte[]{}, 212) + info.getId());
                // This kind and the last branch both reach defaultHandler.loadAd. A kind that
                // matches no branch is ignored after the log line above.
                defaultHandler.loadAd(info);
            } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 249))) {
                errorHandler.displayAd(info);
            } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 99))) {
                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 138), Base64DecryptUtils.decrypt(new byte[]{}, 172) + adType + HexDecryptUtils.decrypt(new byte[]{}, 143) + info.getPlacement() + Base64DecryptUtils.decrypt(new byte[]{}, 197) + info.getId());
                linkHandler.loadAd(info);
            } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 95))) {
                pageHandler.postRequestAd(info);
            } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 121))) {
                LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 105), Base64DecryptUtils.decrypt(new byte[]{}, 74) + adType + Base64DecryptUtils.decrypt(new byte[]{}, 110) + info.getPlacement() + HexDecryptUtils.decrypt(new byte[]{}, 136) + info.getId());
                defaultHandler.loadAd(info);
            }
        }
    }


    /**
     * Releases the ad through the manager for its kind, with no check of init state.
     */
    public void closeAD(AdInfo info) {
        String adType = info.getKind();
        LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 224), HexDecryptUtils.decrypt(new byte[]{}, 174) + adType);
        if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 73))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 16))
                || adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 198))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 44))) {
            actionHandler.onAdDestroy(info);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 45))) {
            sessionHandler.cacheAd(info);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 100))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 83))) {
            // Two kind values share this release path.
            defaultHandler.release(info);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 114))) {
            errorHandler.releaseAd(info);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 253))) {
            linkHandler.handleClose(info);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 215))) {
            pageHandler.release(info);
        }
        // Runs for every kind, including kinds that matched no branch above.
        actionHandler.closeMessageView(info);
    }

    /**
     * A kind that matches no branch does nothing, and the listener is never called by this method.
     */
    public void openAD(final AdInfo adInfo, final AdViewListener adViewListener) {
        String adType = adInfo.getKind();
        if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 175))
                || adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 131))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 191))
                || adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 2))) {
            actionHandler.onAdEvent(adInfo, adViewListener);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 102))) {
            sessionHandler.loadBanner(adInfo, adViewListener);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 199))) {
            String info = Base64DecryptUtils.decrypt(new byte[]{}, 241) + adType + HexDecryptUtils.decrypt(new byte[]{}, 192) + adInfo.getPlacement() + Base64DecryptUtils.decrypt(new byte[]{}, 23) + adInfo.getId();
            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 102), info);
            defaultHandler.showAd(adInfo, adViewListener);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 141))) {
            errorHandler.loadBanner(adInfo, adViewListener);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 237))) {
            String msg = HexDecryptUtils.decrypt(new byte[]{}, 100) + adType + Base64DecryptUtils.decrypt(new byte[]{}, 13) +
                    adInfo.getPlacement() +
                    Base64DecryptUtils.decrypt(new byte[]{}, 209) + adInfo.getId();
            LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 73), msg);
            linkHandler.showAd(adInfo, adViewListener);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 85))) {
            pageHandler.onAdReady(adInfo, adViewListener);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 223))) {
            String info = HexDecryptUtils.decrypt(new byte[]{}, 250) + adType + HexDecryptUtils.decrypt(new byte[]{}, 230) + adInfo.getPlacement() + Base64DecryptUtils.decrypt(new byte[]{}, 9) + adInfo.getId();
            LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 82), info);
            defaultHandler.showAd(adInfo, adViewListener);
        }
    }

    /**
     * TextUtils.equals treats null as a normal value, so a null kind goes to the else branch. Only
     * one kind value reaches errorHandler.cacheAd; every other kind, and null, goes to
     * requestFeedAd.
     */
    public final void dispatchByKind(AdInfo info, String pendingKind) {
        if (TextUtils.equals(pendingKind, Base64DecryptUtils.decrypt(new byte[]{}, 166))) {
            errorHandler.cacheAd(info);
        } else {
            actionHandler.requestFeedAd(info);
        }
    }

    /**
     * Each call builds a fresh AdInfo whose params hold the four arguments plus two fixed entries.
     * Because every call makes a new key, parked splash entries never replace each other in
     * pendingKinds.
     */
    public void openSplash(String msg, String info, String pageId, String pendingKind) {
        Map<String, String> params = new HashMap<>();
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 61), msg);
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 126), info);
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 93), pageId);
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 166), pendingKind);
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 160), Base64DecryptUtils.decrypt(new byte[]{}, 205));
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 180), HexDecryptUtils.decrypt(new byte[]{}, 187));
        AdInfo info1 = new AdInfo();
        info1.getParams().putAll(params);
        if (!AdInitializer.getInstance().isInitialized()) {
            this.pendingKinds.put(info1, pendingKind);
            // The second argument, info, is what is passed here as the ad key for init.
            loadAndFlush(info, pendingKind);
        } else {
            dispatchByKind(info1, pendingKind);
        }
    }

    /**
     * Init starts only while the SDK is uninitialized and no start has been made yet. The kind
     * parameter is not read in this body.
     */
    public void loadAndFlush(String adKey, final String kind) {
        if (!AdInitializer.getInstance().isInitialized() && !reporting) {
            reporting = true;
            AdInitializer.getInstance().init(adKey, new AdInitializer.InitCallback() {
                @Override
                public void onSuccess() {
                    // Logs how many load requests are waiting to be replayed.
                    String msg2 = HexDecryptUtils.decrypt(new byte[]{}, 57) + pendingRequests.size();
                    LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 200), msg2);
                    // Replays kind-based work before plain load requests. For example, one splash
                    // entry and two loads run as one dispatchByKind call followed by two loadAD
                    // calls.
                    for (Map.Entry<AdInfo, String> pending : pendingKinds.entrySet()) {
                        dispatchByKind(pending.getKey(), pending.getValue());
                    }
                    // The map is cleared after the loop rather than during it, because removing
                    // entries while iterating the entry set would throw
                    // ConcurrentModificationException.
                    pendingKinds.clear();

                    // The null check cannot fail here, since the map is created where it is
                    // declared and never reassigned.
                    if (pendingRequests != null && pendingRequests.size() > 0) {
                        for (AdInfo info : pendingRequests.values()) {
                            loadAD(info);
                        }
                        // Cleared only after every parked request has gone through loadAD.
                        pendingRequests.clear();
                    }
                }
            });
        }
    }
}
