/*
 * Caches per-name configuration records in memory, backed by a SQLite database that is read on a
 * cache miss or when a name is marked dirty. saveAsync hands a list of records to the TaskWorker;
 * saveEntries writes each one, updating the row if it exists and inserting it otherwise, in a
 * single transaction, and flags each key dirty so the next read reloads it. Loads and deletes also
 * run on the TaskWorker, but the caller blocks on a FutureTask for them. The typed getters find a
 * named JSON item inside a record's extras array and read one field from it, returning the
 * caller's default on any miss or error.
 */
package com.xiaomi.onetrack.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.scheduler2.TaskWorker;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigCache {
  private static final String TAG = null;

  /**
   * Created from the application context in the constructor; the static getDbHelper hands it to
   * other classes.
   */
  private DatabaseHelper dbHelper;
  /**
   * Keyed by config or event name; loadConfig adds an entry only when the loader returns a
   * non-null record.
   */
  private ConcurrentHashMap<String, CacheRecord> configs = new ConcurrentHashMap();
  /**
   * Set to true by saveEntries for every key it writes and to false by a successful loadConfig;
   * findItem and getEntry reload a key while it is true, but getRate reloads only when the entry
   * is missing.
   */
  private ConcurrentHashMap<String, Boolean> dirtyFlags = new ConcurrentHashMap();
  private static final int MAX_PERCENT = 100;

  /**
   * The JVM initializes this holder class, and so runs the private constructor once, on the first
   * getInstance call.
   */
  public static class Holder {
    private static final ConfigCache INSTANCE = new ConfigCache();

    private Holder() {}

    public static ConfigCache getInstance() {
      return INSTANCE;
    }
  }

  /**
   * AppContext.getContext() must already return a usable context by the first getInstance call,
   * since the database helper is built here.
   */
  private ConfigCache() {
    Context context = AppContext.getContext();
    this.dbHelper = new DatabaseHelper(context);
  }

  public static ConfigCache getInstance() {
    return Holder.getInstance();
  }

  /**
   * Returns at once; the write runs on the TaskWorker, so the caller sees no result and no
   * failure.
   */
  public void saveAsync(ArrayList<CacheRecord> entries) {
    TaskWorker.post(new InsertTask(this, entries));
  }

  /**
   * Null extras or data are left out of the ContentValues, so an update keeps the stored column
   * value, while an insert leaves that column unset.
   */
  private void saveEntries(ArrayList<CacheRecord> entries) {
    SQLiteDatabase db = null;
    try {
      db = this.dbHelper.getWritableDatabase();
      db.beginTransaction();
      // This selection is used both to count the existing rows and to update them, with the
      // record's key as its only argument.
      String str1 = Base64DecryptUtils.decrypt(new byte[] {}, 154);
      for (CacheRecord localRecord : entries) {
        ContentValues localValues = new ContentValues();
        localValues.put(Base64DecryptUtils.decrypt(new byte[] {}, 186), localRecord.key);
        localValues.put(Base64DecryptUtils.decrypt(new byte[] {}, 144),
            Long.valueOf(localRecord.expireTime));
        if (localRecord.extras != null) {
          localValues.put(Base64DecryptUtils.decrypt(new byte[] {}, 187),
              localRecord.extras.toString());
        }
        if (localRecord.data != null) {
          localValues.put(Base64DecryptUtils.decrypt(new byte[] {}, 200), localRecord.data);
        }
        // Emulates an upsert: if the count for the key is, say, 1, the row is updated and the
        // number of changed rows is logged; if it is 0, a new row is inserted and its row id, or
        // -1 on failure, is logged.
        long rows = DatabaseUtils.queryNumEntries(db,
            HexDecryptUtils.decrypt(new byte[] {}, 106), str1, new String[] {localRecord.key});
        int replaceRows;
        if (rows > 0L) {
          replaceRows = db.update(HexDecryptUtils.decrypt(new byte[] {}, 90), localValues, str1,
              new String[] {localRecord.key});
          Logger.debug(HexDecryptUtils.decrypt(new byte[] {}, 46),
              Base64DecryptUtils.decrypt(new byte[] {}, 237) + replaceRows);
        } else {
          long replaceRows1 =
              db.insert(Base64DecryptUtils.decrypt(new byte[] {}, 250), null, localValues);
          Logger.debug(Base64DecryptUtils.decrypt(new byte[] {}, 21),
              HexDecryptUtils.decrypt(new byte[] {}, 53) + replaceRows1);
        }
        // Set inside the loop, before the commit, so a reader may reload in the window before the
        // transaction ends.
        this.dirtyFlags.put(localRecord.key, Boolean.valueOf(true));
      }
      // Only marks the transaction for commit; the endTransaction after the try block performs it.
      // An exception thrown before this line makes endTransaction roll back every record in the
      // list.
      db.setTransactionSuccessful();
    } catch (Exception localException) {
      // Failures are logged and swallowed after the rollback, so dirty flags already set for
      // earlier records stay true and only cause a harmless reload.
      Logger.error(HexDecryptUtils.decrypt(new byte[] {}, 4),
          HexDecryptUtils.decrypt(new byte[] {}, 172), localException);
      if (db != null) {
        try {
          db.endTransaction();
        } catch (Exception endException) {
          Logger.error(HexDecryptUtils.decrypt(new byte[] {}, 209),
              Base64DecryptUtils.decrypt(new byte[] {}, 245) + endException);
        }
      }
      return;
    } catch (Throwable throwable) {
      if (db != null) {
        try {
          db.endTransaction();
        } catch (Exception endException) {
          Logger.error(Base64DecryptUtils.decrypt(new byte[] {}, 1),
              Base64DecryptUtils.decrypt(new byte[] {}, 131) + endException);
        }
      }
      throw throwable;
    }
    try {
      db.endTransaction();
    } catch (Exception endException) {
      Logger.error(Base64DecryptUtils.decrypt(new byte[] {}, 139),
          Base64DecryptUtils.decrypt(new byte[] {}, 29) + endException);
    }
  }

  /**
   * Waits with no timeout until the delete task finishes; any failure, including an exception
   * thrown inside the task, is printed and not passed on.
   */
  public void removeSync(String key) {
    FutureTask<Object> task = new FutureTask<>(new DeleteTask(this, key), null);
    TaskWorker.post(task);
    try {
      task.get();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the first array element whose name field equals itemName; later duplicates are
   * ignored. A non-object array element makes getJSONObject throw, which is logged and yields
   * null.
   */
  private JSONObject findItem(String configName, String itemName) {
    if ((TextUtils.isEmpty(configName)) || (TextUtils.isEmpty(itemName))) {
      return null;
    }
    try {
      if ((this.configs.get(configName) == null)
          || ((this.dirtyFlags.containsKey(configName))
              && (((Boolean) this.dirtyFlags.get(configName)).booleanValue()))) {
        loadConfig(configName);
      }
      CacheRecord r = (CacheRecord) this.configs.get(configName);
      if (r == null) {
        return null;
      }
      JSONObject extras = r.extras;
      if (extras != null) {
        JSONArray items = extras.optJSONArray(Base64DecryptUtils.decrypt(new byte[] {}, 213));
        if (items != null) {
          for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (TextUtils.equals(itemName,
                item.optString(Base64DecryptUtils.decrypt(new byte[] {}, 114)))) {
              if (Logger.debugEnabled) {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[] {}, 38),
                    HexDecryptUtils.decrypt(new byte[] {}, 155)
                        + (item != null ? item.toString() : ""));
              }
              return item;
            }
          }
        }
      }
    } catch (Exception e) {
      Log.e(HexDecryptUtils.decrypt(new byte[] {}, 217),
          Base64DecryptUtils.decrypt(new byte[] {}, 41) + e.toString());
    }
    return null;
  }

  /**
   * Uses the strict getBoolean, so a missing key falls back to the default; the string "true" is
   * accepted, but a value such as "yes" throws and also returns defaultValue.
   */
  public boolean getBoolean(String configName, String itemName, String key, boolean defaultValue) {
    try {
      JSONObject item = findItem(configName, itemName);
      if (item == null) {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[] {}, 27),
            Base64DecryptUtils.decrypt(new byte[] {}, 207));
        return defaultValue;
      }
      return item.getBoolean(key);
    } catch (Exception e) {
      Logger.error(HexDecryptUtils.decrypt(new byte[] {}, 231),
          Base64DecryptUtils.decrypt(new byte[] {}, 210) + e.toString());
    }
    return defaultValue;
  }

  public String getString(String configName, String itemName, String key, String defaultValue) {
    try {
      JSONObject item = findItem(configName, itemName);
      if (item == null) {
        Logger.debug(HexDecryptUtils.decrypt(new byte[] {}, 117),
            HexDecryptUtils.decrypt(new byte[] {}, 92));
        return defaultValue;
      }
      return item.getString(key);
    } catch (Exception e) {
      Logger.error(HexDecryptUtils.decrypt(new byte[] {}, 235),
          HexDecryptUtils.decrypt(new byte[] {}, 183) + e.toString());
    }
    return defaultValue;
  }

  /**
   * getInt coerces numbers and numeric strings, for example 3.7 becomes 3 and "5" becomes 5; any
   * other value throws and yields defaultValue.
   */
  public int getInt(String configName, String itemName, String key, int defaultValue) {
    try {
      JSONObject item = findItem(configName, itemName);
      if (item == null) {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[] {}, 30),
            Base64DecryptUtils.decrypt(new byte[] {}, 182));
        return defaultValue;
      }
      return item.getInt(key);
    } catch (Exception e) {
      Logger.error(HexDecryptUtils.decrypt(new byte[] {}, 255),
          Base64DecryptUtils.decrypt(new byte[] {}, 84) + e.toString());
    }
    return defaultValue;
  }

  public long getLong(String configName, String itemName, String key, long defaultValue) {
    try {
      JSONObject item = findItem(configName, itemName);
      if (item == null) {
        Logger.debug(HexDecryptUtils.decrypt(new byte[] {}, 3),
            HexDecryptUtils.decrypt(new byte[] {}, 220));
        return defaultValue;
      }
      return item.getLong(key);
    } catch (Exception e) {
      Logger.error(Base64DecryptUtils.decrypt(new byte[] {}, 250),
          HexDecryptUtils.decrypt(new byte[] {}, 189) + e.toString());
    }
    return defaultValue;
  }

  public double getDouble(String configName, String itemName, String key, double defaultValue) {
    try {
      JSONObject item = findItem(configName, itemName);
      if (item == null) {
        Logger.debug(HexDecryptUtils.decrypt(new byte[] {}, 143),
            HexDecryptUtils.decrypt(new byte[] {}, 118));
        return defaultValue;
      }
      return item.getDouble(key);
    } catch (Exception e) {
      Logger.error(HexDecryptUtils.decrypt(new byte[] {}, 78),
          Base64DecryptUtils.decrypt(new byte[] {}, 115) + e.toString());
    }
    return defaultValue;
  }

  /**
   * Reads a top-level key of the record's extras, not an item inside its array; a missing key, a
   * missing record or a non-boolean value gives false.
   */
  public boolean getFlag(String eventName, String key) {
    try {
      CacheRecord entry = getEntry(eventName);
      if ((entry != null) && (entry.extras != null) && (entry.extras.has(key))) {
        return entry.extras.optBoolean(key);
      }
    } catch (Exception e) {
      Logger.error(HexDecryptUtils.decrypt(new byte[] {}, 80),
          HexDecryptUtils.decrypt(new byte[] {}, 136) + e.toString());
    }
    return false;
  }

  /**
   * Out-of-range values go to 100, not to the nearest bound: -5 gives 100, 150 gives 100, 40 gives
   * 40; a missing key also gives 100.
   */
  private static int readPercent(JSONObject jsonConfig) {
    int percent = 100;
    try {
      percent =
          jsonConfig.optInt(HexDecryptUtils.decrypt(new byte[] {}, 216), MAX_PERCENT);
      if ((percent < 0) || (percent > MAX_PERCENT)) {
        percent = MAX_PERCENT;
      }
    } catch (Exception e) {
      Logger.debug(HexDecryptUtils.decrypt(new byte[] {}, 136),
          Base64DecryptUtils.decrypt(new byte[] {}, 125) + e.getMessage());
    }
    return percent;
  }

  /**
   * -1 is passed as a sentinel: if the matched item lacks the field, or stores -1 itself, the
   * record-level rate is returned instead. An empty name, a record that still cannot be loaded, or
   * an exception gives 100.
   */
  public long getRate(String eventName, String fromResult) {
    if (TextUtils.isEmpty(eventName)) {
      return MAX_PERCENT;
    }
    try {
      if (this.configs.get(eventName) == null) {
        loadConfig(eventName);
      }
      if (this.configs.get(eventName) != null) {
        int rate = getInt(eventName, fromResult, Base64DecryptUtils.decrypt(new byte[] {}, 95), -1);
        if (rate == -1) {
          CacheRecord record = (CacheRecord) this.configs.get(eventName);
          if (record != null) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[] {}, 144),
                HexDecryptUtils.decrypt(new byte[] {}, 4) + record.rate);
            return record.rate;
          }
        }
        Logger.debug(Base64DecryptUtils.decrypt(new byte[] {108, 102, 113, 85, 56, 112, 118, 56, 117, 78, 113,
            88, 57, 112, 106, 53, 110, 118, 117, 74, 10}, 214),
              Base64DecryptUtils.decrypt(new byte[] {}, 205) + rate);
        return rate;
      }
    } catch (Exception e) {
      Logger.error(Base64DecryptUtils.decrypt(new byte[] {}, 39),
          Base64DecryptUtils.decrypt(new byte[] {}, 188) + e.toString());
    }
    Logger.debug(Base64DecryptUtils.decrypt(new byte[] {}, 164),
        Base64DecryptUtils.decrypt(new byte[] {}, 178));
    return MAX_PERCENT;
  }

  /**
   * optString gives an empty string for a missing key, as does a missing record or extras.
   */
  public String getExtraString(String appId) {
    CacheRecord entry = getEntry(appId);
    if (entry != null && entry.extras != null)
      return entry.extras.optString(HexDecryptUtils.decrypt(new byte[] {}, 120));
    return "";
  }

  /**
   * The record's data may itself be null, since saveEntries stores it only when it is non-null.
   */
  public String getData(String appId) {
    CacheRecord entry = getEntry(appId);
    if (entry != null)
      return entry.data;
    return "";
  }

  /**
   * Gives 0 for a missing record, missing extras, or a missing or non-numeric value.
   */
  public int getExtraInt(String appId) {
    CacheRecord entry = getEntry(appId);
    if (entry != null && entry.extras != null)
      return entry.extras.optInt(HexDecryptUtils.decrypt(new byte[] {}, 188));
    return 0;
  }

  public static int getPercent(JSONObject jsonConfig) {
    return readPercent(jsonConfig);
  }

  /**
   * Blocks for at most 5 seconds. A timeout or a null result leaves the map and the dirty flag
   * unchanged, so a dirty key is reloaded again on the next read. The FutureTask is not cancelled,
   * so the loader can keep running after a timeout.
   */
  public void loadConfig(String eventName) {
    FutureTask task = new FutureTask<>(new CacheRecordLoader(this, eventName));
    TaskWorker.post(task);
    try {
      CacheRecord cache = (CacheRecord) task.get(5L, TimeUnit.SECONDS);
      if (cache != null) {
        this.configs.put(eventName, cache);
        this.dirtyFlags.put(eventName, Boolean.valueOf(false));
        if (Logger.debugEnabled) {
          Logger.debug(HexDecryptUtils.decrypt(new byte[] {}, 254),
              Base64DecryptUtils.decrypt(new byte[] {}, 0) + eventName
                  + HexDecryptUtils.decrypt(new byte[] {}, 60)
                  + cache.toString());
        }
      }
    } catch (Exception e) {
      Logger.error(HexDecryptUtils.decrypt(new byte[] {}, 218),
          Base64DecryptUtils.decrypt(new byte[] {}, 8) + e.toString());
    }
  }

  /**
   * Uses the same reload rule as findItem; if a reload fails, the older cached record, possibly
   * stale, is still returned.
   */
  public CacheRecord getEntry(String eventName) {
    Logger.debug(Base64DecryptUtils.decrypt(new byte[] {}, 223),
        HexDecryptUtils.decrypt(new byte[] {}, 84) + eventName);
    if (TextUtils.isEmpty(eventName)) {
      return null;
    }
    Logger.debug(Base64DecryptUtils.decrypt(new byte[] {}, 17),
        Base64DecryptUtils.decrypt(new byte[] {}, 245) + this.dirtyFlags
            + Base64DecryptUtils.decrypt(new byte[] {}, 163)
            + this.configs.get(eventName));
    try {
      if ((this.configs.get(eventName) == null)
          || ((this.dirtyFlags.containsKey(eventName))
              && (((Boolean) this.dirtyFlags.get(eventName)).booleanValue()))) {
        loadConfig(eventName);
      }
    } catch (Exception e) {
      Logger.error(HexDecryptUtils.decrypt(new byte[] {}, 31),
          HexDecryptUtils.decrypt(new byte[] {}, 94) + e.getMessage());
    }
    return this.configs.get(eventName);
  }

  /**
   * Static bridges that give other classes access to the private helper and to the private
   * saveEntries.
   */
  public static DatabaseHelper getDbHelper(ConfigCache cache) {
    return cache.dbHelper;
  }

  public static void saveEntriesFor(ConfigCache cache, ArrayList entries) {
    cache.saveEntries(entries);
  }
}
