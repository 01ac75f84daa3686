/*
 * Supplies the app and session token strings by loading a JSON config from three sources in turn:
 * the in-memory copy, then the copy kept in preferences under KeyStoreCipher encryption, then a
 * network fetch. The fetch generates a fresh AES key, wraps it with RsaUtils, and posts it as a
 * form field to the base URL. It then unwraps the key field of the reply with that AES key and
 * stores the resulting config in memory and in preferences. cachedConfig is the state shared by
 * the load path, the fetch path and getTokens.
 */
package com.xiaomi.onetrack.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.network.HttpSender;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.onetrack.util.DeviceInfo;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.PrefUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * This class provides an interface for update config
 */
public class ConfigManager {
    private static final String appKeyName = Base64DecryptUtils.decrypt(new byte[]{}, 228);
    private static final String sessionKeyName = HexDecryptUtils.decrypt(new byte[]{}, 168);
    private static final String deviceKeyName = HexDecryptUtils.decrypt(new byte[]{}, 237);
    private static final String saltKeyName = Base64DecryptUtils.decrypt(new byte[]{}, 249);
    private JSONObject cachedConfig;
    /**
     * Two slots, index 0 for the app key and index 1 for the session key; getTokens overwrites and
     * returns this same array on every call.
     */
    private String[] tokens;
    private Context context;
    /**
     * Shared instance returned when fetching is skipped; optString on it yields empty strings.
     */
    public static final JSONObject emptyConfig = new JSONObject();

    public static final class InstanceHolder {
        /**
         * The holder class is initialized only on first access, so the JVM creates the single
         * instance lazily and once.
         */
        private static final ConfigManager INSTANCE = new ConfigManager((ConfigConstructorTag) null);

        private InstanceHolder() {
        }

        public static ConfigManager getInstance() {
            return INSTANCE;
        }
    }

    public static ConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private ConfigManager() {
        this.cachedConfig = null;
        this.tokens = new String[2];
        this.context = AppContext.getContext();
    }

    // Used by the instance holder; the argument is ignored.
    public ConfigManager(ConfigConstructorTag configConstructorTag) {
        this();
    }

    /**
     * Logs only whether both token slots are non-empty, never their values, and only when debug
     * logging is on.
     */
    private void logTokens() {
        if (Logger.debugEnabled) {
            if (TextUtils.isEmpty(this.tokens[0]) || TextUtils.isEmpty(this.tokens[1])) {
                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 148), Base64DecryptUtils.decrypt(new byte[]{}, 78));
            } else {
                Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 238), Base64DecryptUtils.decrypt(new byte[]{}, 53));
            }
        }
    }

    private JSONObject loadConfigOrDefault() {
        JSONObject config = this.cachedConfig;
        if (config == null) {
            // Only a non-null result is kept, so a failed read is retried on the next call.
            config = readCachedConfig();
            if (config != null) {
                this.cachedConfig = config;
            }
        }
        if (config == null) {
            // May still yield null when the fetch fails and nothing was cached before.
            return fetchConfig();
        }
        return config;
    }

    private JSONObject readCachedConfig() {
        try {
            String config = PrefUtils.readConfig();
            if (TextUtils.isEmpty(config)) {
                return null;
            }
            // Decryption or JSON errors land in the catch below and give null, which sends the
            // caller on to a network fetch.
            return new JSONObject(KeyStoreCipher.decryptWithKeyStore(this.context, config));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized String[] getTokens() {
        JSONObject config = loadConfigOrDefault();
        // A null config gives empty strings rather than failing.
        String appkey = config != null ? config.optString(HexDecryptUtils.decrypt(new byte[]{}, 26)) : "";
        String sessionkey = config != null ? config.optString(Base64DecryptUtils.decrypt(new byte[]{}, 23)) : "";
        this.tokens[0] = appkey;
        this.tokens[1] = sessionkey;
        logTokens();
        return this.tokens;
    }

    public JSONObject fetchConfig() {
        try {
            // When this DeviceInfo check passes, no key is generated and no request is sent.
            if (DeviceInfo.isAllowed(HexDecryptUtils.decrypt(new byte[]{-51, -88, -53, -71, -36, -88, -29, -122, -1, -78, -45, -67, -36, -69, -34, -84}, 158))) {
                return emptyConfig;
            }
            // The AES key is kept in plain form locally, because the same key must decrypt the
            // reply below.
            byte[] AesKey = AesCipherUtils.generateKey();
            byte[] encryptedAesKey = RsaUtils.encryptWithEmbeddedKey(AesKey);
            String encodedAesKey = CodecUtils.encodeBase64(encryptedAesKey);
            Map<String, String> params = new HashMap<>();
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 5), encodedAesKey);
            String configString = HttpSender.postForm(AppInfo.getInstance().getBaseUrl(), params, true);
            if (!TextUtils.isEmpty(configString)) {
                JSONObject configJson = new JSONObject(configString);
                int code = configJson.optInt(HexDecryptUtils.decrypt(new byte[]{}, 85));
                JSONObject data = configJson.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 215));
                // Any non-zero code or missing data object leaves cachedConfig unchanged.
                if (code == 0 && data != null) {
                    String encryptedAsKey = data.optString(HexDecryptUtils.decrypt(new byte[]{}, 87));
                    String encryptedConfig = data.optString(HexDecryptUtils.decrypt(new byte[]{}, 153));
                    if (!(TextUtils.isEmpty(encryptedAsKey) || TextUtils.isEmpty(encryptedConfig))) {
                        byte[] encryptedAesKeyBytes = CodecUtils.decodeBase64(encryptedAsKey);
                        byte[] decryptedAesKeyBytes = AesCipherUtils.decryptAes(encryptedAesKeyBytes, AesKey);
                        // Re-encoded as Base64 so it can sit as a string in the JSON config.
                        String decryptedAesKey = CodecUtils.encodeBase64(decryptedAesKeyBytes);
                        JSONObject config = new JSONObject();
                        config.put(HexDecryptUtils.decrypt(new byte[]{}, 1), decryptedAesKey);
                        config.put(HexDecryptUtils.decrypt(new byte[]{}, 178), encryptedConfig);
                        this.cachedConfig = config;
                        PrefUtils.saveConfig(KeyStoreCipher.encryptWithKeyStore(this.context, config.toString()));
                        // Saved only after a complete, successful reply.
                        PrefUtils.saveLastUpdateTime(System.currentTimeMillis());
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 53), HexDecryptUtils.decrypt(new byte[]{}, 79) + e.toString());
        }
        // Returns the new config on success, otherwise whatever was cached before, which can be
        // null.
        return this.cachedConfig;
    }
}
