package app.media;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.uwsxay.DeviceInfo;

import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpClientManager;
import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpResponse;
import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpService;
import app.asset.util.AesHelper;
import app.asset.util.ConfigLoader2;
import app.asset.util.LogUtils;
import app.asset.util.MmkvStore;
import app.lifecycle.core.SdkManager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    
    public static String sessionId = "";
    public static HashMap<String , String > flags = new HashMap<String, String>();

    public static HashMap<String , String> parseJsonToMap(String json){
        HashMap<String , String> retMap = new HashMap<String, String>();
        try {
            if( ! TextUtils.isEmpty(json) ){
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.names() ;
                // names() is null for an empty object
                if( jsonArray != null ){
                    for (int i = 0; i < jsonArray.length(); i++){
                        retMap.put( jsonArray.getString(i) , jsonObject.getString(jsonArray.getString(i)) );
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return retMap ;
    }

    public static void parseFlags(String flagDat){
        if( ! TextUtils.isEmpty( flagDat ) ){
            String [] parts = flagDat.split(Base64DecryptUtils.decrypt(new byte[]{} , 191));
            if( parts != null && parts.length > 0 ){
                for (String temp  :  parts){
                    flags.put(temp , "");
                }
            }
        }
    }

    // 从配置文件中读取信息
    public static void loadSavedFlags(){
        String rawJsonInfo = MmkvStore.getString ( Base64DecryptUtils.decrypt(new byte[]{} , 53), "");
        if( ! TextUtils.isEmpty( rawJsonInfo ) ){
            try {
                parseFlags(rawJsonInfo);
            }catch (Exception e){}
        }
        fetchRemoteConfig( DeviceInfo.getDeviceKey() + HexDecryptUtils.decrypt(new byte[]{} , 135));
    }


    // Net请求，加载远程配置
    public static void fetchRemoteConfig(String endUrl){
        
        String str =  ConfigLoader2.loadWithSeparator(SdkManager.getInstance().getContext(), false,
                HexDecryptUtils.decrypt(new byte[]{} , 247),  Base64DecryptUtils.decrypt(new byte[]{} , 232) );

        str += HexDecryptUtils.decrypt(new byte[]{} , 41) ;
        str += Base64DecryptUtils.decrypt(new byte[]{} , 12) ;
        str += DeviceInfo.getAppKeyFromLib() + HexDecryptUtils.decrypt(new byte[]{} , 42);
        str += DeviceInfo.getDeviceKey() + Base64DecryptUtils.decrypt(new byte[]{} , 147);
        str += DeviceInfo.getAppKey() + HexDecryptUtils.decrypt(new byte[]{} , 253) ;


        HttpClientManager.getInstance().getAsync(str, null , new HttpService.HttpCallback() {
            @Override
            public void onResult(HttpResponse response) {
                if( response.getBody() != null ){
                    try {
                        String str = response.getBody();
                        JSONObject jsonObject = new JSONObject(str);
                        String strTemp = jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{} , 155));
                        LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{} , 89), HexDecryptUtils.decrypt(new byte[]{} , 47) + strTemp);

                        strTemp = AesHelper.decryptBase64(strTemp, getSessionId());
                        MmkvStore.putString( HexDecryptUtils.decrypt(new byte[]{} , 114) , strTemp );

                        LogUtils.info(HexDecryptUtils.decrypt(new byte[]{} , 131) , Base64DecryptUtils.decrypt(new byte[]{} , 228) + strTemp);

                        setFlags(strTemp);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } , "");
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void setFlags(String strDat) {
        parseFlags(strDat);
    }
}
