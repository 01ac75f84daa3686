/*
 * Runs one HTTP call and turns its JSON body into a typed result. Subclasses supply the request,
 * the response parser and a tag. execute stores the app id and secret, passes a random id to the
 * request, and signs it when both credentials are present. It then sends the request through a
 * DefaultAnchor, gives the response to the onResponse hook and grades the parsed body. Any
 * exception inside execute comes back as an ApiResult with Error.EXCEPTION rather than being
 * thrown.
 */
package app.cache.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import app.util.Logger;
import app.util.RandomIdGenerator;
import app.device.RequestSigner;
import app.util.stream.StreamUtils;

import org.json.JSONObject;

public abstract class ApiRequest<T extends BaseResponse> {
    public final String key;
    public String appId;
    public String secret;

    /**
     * Rejects a null or empty key with IllegalArgumentException.
     */
    public ApiRequest(String key) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[]{}, 220));
        }
        this.key = key;
        System.currentTimeMillis();
    }

    public abstract HttpRequest buildRequest();

    public abstract T parseResponse(String body);

    public void onResponse(HttpResponse response, long timeInterval) {
    }

    public abstract String getTag();


    /**
     * Each call builds a new DefaultHttpTransport and delegates to execute.
     */
    public final ApiResult<T> requestWithExtra(Context context, String appId, String secret, JSONObject jsonObject) {
        DefaultAnchor c = new DefaultHttpTransport();
        return execute(c, context, appId, secret);
    }

    public final ApiResult<T> execute(DefaultAnchor c, Context context, String appId, String secret) {
        try {
            // These are stored on the instance first because signRequest reads them from the
            // fields.
            this.appId = appId;
            this.secret = secret;
            HttpRequest request = addAuthHeader(buildRequest());
            signRequest(request);
            Logger.debug(getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 179) + request.toString());
            long startTime = System.currentTimeMillis();
            HttpResponse response = c.execute(request);
            // The hook receives the time taken just before sending, so an override can work out
            // the elapsed time itself.
            onResponse(response, startTime);
            return parseResult(response);
        } catch (Exception e) {
            Logger.errorWithThrowable(getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 59), e);
            return ApiResult.ofError(Error.EXCEPTION);
        }

    }

    /**
     * A null request from buildRequest passes through unchanged, and the later toString call in
     * execute then throws, which ends in Error.EXCEPTION.
     */
    public final HttpRequest addAuthHeader(HttpRequest request) {
        if (request == null) {
            return null;
        }
        String deviceId = getDeviceId();
        request.b(HexDecryptUtils.decrypt(new byte[]{}, 83), deviceId);
        return request;


    }

    /**
     * Produces a fresh random id on every call, not a stable identifier.
     */
    public final String getDeviceId() {
        String generate = RandomIdGenerator.generateRandomId();
        return generate;

    }

    public final void signRequest(HttpRequest request) {
        if (request == null) {
            Logger.warn(getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 56));
            return;
        }
        // Without both credentials the request goes out unsigned and without the app id, after
        // only a warning.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(secret)) {
            Logger.warn(getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 81));
            return;
        }
        request.b(HexDecryptUtils.decrypt(new byte[]{}, 134), appId);
        // The signature is built from three values read from the request plus the secret, after
        // the app id was passed in.
        String signature = RequestSigner.buildSignature(request.c(), request.e(), request.f(), secret);
        request.b(Base64DecryptUtils.decrypt(new byte[]{}, 154), signature);
    }

    /**
     * Checks run in this order: an empty body gives NULL_RESPONSE, a null parse gives
     * INVALID_RESPONSE, a nonzero code gives SERVER, and an invalid body gives NO_CONTENT. The
     * last two still carry the parsed response.
     */
    public final ApiResult<T> parseResult(HttpResponse httpResponse) {
        String body = readBody(httpResponse);
        if (TextUtils.isEmpty(body)) {
            Logger.warn(getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 61));
            return ApiResult.ofError(Error.NULL_RESPONSE);
        }
        T response = parseResponse(body);
        if (response == null) {
            Logger.warn(getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 230));
            return ApiResult.ofError(Error.INVALID_RESPONSE);
        }
        if (!response.isSuccess()) {
            Logger.warn(getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 69) + response.getMessage());
            return ApiResult.ofValueAndError(response, Error.SERVER);
        }
        if (!response.isValid()) {
            Logger.warn(getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 216));
            return ApiResult.ofValueAndError(response, Error.NO_CONTENT);
        }
        return ApiResult.ofValue(response);
    }


    /**
     * Decodes with the platform default charset. Returns null when there is no response, no body
     * or no bytes.
     */
    public final String readBody(HttpResponse httpResponse) {
        if (httpResponse == null || httpResponse.getBody() == null) {
            return null;
        }
        byte[] data = StreamUtils.readBytes(httpResponse.getBody());
        if (data != null) {
            String result = new String(data);
            Logger.debug(getLogTag(), String.format(Base64DecryptUtils.decrypt(new byte[]{}, 151), result));
            return result;
        }
        return null;
    }

    public final String getLogTag() {
        return getTag() + Base64DecryptUtils.decrypt(new byte[]{}, 64)
                + Base64DecryptUtils.decrypt(new byte[]{}, 187);
    }

    /**
     * Convenience entry that passes no extra JSON.
     */
    public final ApiResult<T> request(Context context, String appId, String secret) {
        return requestWithExtra(context, appId, secret, null);
    }
}
