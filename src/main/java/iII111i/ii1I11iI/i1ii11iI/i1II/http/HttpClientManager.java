package iII111i.ii1I11iI.i1ii11iI.i1II.http;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import i11II1II.Ii11iI_2;
import i11II1II.i111_2;
import i11II1II.i11iIIII;
import i11II1II.i1IiI1Ii;
import i11II1II.iI1I11I1;
import i11II1II.iiI111ii;
import i11II1II.iiIIiiIi;

import app.asset.util.LogUtils;

import java.io.IOException;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class HttpClientManager {

    public HttpConfig config;

    public iiI111ii client;

    public static int ERROR_CODE = -1;

    public static HttpClientManager instance;

    public static ReentrantLock LOCK = new ReentrantLock();
    public static String TAG = "HttpClientManager";

    public static String getTag() {
        return TAG;
    }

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

    public HttpClientManager(){
        try {
            config = new HttpConfig();

            iiI111ii.i1ii11iI_2 builder = new iiI111ii.i1ii11iI_2();
            builder.i1ii11iI(config.connectTimeout, TimeUnit.SECONDS);
            builder.iiiIII(config.readTimeout,TimeUnit.SECONDS);
            builder.iIIIII(config.writeTimeout,TimeUnit.SECONDS);
            builder.iII111i(Proxy.NO_PROXY);

            client = builder.i1II();
        }catch (Exception e){

        }

    }


    public HttpResponse getSync(String url){

        return getSyncQuery(url,null);
    }

    public HttpResponse getSyncQuery(String url, Map<String,String> queryParam){
        iI1I11I1.i1ii11iI_2 requestBuilder = new iI1I11I1.i1ii11iI_2();
        requestBuilder.i1Ii1I11(buildUrl(url,queryParam));
        //准备发起get请求
        requestBuilder.iiiIII();
        iI1I11I1 request  = requestBuilder.iII111i();
        HttpResponse httpResponse = new HttpResponse();
        try {
            iiIIiiIi httpResponseOkHttp = client.iiI11iiI(request).i111Ii1I();
            httpResponse.setCode(httpResponseOkHttp.iI1I11ii());
            httpResponse.setMessage(httpResponseOkHttp.iiiiiI());
            httpResponse.setBody(httpResponseOkHttp.ii1I11iI().i111I1iI());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    public void getAsync(String url,final Map<String,String> queryParam,final HttpService.HttpCallback callback,String appkey){
        try {
            iI1I11I1.i1ii11iI_2 requestBuilder = new iI1I11I1.i1ii11iI_2();
            requestBuilder.i1Ii1I11(buildUrl(url,queryParam));
            requestBuilder.iII11IIi(appkey);
            //准备发起get请求
            requestBuilder.iiiIII();

            iI1I11I1 request  = requestBuilder.iII111i();
            final HttpResponse response = new HttpResponse();
            i111_2 call = client.iiI11iiI(request);
            call.i1II(new Ii11iI_2() {
                @Override
                public void i1ii11iI(i111_2 call, IOException e) {
                    LogUtils.debug(HttpClientManager.getTag(), HexDecryptUtils.decrypt(new byte[0], 35) + e.toString());
                    if(callback  != null){
                        response.setCode(ERROR_CODE);
                        response.setMessage(e.getMessage());
                        callback.onResult(response);

                    }
                }

                @Override
                public void i1II(i111_2 call, iiIIiiIi responseOkHttp) throws IOException {
                    LogUtils.debug(HttpClientManager.getTag(), HexDecryptUtils.decrypt(new byte[0], 62) + responseOkHttp.toString());
                    if(callback != null){
                        response.setCode(responseOkHttp.iI1I11ii());
                        response.setMessage(responseOkHttp.iiiiiI());
                        response.setBody(responseOkHttp.ii1I11iI().i111I1iI());

                        callback.onResult(response);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 同步获取网络url
     */
    public HttpResponse fetch(String url) {

        return getSyncWithParams(url,null);
    }

    public HttpResponse getSyncWithParams(String url,Map<String,String> queryParam){
        iI1I11I1.i1ii11iI_2 requestBuilder = new iI1I11I1.i1ii11iI_2();
        requestBuilder.i1Ii1I11(buildUrl(url,queryParam));
        //准备发起get请求
        requestBuilder.iiiIII();
        iI1I11I1 request  = requestBuilder.iII111i();
        HttpResponse response = new HttpResponse();
        try {
            iiIIiiIi responseOkHttp = client.iiI11iiI(request).i111Ii1I();
            response.setCode(responseOkHttp.iI1I11ii());
            response.setMessage(responseOkHttp.iiiiiI());
            response.setBytes(responseOkHttp.ii1I11iI().iI1I1Iii());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    public final String buildUrl(String url, Map<String, String> queryParam) {
        StringBuilder builder = null;
        if (queryParam != null) {
            builder = new StringBuilder(url);
            boolean isFirst = true;
            for (Map.Entry<String,String> entry : queryParam.entrySet()) {
                if (isFirst && !url.contains(HexDecryptUtils.decrypt(new byte[0], 203))) {
                    builder.append(HexDecryptUtils.decrypt(new byte[0], 102));
                    builder.append(entry.getKey());
                    builder.append(Base64DecryptUtils.decrypt(new byte[0], 186));
                    builder.append(entry.getValue());
                    isFirst = false;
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
        i1IiI1Ii requestBody = i1IiI1Ii.i111Ii1I(i11iIIII.i111Ii1I(Base64DecryptUtils.decrypt(new byte[0], 119)), data);
        return postSync(url,requestBody);
    }

    public HttpResponse postSync(String url,byte[] data){
        //构建请求RequestBody
        i1IiI1Ii requestBody = i1IiI1Ii.i1(i11iIIII.i111Ii1I(HexDecryptUtils.decrypt(new byte[0], 86)), data);
        return postSync(url,requestBody);

    }

    public HttpResponse postSync(String url,i1IiI1Ii requestBody){

        LogUtils.debug(TAG, HexDecryptUtils.decrypt(new byte[0], 67) + url +HexDecryptUtils.decrypt(new byte[0], 159) + requestBody.toString());
        HttpResponse httpResponse =  new HttpResponse();
        //1.新建一个请求构建器对象
        iI1I11I1.i1ii11iI_2 requestBuilder = new iI1I11I1.i1ii11iI_2();
        //2.发起post请求,传入相关的requestBody
        requestBuilder.i1Ii1I11(url);
        requestBuilder.i11II1II(requestBody);
        //3.对请求进行封装，形成可执行的request对象
        iI1I11I1 request  = requestBuilder.iII111i();
        try {
            iiIIiiIi responseOkHttp =client.iiI11iiI(request).i111Ii1I();
            httpResponse.setCode(responseOkHttp.iI1I11ii());
            httpResponse.setMessage(responseOkHttp.iiiiiI());
            httpResponse.setBody(responseOkHttp.ii1I11iI().i111I1iI());

        } catch (Exception e) {
            LogUtils.info(TAG, e.getMessage());
        }
        return httpResponse;

    }


}
