package app.device.params;

import java.util.HashMap;
import java.util.Map;

/**
 * One pay order as it goes to a pay plugin and comes back: fee point id (errorCode), price in cents
 * (retryCount), description (appId), pay type (netType), order id (carrier), game data (osVersion),
 * trade id (userAgent), result (resultCode: 0 paid, 1 failed, 2 cancelled, below 0 plugin not ready).
 */
public class RequestParams {
    private int errorCode;
    private int retryCount;
    private String appId = "";
    private int netType;
    private String carrier = "";
    private String osVersion = "";
    private String userAgent = "";
    private int resultCode = 1;
    private int mode;
    private float dpScale;
    private HashMap<String, String> extras = new HashMap<>();

    public RequestParams() {
    }

    public RequestParams(Map<String, Object> map) {
        errorCode = intOf(map.get("errorCode"));
        retryCount = intOf(map.get("retryCount"));
        appId = stringOf(map.get("appId"));
        netType = intOf(map.get("netType"));
        carrier = stringOf(map.get("carrier"));
        osVersion = stringOf(map.get("osVersion"));
        userAgent = stringOf(map.get("userAgent"));
        resultCode = map.containsKey("resultCode") ? intOf(map.get("resultCode")) : 1;
        mode = intOf(map.get("mode"));
        Object scale = map.get("dpScale");
        dpScale = scale == null ? 0f : Float.parseFloat(scale.toString());
        Object ex = map.get("extras");
        if (ex instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) ex).entrySet()) {
                extras.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
    }

    public static Map<String, Object> toMap(RequestParams p) {
        Map<String, Object> map = new HashMap<>();
        map.put("errorCode", p.errorCode);
        map.put("retryCount", p.retryCount);
        map.put("appId", p.appId);
        map.put("netType", p.netType);
        map.put("carrier", p.carrier);
        map.put("osVersion", p.osVersion);
        map.put("userAgent", p.userAgent);
        map.put("resultCode", p.resultCode);
        map.put("mode", p.mode);
        map.put("dpScale", p.dpScale);
        map.put("extras", new HashMap<>(p.extras));
        return map;
    }

    private static int intOf(Object o) {
        return o == null || o.toString().isEmpty() ? 0 : Integer.parseInt(o.toString());
    }

    private static String stringOf(Object o) {
        return o == null ? "" : o.toString();
    }

    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public int getRetryCount() { return retryCount; }
    public void setRetryCount(int retryCount) { this.retryCount = retryCount; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public int getNetType() { return netType; }
    public void setNetType(int netType) { this.netType = netType; }
    public String getCarrier() { return carrier; }
    public void setCarrier(String carrier) { this.carrier = carrier; }
    public String getOsVersion() { return osVersion; }
    public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
    public String getUserAgent() { return userAgent; }
    public int getResultCode() { return resultCode; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public void setMode(int mode) { this.mode = mode; }
    public float getDpScale() { return dpScale; }
    public HashMap<String, String> getExtras() { return extras; }
}
