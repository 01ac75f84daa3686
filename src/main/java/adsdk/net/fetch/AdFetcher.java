/*
 * Lazily created singleton AdCallback that checks connectivity before queuing each AdResponse for
 * loading. With no network at all it reports a failure to the response's own AdLoadCallback and
 * stops. If neither Wi-Fi nor 4G is allowed it only logs a warning and still queues the response.
 * Any exception is logged and not rethrown, so callers get no error back.
 */
package adsdk.net.fetch;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.network.AdNetType;

import ads.loader.AdRequestQueue;
import adsdk.net.response.AdResponse;
import app.device.NetworkUtils;
import app.model.error.ErrorInfo;
import app.util.Logger;
import app.util.SdkGlobals;

public class AdFetcher implements AdCallback {
    public static AdFetcher instance;
    /**
     * Each instance owns one AdRequestQueue, which receives every response that passes the network
     * check.
     */
    public AdRequestQueue loader;

    public AdFetcher() {
        this.loader = new AdRequestQueue();
    }

    /**
     * Double-checked creation, so concurrent first callers share one instance.
     */
    public static AdCallback getInstance() {
        if (instance == null) {
            synchronized (AdFetcher.class) {
                if (instance == null) {
                    instance = new AdFetcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void onResponse(AdResponse response) {
        Logger.info(HexDecryptUtils.decrypt(new byte[]{}, 186), HexDecryptUtils.decrypt(new byte[]{}, 138));
        try {
            Context context = SdkGlobals.getAppContext();

            if (!NetworkUtils.hasNetwork(context)) {
                Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 161), Base64DecryptUtils.decrypt(new byte[]{}, 113));
                ErrorInfo error = new ErrorInfo();
                error.setErrorMessage(HexDecryptUtils.decrypt(new byte[]{}, 213));
                // response.downloader must be set; if it is null the exception is caught and
                // logged below.
                response.downloader.onLoadFailed(error);
                return;
            }

            // True if either Wi-Fi or 4G is allowed; a false result does not block the request.
            boolean hasAllowed = NetworkUtils.isNetworkAllowed(context, AdNetType.NETWORK_WIFI.value()) ||
                    NetworkUtils.isNetworkAllowed(context, AdNetType.NETWORK_4G.value());

            if (!hasAllowed) {
                Logger.warn(HexDecryptUtils.decrypt(new byte[]{}, 83), HexDecryptUtils.decrypt(new byte[]{}, 59));
            }

            Logger.info(HexDecryptUtils.decrypt(new byte[]{}, 206),
                    HexDecryptUtils.decrypt(new byte[]{ -99, -23, -120, -6, -114, -82, -36, -71, -40, -76, -108, -32, -119, -28, -127, -95, -45, -74, -57, -78, -41, -92, -48},
                            238));

            // The only path by which a response moves on to loading.
            loader.enqueue(response);

        } catch (Exception ex) {
            Logger.errorWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 102), Base64DecryptUtils.decrypt(new byte[]{}, 250), ex);
        }
    }
}
