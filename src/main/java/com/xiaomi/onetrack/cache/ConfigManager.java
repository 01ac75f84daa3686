/*
 * Fetches a remote configuration, keeps it in preference storage, and exposes per-level intervals
 * parsed from it. sync() fetches only when isExpired() finds no saved data or an expiry outside
 * the next two days, refresh() fetches unconditionally, and schedule() hands a FetchConfigTask to
 * the shared executor. fetchConfig() posts a form of device and app fields, and saveConfig()
 * stores the response's data object and version along with a new randomized expiry. getIntervals()
 * fills the static intervals map from the stored data on first use and falls back to built-in
 * defaults when nothing usable is stored.
 */
package com.xiaomi.onetrack.cache;

import android.content.Context;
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
import com.xiaomi.onetrack.util.PrefUtils;
import app.download.worker.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置管理器
 * 拉取配置，缓存配置
 */
public class ConfigManager {

    private static final String LOCAL_LABEL = HexDecryptUtils.decrypt(new byte[]{}, 202);

    public static final String SHARED_LABEL = Base64DecryptUtils.decrypt(new byte[]{}, 183);
    private static final String INNER_LABEL = Base64DecryptUtils.decrypt(new byte[]{}, 189);
    private static final String HELD_LABEL = Base64DecryptUtils.decrypt(new byte[]{}, 208);
    private static final String KEPT_LABEL = Base64DecryptUtils.decrypt(new byte[]{}, 85);

    /**
     * Shared across threads and filled only by getIntervals; nothing in this class clears it, so
     * once it holds entries a newly saved config does not change the returned values.
     */
    private static ConcurrentHashMap<Integer, Integer> intervals = new ConcurrentHashMap<Integer, Integer>();
    /**
     * 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms, the furthest ahead a stored expiry may lie before
     * isExpired rejects it.
     */
    private static final long TWO_DAYS_MS = 2 * 24 * 60 * 60 * 1000L;       // 2天

    /**
     * 调度任务
     */
    public static void schedule() {
        // The fetch runs on the executor's thread, so the caller does not block on the network.
        TaskExecutor.getInstance().execute(new FetchConfigTask());
    }

