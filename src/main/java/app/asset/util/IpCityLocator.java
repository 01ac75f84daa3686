/*
 * Fetches a province and city asynchronously through HttpClientManager and keeps them on a shared,
 * lazily created instance. fetchLocation only starts the request. The fields stay "" until the
 * callback parses the JSON reply, so the getters return "" before that and after an empty or
 * unparsable response.
 */
package app.asset.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpClientManager;
import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpResponse;
import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpService;

import org.json.JSONObject;

public class IpCityLocator {

    public static IpCityLocator instance;

    public static String TAG = "NetIpCityUtils";
    public String province = "";
    public String city = "";

    /**
     * Created on the first call and reused afterwards.
     */
    public static IpCityLocator getInstance() {
        if (instance == null) {
            instance = new IpCityLocator();
        }
        return instance;
    }

    public void fetchLocation() {

        byte[] b = {};
        // The first and last arguments come from Base64DecryptUtils, and null is passed second;
        // the callback runs when the response arrives.
        HttpClientManager.getInstance().getAsync(
                Base64DecryptUtils.decrypt(b, 131),
                null,
                new HttpService.HttpCallback() {
                    @Override
                    public void onResult(HttpResponse httpResponse) {
                        // An empty body only logs a debug message and leaves both fields as they
                        // were.
                        if (!android.text.TextUtils.isEmpty(httpResponse.getBody())) {
                            try {
                                JSONObject jsonRoot = new JSONObject(httpResponse.getBody());
                                // getJSONObject throws when the nested object is missing, which
                                // skips both assignments and goes to the catch.
                                JSONObject data = jsonRoot.getJSONObject(Base64DecryptUtils.decrypt(b, 99));
                                // The province is read from the nested object but the city from
                                // the root; optString yields "" for an absent key.
                                province = data.optString(HexDecryptUtils.decrypt(b, 78));
                                city = jsonRoot.optString(Base64DecryptUtils.decrypt(b, 26));
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.trace(TAG, Base64DecryptUtils.decrypt(b, 107) + e.getMessage());
                            }
                        } else {
                            LogUtils.debug(TAG, HexDecryptUtils.decrypt(b, 236));
                        }
                    }
                },
                Base64DecryptUtils.decrypt(b, 59));
    }

    public String getProvince() {
        return province;
    }


    public String getCity() {
        return city;
    }

}
