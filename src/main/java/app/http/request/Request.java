/*
 * Describes one HTTP call and sends it asynchronously. A Builder collects method, URL, headers,
 * body, timeouts and callback, and its enqueue methods build a Request and hand it to a priority
 * executor. dispatch wraps the request in an AsyncRequest whose listener forwards results to the
 * Callback, or closes the Response when no callback is set. All fields are fixed at construction
 * except streamed.
 */
package app.http.request;

import android.text.TextUtils;

import app.http.util.IoUtils;

import java.util.concurrent.ThreadPoolExecutor;

/**请求服务器*/
@SuppressWarnings({"unused"})
public class Request {

    public final Method method;
    public final Headers headers;
    public final int connectTimeout;
    public final int readTimeout;
    public final String url;
    public final RequestBody body;
    public final boolean followRedirects;
    public final Object tag;
    public final Callback callback;
    // The only non-final field; isStreamed also counts a request with a callback as streamed.
    public boolean streamed;

    // Copies builder state through the static accessors without validating it; headers and body
    // may be null, and the URL is checked only in dispatch.
    public Request(Builder builder) {
        this.method = Builder.getMethod(builder);
        this.headers = Builder.getHeaders(builder);
        this.connectTimeout = Builder.getConnectTimeout(builder);
        this.readTimeout = Builder.getReadTimeout(builder);
        this.url = Builder.getUrl(builder);
        this.body = Builder.getBody(builder);
        this.followRedirects = Builder.isFollowRedirects(builder);
        this.streamed = Builder.isStreamed(builder);
        this.callback = Builder.getCallback(builder);
        this.tag = Builder.getTag(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    // Static entry used by the Builder's enqueue methods.
    public static void enqueue(Request request, ThreadPoolExecutor tpe) {
        request.dispatch(tpe);
    }

    public Method getMethod() {
        return method;
    }

    public Headers getHeaders() {
        return headers;
    }

    // Decides in readResponse whether a success returns a Response or null: a request with a
    // callback is always streamed, so its callback receives a Response with a body.
    public boolean isStreamed() {
        return streamed || callback != null;
    }

    public String getUrl() {
        return url;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public RequestBody getBody() {
        return body;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public static Callback getCallback(Request request) {
        return request.callback;
    }

    // An empty URL throws IllegalArgumentException on the calling thread before anything is
    // queued.
    public final void dispatch(ThreadPoolExecutor tpe) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is null");
        }
        AsyncRequest asyncRequest = new AsyncRequest(this);
        asyncRequest.setListener(new AsyncRequest.Listener() {
            @Override
            public void onFailure(int code, String error) {
                if (getCallback(Request.this) != null) {
                    getCallback(Request.this).onFailure(code, error);
                }
            }

            @Override
            public void onResponse(Response response) {
                if (getCallback(Request.this) != null) {
                    getCallback(Request.this).onResponse(response);
                }else{
                    // With no callback nobody would read the response, so it is closed here.
                    IoUtils.closeQuietly(response);
                }
            }
        });
        // The request runs on an executor thread, and the callback methods are invoked on that
        // thread, not on the caller's.
        tpe.execute(asyncRequest);
    }

    // toString returns the bare HTTP verb.
    public enum Method {
        GET("GET"), POST("POST");

        public final String value;

        Method(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**回调接口*/
    public interface Callback {
        /**
         * code is one of AsyncRequest's 20002, 20003 or 20004 values.
         */
        void onFailure(int code, String error);

        void onResponse(Response response);
    }

    // Unset fields keep Java defaults: null method, URL, headers and body, zero timeouts, false
    // flags. Setters return this for chaining.
    public static class Builder {
        public Request.Method method;
        public Headers headers;
        public int connectTimeout;
        public int readTimeout;
        public String url;
        public RequestBody body;
        public boolean followRedirects;
        public Object tag;
        public boolean streamed;
        public Callback callback;

        public Builder() {

        }

        /**
         * Static accessors read by the Request constructor.
         */
        public static RequestBody getBody(Builder builder) {
            return (builder).body;
        }

        public static Request.Method getMethod(Builder builder) {
            return (builder).method;
        }

        public static int getReadTimeout(Builder builder) {
            return (builder).readTimeout;
        }

        public static int getConnectTimeout(Builder builder) {
            return (builder).connectTimeout;
        }

        public static String getUrl(Builder builder) {
            return (builder).url;
        }

        public static Headers getHeaders(Builder builder) {
            return (builder).headers;
        }

        public static boolean isFollowRedirects(Builder builder) {
            return (builder).followRedirects;
        }

        public static Object getTag(Builder builder) {
            return (builder).tag;
        }

        public static boolean isStreamed(Builder builder) {
            return (builder).streamed;
        }

        public static Callback getCallback(Builder builder) {
            return (builder).callback;
        }

        public Builder setBody(RequestBody body) {
            this.body = body;
            return this;
        }

        /**请求模式*/
        public Builder setMethod(Method method) {
            this.method = method;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setHeaders(Headers headers) {
            this.headers = headers;
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setFollowRedirects(boolean followRedirects) {
            this.followRedirects = followRedirects;
            return this;
        }

        /**添加到队列*/
        public void enqueueHigh() {
            // Each call builds a fresh Request from the builder's current state, so the builder
            // can be changed and enqueued again; Priority.HIGH must be a ThreadPoolExecutor
            // because enqueue accepts only that.
            Request.enqueue(new Request(this), app.http.executor.Priority.HIGH);
        }

        public void enqueueNormal() {
            Request.enqueue(new Request(this), app.http.executor.Priority.NORMAL);
        }

        public void enqueueLow() {
            Request.enqueue(new Request(this), app.http.executor.Priority.LOW);
        }

    }
}
