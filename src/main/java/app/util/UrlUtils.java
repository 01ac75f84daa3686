/*
 * Extracts a URL's host and tests whether it ends with any of three fixed suffixes; every getHost
 * call logs the resulting host at debug level.
 */
package app.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URL;

public class UrlUtils {
    public static boolean hasDownloadSuffix(String url) {
        String host = getHost(url);
        // An empty host, as from a URL that failed to parse, returns false before any suffix is
        // checked.
        return !TextUtils.isEmpty(host) && (host.endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 177))
                || host.endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 247))
                || host.endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 44)));
    }

    public static String getHost(String url) {
        // Any parse failure is logged and leaves this empty string as the result.
        String host = "";
        try {
            host = new URL(url).getHost();
        } catch (Exception e) {
            Logger.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 45), Base64DecryptUtils.decrypt(new byte[]{}, 239), e);
        }
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 111), Base64DecryptUtils.decrypt(new byte[]{}, 4) + host);
        return host;
    }
}
