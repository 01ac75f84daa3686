/*
 * Reports ad events on a background thread and attaches the monitor URLs that match the event
 * type. reportAsync builds an AdAction through the base class. addMonitors then picks the URL list
 * for a click, view, video start, pause or finish, and track2 sends the action. Only click URLs
 * are rewritten first: the JSON map carried in one query parameter has its values replaced with
 * numbers taken from TrackingParams. URLs for the other events are attached unchanged.
 */
package ad.event;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import app.util.Logger;
import app.util.ThreadPools;
import app.device.UrlParamUtils;
import app.util.reflect.DeviceInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理广告检测链数据上报
 * ●支持链接点击检测
 * ●支持曝光检测
 * ●支持播放检测
 * ●支持暂停检测
 * ●支持完播检测
 * ●支持点击检测链接中key-value参数的替换
 */

public class AdMonitorReporter<T extends BaseAdInfo> extends BaseAdTracker {

    public AdMonitorReporter(Context context, String trackName) {
        super(context, trackName);
    }

    /**
     * Passes null tracking params, so the action carries no type params and a click attaches no
     * monitors, because buildMonitorUrls returns null for null params.
     */
    public void report(AdEvent adEvent, T adInfo) {
        reportAsync(adEvent, adInfo, null);
    }

    /**
     * Returns oriUrl unchanged when parsing fails, the JSON query parameter is missing or empty,
     * or it is not a JSON object of strings. Otherwise the rebuilt map is URL-encoded and written
     * into the URL through UrlParamUtils.replaceParam.
     */
    public final String buildMonitorUrl(String oriUrl, TrackingParams trackingParams) {
        String encryptParamStr = null;

        try {
            Uri uri = Uri.parse(oriUrl);
            // Parse errors are swallowed here, and a missing value falls through to the
            // unchanged-URL return below.
            encryptParamStr = uri.getQueryParameter(HexDecryptUtils.decrypt(new byte[]{}, 122));
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(encryptParamStr)) {
            return oriUrl;
        }

        Map<String, String> paramMap = null;
        try {
            // LinkedHashMap keeps the keys in their JSON order, so the rebuilt JSON lists them in
            // that same order.
            paramMap = new Gson().fromJson(encryptParamStr, new TypeToken<LinkedHashMap<String, String>>() {
            }.getType());
        } catch (Exception e) {
        }
        if (paramMap == null) {
            return oriUrl;
        }

        Map<String, String> realMap = new LinkedHashMap<String, String>();
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            if (entry == null) {
                continue;
            }
            String key = entry.getKey();
            String value = entry.getValue();
            // Entries with an empty key or value are dropped from the output rather than copied
            // through.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            // Each value is tested against marker substrings in a fixed order, and the first match
            // decides which TrackingParams field fills it. A value that matches no marker becomes
            // -999, so {"a":"x"} turns into {"a":"-999"}. A null trackingParams throws here as
            // soon as any marker matches, because this code is outside a try block.
            int realValue = -999;
            if (value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 230))) {
                realValue = DeviceInfo.px2dp(appContext, trackingParams.positionType);
            } else if (value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 169))) {
                realValue = DeviceInfo.px2dp(appContext, trackingParams.videoType);
            } else if (value.contains(HexDecryptUtils.decrypt(new byte[]{}, 115))) {
                realValue = DeviceInfo.px2dp(appContext, trackingParams.actionType);
            } else if (value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 96))) {
                realValue = DeviceInfo.px2dp(appContext, trackingParams.stateType);
            } else if (value.contains(HexDecryptUtils.decrypt(new byte[]{}, 145))) {
                realValue = DeviceInfo.px2dp(appContext, trackingParams.eventType);
            } else if (value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 1))) {
                realValue = DeviceInfo.px2dp(appContext, trackingParams.styleType);
            } else if (value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 14))) {
                realValue = DeviceInfo.px2dp(appContext, trackingParams.sourceType);
            } else if (value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 186))) {
                realValue = DeviceInfo.px2dp(appContext, trackingParams.adType);
            }
            realMap.put(key, String.valueOf(realValue));
        }

        // If serialization or encoding fails, the replacement value stays the empty string.
        String encodeParamStr = "";
        try {
            String paramStr = GsonHolder.b().toJson(realMap);
            encodeParamStr = URLEncoder.encode(paramStr, Base64DecryptUtils.decrypt(new byte[]{}, 198));
        } catch (Exception e) {
        }

        String realUrl = UrlParamUtils.replaceParam(oriUrl, Base64DecryptUtils.decrypt(new byte[]{}, 165), encodeParamStr);
        return realUrl;
    }

    /**
     * Returns null when either argument is null. Empty entries are skipped, so the result can be
     * shorter than oriUrls while keeping the order of the rest.
     */
    public final List<String> buildMonitorUrls(TrackingParams trackingParams, List<String> oriUrls) {
        if (trackingParams == null || oriUrls == null) {
            return null;
        }

        List<String> realMonitors = new ArrayList<String>();
        String oriUrl;
        for (int i = 0; i < oriUrls.size(); i++) {
            oriUrl = oriUrls.get(i);
            if (TextUtils.isEmpty(oriUrl)) {
                continue;
            }
            String realUrl = buildMonitorUrl(oriUrl, trackingParams);
            realMonitors.add(realUrl);
        }
        return realMonitors;
    }

    /**
     * The task reads actionName and the fields of trackingParams when it runs on the pool, not at
     * call time, so later changes to those objects can show up in the report.
     */
    public void reportAsync(AdEvent adEvent, T adInfo, TrackingParams trackingParams) {
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                // A null adInfo still produces a report, only without a pass-back value and
                // without monitors.
                String adPassBack = adInfo == null ? null : adInfo.getAdPassBack();
                AdAction adAction = newAdAction(actionName, adEvent, trackingParams, adPassBack);
                // Monitors have to be added before track2, because track2 sends the action.
                addMonitors(adAction, adEvent, trackingParams, adInfo);
                track2(adAction);
            }
        });
    }

    public void addMonitors(AdAction adAction, AdEvent adEvent, TrackingParams trackingParams, T adInfo) {
        if (adInfo == null) {
            return;
        }

        // An event other than these five leaves urls null, so nothing is attached.
        String eventName = "";
        List<String> urls = null;
        if (adEvent == AdEvent.CLICK) {
            eventName = HexDecryptUtils.decrypt(new byte[]{}, 249);
            urls = buildMonitorUrls(trackingParams, adInfo.getClickMonitorUrls());
        } else if (adEvent == AdEvent.VIEW) {
            eventName = Base64DecryptUtils.decrypt(new byte[]{}, 147);
            urls = adInfo.getViewMonitorUrls();
        } else if (adEvent == AdEvent.VIDEO_START) {
            eventName = Base64DecryptUtils.decrypt(new byte[]{}, 93);
            urls = adInfo.getPlayMonitorUrls();
        } else if (adEvent == AdEvent.VIDEO_PAUSE) {
            eventName = HexDecryptUtils.decrypt(new byte[]{}, 219);
            urls = adInfo.getStopMonitorUrls();
        } else if (adEvent == AdEvent.VIDEO_FINISH) {
            eventName = HexDecryptUtils.decrypt(new byte[]{}, 255);
            urls = adInfo.getFinishMonitorUrls();
        }
        if (urls == null || urls.size() <= 0) {
            return;
        }
        // appendStr is used only for the log line; the action receives the list itself.
        String appendStr = Base64DecryptUtils.decrypt(new byte[]{}, 160) + eventName + HexDecryptUtils.decrypt(new byte[]{}, 107)
                + GsonHolder.b().toJson(urls);
        Logger.info(HexDecryptUtils.decrypt(new byte[]{}, 230), appendStr);
        adAction.addAdMonitor(urls);
    }
}
