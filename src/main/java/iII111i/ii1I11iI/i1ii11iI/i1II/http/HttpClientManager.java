/*
 * Keeps one shared OkHttpClient, built once with HttpConfig's timeouts and direct connections, and
 * runs blocking GET and POST calls plus one queued GET on it. GET methods pass the URL and
 * optional query map through buildUrl, then copy the status code, the message and the body (as
 * text or as bytes) into a new HttpResponse. Exceptions are caught, so synchronous callers still
 * get an HttpResponse holding whatever was set, starting from its defaults.
 */
package iII111i.ii1I11iI.i1ii11iI.i1II.http;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.asset.util.LogUtils;

import java.io.IOException;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class HttpClientManager {

    public HttpConfig config;

    public OkHttpClient client;

    /**
     * Code handed to the async callback when the call fails before any response exists; -1 cannot
     * clash with an HTTP status.
     */
    public static int ERROR_CODE = -1;

    public static HttpClientManager instance;

    public static ReentrantLock LOCK = new ReentrantLock();
    public static String TAG = "HttpClientManager";

    public static String getTag() {
        return TAG;
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building a client.
     */
    public static HttpClientManager getInstance(){
        if (instance == null){
            LOCK.lock();
            if (instance == null) {
                instance = new HttpClientManager();
            }
            LOCK.unlock();
        }
        return instance;
    }

    /**
     * Timeouts come from a fresh HttpConfig (60 each by default) and are applied in seconds;
     * Proxy.NO_PROXY makes the client connect directly, ignoring any system proxy.
     */
    public HttpClientManager(){
        try {
            config = new HttpConfig();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(config.connectTimeout, TimeUnit.SECONDS);
            builder.readTimeout(config.readTimeout,TimeUnit.SECONDS);
            builder.writeTimeout(config.writeTimeout,TimeUnit.SECONDS);
            builder.proxy(Proxy.NO_PROXY);

            client = builder.build();
        }catch (Exception e){

        }

    }


    /**
     * A null query map makes buildUrl return the URL unchanged.
     */
    public HttpResponse getSync(String url){

        return getSyncQuery(url,null);
    }

    public HttpResponse getSyncQuery(String url, Map<String,String> queryParam){
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(buildUrl(url,queryParam));
        //准备发起get请求
        requestBuilder.get();
        Request request  = requestBuilder.build();
        HttpResponse httpResponse = new HttpResponse();
        try {
            // execute blocks the calling thread until the response arrives or a timeout fires.
            Response httpResponseOkHttp = client.newCall(request).execute();
            httpResponse.setCode(httpResponseOkHttp.code());
            httpResponse.setMessage(httpResponseOkHttp.message());
            // string() reads the whole body into memory and closes it.
            httpResponse.setBody(httpResponseOkHttp.body().string());
        } catch (Exception e) {
            // On failure the returned object keeps HttpResponse defaults (code 500, empty message
            // and body) for every field not yet set.
            e.printStackTrace();
        }
        return httpResponse;
    }

    /**
     * Returns at once; the appkey rides along as the request tag, and the callback runs later on
     * an OkHttp worker thread, not the caller's.
     */
    public void getAsync(String url,final Map<String,String> queryParam,final HttpService.HttpCallback callback,String appkey){
        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(buildUrl(url,queryParam));
            requestBuilder.tag(appkey);
            //准备发起get请求
            requestBuilder.get();

            Request request  = requestBuilder.build();
            final HttpResponse response = new HttpResponse();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.debug(HttpClientManager.getTag(), HexDecryptUtils.decrypt(new byte[0], 35) + e.toString());
                    // On failure the callback gets ERROR_CODE and the exception message, while the
                    // body stays at its empty default.
                    if(callback  != null){
                        response.setCode(ERROR_CODE);
                        response.setMessage(e.getMessage());
                        callback.onResult(response);

                    }
                }

                @Override
                public void onResponse(Call call, Response responseOkHttp) throws IOException {
                    LogUtils.debug(HttpClientManager.getTag(), HexDecryptUtils.decrypt(new byte[0], 62) + responseOkHttp.toString());
                    // When no callback is given the response body is left unread.
                    if(callback != null){
                        response.setCode(responseOkHttp.code());
                        response.setMessage(responseOkHttp.message());
                        response.setBody(responseOkHttp.body().string());

                        callback.onResult(response);
                    }
                }
            });
        }catch (Exception e){
            // Reached only when building or enqueueing the request throws, for example on a URL
            // OkHttp rejects; the callback is then never called.
            e.printStackTrace();
        }
    }

    /**
     * 同步获取网络url
     */
    public HttpResponse fetch(String url) {

        return getSyncWithParams(url,null);
    }

    /**
     * Same flow as getSyncQuery, but the body is stored raw through bytes(), so the text body
     * stays empty.
     */
    public HttpResponse getSyncWithParams(String url,Map<String,String> queryParam){
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(buildUrl(url,queryParam));
        //准备发起get请求
        requestBuilder.get();
        Request request  = requestBuilder.build();
        HttpResponse response = new HttpResponse();
        try {
            Response responseOkHttp = client.newCall(request).execute();
            response.setCode(responseOkHttp.code());
            response.setMessage(responseOkHttp.message());
            response.setBytes(responseOkHttp.body().bytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * A null map returns url as is; otherwise entries are appended in map iteration order, without
     * encoding. With no marker in url and map {a=1, b=2}, the result is url, the first separator,
     * a, its joiner, 1, then the second separator, b, the second joiner, 2.
     */
    public final String buildUrl(String url, Map<String, String> queryParam) {
        StringBuilder builder = null;
        if (queryParam != null) {
            builder = new StringBuilder(url);
            boolean isFirst = true;
            for (Map.Entry<String,String> entry : queryParam.entrySet()) {
                // If url already contains the marker, this test fails for every entry and isFirst
                // stays true, so all entries take the second separator.
                if (isFirst && !url.contains(HexDecryptUtils.decrypt(new byte[0], 203))) {
                    builder.append(HexDecryptUtils.decrypt(new byte[0], 102));
                    builder.append(entry.getKey());
                    builder.append(Base64DecryptUtils.decrypt(new byte[0], 186));
                    builder.append(entry.getValue());
                    isFirst = false;
                    continue;
                }
                builder.append(HexDecryptUtils.decrypt(new byte[0], 104));
                builder.append(entry.getKey());
                builder.append(HexDecryptUtils.decrypt(new byte[0], 45));
                builder.append(entry.getValue());
            }
            return builder.toString();
        } else {
            return url;
        }
    }

    /**
     * POST 请求
     *
     * @param url 提交地址
     * @param data 提交的正文
     * @return 返回服务器接收到的内容
     */
    public HttpResponse postSync(String url,String data){
        //构建请求RequestBody
        RequestBody requestBody = RequestBody.create(MediaType.parse(Base64DecryptUtils.decrypt(new byte[0], 119)), data);
        // The text is wrapped with a fixed media type and sent by the RequestBody overload.
        return postSync(url,requestBody);
    }

    public HttpResponse postSync(String url,byte[] data){
        //构建请求RequestBody
        RequestBody requestBody = RequestBody.create(MediaType.parse(HexDecryptUtils.decrypt(new byte[0], 86)), data);
        return postSync(url,requestBody);

    }

    /**
     * Unlike the GET methods, url is used as given, without buildUrl; the call blocks like
     * getSyncQuery.
     */
    public HttpResponse postSync(String url,RequestBody requestBody){

        LogUtils.debug(TAG, HexDecryptUtils.decrypt(new byte[0], 67) + url +HexDecryptUtils.decrypt(new byte[0], 159) + requestBody.toString());
        HttpResponse httpResponse =  new HttpResponse();
        //1.新建一个请求构建器对象
        Request.Builder requestBuilder = new Request.Builder();
        //2.发起post请求,传入相关的requestBody
        requestBuilder.url(url);
        requestBuilder.post(requestBody);
        //3.对请求进行封装，形成可执行的request对象
        Request request  = requestBuilder.build();
        try {
            Response responseOkHttp =client.newCall(request).execute();
            httpResponse.setCode(responseOkHttp.code());
            httpResponse.setMessage(responseOkHttp.message());
            httpResponse.setBody(responseOkHttp.body().string());

        } catch (Exception e) {
            // Only the exception message is logged; callers see code 500 unless a code was set
            // before the failure.
            LogUtils.info(TAG, e.getMessage());
        }
        return httpResponse;

    }


}
