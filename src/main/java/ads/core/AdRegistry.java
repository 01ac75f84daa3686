package ads.core;

import java.util.HashMap;
import java.util.Map;

import app.ad.nativead.data.BaseAdData;

/** Loaded native ad data by placement key. */
public class AdRegistry {
    private static final AdRegistry instance = new AdRegistry();
    private final Map<String, BaseAdData> ads = new HashMap<>();

    public static AdRegistry obtain() {
        return instance;
    }

    public static AdRegistry getInstance() {
        return instance;
    }

    public synchronized void register(String key, BaseAdData data) {
        ads.put(key, data);
    }

    public synchronized BaseAdData remove(String key) {
        return ads.remove(key);
    }

    public synchronized BaseAdData lookupAd(String key) {
        return ads.get(key);
    }

    public BaseAdData findAd(String key) {
        return lookupAd(key);
    }
}
