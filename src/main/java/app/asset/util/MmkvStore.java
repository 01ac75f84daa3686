/*
 * Wraps one named MMKV instance as a static key-value store. init must run first: it initializes
 * MMKV when no root directory is set, runs a one-time migration the first time in the process,
 * then starts SessionTimer and sets the flag. Every getter and setter goes through getMMKV, which
 * looks the instance up by ID on each call.
 */
package app.asset.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.tencent.mmkv.MMKV;

/** 公用配置存储类. */
public final class MmkvStore {

  /**
   * Decoded once at class load with key 29 and used as the MMKV instance ID.
   */
  private static final String storeName = new String(xorDecode(new byte[]{}, 29));

  private static boolean initialized;

  private MmkvStore() {}

  /**
   * Runs only when a decoded int key is 0 and a decoded flag is false; it either copies one int
   * from the default MMKV into this store or imports a SharedPreferences file wholesale, then
   * writes a decoded boolean key as true.
   */
  private static void migrateLegacyPrefs(Context application) {
    if (getInt(Base64DecryptUtils.decrypt(new byte[]{}, 21), 0) == 0
        && !getBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 217), false)
    ) {
      if(MMKV.defaultMMKV().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 24), 0) == 0) {
        final int rawId = MMKV.defaultMMKV().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 66), 0);
        MmkvStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 69), rawId);
      } else {
        final SharedPreferences preferences =
                application.getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 96), Context.MODE_PRIVATE);
        getMMKV().importFromSharedPreferences(preferences);
      }
      MmkvStore.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 1), true);
    }
  }

  /**
   * Reverses a chained XOR in place, back to front so each byte is XORed with its predecessor
   * while that is still encoded; the first byte then takes the key. Example: {5, 6} with key 1
   * gives data[1] = 6^5 = 3, data[0] = 5^1 = 4, so {4, 3}.
   */
  private static byte[] xorDecode(byte[] data, Integer key) {
    for (int i = data.length - 1; i > 0; i--) {
      data[i] ^= data[i - 1];
    }

    data[0] ^= key;
    return data;
  }

  public static void clear() {
    getMMKV().clearAll();
  }

  public static boolean contains(String key) {
    return getMMKV().contains(key);
  }

  public static boolean getBoolean(String key, boolean defaultValue) {
    return getMMKV().getBoolean(key, defaultValue);
  }

  public static float getFloat(String key, float defaultValue) {
    return getMMKV().getFloat(key, defaultValue);
  }

  public static int getInt(String key, int defaultValue) {
    return getMMKV().getInt(key, defaultValue);
  }

  public static long getLong(String key, long defaultValue) {
    return getMMKV().getLong(key, defaultValue);
  }

  public static MMKV getMMKV() {
    // Mode flag 2 is MMKV's multi-process mode.
    return MMKV.mmkvWithID(storeName, 2);
  }

  public static String getString(String key, String defaultValue) {
    return getMMKV().getString(key, defaultValue);
  }

  public static void init(Context context) {
    // MMKV setup and migration happen once per process, but SessionTimer init runs on every call.
    if (!initialized) {
      if (TextUtils.isEmpty(MMKV.getRootDir())) {
        MMKV.initialize(context);
      }

      migrateLegacyPrefs(context);
    }

    SessionTimer.sharedInstance().init();
    initialized = true;
  }

  public static void putBoolean(String key, boolean value) {
    getMMKV().putBoolean(key, value);
  }

  public static void putFloat(String key, float value) {
    getMMKV().putFloat(key, value);
  }

  public static void putInt(String key, int value) {
    getMMKV().putInt(key, value);
  }

  public static void putLong(String key, long value) {
    getMMKV().putLong(key, value);
  }

  public static void putString(String key, String value) {
    getMMKV().putString(key, value);
  }

  public static void remove(String key) {
    getMMKV().remove(key);
  }
}
