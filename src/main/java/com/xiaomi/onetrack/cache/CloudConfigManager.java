/*
 * Fetches remote configuration entries by key and caches them through ConfigCache. requestConfigs
 * posts device and app fields, plus each key's cached data, to the URL from AppInfo. parseResponse
 * then writes one CacheRecord per returned item, with a random expiry 24 to 48 hours ahead. Two
 * freshness checks exist: isStale reads the persisted record's expireTime, and isExpired reads the
 * in-memory expireTimes map that a successful response fills 30 minutes ahead. The requesting flag
 * means overlapping calls return without sending. ConfigHandler runs on the main looper and hands
 * keys to background tasks.
 */
package com.xiaomi.onetrack.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.network.HttpSender;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.onetrack.util.DeviceInfo;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger;
import app.download.worker.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudConfigManager {
    /**
     * Decoded once during class initialization; the public ones can be read by other classes.
     */
    private static final String HEX_TEXT_38 = HexDecryptUtils.decrypt(new byte[]{}, 38);
    public static final String HEX_TEXT_180 = HexDecryptUtils.decrypt(new byte[]{}, 180);
    public static final String BASE64_TEXT_113 = Base64DecryptUtils.decrypt(new byte[]{}, 113);
    public static final String BASE64_TEXT_250 = Base64DecryptUtils.decrypt(new byte[]{}, 250);
    public static final String HEX_TEXT_219 = HexDecryptUtils.decrypt(new byte[]{}, 219);
    public static final String BASE64_TEXT_100 = Base64DecryptUtils.decrypt(new byte[]{}, 100);
    public static final String BASE64_TEXT_134 = Base64DecryptUtils.decrypt(new byte[]{}, 134);
    public static final String BASE64_TEXT_236 = Base64DecryptUtils.decrypt(new byte[]{}, 236);
    private static final String HEX_TEXT_84 = HexDecryptUtils.decrypt(new byte[]{}, 84);
    private static final String HEX_TEXT_0 = HexDecryptUtils.decrypt(new byte[]{}, 0);
    private static final String BASE64_TEXT_56 = Base64DecryptUtils.decrypt(new byte[]{}, 56);
    public static final String HEX_TEXT_64 = HexDecryptUtils.decrypt(new byte[]{}, 64);
    private static final String BASE64_TEXT_3 = Base64DecryptUtils.decrypt(new byte[]{}, 3);
    private static final String BASE64_TEXT_75 = Base64DecryptUtils.decrypt(new byte[]{}, 75);
    private static final String HEX_TEXT_190 = HexDecryptUtils.decrypt(new byte[]{}, 190);
    private static final String HEX_TEXT_60 = HexDecryptUtils.decrypt(new byte[]{}, 60);
    /**
     * Upper bound of the accepted rate range in parsePriority, and its fallback value.
     */
    private static final int maxPercent = 100;
    /**
     * applyConfigItem switches on the literals 0, 1 and 2, which match these names; typeNone and
     * typeDefault share 0.
     */
    private static final int typeNone = 0;
    private static final int typeDefault = 0;
    private static final int typeAlt = 1;
    private static final int typeSpecial = 2;
    /**
     * 30 × 60 × 1000 = 1,800,000 ms; markPending sets this window and isExpired checks against it.
     */
    private static final long thirtyMinutesMillis = 1800000L;
    /**
     * 2 × 24 × 3,600,000 = 172,800,000 ms. processConfigArray never sets an expiry more than 48
     * hours ahead, so a freshly saved record passes this bound in isStale.
     */
    private static final long twoDaysMillis = 172800000L;

    /**
     * Set by compareAndSet in requestConfigs and cleared in its finally block, so a request that
     * throws does not leave later calls locked out.
     */
    private static AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Maps a config key to an in-memory deadline written by markPending; it lives only as long as
     * the process.
     */
    private static ConcurrentHashMap<String, Long> expireTimes = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so handleMessage always runs on the main thread.
     */
    private static ConfigHandler handler = new ConfigHandler(Looper.getMainLooper());
    /**
     * Returns the live shared map, not a copy, so one caller's changes are seen by all others.
     */
    public static ConcurrentHashMap<String, Boolean> getPendingFlags() {
        return pendingFlags;
    }
    private static ConcurrentHashMap<String, Boolean> pendingFlags = new ConcurrentHashMap<>();
    /**
     * Returns the single static handler instance.
     */
    public static ConfigHandler getHandler() {
        return handler;
    }

    /**
     * The private constructor means only the static field in the outer class creates an instance.
     */
    public static class ConfigHandler extends Handler {
        private ConfigHandler(Looper looper) {
            super(looper);
        }

        /**
         * Only what == 0 is acted on; other codes are logged and ignored. obj must be a String
         * key: a non-String makes the cast throw, and the catch only logs it.
         */
        @Override
        public void handleMessage(Message msg) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 138), HexDecryptUtils.decrypt(new byte[]{}, 100) + msg.what);
            if (msg.what == 0) {
                Object obj = msg.obj;
                if (obj != null) {
                    try {
                        String configKey = (String) obj;
                        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 136), Base64DecryptUtils.decrypt(new byte[]{}, 29) + configKey);
                        // The key and this handler go to a MessageTask on TaskExecutor, so the
                        // main thread returns at once.
                        TaskExecutor.getInstance().execute(new MessageTask(this, configKey));
                    } catch (Exception e) {
                        Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 90), Base64DecryptUtils.decrypt(new byte[]{}, 107) + e.getMessage());
                    }
                } else {
                    // A what == 0 message without a key is logged and dropped.
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 252), Base64DecryptUtils.decrypt(new byte[]{}, 121));
                }
            }
        }
    }

    /**
     * Uses the in-memory 30-minute check, not the persisted-record check that fetchConfig uses.
     */
    public static boolean needsRefresh(String key) {
        return isExpired(key);
    }
    /**
     * Offline returns false, so no request is tried without a network. A missing record returns
     * true. Otherwise the record is stale if its expiry has passed or lies more than two days
     * ahead; for example, an expiry of now + 3 days gives 3d > 2d, so true.
     */
    private static boolean isStale(String configKey) {
        if (!NetworkUtils.isNetworkConnected()) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 15), Base64DecryptUtils.decrypt(new byte[]{}, 214));
            return false;
        }
        CacheRecord record = ConfigCache.getInstance().getEntry(configKey);
        if (record == null) {
            return true;
        }
        long time = record.expireTime;
        return time < System.currentTimeMillis() || time - System.currentTimeMillis() > twoDaysMillis;
    }
    /**
     * True when no deadline is stored, when it has passed, or when it lies more than 30 minutes
     * ahead. Example: markPending stores now + 30 min; ten minutes later 20 min remain, so false;
     * after 30 minutes the difference is negative, so true.
     */
    private static boolean isExpired(String key) {
        Long time = expireTimes.get(key);
        return time == null || time - System.currentTimeMillis() < 0 || time - System.currentTimeMillis() > thirtyMinutesMillis;
    }
    /**
     * Requests every key with no staleness check, on the calling thread. The list must be non-null
     * and modifiable: refreshIfChanged later removes answered keys from this same list in place.
     */
    public static void fetchConfigs(List<String> configKeys) {
        requestConfigs(configKeys);
    }
    /**
     * Wraps the key in a modifiable ArrayList, because refreshIfChanged may remove entries from
     * the list it receives.
     */
    public static void fetchConfig(String configKey) {
        if (isStale(configKey)) {
            List<String> list = new ArrayList<>();
            list.add(configKey);
            requestConfigs(list);
        } else {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 54), Base64DecryptUtils.decrypt(new byte[]{}, 36));
        }
    }
    /**
     * Builds one JSON object per key, holding the key and ConfigCache.getData for it, in list
     * order. An exception ends the loop, and the objects built so far are still returned.
     */
    private static String buildRequestJson(List<String> configKeys) {
        JSONArray arr = new JSONArray();
        try {
            for (int j = 0; j < configKeys.size(); j++) {
                JSONObject obj = new JSONObject();
                String key = configKeys.get(j);
                obj.put(HexDecryptUtils.decrypt(new byte[]{}, 186), key);
                obj.put(HexDecryptUtils.decrypt(new byte[]{}, 56), ConfigCache.getInstance().getData(key));
                arr.put(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arr.toString();
    }
    /**
     * Runs a FetchTask on TaskExecutor instead of the calling thread.
     */
    public static void fetchInBackground(String extConfig) {
        TaskExecutor.getInstance().execute(new FetchTask(extConfig));
    }
    /**
     * Null or empty text returns at once. optInt yields 0 when the status field is absent or
     * non-numeric, so such a response takes the success branch. markPending runs before the array
     * is read, so the keys count as fresh for 30 minutes even if parsing then throws, for example
     * on a missing data object. A non-zero status records nothing.
     */
    public static void parseResponse(String json, List<String> configKeys) {
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject resObj = new JSONObject(json);
            int status = resObj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 29));
            if (status == 0) {
                markPending(configKeys);
                JSONObject data = resObj.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 42));
                JSONArray configs = data.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 21));
                processConfigArray(configs, configKeys);
            }
        } catch (Exception e) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 106), HexDecryptUtils.decrypt(new byte[]{}, 21) + e.toString());
        }
    }
    /**
     * Gives every key the deadline now + 30 min; a repeated key simply overwrites its entry, and a
     * null or empty list does nothing.
     */
    private static void markPending(List<String> configKeys) {
        if (configKeys != null && configKeys.size() != 0) {
            for (int i = 0; i < configKeys.size(); i++) {
                expireTimes.put(configKeys.get(i), System.currentTimeMillis() + thirtyMinutesMillis);
            }
        }
    }
    /**
     * A call made while another request is in flight returns without queuing, so its keys are
     * neither sent nor recorded.
     */
    private static void requestConfigs(List<String> configKeys) {
        // configKeys is dereferenced here, before any try block, so a null list throws to the
        // caller.
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 44), Base64DecryptUtils.decrypt(new byte[]{}, 113) + configKeys.toString());
        if (!DeviceInfo.isDisabled(HexDecryptUtils.decrypt(new byte[]{}, 223))) {
            // compareAndSet lets exactly one caller switch the flag from false to true; the others
            // take this empty branch.
            if (!requesting.compareAndSet(false, true)) {
            } else {
                Map<String, String> postContent = new HashMap<>();
                try {
                    Context context = AppContext.getContext();
                    // Form fields: an identifier from OaidManager, device model, OS version,
                    // region, device id, language, app version and package, fixed texts, and the
                    // per-key JSON from buildRequestJson.
                    postContent.put(Base64DecryptUtils.decrypt(new byte[]{}, 71), OaidManager.getInstance().getOaid(context));
                    postContent.put(HexDecryptUtils.decrypt(new byte[]{}, 208), DeviceInfo.getModel());
                    postContent.put(HexDecryptUtils.decrypt(new byte[]{}, 123), DeviceInfo.getOsVersion());
                    String decryptCode = HexDecryptUtils.decrypt(new byte[]{}, 186);
                    // DeviceInfo.isInternational chooses which of two decoded values this field
                    // carries.
                    String str = DeviceInfo.isInternational() ? HexDecryptUtils.decrypt(new byte[]{}, 89) : HexDecryptUtils.decrypt(new byte[]{}, 217);
                    postContent.put(decryptCode, str);
                    postContent.put(HexDecryptUtils.decrypt(new byte[]{}, 175), Base64DecryptUtils.decrypt(new byte[]{}, 85));
                    postContent.put(HexDecryptUtils.decrypt(new byte[]{}, 219), AppContext.getAppVersion());
                    postContent.put(HexDecryptUtils.decrypt(new byte[]{}, 211), DeviceInfo.getRegion());
                    postContent.put(HexDecryptUtils.decrypt(new byte[]{}, 118), DeviceUtil.getDeviceId());
                    postContent.put(Base64DecryptUtils.decrypt(new byte[]{}, 63), DeviceInfo.getLanguage());
                    postContent.put(HexDecryptUtils.decrypt(new byte[]{}, 39), buildRequestJson(configKeys));
                    postContent.put(HexDecryptUtils.decrypt(new byte[]{}, 165), AppContext.getPackageName());
                    postContent.put(HexDecryptUtils.decrypt(new byte[]{}, 44), Base64DecryptUtils.decrypt(new byte[]{}, 173));
                    postContent.put(HexDecryptUtils.decrypt(new byte[]{}, 248), HexDecryptUtils.decrypt(new byte[]{}, 163));
                    String url = AppInfo.getInstance().getConfigUrl();
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 188), HexDecryptUtils.decrypt(new byte[]{}, 239) + url);
                    // Blocking POST on the current thread; the reply goes straight to
                    // parseResponse, which ignores empty text.
                    String response = HttpSender.postForm(url, postContent, true);
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{81, 106, 74, 67, 65, 87, 52, 65, 90, 103, 57, 111, 80, 85, 48, 112, 83, 68, 120, 90, 75, 119, 61, 61, 10}, 3), Base64DecryptUtils.decrypt(new byte[]{}, 35) + response);
                    parseResponse(response, configKeys);
                } catch (Exception e) {
                    Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 34), HexDecryptUtils.decrypt(new byte[]{}, 105) + e.getMessage());
                } finally {
                    // Releases the guard on success or failure alike.
                    requesting.set(false);
                }
            }
        }
    }
    /**
     * One expiry is computed for the whole batch: now + 86,400,000 + a random value in [0,
     * 86,399,999]. For example, a random 3,600,000 puts expiry 25 hours ahead. A null or empty
     * array gives every requested key a default record.
     */
    private static void processConfigArray(JSONArray array, List<String> configKeys) throws JSONException {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 176), Base64DecryptUtils.decrypt(new byte[]{}, 158));
        // Random expiration: now + 24h + random(24h)
        long now = System.currentTimeMillis();
        int random = new Random().nextInt(24 * 3600 * 1000);
        long interval = (long) (24 * 60 * 60 * 1000) + random;
        long expire = interval + now;
        if (array == null || array.length() <= 0) {
            saveDefaults(configKeys, expire);
        } else {
            List<String> keys = new ArrayList<>();
            JSONObject item;
            String key;

            for (int i = 0; i < array.length(); i++) {
                item = array.optJSONObject(i);
                // A null entry yields an empty key and is skipped, so applyConfigItem never
                // receives a null item from here and keys holds only non-empty keys.
                key = item == null ? "" : item.optString(HexDecryptUtils.decrypt(new byte[]{}, 243));
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 12), Base64DecryptUtils.decrypt(new byte[]{}, 87) + key);
                if (!TextUtils.isEmpty(key)) {
                    keys.add(key);
                    applyConfigItem(key, item, expire);
                }
            }
            // Requested keys missing from the response get default records
            refreshIfChanged(configKeys, expire, keys);
        }
    }

    /**
     * When the cached version is above 0 and the incoming version v is not newer, only the expiry
     * is refreshed. For example, cached 3 and incoming 3 gives the basic path, and incoming 4
     * gives the full path. A cached 0 always takes the full path. Any type other than 0, 1 or 2 is
     * logged and nothing is saved.
     */
    private static void applyConfigItem(String key, JSONObject item, long expire) throws JSONException {
        int v = item == null ? 0 : item.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 218));
        int cachedVersion = ConfigCache.getInstance().getExtraInt(key);
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 63), Base64DecryptUtils.decrypt(new byte[]{}, 62) + cachedVersion + HexDecryptUtils.decrypt(new byte[]{}, 234) + v);
        if (cachedVersion > 0 && v <= cachedVersion) {
            // cached config is current, only its expiry time is refreshed
            storeBasicConfig(item, expire);
        } else {
            int p = item == null ? -1 : item.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 215));
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 184), HexDecryptUtils.decrypt(new byte[]{}, 198) + p);
            switch (p) {
                case 0: // typeDefault
                case 1: // typeAlt
                    storeTypedConfig(item, expire, v);
                    break;
                case 2: // typeSpecial
                    storeClickFlowConfig(item, expire);
                    break;
                default:
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 248), HexDecryptUtils.decrypt(new byte[]{}, 62));
                    break;
            }
        }
    }

    /**
     * Saves one record only if the item has the required field. Its extras come from
     * mergeWithCache, which returns null on failure, so the record can be saved with null extras.
     */
    private static void storeClickFlowConfig(JSONObject item, long timestamp) {
        ArrayList<CacheRecord> records = new ArrayList<>();
        CacheRecord recd;
        if (item == null || !item.has(Base64DecryptUtils.decrypt(new byte[]{}, 75))) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 196), HexDecryptUtils.decrypt(new byte[]{}, 96));
        } else {
            recd = new CacheRecord();
            recd.data = item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 93));
            recd.key = item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 231));
            recd.rate = parsePriority(item);
            recd.expireTime = timestamp;
            recd.extras = mergeWithCache(recd.key, item);
            records.add(recd);
        }
        if (!records.isEmpty()) { ConfigCache.getInstance().saveAsync(records); } else { Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 144), Base64DecryptUtils.decrypt(new byte[]{}, 64)); }
    }
    /**
     * Sets only key and expireTime. The key is read from the item itself, not taken from the key
     * applyConfigItem matched.
     */
    private static void storeBasicConfig(JSONObject item, long timestamp) {
        ArrayList<CacheRecord> records = new ArrayList<>();
        if (item != null) {
            CacheRecord recd = new CacheRecord();
            recd.key = item.optString(HexDecryptUtils.decrypt(new byte[]{}, 149));
            recd.expireTime = timestamp;
            records.add(recd);
        }
        if (!records.isEmpty()) { ConfigCache.getInstance().saveAsync(records); } else { Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 134), Base64DecryptUtils.decrypt(new byte[]{}, 96)); }
    }
    /**
     * Stores the whole item as extras. When the item lacks a certain field, an array is copied
     * into the item from the old record's extras, so that data is kept across the update.
     */
    private static void storeTypedConfig(JSONObject item, long timestamp, int version) throws JSONException {
        ArrayList<CacheRecord> records = new ArrayList<>();
        CacheRecord recd;
        if (item != null) {
            recd = new CacheRecord();
            recd.data = item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 24));
            recd.key = item.optString(HexDecryptUtils.decrypt(new byte[]{}, 32));
            recd.rate = parsePriority(item);
            recd.expireTime = timestamp;
            if (!item.has(HexDecryptUtils.decrypt(new byte[]{}, 209))) {
                CacheRecord old = ConfigCache.getInstance().getEntry(recd.key);
                if (old != null && old.extras != null) {
                    if (old.extras.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 127)) != null) {
                        JSONArray array = old.extras.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 115));
                        // Mutates the caller's JSONObject in place; the record saved below holds
                        // this same object.
                        item.put(HexDecryptUtils.decrypt(new byte[]{}, 140), (Object) array);
                    }
                }
            }
            recd.extras = item;
            records.add(recd);
        }
        if (!records.isEmpty()) { ConfigCache.getInstance().saveAsync(records); } else { Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 119), Base64DecryptUtils.decrypt(new byte[]{}, 17)); }
    }
    /**
     * Returns the item's rate when it is within 0 to 100, otherwise 100. Examples: 40 gives 40;
     * 150 or -5 gives 100; a missing or non-numeric field gives optInt's default of 100; a null
     * json throws, is caught, and gives 100.
     */
    private static int parsePriority(JSONObject json) {
        int priority = maxPercent;
        try {
            int value = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 200), 100);
            if (value >= 0 && value <= maxPercent) {
                priority = value;
            }
        } catch (Exception e) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 182), Base64DecryptUtils.decrypt(new byte[]{}, 111) + e.getMessage());
        }
        return priority;
    }

    /**
     * Merges the cached record's array with the item's new array and writes the result back into
     * the item, which is also returned; any exception returns null instead.
     */
    private static JSONObject mergeWithCache(String key, JSONObject item) {
        CacheRecord old;
        JSONArray cached = null;
        try {
            old = ConfigCache.getInstance().getEntry(key);
            if (old != null && old.extras != null) {
                cached = old.extras.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 242));
            }
            JSONArray add = item.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 173));
            item.put(Base64DecryptUtils.decrypt(new byte[]{}, 235), (Object) mergeArrays(cached, add));
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 68), Base64DecryptUtils.decrypt(new byte[]{}, 185) + e.toString());
            return null;
        }
        return item;
    }
    /**
     * The cached array is modified in place, since all starts as the same reference. Each incoming
     * entry first removes the first cached entry with the same id, then is appended unless the
     * flag test excludes it. Example: cached [x1, y1] and incoming [x2] with x1's id gives [y1,
     * x2]. A null incoming entry throws, is caught, and the partial result is returned.
     */
    private static JSONArray mergeArrays(JSONArray cached, JSONArray add) {
        JSONArray all = cached;
        try {
            for (int pos = 0; add != null && pos < add.length(); ++ pos) {
                JSONObject addItem = add.optJSONObject(pos);
                String addKey = addItem.optString(HexDecryptUtils.decrypt(new byte[]{}, 144));
                // j advances only when there is no match, and the break stops after one removal,
                // so later duplicates stay.
                for (int j = 0; all != null && j < all.length(); )  {
                    if (TextUtils.equals(addKey, all.optJSONObject(j).optString(Base64DecryptUtils.decrypt(new byte[]{}, 9)))) {
                        all.remove(j);
                        break;
                    }
                    ++j;
                }
                // Because && binds tighter than ||, the entry is appended when the first field is
                // absent, or when the second is present and the third differs from the decoded
                // text.
                if (!addItem.has(Base64DecryptUtils.decrypt(new byte[]{}, 241))
                        || addItem.has(HexDecryptUtils.decrypt(new byte[]{}, 109))
                        && !TextUtils.equals(addItem.optString(HexDecryptUtils.decrypt(new byte[]{}, 97)), Base64DecryptUtils.decrypt(new byte[]{}, 124))) {
                    // Created lazily when there was no cached array, so the result is null only if
                    // nothing was added.
                    if (all == null) all = new JSONArray();
                    all.put((Object) addItem);
                }
            }
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 173), Base64DecryptUtils.decrypt(new byte[]{}, 204) + e.toString());
        }
        return all;
    }

    /**
     * Only the list sizes are compared. When they differ, answered keys are removed from the
     * caller's list in place and the rest get defaults. Example: requested [a, b, c] with a and c
     * answered leaves [b], which is saved with rate 100. An unmodifiable list throws, and the
     * catch only logs.
     */
    private static void refreshIfChanged(List<String> configKeys, long expire, List<String> valid) {
        try {
            if (configKeys.size() != valid.size()) {
                configKeys.removeAll(valid);
                saveDefaults(configKeys, expire);
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 142), Base64DecryptUtils.decrypt(new byte[]{}, 70) + e.toString());
        }
    }

    /**
     * Each key gets rate 100 and the shared expiry, with data and extras left unset. An empty list
     * still reaches saveAsync with no records.
     */
    private static void saveDefaults(List<String> extConfig, long expireTime) {
        try {
            ArrayList<CacheRecord> records = new ArrayList<>();
            for (int i = 0; i < extConfig.size(); i++) {
                CacheRecord record = new CacheRecord();
                record.key = extConfig.get(i);
                record.rate = 100L;
                record.expireTime = expireTime;
                records.add(record);
            }
            ConfigCache.getInstance().saveAsync(records);
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 65), HexDecryptUtils.decrypt(new byte[]{}, 199) + e.toString());
        }
    }

    /**
     * Runs a SendDelayedMessageTask for the JSON on TaskExecutor and returns at once.
     */
    public static void handleResponseAsync(JSONObject json) {
        TaskExecutor.getInstance().execute(new SendDelayedMessageTask(json));
    }

}
