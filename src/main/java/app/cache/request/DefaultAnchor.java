/*
 * Transport that ApiRequest.execute uses to send a request.
 */
package app.cache.request;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

public interface DefaultAnchor {
    HttpResponse execute(HttpRequest request);
}