    /**
     * 同步
     * 如果配置已过期或未保存配置,即请求服务
     */
    public static void sync() {
        // isExpired returns false when offline, so an offline sync only logs and sends nothing.
        if (isExpired()) {
            fetchConfig();
        } else {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 33), HexDecryptUtils.decrypt(new byte[]{}, 215));
        }
    }

    /**
     * 获取配置项的时间间隔
     *
     * @return Map 类型
     */
    public static Map<Integer, Integer> getIntervals() {
        try {
            // Later calls return this same live map instance without reading preferences again.
            if (!intervals.isEmpty()) {
                return intervals;
            }

            String et = PrefUtils.getConfigData();
            if (!TextUtils.isEmpty(et)) {
                JSONObject s = new JSONObject(et);
                JSONArray array = s.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 18));
                // If the stored data has no such array, array is null, and the resulting exception
                // is caught below, so defaults are returned.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject cfg = array.getJSONObject(i);       // 每一组信息
                    int timeEvent = cfg.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 83));
                    int time = cfg.optInt(HexDecryptUtils.decrypt(new byte[]{}, 106));
                    // Missing keys read as 0 through optInt, so incomplete or non-positive entries
                    // are skipped.
                    if (timeEvent > 0 && time > 0) {
                        intervals.put(timeEvent, time);
                    }
                }
            }
        } catch (Exception e) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 17), Base64DecryptUtils.decrypt(new byte[]{}, 253) + e.toString());
        }
        // Defaults are built fresh on each call and never stored, so a later call tries to parse
        // the stored config again.
        return intervals.isEmpty() ? defaultIntervals() : intervals;
    }

    /**
     * fetch config
     */
    public static void refresh() {
        fetchConfig();
    }

    /**
     * 检查配置是否已过期
     *
     * 计算要检查的内容
     * 1. 有没有保存
     * 2. 是否过期
     * @return true 已过期
     */
    private static boolean isExpired() {
        // Offline counts as not expired, so no request is attempted without a connection.
        if (!NetworkUtils.isNetworkConnected()) {
            Logger.warn(HexDecryptUtils.decrypt(new byte[]{}, 197), HexDecryptUtils.decrypt(new byte[]{}, 204));
            return false;
        }
        if (TextUtils.isEmpty(PrefUtils.getConfigData())) {
            return true;
        }
        long at = PrefUtils.getConfigExpireTime();
        // With an expiry 1 hour in the past the result is true; 30 hours ahead is valid; 3 days
        // ahead (for example after the clock moves back) exceeds TWO_DAYS_MS and is also treated
        // as expired.
        return at < System.currentTimeMillis() || at - System.currentTimeMillis() > TWO_DAYS_MS;
    }

    /**
     * 拉取URL
     */
    private static void fetchConfig() {
        // When the disabled check matches, the method returns before any request or storage
        // change.
        if (DeviceInfo.isDisabled(Base64DecryptUtils.decrypt(new byte[]{}, 185))) {
            return;
        }
        Map<String, String> bodys = new HashMap<>();
        try {
            Context ctx = AppContext.getContext();
            bodys.put(Base64DecryptUtils.decrypt(new byte[]{}, 252), OaidManager.getInstance().getOaid(ctx));
            bodys.put(HexDecryptUtils.decrypt(new byte[]{}, 129), DeviceInfo.getRegion());
            bodys.put(HexDecryptUtils.decrypt(new byte[]{}, 98), DeviceInfo.getSystemVersion());
            bodys.put(Base64DecryptUtils.decrypt(new byte[]{}, 125), DeviceInfo.isInternational() ? Base64DecryptUtils.decrypt(new byte[]{}, 244) : HexDecryptUtils.decrypt(new byte[]{}, 76));
            bodys.put(HexDecryptUtils.decrypt(new byte[]{}, 68), HexDecryptUtils.decrypt(new byte[]{}, 51));
            bodys.put(HexDecryptUtils.decrypt(new byte[]{}, 138), AppContext.getAppId());
            bodys.put(HexDecryptUtils.decrypt(new byte[]{}, 194), DeviceInfo.getRomVersion());
            bodys.put(HexDecryptUtils.decrypt(new byte[]{}, 194), DeviceUtil.getModel());
            bodys.put(HexDecryptUtils.decrypt(new byte[]{}, 3), DeviceInfo.getAndroidVersion());
            bodys.put(HexDecryptUtils.decrypt(new byte[]{}, 172), Base64DecryptUtils.decrypt(new byte[]{}, 0));
            String url = AppInfo.getInstance().getConfigUrl();
            // Only IOException is caught below, so any other exception thrown while building the
            // form or sending propagates to the caller.
            String respBody = HttpSender.postForm(url, bodys, true);
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 119), HexDecryptUtils.decrypt(new byte[]{}, 144) + url + Base64DecryptUtils.decrypt(new byte[]{}, 105) + respBody);
            saveConfig(respBody);
        } catch (IOException e) {
            // A failed request leaves the stored config and expiry untouched, so the next sync
            // tries again.
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 106), Base64DecryptUtils.decrypt(new byte[]{}, 221) + e.toString());
        }
    }

    /**
     * 默认的优先级:间隔，毫秒为单位
     */
    private static HashMap<Integer, Integer> defaultIntervals() {
        // Intervals are in milliseconds: key 1 is 1 s, key 2 is 15 s, and key 3 is 900,000 ms (15
        // minutes).
        HashMap<Integer, Integer> data = new HashMap<>();
        data.put(1, 1000);
        data.put(2, 15000);
        data.put(3, 900000);
        return data;
    }

    /**
     * 保存配置
     *
     * @param raw 配置json
     */
    private static void saveConfig(String raw) {
        // An empty response leaves the expiry unchanged, so the config stays expired and is
        // fetched again.
        if (TextUtils.isEmpty(raw)) {
            return;
        }
        try {
            JSONObject s = new JSONObject(raw);
            // optInt returns 0 for a missing field, so a response without this status field is
            // handled like a success.
            if (s.optInt(HexDecryptUtils.decrypt(new byte[]{}, 52)) == 0) {
                String version = s.optString(HexDecryptUtils.decrypt(new byte[]{}, 13));
                JSONObject data = s.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 171));
                // Without a data object the old config is kept, but the expiry below is still
                // pushed forward.
                if (null != data) {
                    JSONObject cloud = data.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 227));
                    if (null != cloud) {
                        AppInfo.getInstance().applyConfig(cloud);
                    }
                    // getIntervals reads this stored string later, but only while its static cache
                    // is still empty.
                    PrefUtils.setConfigData(data.toString());
                    PrefUtils.setConfigVersion(version);
                }
                // 86,400,000 ms plus a random value in [0, 86,400,000) puts the expiry 24 to 48
                // hours ahead, which varies refresh times between saves and stays under
                // TWO_DAYS_MS, so isExpired accepts it.
                PrefUtils.setConfigExpireTime(System.currentTimeMillis() + 24 * 60 * 60 * 1000 + new Random().nextInt(24 * 60 * 60 * 1000)); //1 - 2 day
            }
        } catch (JSONException e) {
            // A malformed response leaves the previous config and expiry in place.
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 216), HexDecryptUtils.decrypt(new byte[]{}, 95) + e.toString());
        }
    }
}
