/*
 * Runnable that deletes the cache-table rows matching one key, using the database helper owned by
 * the given ConfigCache.
 */
package com.xiaomi.onetrack.cache;

import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

// task for delete
public class DeleteTask implements Runnable {
    public final ConfigCache cache;
    public final String rowKey;

    public DeleteTask(ConfigCache cache, String id) {
        this.cache = cache;
        this.rowKey = id;
    }

    @Override
    public void run() {
        try {
            DatabaseHelper dbHelper = ConfigCache.getDbHelper(cache);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String whereClause = HexDecryptUtils.decrypt(new byte[]{}, 173);
            // The key is bound as a selection argument rather than spliced into the where clause.
            String[] whereArgs = { rowKey };
            db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 245), whereClause, whereArgs);

        } catch (Exception e) {
            // Any failure is only printed, so the caller is never told whether the row was
            // removed.
            e.printStackTrace();
        }
    }
}
