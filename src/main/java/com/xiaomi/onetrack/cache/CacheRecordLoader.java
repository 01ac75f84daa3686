/*
 * Reads one cached config record for a fixed key from the ConfigCache database, either directly or
 * as a Callable through call(). loadRecord queries the table with the key as the only selection
 * argument and maps the first matching row into a CacheRecord. It closes the cursor on every path.
 * It returns null when no row matches or when any Exception occurs during the query or mapping,
 * while Errors close the cursor and propagate.
 */
package com.xiaomi.onetrack.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Loads a {@link CacheRecord} by key from the {@link ConfigCache} database.
 *
 * @see ConfigCache
 */
public class CacheRecordLoader implements Callable {
    public final ConfigCache dbHelper;
    public final String key;

    public CacheRecordLoader(ConfigCache dbHelper, String key) {
        this.dbHelper = dbHelper;
        this.key = key;
    }

    public CacheRecord loadRecord() throws Exception {
        String condition = HexDecryptUtils.decrypt(new byte[]{}, 115);
        Cursor cursor = null;
        CacheRecord record = null;
        boolean failed = false;
        try {
            try {
                // The database is reached through ConfigCache.getDbHelper applied to the held
                // helper.
                SQLiteDatabase database = ConfigCache.getDbHelper(dbHelper).getWritableDatabase();
                cursor = database
                        .query(HexDecryptUtils.decrypt(new byte[]{}, 55), null, condition, new String[]{key}, null, null, null);
                int keyIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 197));
                int extrasIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 23));
                int dataIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 239));
                int timeIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 255));
                // Only the first matching row is read; any further rows are ignored.
                if (cursor.moveToNext()) {
                    record = new CacheRecord();
                    record.key = cursor.getString(keyIndex);
                    String extrasStr = cursor.getString(extrasIndex);
                    // A null or empty extras column leaves extras null, and getPercent below is
                    // still called with that null.
                    if (!TextUtils.isEmpty(extrasStr)) {
                        record.extras = new JSONObject(extrasStr);
                    }
                    // 提取extras中的数据，组装到record中
                    record.rate = ConfigCache.getPercent(record.extras);
                    record.data = cursor.getString(dataIndex);
                    // timestamp is never set here and stays 0.
                    record.expireTime = cursor.getLong(timeIndex);
                }
            } catch (Exception e) {
                // A failure after the record was built, for example malformed extras JSON, still
                // makes the method return null because of this flag.
                failed = true;
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 82), e.getMessage());
            }
        } catch (Throwable t) {
            // Reached only for throwables that are not Exceptions, since those are handled inside;
            // the cursor is closed before rethrowing.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 229),
                            HexDecryptUtils.decrypt(new byte[]{}, 168));
                }
            }
            throw t;
        }
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception ex) {
                // each outcome reports a failed close with its own message
                if (failed) {
                    Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 132),
                            HexDecryptUtils.decrypt(new byte[]{}, 199));
                } else if (record != null) {
                    Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 246),
                            Base64DecryptUtils.decrypt(new byte[]{}, 133));
                } else {
                    Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 127),
                            HexDecryptUtils.decrypt(new byte[]{}, 21));
                }
            }
        }
        return failed ? null : record;
    }

    /**
     * Lets the lookup run as a Callable task whose result is the CacheRecord or null.
     */
    @Override
    public Object call() throws Exception {
        return loadRecord();
    }
}
