/*
 * Static helpers that send HTTP requests through HttpURLConnection and return the response body as
 * a string, or null when the request fails. post writes a raw byte body with extra headers taken
 * from ConfigManager and AppContext. postForm and the get variants all go through doRequest, which
 * uses buildQuery to turn a parameter map into a URL-encoded string, optionally with an MD5
 * signature from signParams, and then puts that string either in the URL or in the body, depending
 * on the method constant. followRedirects probes a URL, follows redirects itself, and reports
 * reachability as a boolean. All requests use the same timeouts.
 */
package com.xiaomi.onetrack.network;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.crypto.ConfigManager;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.ad.common.io.IoUtils;
import com.xiaomi.onetrack.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HttpSender {
    private static String LOG_TAG = Base64DecryptUtils.decrypt(new byte[]{}, 230);

    /**
     * Both timeouts are in milliseconds (10000 and 15000), as HttpURLConnection's setters expect,
     * and every connection opened here applies both.
     */
    public static final int CONNECT_TIMEOUT = 10 * 1000;
    public static final int READ_TIMEOUT = 15 * 1000;
    /**
     * With 3, followRedirects makes at most four requests: the original one plus three followed
     * redirects.
     */
    private static final int MAX_REDIRECTS = 3;

    private HttpSender(){}

    private static final String KEY_ONE = Base64DecryptUtils.decrypt(new byte[]{}, 222);
    private static final String KEY_TWO = Base64DecryptUtils.decrypt(new byte[]{}, 29);
    private static final String KEY_THREE = Base64DecryptUtils.decrypt(new byte[]{}, 194);
    private static final String KEY_FOUR = Base64DecryptUtils.decrypt(new byte[]{}, 146);
    private static final String KEY_FIVE = HexDecryptUtils.decrypt(new byte[]{}, 103);
    private static final String KEY_SIX = HexDecryptUtils.decrypt(new byte[]{}, 245);

    /**
     * bytes must be non-null, because its length is read in the log call before the try block. An
     * IOException is logged and turned into a null result rather than propagated.
     */
    public static String post(String url, byte[] bytes) throws IOException {
        Logger.d(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 98) + url +
                Base64DecryptUtils.decrypt(new byte[]{}, 150) + bytes.length);

        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 36));
            connection.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 250),
                    HexDecryptUtils.decrypt(new byte[]{}, 170));
            // This takes the second token, so getTokens must return at least two entries; an index
            // error is not an IOException and would not be caught below.
            String token = ConfigManager.getInstance().getTokens()[1];
            connection.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 195), token);
            connection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 129),
                    Long.toString(System.currentTimeMillis()));
            connection.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 199),
                    NetworkUtils.getNetworkType(AppContext.getContext()).toString());
            connection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 141),
                    AppContext.getHeaderValue());
            connection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 7),
                    Base64DecryptUtils.decrypt(new byte[]{}, 45));
            Logger.d(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 34) + token);
            // getOutputStream connects, so every header has to be set before this line;
            // HttpURLConnection throws IllegalStateException if a header is set after connecting.
            outputStream = connection.getOutputStream();
            outputStream.write(bytes, 0, bytes.length);
            outputStream.flush();
            // For error statuses of 400 and up, getInputStream throws an IOException, which lands
            // in the catch and makes the method return null.
            int statusCode = connection.getResponseCode();
            inputStream = connection.getInputStream();

            byte[] result = IoUtils.readBytes(inputStream);
            Logger.d(LOG_TAG, String.format(Base64DecryptUtils.decrypt(new byte[]{}, 51), url, statusCode));
            return new String(result, Base64DecryptUtils.decrypt(new byte[]{}, 154));
        } catch (IOException e) {
            Logger.e(LOG_TAG, String.format(Base64DecryptUtils.decrypt(new byte[]{}, 2), url, e.getMessage()));
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(connection);
        }

        return null;
    }

    /**
     * The two-argument form signs the parameters by default.
     */
    public static String postForm(String url, Map<String, String> params) throws IOException {
        return postForm(url, params, true);
    }

    /**
     * params may be null; doRequest then encodes nothing and sends no body.
     */
    public static String postForm(String url, Map<String, String> params, boolean sign) throws IOException {
        return doRequest(Base64DecryptUtils.decrypt(new byte[]{}, 183), url, params, sign);
    }

    /**
     * Returns true for an empty URL, a final status outside 5xx, an exhausted redirect budget, or
     * a ProtocolException whose message contains a given substring. Returns false for a 5xx status
     * or any other exception.
     */
    public static boolean followRedirects(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.d(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 25));
            return true;
        }
        int responseCode = 0;
        HttpURLConnection connection = null;
        int retry = 0;
        try {
            // responseCode starts at 0, so the first pass requests the original URL, and each
            // later pass reads the next target from a header of the previous connection. Trace:
            // 302, 302, 302, 302 gives four requests, retry reaches 3, the loop ends, and true is
            // returned.
            while (retry < MAX_REDIRECTS) {
                if (responseCode / 100 == 3) {
                    url = connection.getHeaderField(Base64DecryptUtils.decrypt(new byte[]{}, 59));
                    Logger.d(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 220) + url);
                    retry++;
                }
                connection = (HttpURLConnection) new URL(url).openConnection();
                // Automatic following is off so that each 3xx comes back to this loop and counts
                // against MAX_REDIRECTS.
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 130));
                connection.setConnectTimeout(CONNECT_TIMEOUT);
                connection.setReadTimeout(READ_TIMEOUT);
                responseCode = connection.getResponseCode();
                Logger.d(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 132) + url
                        + HexDecryptUtils.decrypt(new byte[]{}, 237) + responseCode);
                if (responseCode / 100 == 3) {
                    continue;
                }
                // a server error counts as unreachable, any other final response as reachable
                return responseCode / 100 != 5;
            }
            // Reached only when the last response was still 3xx after the redirect budget was used
            // up.
            Logger.d(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 62));
            return true;
        } catch (ProtocolException e) {
            // Only this message match counts as reachable; any other ProtocolException falls
            // through to return false.
            if (!TextUtils.isEmpty(e.getMessage())
                    && e.getMessage().contains(Base64DecryptUtils.decrypt(new byte[]{}, 102))) {
                Logger.d(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 130));
                return true;
            }
        } catch (Exception e) {
            Logger.e(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 80) + e.getMessage());
        } finally {
            // Any exception from closing is swallowed here, because an exception thrown from
            // finally would replace the value already returned above.
            try {
                IoUtils.closeQuietly(connection);
            } catch (Exception e2) {
            }
        }

        return false;
    }

    /**
     * With null params, doRequest skips buildQuery, so the request carries no query string and no
     * signature.
     */
    public static String get(String url) throws IOException {
        return getWithParamsAndSign(url, null, false);
    }

    public static String getWithParams(String url, Map<String, String> params) throws IOException {
        return getWithParamsAndSign(url, params, true);
    }

    public static String getWithParamsAndSign(String url, Map<String, String> params, boolean sign) throws IOException {
        return doRequest(Base64DecryptUtils.decrypt(new byte[]{}, 31), url, params, sign);
    }

    /**
     * Every Exception is caught and logged and produces null, so callers see a failure only as a
     * null result.
     */
    private static String doRequest(String method, String url, Map<String, String> params, boolean sign) {
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            String urlNew = url;
            // buildQuery runs once, and its result becomes either the URL query or the request
            // body.
            String param = params == null ? null : buildQuery(params, sign);
            // When the method matches this constant and there are parameters, the encoded string
            // is appended to the URL after a separator constant.
            if (Base64DecryptUtils.decrypt(new byte[]{}, 117).equals(method) && param != null)
                urlNew += Base64DecryptUtils.decrypt(new byte[]{}, 155) + param;

            connection = (HttpURLConnection) new URL(urlNew).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            // A method that matches neither constant, or the second constant with no parameters,
            // keeps the connection's default request method and sends no body.
            if (HexDecryptUtils.decrypt(new byte[]{}, 50).equals(method)) {
                connection.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 245));
            } else if (HexDecryptUtils.decrypt(new byte[]{}, 252).equals(method) && param != null) {
                connection.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 97));
                connection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 186),
                        Base64DecryptUtils.decrypt(new byte[]{}, 139));
                // setDoOutput must be on before getOutputStream; otherwise HttpURLConnection
                // refuses to hand out an output stream.
                connection.setDoOutput(true);
                byte[] bytes = param.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 223));
                outputStream = connection.getOutputStream();
                outputStream.write(bytes, 0, bytes.length);
                outputStream.flush();
            }
            int code = connection.getResponseCode();
            inputStream = connection.getInputStream();
            byte[] result = IoUtils.readBytes(inputStream);
            // The URL as passed in is logged, without any appended query.
            Logger.d(LOG_TAG, String.format(HexDecryptUtils.decrypt(new byte[]{}, 11), url, code));
            return new String(result, Base64DecryptUtils.decrypt(new byte[]{}, 221));
        } catch (Exception e) {
            Logger.e(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 240), e);
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(connection);
        }
        return null;
    }

    /**
     * Each entry becomes an encoded key, a separator and an encoded value, in the map's iteration
     * order. Entries with a null or empty key are skipped, and a null value is replaced by a
     * constant before encoding. The pair separator is added only when the builder already holds
     * text, so the output never starts with it. Example: {a=1}, unsigned, gives "a", then the
     * separator, then "1".
     */
    private static String buildQuery(Map<String, String> params, boolean sign) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey()))
                    continue;
                if (sb.length() > 0) sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 226));
                sb.append(URLEncoder.encode(entry.getKey(), HexDecryptUtils.decrypt(new byte[]{}, 70)));
                sb.append(HexDecryptUtils.decrypt(new byte[]{}, 133));
                sb.append(URLEncoder.encode(
                        entry.getValue() == null ? HexDecryptUtils.decrypt(new byte[]{}, 235) : entry.getValue(),
                        HexDecryptUtils.decrypt(new byte[]{}, 6)));
            }
            // The signature comes from the raw map, not from the encoded string, so URL encoding
            // does not change it. It is appended as one more pair with a fixed name.
            if (sign) {
                String sig = signParams(params);
                if (sb.length() > 0) sb.append(HexDecryptUtils.decrypt(new byte[]{}, 48));
                sb.append(URLEncoder.encode(HexDecryptUtils.decrypt(new byte[]{}, 243),
                        HexDecryptUtils.decrypt(new byte[]{}, 106)));
                sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 1));
                sb.append(URLEncoder.encode(sig, HexDecryptUtils.decrypt(new byte[]{}, 123)));
            }
        } catch (UnsupportedEncodingException e) {
            Logger.e(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 142));
        }
        return sb.toString();
    }

    /**
     * Concatenates each non-empty key with its value in sorted key order, appends a fixed suffix,
     * and returns the MD5 hex of the result. Example: {b=2, a=1} hashes "a1b2" followed by the
     * suffix. StringBuilder appends a null value as the text "null", and a null map hashes the
     * suffix alone.
     */
    public static String signParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // 对string排序
        if (params != null) {
            List<String> names = new ArrayList<>(params.keySet());
            // Sorting makes the signature independent of the map's iteration order, so equal maps
            // always give the same hash.
            Collections.sort(names);
            for (String name : names) {
                if (TextUtils.isEmpty(name)) continue;
                sb.append(name);
                sb.append(params.get(name));
            }
        }
        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 200));

        return DigestUtils.md5HexOfString(sb.toString());
    }

    public static final String VALUE_ONE = Base64DecryptUtils.decrypt(new byte[]{}, 75);
    public static final String VALUE_TWO = HexDecryptUtils.decrypt(new byte[]{}, 58);
    public static final String VALUE_THREE = Base64DecryptUtils.decrypt(new byte[]{}, 236);
    public static final String VALUE_FOUR = HexDecryptUtils.decrypt(new byte[]{}, 184);
    public static final String VALUE_FIVE = HexDecryptUtils.decrypt(new byte[]{}, 1);
}
