package ads.core;

import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.ad.nativead.data.BaseAdData;

/**
 * One ad slot request: the placement it was asked for, its config params, its state, and the
 * report hooks its loaders and views call. State changes are handed to {@link AdManager}, which
 * tells the game through its callbacks.
 */
public class AdInfo {
    public static final int ERROR_GENERIC = -1;
    public static final int SPECIAL_CATEGORY = 1;

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_SHOWN = 3;
    public static final int STATE_CLOSED = 4;
    public static final int STATE_FAILED = 5;

    /** Where a report comes from (tracker kind or ad stage). */
    public enum AdSource { PRIMARY, SECONDARY, TERTIARY, LOADED, LOAD_FAILED, SPLASH, FAILED, CLICKED, SHOWN, EXPOSED, FINISHED }

    public interface DestroyCallback {
        void onDestroy();
    }

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final String TAG = "AdInfo";

    private final int id = NEXT_ID.getAndIncrement();
    /** ad kind (banner, splash, ...) */
    public String kind = "";
    /** placement key the game asks for */
    public String adTag = "";
    public String placementId = "";
    public String requestId = "";
    public String location = "";
    public String format = "";
    public String vendor = "";
    public String stage = "";
    public String layoutKey = "";
    public String openType = "";
    public String msgOpenType = "";
    public String advType = "";
    public String bannerStyle = "";
    public int adType;
    public int adName;
    public int unitId;
    public int msgType;
    /** NativeAdManager's key of the native view showing this ad's data (set when shown as a message ad), else -1 */
    public int adMapId = -1;
    public boolean cached;
    /** where the game asked to show it */
    public int x, y, width, height;
    public boolean video;
    public int state = STATE_IDLE;
    public int errorCode;
    public String errorMessage = "";
    public BaseAdData adData;
    private final HashMap<String, String> params = new HashMap<>();
    private final HashMap<String, String> extras = new HashMap<>();
    private DestroyCallback destroyCallback;

    public AdInfo() {
    }

    public AdInfo(String kind, String adTag, String placementId) {
        this.kind = kind;
        this.adTag = adTag;
        this.placementId = placementId;
    }

    // ---- identity ----
    public int getId() { return id; }
    public int getIndex() { return id; }
    public int getAdIndex() { return id; }
    public int getAdId() { return id; }
    public int getAdMapId() { return adMapId; }
    public String getKind() { return kind; }
    public int getAdType() { return adType; }
    public int getType() { return adType; }
    public String getAdTag() { return adTag; }
    public String getKey() { return adTag; }
    public String getAdKey() { return adTag; }
    public String getPlacement() { return adTag; }
    public String getLabel() { return adTag; }
    public String getPlacementId() { return placementId; }
    public String getSlotId() { return placementId; }
    public String getAdUnitId() { return placementId; }
    public String getRequestId() { return requestId; }
    public int getAdName() { return adName; }
    public int getUnitId() { return unitId; }
    public String getLocation() { return location; }
    public String getFormat() { return format; }
    public String getVendor() { return vendor; }
    public String getStage() { return stage; }
    public boolean isCached() { return cached; }
    public boolean isVideo() { return video; }
    public int getMsgType() { return msgType; }
    public int getAdStyle() { return msgType; }
    public String getMsgOpenType() { return msgOpenType; }
    public String getOpenType() { return openType; }
    public String getAdvType() { return advType; }
    public String getBannerStyle() { return bannerStyle; }
    public String getLayoutKey() { return layoutKey; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public void setUnitId(String unitId) { this.placementId = unitId; }
    public void setRawUnitId(String rawUnitId) { }
    public int getErrorCode() { return errorCode; }

    public String getDescriptor() {
        return kind + "/" + adTag + "/" + placementId;
    }

    // ---- params and extras ----
    public HashMap<String, String> getParams() { return params; }
    public String getParam(String key) { return params.get(key); }
    public void putParam(String key, String value) { params.put(key, value); }

    public int getInt(String key) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (Exception e) {
            return 0;
        }
    }

    public int getIntParam(String key) { return getInt(key); }
    public String getTrackers(String key) { return getParam(key); }
    public String getExtra(String key) { return extras.get(key); }
    public void putExtra(String key, String value) { extras.put(key, value); }
    public String getExtra() { return new JSONObject(extras).toString(); }
    public String getExtras() { return getExtra(); }
    public String getInfoValue() { return placementId; }
    public String getInfoFlag() { return kind; }
    public String getInfoExtra() { return getExtra(); }

