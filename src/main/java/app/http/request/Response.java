/*
 * Holds the result of an executed request: the status code, headers, body and the transport that
 * produced it. These are filled in through Builder and copied once by the constructor. close()
 * releases them in order: it disconnects the transport, then clears the headers, then closes the
 * body stream. It nulls the transport and header fields, so a second call skips those two steps.
 */
package app.http.request;

import app.util.stream.StreamUtils;
import app.util.Logger;

import java.io.Closeable;
import java.io.IOException;

/**
 * <p>
 * Response 类封装了响应请求的消息。
 *
 */
public final class Response implements Closeable {

    public int mCode;                  // 响应状态码

    public Headers mHeaders;          // 响应头

    public ResponseBody mBody;        // 响应体

    public HttpTransport mConnection;  // HTTP连接对象，管理HTTP连接生命周期

    public int getCode() {
        return mCode;
    }

    public Headers getHeaders() {
        return mHeaders;
    }

    public ResponseBody getBody() {
        return mBody;
    }

    /**
     * 关闭资源
     */
    @Override
    public void close() throws IOException {
        try {
            if (null != mConnection) {
                mConnection.disconnect();
                mConnection = null;
            }
            if (null != mHeaders) {
                mHeaders.clear();
                mHeaders = null;
            }
            // If mBody is null this call throws. Like any failure above, the exception is caught
            // and only logged, so callers of close() do not see it.
            StreamUtils.closeQuietly(mBody.byteStream());
        } catch (Exception e) {
            Logger.warn("Response close", e.getMessage());
        }
    }

    @Override
    public String toString() {
        return new StringBuilder("Response{")
                .append("mCode=").append(mCode)
                .append(", mHeaders=").append(mHeaders)
                .append(", mBody=").append(mBody)
                .append('}').toString();
    }

    public Response(Builder builder) {
        this.mCode = builder.code;
        this.mHeaders = builder.headers;
        this.mBody = builder.body;
        this.mConnection = builder.connection;
    }

    public static Builder newBuilder() {
        return new Response.Builder();
    }

    static {
        // Builds and discards one Response with default fields (code 0, all references null) when
        // the class loads.
        newBuilder().build();
    }

    public static final class Builder {

        public int code;

        public Headers headers;

        public ResponseBody body;

        public HttpTransport connection;

        public Builder() {
        }

        public Response build() {
            return new Response(this);
        }

        public Builder headers(Headers mHeaders) {
            this.headers = mHeaders;
            return this;
        }

        public Builder body(ResponseBody mBody) {
            this.body = mBody;
            return this;
        }

        public Builder connection(HttpTransport mConnection) {
            this.connection = mConnection;
            return this;
        }

        public Builder code(int mCode) {
            this.code = mCode;
            return this;
        }
    }
}
