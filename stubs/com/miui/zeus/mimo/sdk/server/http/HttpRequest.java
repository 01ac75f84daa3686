/*
 * Stand-in for the Xiaomi MiMo ad SDK's HTTP request model (com.miui.zeus.mimo.sdk.server.http.HttpRequest),
 * which ships only inside the vendor AAR. It holds the URL, method, headers and parameters as the
 * vendor class does, under the vendor's one-letter member names.
 */
package com.miui.zeus.mimo.sdk.server.http;

import android.net.Uri;

import app.cache.request.StringPair;

import java.util.ArrayList;
import java.util.List;

public final class HttpRequest {
    public enum Method {GET, POST}

    private final String url;
    private Method method = Method.GET;
    private final List<StringPair> headers = new ArrayList<>();
    private final List<StringPair> params = new ArrayList<>();

    private HttpRequest(String url) {
        this.url = url;
    }

    public static HttpRequest a(String url) {
        return new HttpRequest(url);
    }

    /** Sets the method. */
    public void a(Method method) {
        this.method = method;
    }

    /** Adds a header. */
    public void a(String name, String value) {
        headers.add(new StringPair(name, value));
    }

    /** Adds a parameter. */
    public void b(String name, String value) {
        params.add(new StringPair(name, value));
    }

    /** The URL. */
    public String a() {
        return url;
    }

    /** The headers. */
    public List<StringPair> b() {
        return headers;
    }

    /** The method name, first part the signature covers. */
    public String c() {
        return method.name();
    }

    /** The method. */
    public Method d() {
        return method;
    }

    /** The URL path, second part the signature covers. */
    public String e() {
        String path = url == null ? null : Uri.parse(url).getPath();
        return path == null ? "" : path;
    }

    /** The parameters. */
    public List<StringPair> f() {
        return params;
    }

    @Override
    public String toString() {
        return "HttpRequest{" + method + " " + url + ", headers=" + headers + ", params=" + params + "}";
    }
}
