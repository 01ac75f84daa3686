/*
 * Sends one POST ad request and reports how it went. A caller runs execute, which stores the
 * context, the AdResponse config and a start time, then calls the inherited request method through
 * loadCache. The overridden hooks buildRequest, parseResponse and onResponse read those stored
 * fields, so execute must set them first; with config still null, config.token throws. Each
 * outcome, whether success, non-zero response code, error or parse failure, is sent to
 * AnalyticsReporter with the token and start time.
 */
package adsdk.core.base.common.remote;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import app.util.Logger;
import app.util.SdkGlobals;
import app.core.util.AnalyticsReporter;
import app.binding.DeviceInfoJson;
import app.deviceinfo.DeviceInfo;
import adsdk.net.response.AdResponse;
import adsdk.net.response.JsonAdResponse;
import app.cache.request.ApiRequest;
import app.cache.request.ApiResult;
import app.cache.request.HttpResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdInstance extends ApiRequest<JsonAdResponse> {

    public long startTime;
    public AdResponse config;
    public Context context;

    /**
     * The endpoint comes from the AdCallback factory and is handed straight to ApiRequest.
     */
    public AdInstance(String endpoint) {
        super(endpoint);
    }

    @Override
    public HttpRequest buildRequest() {
        HttpRequest httpRequest = HttpRequest.a(key);
        httpRequest.a(HttpRequest.Method.POST);
        // Any failure here is only logged, and the request is still returned with whatever was set
        // before the failure.
        try {
            // buildContextInfo runs first and may throw JSONException, so if it fails, no body
            // parameter is added at all.
            JSONObject parent = new JSONObject();
            parent.put(Base64DecryptUtils.decrypt(new byte[]{}, 156), buildContextInfo());
            parent.put(Base64DecryptUtils.decrypt(new byte[]{}, 49), DeviceInfoJson.buildBasicInfo(context));
            parent.put(HexDecryptUtils.decrypt(new byte[]{}, 14), DeviceInfoJson.buildCurrentAppInfo(context));
            parent.put(Base64DecryptUtils.decrypt(new byte[]{}, 6), buildInfoArray());
            parent.put(HexDecryptUtils.decrypt(new byte[]{}, 194), buildBasicInfo());
            parent.put(Base64DecryptUtils.decrypt(new byte[]{}, 97), DeviceInfo.collectAll(context));
            httpRequest.b(HexDecryptUtils.decrypt(new byte[]{}, 144), parent.toString());
            httpRequest.b(Base64DecryptUtils.decrypt(new byte[]{}, 74), config.token);
            // The double literal becomes the string "2.1".
            httpRequest.b(HexDecryptUtils.decrypt(new byte[]{}, 111), String.valueOf(2.1));
            httpRequest.a(HexDecryptUtils.decrypt(new byte[]{}, 213), Base64DecryptUtils.decrypt(new byte[]{}, 75));

            // The full payload and request are logged only in debug mode.
            if (SdkGlobals.isDebugMode()) {
                Logger.debugArgs(HexDecryptUtils.decrypt(new byte[]{}, 234), HexDecryptUtils.decrypt(new byte[]{}, 59), parent.toString());
                Logger.debugArgs(HexDecryptUtils.decrypt(new byte[]{}, 15), Base64DecryptUtils.decrypt(new byte[]{}, 237), httpRequest.toString());
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 159), HexDecryptUtils.decrypt(new byte[]{}, 36), e);
        }
        return httpRequest;
    }

    /**
     * Holds one fixed key/value pair; if the put fails, the empty object is returned.
     */
    public final JSONObject buildBasicInfo() {
        JSONObject root = new JSONObject();
        try {
            root.put(Base64DecryptUtils.decrypt(new byte[]{}, 138), HexDecryptUtils.decrypt(new byte[]{}, 185));
        }catch (Exception ignored){}
        return root;
    }

    /**
     * Adds one fixed entry to the device JSON; a JSONException reaches buildRequest's catch.
     */
    public final JSONObject buildContextInfo() throws JSONException {
        JSONObject context = DeviceInfoJson.buildDeviceInfo(this.context);
        context.put(HexDecryptUtils.decrypt(new byte[]{}, 232), HexDecryptUtils.decrypt(new byte[]{}, 3));
        return context;
    }

    /**
     * Returns a one-element array with the config token and version; if config is null, the
     * exception is caught and the array stays empty.
     */
    public final JSONArray buildInfoArray() {
        JSONArray array = new JSONArray();
        try {
            JSONObject info = new JSONObject();
            info.put(Base64DecryptUtils.decrypt(new byte[]{}, 216), config.token);
            info.put(Base64DecryptUtils.decrypt(new byte[]{}, 16), config.version);
            array.put(info);
        } catch (Exception e) {
            Logger.errorWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 30), e);
        }
        return array;
    }

    @Override
    public String getTag() {
        return HexDecryptUtils.decrypt(new byte[]{}, 184);
    }

    /**
     * If fromJson yields null, isValid throws, so it takes the same logged, reported,
     * null-returning path as a malformed body. The analytics flag is set only for valid responses
     * with extras, and it defaults to true when the key is absent.
     */
    @Override
    public JsonAdResponse parseResponse(String responseBody) {
        try {
            JsonAdResponse response = JsonAdResponse.fromJson(responseBody);
            if (response.isValid() && response.getExtras() != null) {
                AnalyticsReporter.setEnabled(response.getExtras().optBoolean(HexDecryptUtils.decrypt(new byte[]{}, 205), true));
            }
            return response;
        } catch (Exception e) {
            Logger.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 89), HexDecryptUtils.decrypt(new byte[]{}, 228), e);
            AnalyticsReporter.reportSimple(config.token, Base64DecryptUtils.decrypt(new byte[]{}, 52), Base64DecryptUtils.decrypt(new byte[]{}, 69), startTime, e.getMessage());
        }
        return null;
    }

    /**
     * A null result is returned without any report.
     */
    public ApiResult<JsonAdResponse> execute(Context context, AdResponse version) {
        this.context = context;
        this.config = version;
        this.startTime = System.currentTimeMillis();
        ApiResult<JsonAdResponse> result = loadCache();
        if (result != null) {
            String token;
            String detail;
            String eventName;
            String content;
            // Example: a failed result whose value has code 403 reports detail "403". Code 0 or no
            // value falls to the last branch, which reports the error's enum name.
            if (result.isSuccess()) {
                token = this.config.token;
                eventName = Base64DecryptUtils.decrypt(new byte[]{}, 90);
                content = HexDecryptUtils.decrypt(new byte[]{}, 190);
                detail = "";
            } else if (result.getValue() != null && result.getValue().getCode() != 0) {
                token = this.config.token;
                detail = "" + result.getValue().getCode();
                eventName = HexDecryptUtils.decrypt(new byte[]{}, 198);
                content = HexDecryptUtils.decrypt(new byte[]{}, 237);
            } else {
                token = this.config.token;
                detail = result.getError().name();
                eventName = Base64DecryptUtils.decrypt(new byte[]{}, 138);
                content = Base64DecryptUtils.decrypt(new byte[]{}, 182);
            }
            AnalyticsReporter.reportSimple(token, eventName, content, startTime, detail);
        }
        return result;
    }

    /**
     * super runs first. Only non-null unsuccessful responses are logged and reported, with the
     * duration and the status code appended to a fixed prefix.
     */
    @Override
    public void onResponse(HttpResponse httpResponse, long duration) {
        super.onResponse(httpResponse, duration);
        if (httpResponse != null && !httpResponse.isSuccess()) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 122), Base64DecryptUtils.decrypt(new byte[]{}, 103));
            AnalyticsReporter.reportSimple(config.token, Base64DecryptUtils.decrypt(new byte[]{}, 133), Base64DecryptUtils.decrypt(new byte[]{}, 29), duration, Base64DecryptUtils.decrypt(new byte[]{}, 226) + httpResponse.getStatusCode());
        }
    }

    /**
     * Delegates to the inherited request method with the stored context and two fixed strings;
     * execute handles a null or non-null ApiResult from it.
     */
    public ApiResult<JsonAdResponse> loadCache() {
        return request(context, HexDecryptUtils.decrypt(new byte[]{}, 165), HexDecryptUtils.decrypt(new byte[]{}, 68));
    }
}
