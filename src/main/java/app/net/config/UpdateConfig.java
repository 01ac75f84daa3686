/*
 * Holds update and link settings in a singleton, filled from a JSON string cached in MMKV or
 * fetched remotely. obtain returns the shared instance after a one-time load from the cache.
 * fetchRemote builds a signed request URL, and the response is saved to MMKV and then parsed over
 * the current fields. Several getters prefer a non-empty value from SplashAdConfig over the parsed
 * field, and the launch methods build page URLs from those bases plus device identifiers and open
 * them through NavigationHelper. No locking guards the public fields.
 */
package app.net.config;

import android.app.Activity;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.uwsxay.DeviceInfo;

import app.asset.util.LogUtils;
import app.asset.util.MmkvStore;
import app.config2.SplashAdConfig;
import app.core.base.Singleton;
import app.lifecycle.core.StatsReporter;
import app.share.NavigationHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateConfig extends Singleton {
    /**
     * -1 means no status is known yet; fetchRemote and its callback rely on that marker.
     */
    public int statusCode = -1;
    public String notice = "";
    public String downloadUrl = HexDecryptUtils.decrypt(new byte[]{}, 183);
    public String baseUrl = Base64DecryptUtils.decrypt(new byte[]{}, 202);
    /**
     * -1 means unset so getCachedMode falls back; any JSON that parses sets it to 0 first.
     */
    public int cachedMode = -1;
    public String changelog = "";
    public int updateType = 1;
    /**
     * True once a non-empty response has been saved; it stops further remote requests.
     */
    public boolean loaded = false;
    /**
     * Makes the cache read in ensureLoaded run at most once per instance.
     */
    public boolean requested = false;

    public static UpdateConfig obtain() {
        UpdateConfig config = (UpdateConfig) getInstance(UpdateConfig.class);
        config.ensureLoaded();
        return config;
    }

    public final void ensureLoaded() {
        // If a remote response has already been saved, the older cached copy is not read over it.
        if (!loaded && !requested) {
            requested = true;
            String cached = MmkvStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 158), "");
            parseConfig(cached);
        }
    }

    public final void saveConfig(String data) {
        // Empty data neither marks the instance loaded nor overwrites the cache.
        if (TextUtils.isEmpty(data)) return;
        loaded = true;
        // Stored before parsing, so a payload that fails to parse is still stored and read again
        // by ensureLoaded.
        MmkvStore.getMMKV().putString(HexDecryptUtils.decrypt(new byte[]{}, 36), data);
        parseConfig(data);
    }

    public final void parseConfig(String data) {
        LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{}, 134),
                Base64DecryptUtils.decrypt(new byte[]{}, 183) + data);

        // The log line is written even for empty data.
        if (TextUtils.isEmpty(data)) return;
        try {
            // Each key is optional and absent keys keep the current value. A bad value throws,
            // skipping every later key while earlier assignments stay.
            JSONObject json = new JSONObject(data);
            if (json.has(Base64DecryptUtils.decrypt(new byte[]{}, 215))) {
                downloadUrl = json.getString(Base64DecryptUtils.decrypt(new byte[]{}, 158));
            }
            if (json.has(HexDecryptUtils.decrypt(new byte[]{}, 47))) {
                baseUrl = json.getString(Base64DecryptUtils.decrypt(new byte[]{}, 133));
            }
            if (json.has(HexDecryptUtils.decrypt(new byte[]{}, 212))) {
                // The status arrives as a string: "3" becomes 3, while "abc" throws
                // NumberFormatException, which is caught.
                statusCode = Integer.parseInt(json.getString(HexDecryptUtils.decrypt(new byte[]{}, 123)));
            }
            if (json.has(Base64DecryptUtils.decrypt(new byte[]{}, 249))) {
                notice = json.getString(Base64DecryptUtils.decrypt(new byte[]{}, 7));
            }
            if (json.has(Base64DecryptUtils.decrypt(new byte[]{}, 70))) {
                updateType = json.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 172));
            }
            if (json.has(Base64DecryptUtils.decrypt(new byte[]{}, 55))) {
                json.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 250));
            }
            // Unlike the fields above, these two are reset on every parse that gets this far, so a
            // payload without them clears earlier values.
            cachedMode = 0;
            changelog = "";
            if (json.has(HexDecryptUtils.decrypt(new byte[]{}, 233))) {
                cachedMode = json.getInt(HexDecryptUtils.decrypt(new byte[]{}, 26));
            }
            if (json.has(HexDecryptUtils.decrypt(new byte[]{}, 60))) {
                changelog = json.getString(Base64DecryptUtils.decrypt(new byte[]{}, 38));
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public String getDownloadUrl() {
        // A non-empty image asset path from SplashAdConfig wins over the parsed value.
        if (!TextUtils.isEmpty(SplashAdConfig.getInstance().getImageAssetPath())) {
            return SplashAdConfig.getInstance().getImageAssetPath();
        }
        return this.downloadUrl;
    }

    public String getNotice() {
        return this.notice;
    }

    public int getCachedMode() {
        // Only taken when no JSON has reached the reset in parseConfig; then the SplashAdConfig
        // value is parsed as an int, or 2 is used when it is empty.
        if (cachedMode == -1) {
            cachedMode = !TextUtils.isEmpty(SplashAdConfig.getInstance().getConfigValue(HexDecryptUtils.decrypt(new byte[]{}, 114))) ?
                    Integer.parseInt(SplashAdConfig.getInstance().getConfigValue(HexDecryptUtils.decrypt(new byte[]{}, 228))) : 2;
        }
        return this.cachedMode;
    }

    public String getChangelog() {
        return this.changelog;
    }

    public int getUpdateType() {
        return this.updateType;
    }

    public String getApiUrl() {
        if (!TextUtils.isEmpty(SplashAdConfig.getInstance().getVersion())) {
            return SplashAdConfig.getInstance().getVersion();
        }
        // The fallback is a fixed string, not a parsed field.
        return HexDecryptUtils.decrypt(new byte[]{}, 202);
    }

    public String getBaseUrl() {
        if (!TextUtils.isEmpty(SplashAdConfig.getInstance().getTargetUrl())) {
            return SplashAdConfig.getInstance().getTargetUrl();
        }
        return this.baseUrl;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public void fetchRemote(final ConfigCallback callback) {
        // A known status is reported at once; the callback may fire a second time after the fetch
        // only if no status was known.
        if (statusCode != -1 && callback != null) {
            callback.onResult(statusCode);
        }
        // Calls made before a response arrives each start their own request.
        if (!loaded) {
            String configUrl = DeviceInfo.signRequest(Base64DecryptUtils.decrypt(new byte[]{}, 143), Base64DecryptUtils.decrypt(new byte[]{}, 2));
            // The suffix runs from two characters past the first marker to one character before
            // the second: with markers at 10 and 20 it covers indices 12 to 18. If either marker
            // is missing, indexOf gives -1 and substring throws.
            int start = configUrl.indexOf(HexDecryptUtils.decrypt(new byte[]{}, 194));
            int end = configUrl.indexOf(HexDecryptUtils.decrypt(new byte[]{}, 187));
            String suffix = configUrl.substring(start + 2, end - 1);

            String sep1 = HexDecryptUtils.decrypt(new byte[]{}, 75);
            String sep2 = Base64DecryptUtils.decrypt(new byte[]{}, 220);
            String sep3 = HexDecryptUtils.decrypt(new byte[]{}, 56);
            String sep4 = Base64DecryptUtils.decrypt(new byte[]{}, 2);

            // Joins the signed URL, two app keys, the device key and the delay seconds with fixed
            // separators, then appends the suffix.
            String url = configUrl + sep1 + DeviceInfo.getAppKeyFromLib() + sep2 + DeviceInfo.getDeviceKey()
                    + sep3 + DeviceInfo.getAppKey() + sep4 + SplashAdConfig.getInstance().getDelaySeconds()
                    + HexDecryptUtils.decrypt(new byte[]{}, 3) + suffix;

            StatsReporter.fetchRemote(url, result -> {
                // Only report the fetched status if none was known before this response
                boolean changed = (readStatus(UpdateConfig.this) == -1);
                // Saving a non-empty result sets loaded, so later calls skip the request; an empty
                // result leaves loaded false.
                applyConfig(UpdateConfig.this, result);
                if (callback != null && changed) {
                    callback.onResult(readStatus(UpdateConfig.this));
                }
            });
        }
    }

    /**
     * Static accessors used by the fetch callback to read and write this instance.
     */
    public static int readStatus(UpdateConfig config) {
        return config.statusCode;
    }

    public static void applyConfig(UpdateConfig config, String data) {
        config.saveConfig(data);
    }

    public void launchUpdate(Activity activity, int pageId) {
        // pageId appears twice: once after the API base and again before the device key.
        String url = getApiUrl() + Base64DecryptUtils.decrypt(new byte[]{}, 199) + pageId
                + HexDecryptUtils.decrypt(new byte[]{}, 209) + DeviceInfo.getAppLabel()
                + HexDecryptUtils.decrypt(new byte[]{}, 131) + pageId + HexDecryptUtils.decrypt(new byte[]{}, 63)
                + DeviceInfo.getDeviceKey();

        String tag = HexDecryptUtils.decrypt(new byte[]{}, 171);
        String target = "";
        NavigationHelper.getNavigator().openPageWithExtras(activity, url, tag, target);
    }

    public void launchStore(Activity activity, int pageId) {
        // Same shape as launchUpdate, but based on getDownloadUrl.
        String url = getDownloadUrl() + Base64DecryptUtils.decrypt(new byte[]{}, 193) + pageId
                + HexDecryptUtils.decrypt(new byte[]{}, 242) + DeviceInfo.getAppLabel()
                + Base64DecryptUtils.decrypt(new byte[]{}, 254) + pageId + Base64DecryptUtils.decrypt(new byte[]{}, 120)
                + DeviceInfo.getDeviceKey();

        String tag = Base64DecryptUtils.decrypt(new byte[]{}, 119);
        String target = "";
        NavigationHelper.getNavigator().openPageWithExtras(activity, url, tag, target);
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void launchInstall(Activity activity, int pageId) {
        // Based on getBaseUrl, with pageId added only once.
        String url = getBaseUrl() + HexDecryptUtils.decrypt(new byte[]{}, 230) + pageId
                + HexDecryptUtils.decrypt(new byte[]{}, 242) + DeviceInfo.getAppLabel()
                + Base64DecryptUtils.decrypt(new byte[]{}, 163) + DeviceInfo.getDeviceKey();

        String tag = HexDecryptUtils.decrypt(new byte[]{}, 76);
        String target = "";
        NavigationHelper.getNavigator().openPageWithExtras(activity, url, tag, target);
    }

    /**
     * May be called twice per fetchRemote: with the cached status, then with the fetched one.
     */
    public interface ConfigCallback {
        void onResult(int status);
    }
}
