package adsdk.core.base.common.lib.reward.video;

import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.util.concurrent.ConcurrentHashMap;

/** The reward ads being shown, by ad id: their listener and video preview frame, read by the reward player. */
public class AdManager {
    public static final AdManager instance = new AdManager();
    public final ConcurrentHashMap<Long, RewardVideoAd.RewardVideoInteractionListener> listeners = new ConcurrentHashMap<>();

    public static AdManager getInstance() {
        return instance;
    }

    public RewardVideoAd.RewardVideoInteractionListener getListener(long id) {
        return listeners.get(id);
    }

    public void setListener(long id, RewardVideoAd.RewardVideoInteractionListener listener) {
        if (listener == null) {
            listeners.remove(id);
        } else {
            listeners.put(id, listener);
        }
    }

    public void removeAd(long id) {
        listeners.remove(id);
    }

    public void putPreviewFrame(long id, Bitmap frame) {
    }
}
