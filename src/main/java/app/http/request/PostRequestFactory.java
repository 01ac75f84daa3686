/*
 * Returns a fresh Request builder whose method is already set to POST; its other fields keep the
 * builder's defaults.
 */
package app.http.request;

/**
 * <p>
 * POST请求参数构建工厂类
 *
 */
public final class PostRequestFactory {

    /**
     * POST请求参数构建工厂方法
     */
    public static Request.Builder newPostBuilder() {
        Request.Builder builder = Request.newBuilder();
        builder.setMethod(Request.Method.POST);
        return builder;
    }

}
