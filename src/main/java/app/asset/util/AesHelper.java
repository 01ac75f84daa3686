/*
 * Decrypts Base64 text with a cipher whose key and IV are both the 16-byte padded form of a string
 * key. decryptBase64 decodes the text, aesDecrypt runs the cipher, and padKey shapes the key.
 */
package app.asset.util;

import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesHelper {

    public static Charset charset = Charset.forName(HexDecryptUtils.decrypt(new byte[]{}, 129));

    static {
        HexDecryptUtils.decrypt(new byte[]{}, 164);
        HexDecryptUtils.decrypt(new byte[]{}, 94);
    }


    /**
     * Takes the first 16 bytes of the key in charset and fills any shortfall with ASCII '0', so
     * "abc" becomes abc followed by thirteen '0' bytes; longer keys are cut at 16.
     */
    public static byte[] padKey(String key) {
        byte[] bKey = key.getBytes(charset);
        byte[] bPadKey = new byte[16];

        for(int i = 0; i < 16; i++) {
            if(bKey.length > i) {
                bPadKey[i] = bKey[i];
            }else {
                bPadKey[i] = 0x30; //'0'
            }
        }
        return bPadKey;
    }

    public static byte[] aesDecrypt(byte[] cipherData, String key){
        byte[] bRet = null;

        try{
            byte[] bKey = padKey(key);
            SecretKeySpec keyFactory = new SecretKeySpec(bKey, HexDecryptUtils.decrypt(new byte[]{}, 137));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 197));
            // The same padded bytes act as both key and IV, so the encrypting side must do the
            // same.
            cipher.init(Cipher.DECRYPT_MODE, keyFactory, new IvParameterSpec(bKey));
            bRet = cipher.doFinal(cipherData);
        }catch(Throwable e){
            e.printStackTrace();
            bRet = null;
        }
        return bRet;
    }

    public static String decryptBase64(String base64Data, String key) {
        String sRet = "";
        if(TextUtils.isEmpty(base64Data))
            return "";

        // Bad Base64 and a failed decrypt both end as an empty string; decrypted bytes are read
        // with the platform default charset.
        try {
            byte[] data = Base64.decode(base64Data.getBytes(), Base64.NO_WRAP);

            if(data != null) {
                byte[] decodedData = aesDecrypt(data, key);
                if (decodedData != null) {
                    sRet = new String(decodedData);
                }
            }
        }catch (Exception e) {
        }

        return sRet;
    }

}
