/*
 * Read-only lookups by key: strings, booleans with a fallback, and secrets.
 */
package adsdk.net.download;

public interface KeyValueStore {
    String getString(String key);
    boolean getBoolean(String key, boolean defaultValue);

    String getSecret(String key);
}
