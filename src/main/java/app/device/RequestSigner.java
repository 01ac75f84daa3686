/*
 * Computes an MD5 signature over a nonce, an app ID, the request parameters and a private key.
 * Parameters are deduplicated by name, sorted, URL-encoded and joined. privateKey is appended
 * last, and the whole string is hashed with Md5Util.
 */
package app.device;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.cache.request.StringPair;
import app.util.Md5Util;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RequestSigner {

    /**
     * When paramList is null, the nonce, the app ID and the parameters are all left out. Only the
     * fixed string appended before privateKey, plus privateKey itself, is hashed.
     */
    public static String buildSignature(String nonce, String appId, List<StringPair> paramList, String privateKey) {
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder paramStringBuilder = new StringBuilder();

        if (paramList != null) {
            stringBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 2));
            stringBuilder.append(HexDecryptUtils.decrypt(new byte[]{92}, 86));
            stringBuilder.append(nonce);
            stringBuilder.append(HexDecryptUtils.decrypt(new byte[]{35}, 41));
            stringBuilder.append(appId);
            stringBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 107));

            // later duplicates of a key replace earlier ones; keys are sorted
            Map<String, StringPair> paramMap = new HashMap<String, StringPair>();
            List<String> keyList = new ArrayList<String>();
            String key;
            for (StringPair pair : paramList) {
                // Null pairs and pairs with a null or empty name contribute nothing to the
                // signature.
                if (pair == null || TextUtils.isEmpty(pair.getFirst())){
                    continue;
                }
                key = pair.getFirst();
                // keyList records each name once, at its first appearance, while the map keeps the
                // last pair. For example, (b,1), (a,2), (b,3) gives names a and b, with b signed
                // as 3.
                if (!paramMap.containsKey(key)){
                    keyList.add(key);
                }
                paramMap.put(key, pair);
            }

            // Uses natural String order, which compares UTF-16 code units, so "Z" sorts before
            // "a".
            Collections.sort(keyList);

            for (String name : keyList) {
                // The separator goes only between entries, never before the first.
                if (paramStringBuilder.length() > 0) {
                    paramStringBuilder.append(HexDecryptUtils.decrypt(new byte[]{-81}, 137));
                }
                // URLEncoder.encode(String) uses the platform default charset and turns spaces
                // into '+', so the same values must be encoded the same way wherever the signature
                // is checked.
                paramStringBuilder.append(URLEncoder.encode(name));
                paramStringBuilder.append(HexDecryptUtils.decrypt(new byte[]{-59}, 248));
                paramStringBuilder.append(URLEncoder.encode(paramMap.get(name).getSecond()));
            }
        }
        paramStringBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 216));
        paramStringBuilder.append(privateKey);
        stringBuilder.append(paramStringBuilder.toString());

        return Md5Util.hashString(stringBuilder.toString());
    }
}
