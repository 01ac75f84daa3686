/*
 * Thin front end on the HttpClientManager singleton: get goes to getSyncQuery, and post wraps text
 * in a RequestBody and goes through execute to postSync. The instance initializer calls init, so
 * the shared client is built when the first HttpService is created rather than on its first
 * request.
 */
package iII111i.ii1I11iI.i1ii11iI.i1II.http;

import android.util.Log;

import com.android.lib.string.decrypt.HexDecryptUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.Map;

public class HttpService {

    {
        HttpConfig config = new HttpConfig();

        init();
    }

    public static interface HttpCallback {
        /**
         * result is not null
         * @param response the response
         */
        public void onResult(HttpResponse response);
    }

    /**
     * Exceptions outside getSyncQuery's own handling yield a default HttpResponse, so callers
     * always get a non-null result.
     */
    public HttpResponse get(String url, Map<String,String> queryParam){
        try {
            return HttpClientManager.getInstance().getSyncQuery(url,queryParam);

        }catch (Exception e){
            return new HttpResponse();
        }

    }

    public HttpResponse post(String url,String body){
        RequestBody requestBody = RequestBody.create(MediaType.parse(HexDecryptUtils.decrypt(new byte[0], 121)), body);
        return execute(url,requestBody);
    }

    public HttpResponse get(String url){
        return get(url,null);
    }

    /**
     * the request method
     * @param url the url
     */
    public final HttpResponse execute(String url,RequestBody requestBody){
        // requestBody must not be null: its toString is called here before delegating.
        Log.i(
                HexDecryptUtils.decrypt(new byte[0], 172),
                HexDecryptUtils.decrypt(new byte[0], 66) + url +
                        HexDecryptUtils.decrypt(new byte[0], 99) + requestBody.toString()
        );
        return HttpClientManager.getInstance().postSync(url,requestBody);
    }

    /**
     * init HttpClientManager instance
     */
    public final void init(){
        HttpClientManager.getInstance();
    }
}