    public void updateFrom(AdInfo other) {
        if (other == null) return;
        kind = other.kind;
        placementId = other.placementId;
        msgType = other.msgType;
        msgOpenType = other.msgOpenType;
        openType = other.openType;
        params.putAll(other.params);
        extras.putAll(other.extras);
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("kind", kind);
            json.put("tag", adTag);
            json.put("placementId", placementId);
            json.put("state", state);
            json.put("errorCode", errorCode);
            json.put("errorMessage", errorMessage);
            json.put("params", new JSONObject(params));
        } catch (Exception ignored) {
        }
        return json.toString();
    }

    // ---- load ----
    public void onAdLoaded() { loaded(); }
    public void onAdLoaded(BaseAdData data) { adData = data; loaded(); }
    public void onLoaded() { loaded(); }
    public void markLoaded() { state = STATE_LOADED; }
    public void notifyLoaded() { loaded(); }
    public void notifyReady() { state = STATE_LOADED; }
    public void onLoadResponse() { state = STATE_LOADING; }
    public void onLoadSuccess() { loaded(); }
    public void onLoadFinished() { state = STATE_LOADED; }
    public void reportSuccess() { AdManager.getInstance().dispatchEvent(this, AdEventType.LOAD); }

    private void loaded() {
        state = STATE_LOADED;
        AdManager.getInstance().dispatchLoaded(this);
    }

    // ---- show / click / reward ----
    /** The router's load step of banner and splash: the ad is ready; it opens when the game opens it. */
    public void showAd() { loaded(); }
    public void onAdShow() { shown(); }
    public void onAdShown() { shown(); }
    public void onShown() { shown(); }
    public void notifyShown() { shown(); }
    public void onShowComplete() { state = STATE_SHOWN; }
    public void onAdExposure() { AdManager.getInstance().dispatchEvent(this, AdEventType.EXPOSURE); }

    private void shown() {
        state = STATE_SHOWN;
        AdManager.getInstance().dispatchEvent(this, AdEventType.SHOW);
    }

    public void onAdClicked() { AdManager.getInstance().dispatchEvent(this, AdEventType.CLICK); }
    public void onClicked() { onAdClicked(); }
    public void notifyClick() { onAdClicked(); }
    public void onRewardEarned() { AdManager.getInstance().dispatchEvent(this, AdEventType.REWARD); }

    public void reportEvent(String name, String value) { reportEvent(name, value, "", ""); }

    public void reportEvent(String name, String value, String detail, String extra) {
        AdManager.getInstance().dispatchEvent(this, AdEventType.REPORT, new ReportPayload(name, value, detail, extra));
    }

    public void commit() { AdManager.getInstance().dispatchEvent(this, AdEventType.COMMIT); }

    // ---- close ----
    public void onAdClosed() { closed(); }
    public void onClosed() { closed(); }
    public void onAdDismissed() { closed(); }
    public void onAdFinished() { closed(); }
    public void close() { closed(); }

    private void closed() {
        if (state == STATE_CLOSED) return;
        state = STATE_CLOSED;
        AdManager.getInstance().dispatchClosed(this);
    }

    // ---- errors ----
    public void setError(String code, String message) { failed(code, message); }
    public void reportError(String code, String message) { failed(code, message); }
    public void reportError(String stage, String message, String code, String detail) { failed(code, message); }
    public void reportFailure(String stage, String message, String code, String detail) { failed(code, message); }
    public void onAdFailed(String stage, String message, String code, String detail) { failed(code, message); }
    public void onLoadFailed(String stage, String message, String code, String detail) { failed(code, message); }
    public void onShowFailed(String stage, String message, String code, String detail) { failed(code, message); }

    private void failed(String code, String message) {
        state = STATE_FAILED;
        try {
            errorCode = Integer.parseInt(code);
        } catch (Exception e) {
            errorCode = ERROR_GENERIC;
        }
        errorMessage = message;
        AdManager.getInstance().dispatchError(this, errorCode);
    }

    // ---- release ----
    public void setDestroyCallback(DestroyCallback callback) { destroyCallback = callback; }

    public void reset() { state = STATE_IDLE; }
    public void recycle() { release(); }

    public void release() {
        adData = null;
        if (state != STATE_CLOSED) state = STATE_IDLE;
    }

    public void destroy() {
        release();
        DestroyCallback callback = destroyCallback;
        destroyCallback = null;
        if (callback != null) callback.onDestroy();
    }

    /** Reports a tracker/stage value with its source. */
    public static void report(String value, AdSource source, String extra) {
        Log.i(TAG, source + " " + value + " " + extra);
    }

    public static void reportEvent(String name, AdSource source, String slotId) {
        report(name, source, slotId);
    }

    @Override
    public String toString() {
        return "AdInfo{" + id + "," + getDescriptor() + ",state=" + state + "}";
    }
}
