/*
 * Helpers for URL query strings. They test whether a URL carries any of a list of parameter names,
 * encode a StringPair list into a query string, and rewrite parameter values in a URL with regular
 * expressions. replaceParams applies replaceParam once per map entry, and each step works on the
 * previous step's result.
 */
package app.device;

import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.cache.request.StringPair;
import app.util.Logger;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UrlParamUtils {

    /**
     * Returns true as soon as one listed name is among the URI's query parameter names. An empty
     * URL, a null or empty name list, a failed parse, or a URL without query parameters gives
     * false.
     */
    public static boolean containsAnyQueryParam(String str, List<String> paramNameList) {
        if (!TextUtils.isEmpty(str) && paramNameList != null && !paramNameList.isEmpty())  {
            Uri uri = null;
            try {
                uri = Uri.parse(str);
            } catch (Exception e) {
            }
            if (uri == null) {
                return false;
            }
            Set<String> nameSet = uri.getQueryParameterNames();
            if (nameSet == null || nameSet.isEmpty()) {
                return false;
            }
            for (String name : paramNameList) {
                if (nameSet.contains(name)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Pairs with a null value are skipped. Each kept pair is written as encoded name, separator,
     * encoded value and a trailing separator. If encoding any pair throws, the error and the pair
     * are logged and null is returned instead of a partial string. A null or empty list gives an
     * empty string.
     */
    public static String buildQueryString(List<StringPair> paramList) {
        StringBuffer stringBuffer = new StringBuffer();
        if (paramList != null) {
            StringPair pair;
            Iterator<StringPair> iterator = paramList.iterator();
            while (iterator.hasNext()) {
                pair = iterator.next();
                try {
                    if (pair.getSecond() == null) {
                        continue;
                    }
                    stringBuffer.append(URLEncoder.encode(pair.getFirst(), HexDecryptUtils.decrypt(new byte[]{}, 47)));
                    stringBuffer.append(HexDecryptUtils.decrypt(new byte[]{}, 223));
                    stringBuffer.append(URLEncoder.encode(pair.getSecond(), HexDecryptUtils.decrypt(new byte[]{}, 165)));
                    stringBuffer.append(HexDecryptUtils.decrypt(new byte[]{}, 59));
                } catch (Exception e) {
                    String tag = Base64DecryptUtils.decrypt(new byte[]{}, 137);
                    String msg = Base64DecryptUtils.decrypt(new byte[]{}, 212) + e.toString();
                    Logger.info(tag, msg);
                    msg = HexDecryptUtils.decrypt(new byte[]{}, 245) + pair.toString();
                    Logger.info(Base64DecryptUtils.decrypt(new byte[]{}, 81), msg);
                    return null;
                }
            }
        }
        // drop the trailing separator
        if (stringBuffer.length() > 0) {
            // Removes exactly one character, so this relies on the per-pair trailing separator
            // being a single character.
            stringBuffer.deleteCharAt(stringBuffer.length() -1);
        }
        return stringBuffer.toString();
    }

    /**
     * Both inputs are trimmed before use. If either is empty or only whitespace, str comes back
     * unchanged and untrimmed. The name goes into the pattern unquoted and str3 into the
     * replacement, so characters special to regular expressions or to replacement strings keep
     * their special meaning. A null str3 is inserted as the text "null".
     */
    public static String replaceParam(String str, String str2, String str3) {
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            String trimmedStr = str.trim();
            String trimmedName = str2.trim();
            if (!TextUtils.isEmpty(trimmedStr)) {
                if (!TextUtils.isEmpty(trimmedName)) {
                    str = trimmedStr.replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 26) + trimmedName + HexDecryptUtils.decrypt(new byte[]{}, 209), trimmedName + HexDecryptUtils.decrypt(new byte[]{}, 46) + str3);
                }
            }
        }
        return str;
    }

    /**
     * Entries are applied in the map's iteration order, so when names overlap the result can
     * depend on that order. Null entries are skipped.
     */
    public static String replaceParams(String str, Map<String, String> map) {
        if (!TextUtils.isEmpty(str) && map != null && !map.isEmpty()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry == null) {
                    continue;
                }
                str = replaceParam(str, entry.getKey(), entry.getValue());
            }
        }
        return str;
    }

}
