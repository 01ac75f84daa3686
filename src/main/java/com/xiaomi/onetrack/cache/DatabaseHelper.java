/*
 * SQLite open helper for the cache database, which creates the schema once in onCreate at version
 * 1 and does nothing on upgrade.
 */
package com.xiaomi.onetrack.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this value makes Android call onUpgrade on existing databases, and that method
     * leaves the schema as it is.
     */
    private static final int databaseVersion = 1;
    private static final String DB_TAG = null;
    public static final String TABLE_CACHE = null;
    public static final String COLUMN_KEY = null;
    public static final String COLUMN_EXPIRE_TIME = null;
    public static final String COLUMN_TIMESTAMP = null;
    public static final String COLUMN_DATA = null;
    public static final String COLUMN_EXTRAS = null;
    public static final String COLUMN_ID = null;
    public static final String COLUMN_TYPE = null;
    public DatabaseHelper(Context context) {
        // Passing a null cursor factory makes queries use the default cursor type.
        super(context, HexDecryptUtils.decrypt(new byte[]{}, 219), null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file is first created, so editing this statement
        // does not alter tables on installs that already exist.
        db.execSQL(Base64DecryptUtils.decrypt(new byte[]{}, 85));

        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 255));
    }

    /**
     * With an empty body, a version bump changes only the stored version number and never the
     * tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
