/*
 * Loads and shows reward video ads through the mediation SDK, keyed by the AdInfo id. loadAd
 * builds an MMAdConfig sized for the configured orientation and starts a load; on success it
 * stores the loaded ad in the ads map and notifies the AdInfo. showAd looks up that entry,
 * attaches an interaction listener and shows the ad on the current activity. The shared rewarded
 * flag is reset at show time, set by the completion or reward callbacks, and read by handleClose
 * when the ad closes, which also closes the AdInfo and drops the map entry. loadAd must succeed
 * for an id before showAd can show anything for it.
 */
package ad.feed;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import ad.stats.AdStatsReporter;
import ads.core.AdInfo;
import ads.core.AdViewListener;
import app.asset.util.LogUtils;
import app.config2.SplashAdConfig;
import app.lifecycle.core.SdkManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RewardVideoManager {
    /**
     * One flag for the whole manager rather than per ad; showAd resets it and handleClose reads
     * it.
     */
    public boolean rewarded;

    public String tag = Base64DecryptUtils.decrypt(new byte[]{}, 206);

    /**
     * Maps AdInfo id to its loaded ad. The load callback adds entries, destroyAd sets the value to
     * null while keeping the key, and handleClose removes the key.
     */
    public HashMap<Integer, MMRewardVideoAd> ads;


    public RewardVideoManager() {
        ads = new HashMap<>();
    }

    /**
     * Returns true for any arguments, including none, so callers never see a permission as
     * missing.
     */
    public boolean hasPermissions(String... permissions) {
        return true;
    }

    /**
     * Both failure paths, no current activity or no loaded ad for this id, only log and call
     * reportError, and nothing is shown.
     */
    public void showAd(final AdInfo adInfo, AdViewListener listener) {
        MMRewardVideoAd ad = ads.get(adInfo.getId());
        Activity activity = SdkManager.getInstance().getCurrentActivity();
        if (null == activity) {
            String errorMsg = tag + HexDecryptUtils.decrypt(new byte[]{}, 197);
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 233), errorMsg);
            adInfo.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 125),
                    Base64DecryptUtils.decrypt(new byte[]{}, 114), "", "");
            return;
        }
        if (null != ad) {
            // Cleared before the new listener is attached so that a reward from an earlier show
            // cannot carry over into this one's handleClose.
            rewarded = false;
            ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    String debugMsg = tag + Base64DecryptUtils.decrypt(new byte[]{}, 222);
                    LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 207), debugMsg);
                    // The AdInfo is marked shown before the stats report, so the report sees the
                    // shown state.
                    adInfo.notifyShown();
                    AdStatsReporter.reportAdInfo(adInfo);
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    String debugMsg = tag + HexDecryptUtils.decrypt(new byte[]{}, 83);
                    LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 120), debugMsg);
                    // Finishing the video counts as earning the reward on its own, so the reward
                    // is granted even if onAdReward never fires.
                    rewarded = true;
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    String debugMsg = tag + Base64DecryptUtils.decrypt(new byte[]{}, 1);
                    LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 58), debugMsg);
                }

                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                    String debugMsg = tag + HexDecryptUtils.decrypt(new byte[]{}, 118) + mmAdError.errorCode +
                            Base64DecryptUtils.decrypt(new byte[]{}, 236) + mmAdError.externalErrorCode +
                            HexDecryptUtils.decrypt(new byte[]{}, 39) + mmAdError.errorMessage;
                    LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 126), debugMsg);

                    // The SDK error code goes as the third argument, and the external code and
                    // message are joined into the fourth.
                    adInfo.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 174), "", "" + mmAdError.errorCode,
                            HexDecryptUtils.decrypt(new byte[]{}, 2) + mmAdError.externalErrorCode
                                    + Base64DecryptUtils.decrypt(new byte[]{}, 71) + mmAdError.errorMessage);
                }

                @Override
                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    String debugMsg = tag + Base64DecryptUtils.decrypt(new byte[]{}, 140);
                    LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 180), debugMsg);
                    // Closing is the only path to handleClose here, and it consumes the rewarded
                    // flag set by the callbacks above.
                    handleClose(adInfo);
                }

                @Override
                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    String debugMsg = tag + Base64DecryptUtils.decrypt(new byte[]{}, 18);
                    LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 94), debugMsg);
                    adInfo.notifyClick();
                }

                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward reward) {
                    String debugMsg = tag + HexDecryptUtils.decrypt(new byte[]{}, 60);
                    LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 47), debugMsg);
                    rewarded = true;
                }
            });
            // Returns once the show starts; the listener callbacks arrive later.
            ad.showAd(activity);
        } else {
            String errorMsg = tag + Base64DecryptUtils.decrypt(new byte[]{}, 57);
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 143), errorMsg);
            adInfo.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 101),
                    HexDecryptUtils.decrypt(new byte[]{}, 220), "", "");
        }
    }

    /**
     * Any exception, including one from a null adInfo, is swallowed, so this call never fails for
     * the caller.
     */
    public void destroyAd(AdInfo adInfo) {
        try {
            int id = adInfo.getId();
            MMRewardVideoAd ad = ads.get(id);
            if (ad != null) {
                // The entry is nulled before destroy, so showAd treats this id as not loaded even
                // if destroy throws.
                ads.put(id, null);
                ad.destroy();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing for a null adInfo. Otherwise it grants the reward or reports an error, then
     * closes and forgets the ad.
     */
    public void handleClose(AdInfo adInfo) {
        if (adInfo != null) {
            if (rewarded) {
                adInfo.onRewardEarned();
            } else {
                adInfo.reportError(HexDecryptUtils.decrypt(new byte[]{}, 161),
                        Base64DecryptUtils.decrypt(new byte[]{}, 235), "", "");
            }
            String debugMsg = tag + Base64DecryptUtils.decrypt(new byte[]{}, 71) + rewarded;
            LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 99), debugMsg);
            adInfo.close();
            // Removes through the iterator so the map is not changed in a way that would break the
            // running iteration.
            if (null != ads && ads.size() > 0) {
                Iterator<Map.Entry<Integer, MMRewardVideoAd>> iterator = ads.entrySet().iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getKey() == adInfo.getId()) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    public void loadAd(final AdInfo adInfo) {
        // Uses the top activity, whereas showAd uses the current activity; a missing one reports
        // an error and no load starts.
        Activity activity = SdkManager.getInstance().getTopActivity();
        if (null == activity) {
            String errorMsg = tag + HexDecryptUtils.decrypt(new byte[]{}, 240);
            LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 181), errorMsg);
            adInfo.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 223),
                    HexDecryptUtils.decrypt(new byte[]{}, 223), "", "");
            return;
        }
        // The ad is built on the application context with the AdInfo's placement id.
        MMAdRewardVideo ad = new MMAdRewardVideo(activity.getApplication(), adInfo.getPlacementId());

        String debugMsg = tag + Base64DecryptUtils.decrypt(new byte[]{}, 147);
        LogUtils.debug(Base64DecryptUtils.decrypt(new byte[]{}, 140), debugMsg);

        MMAdConfig adConfig = new MMAdConfig();
        // These 1080x1920 defaults are overwritten in both branches below.
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        // Asks for a reward count of 5.
        adConfig.rewardCount = 5;
        adConfig.rewardName = Base64DecryptUtils.decrypt(new byte[]{}, 207);
        adConfig.userId = HexDecryptUtils.decrypt(new byte[]{}, 105);

        // display type 0 means horizontal (landscape), anything else vertical (portrait)
        boolean isHorizontal = SplashAdConfig.getInstance().getDisplayType() == 0;
        // Landscape uses 1920x1080 for both image and view; portrait uses the reverse, 1080x1920.
        if (isHorizontal) {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            adConfig.imageWidth = 1920;
            adConfig.imageHeight = 1080;
            adConfig.viewWidth = 1920;
            adConfig.viewHeight = 1080;
        } else {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            adConfig.imageWidth = 1080;
            adConfig.imageHeight = 1920;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
        }
        // The activity is passed to the config as the reward video activity.
        adConfig.setRewardVideoActivity(activity);
        ad.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                String debugMsg = tag + Base64DecryptUtils.decrypt(new byte[]{}, 55);
                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 20), debugMsg);
                // The ad is stored before notifyReady, so a listener that calls showAd at once
                // finds it in the map.
                ads.put(adInfo.getId(), mmRewardVideoAd);
                adInfo.notifyLoaded();
                adInfo.notifyReady();
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                String debugMsg = tag + Base64DecryptUtils.decrypt(new byte[]{}, 144) + mmAdError.errorCode +
                        Base64DecryptUtils.decrypt(new byte[]{}, 242) + mmAdError.externalErrorCode +
                        Base64DecryptUtils.decrypt(new byte[]{}, 57) + mmAdError.errorMessage;

                LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 244), debugMsg);
                // A load failure goes through onLoadFailed rather than reportError and leaves no
                // map entry, so a later showAd for this id takes the not-loaded branch.
                adInfo.onLoadFailed(HexDecryptUtils.decrypt(new byte[]{}, 204), "", "" + mmAdError.errorCode,
                        Base64DecryptUtils.decrypt(new byte[]{}, 248) + mmAdError.externalErrorCode
                                + HexDecryptUtils.decrypt(new byte[]{}, 77) + mmAdError.errorMessage);
            }
        });
    }
}
