package app.media;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ads.core.AdInfo;
import ads.core.AdManager2;
import app.ad.nativead.data.BaseAdData;
import app.asset.util.LogUtils;
import app.cache.bitmap.BitmapCache;

import java.util.HashMap;

public class CoverLoader {

    public static void loadCover(AdInfo adInfo){
        if( adInfo == null ) return ;
        BaseAdData baseAdData = AdManager2.getSingleton().fetchAdSource(adInfo);
        if( baseAdData == null ){
            adInfo.reportFailure( HexDecryptUtils.decrypt(new byte[]{} , 214) ,
                    Base64DecryptUtils.decrypt(new byte[]{} , 78),
                    "", "");
            return ;
        }

        if( baseAdData.getKeywords() != null && baseAdData.getKeywords().size() > 0 ){
            String endUrl = baseAdData.getKeywords().get(0);
            BitmapCache.getInstance3().load3(AdManager2.getSingleton().getApplication(), endUrl, new BitmapCache.Callback() {
                @Override
                public void onSuccess(String cacheKey, Bitmap bitmap) {
                    if( bitmap != null && baseAdData.getImage() == null ) {
                        baseAdData.setImage(bitmap);
                        AdInfo  controller =  baseAdData.getController();
                        if( controller != null ) {
                            HashMap<String, String> temp =  controller.getParams();

                            if( temp != null ) {
                                temp.put(HexDecryptUtils.decrypt(new byte[]{} , 115) ,  String.valueOf( bitmap.getWidth() ));
                                temp.put(Base64DecryptUtils.decrypt(new byte[]{} , 151) ,  String.valueOf( bitmap.getHeight() ));

                                String str =  Base64DecryptUtils.decrypt(new byte[]{} , 60);
                                str += adInfo.getAdId() + Base64DecryptUtils.decrypt(new byte[]{} , 53);
                                str += adInfo.getPlacement() ;
                                LogUtils.debug( HexDecryptUtils.decrypt(new byte[]{} , 200) , str);

                                str =  Base64DecryptUtils.decrypt(new byte[]{} , 40);
                                str += bitmap.getWidth() +  Base64DecryptUtils.decrypt(new byte[]{} , 235);
                                str += bitmap.getHeight() ;
                                LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{} , 110), str);

                            }
                        }
                    }
                }

                @Override
                public void onError(String url, String e) {
                    adInfo.reportError(Base64DecryptUtils.decrypt(new byte[]{} , 255),
                            Base64DecryptUtils.decrypt(new byte[]{} , 103) + url + HexDecryptUtils.decrypt(new byte[]{} , 247) + e,
                            "", "");
                }
            });
        }else if( baseAdData.getImage() != null ){
            AdInfo controller =  baseAdData.getController() ;
            if( controller != null ) {
                HashMap<String, String> temp = controller.getParams();
                if (temp != null) {
                    temp.put(Base64DecryptUtils.decrypt(new byte[]{} , 52) , String.valueOf(baseAdData.getImage().getWidth()));
                    temp.put(Base64DecryptUtils.decrypt(new byte[]{} , 165) , String.valueOf(baseAdData.getImage().getHeight()));
                }
            }
        }else if( TextUtils.isEmpty( baseAdData.getDescription()  ) && baseAdData.getMediaView() == null &&
                ! TextUtils.equals(baseAdData.getAdvertiser() ,  HexDecryptUtils.decrypt(new byte[]{} , 0) ) ) {
            adInfo.reportError(Base64DecryptUtils.decrypt(new byte[]{} , 26),
                    Base64DecryptUtils.decrypt(new byte[]{} , 111),
                    "", "");
        }
    }
}
